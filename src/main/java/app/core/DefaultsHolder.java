/*
 * Holds one immutable value and answers every settings request with the fixed LoadResult.DEFAULT,
 * whatever the argument.
 */
package app.core;

import app.bridge.SettingsRequest;
import buffer.SizedBuffer;
import cache.CacheEntry;
import java.util.HashMap;
import loading.LoadResult;
import provider.ValueWrapper;

public final class DefaultsHolder implements ValueWrapper {
    public final Object value;

    public DefaultsHolder(Object value) {this.value = value;}

    /**
     * With no argument, stores a fresh Object that is equal only to itself.
     */
    public DefaultsHolder() {
        this.value = new Object();
    }

    public static CacheEntry buildGlideEntry(com.bumptech.glide.e_2 result) {
        new SizedBuffer(5, (byte) 0);
        new HashMap<>();
        throw null;
    }

    public LoadResult getDefaultResult(SettingsRequest settingsRequest) {
        return LoadResult.DEFAULT;
    }
}
