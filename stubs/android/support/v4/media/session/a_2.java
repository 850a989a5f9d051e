// Stand-in for merged static helpers: U = rememberSaveable(inputs, saver, init), Z = String.toCharArray(dest, destOffset, startIndex, endIndex),
// e = TextRange(start, end) packed in a long, x = ViewCompat.getAutofillId(view).
package android.support.v4.media.session;

import android.view.View;

public class a_2 {
    /**
     * Ignores inputs and saver; rememberSaveable re-inits on changed inputs.
     */
    public static Object U(Object[] inputs, Object saver, R7.a_2 init, R.x_2 composer, int changed) {
        Object value = composer.D();
        if (value == R.k.a) {
            value = init.invoke();
            composer.k0(value);
        }
        return value;
    }

    public static void Z(String s, char[] dest, int destOffset, int startIndex, int endIndex) {
        s.getChars(startIndex, endIndex, dest, destOffset);
    }

    public static long e(int start, int end) {
        return ((long) start << 32) | (end & 0xffffffffL);
    }

    public static IdWrapper x(View view) {
        return new IdWrapper(view.getAutofillId());
    }

    public static class IdWrapper {
        public final Object wrapped;

        public IdWrapper(Object wrapped) {
            this.wrapped = wrapped;
        }
    }
}
