// Stand-in for kotlinx's resumeCancellableWith.
package h8;

import kotlin.coroutines.Continuation;

public class a_2 {
    /**
     * Resumes directly and ignores onCancellation; kotlinx dispatches the resume cancellably.
     */
    @SuppressWarnings("unchecked")
    public static void h(Continuation<?> continuation, Object result, Object onCancellation) {
        ((Continuation<Object>) continuation).resumeWith(result);
    }
}
