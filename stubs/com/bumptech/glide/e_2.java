// Stand-in for a merged class; as an instance, EmojiCompat's MetadataRepoLoaderCallback (M = onFailed).
package com.bumptech.glide;

public class e_2 {
    public Throwable failure;

    public void M(Throwable throwable) {
        failure = throwable;
    }
}
