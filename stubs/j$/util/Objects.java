// Stand-in for the desugared java.util.Objects, handed on to it.
package j$.util;

public final class Objects {
    public static Object requireNonNull(Object value) {
        return java.util.Objects.requireNonNull(value);
    }
}
