// Stand-in for the result of a settings load; DEFAULT is the shared default.
package loading;

public final class LoadResult {
    public static final LoadResult DEFAULT = new LoadResult();
}
