// Stand-in for ExoPlayer's EventMessage: scheme id, value, duration, id and data.
package cache;

public class CacheEntry {
    public final String scheme;
    public final String value;
    public final long duration;
    public final long id;
    public final byte[] data;

    public CacheEntry(String scheme, String value, long duration, long id, byte[] data) {
        this.scheme = scheme;
        this.value = value;
        this.duration = duration;
        this.id = id;
        this.data = data;
    }
}
