// Stand-in for kotlin.Result helpers: a = exceptionOrNull, b = isSuccess.
package E7;

public final class k {
    public static Throwable a(Object result) {
        return result instanceof j_2 ? ((j_2) result).a : null;
    }

    public static boolean b(Object result) {
        return !(result instanceof j_2);
    }
}
