// Stand-in for okio's File.toOkioPath() (obfuscated k.l): the path type is java.nio's Path.
package com.bumptech.glide.load.data;

import java.io.File;
import java.nio.file.Path;

public class k {
    public static Path l(File file) {
        return file.toPath();
    }
}
