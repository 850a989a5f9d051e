/*
 * Settles a JavaScript dialog result from an Outcome, with kind choosing how. In every kind a
 * failed outcome sends its error to S_2.p through host.b.a and leaves the JsResult untouched. Kind
 * 0 confirms or cancels depending on a Boolean. Kind 1 confirms on any success. Any other kind
 * treats the result as a JsPromptResult and confirms it with the returned text.
 */
package app.task;

import B7.S_2;
import B7.b0_2;

import android.webkit.JsPromptResult;
import android.webkit.JsResult;

import java.util.Objects;

import kotlin.jvm.functions.Function1;

public final class JsResultCallback implements Function1 {
    public final int kind;
    public final b0_2 host;
    public final JsResult result;

    public JsResultCallback(b0_2 host, JsResult jsResult, int kind) {
        this.kind = kind;
        this.host = host;
        this.result = jsResult;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        Outcome outcome = (Outcome) obj;
        switch (kind) {
            case 0:
                {
                    b0_2 host = this.host;
                    host.getClass();
                    if (outcome.failed) {
                        S_2 registrar = host.b.a;
                        Throwable error = outcome.error;
                        // If a failed outcome carries a null error, requireNonNull throws
                        // NullPointerException before anything is reported.
                        Objects.requireNonNull(error);
                        registrar.getClass();
                        S_2.p(error);
                    } else {
                        // Only Boolean.TRUE confirms. A null value, false or any non-Boolean value
                        // leads to cancel.
                        boolean confirmed = Boolean.TRUE.equals(outcome.successValue);
                        JsResult jsResult = this.result;
                        if (confirmed) {
                            jsResult.confirm();
                        } else {
                            jsResult.cancel();
                        }
                    }
                    return null;
                }
            case 1:
                {
                    b0_2 host = this.host;
                    host.getClass();
                    if (outcome.failed) {
                        S_2 registrar = host.b.a;
                        Throwable error = outcome.error;
                        Objects.requireNonNull(error);
                        registrar.getClass();
                        S_2.p(error);
                    } else {
                        // Kind 1 ignores the success value entirely, so even null confirms.
                        this.result.confirm();
                    }
                    return null;
                }
            default:
                {
                    b0_2 host = this.host;
                    host.getClass();
                    if (outcome.failed) {
                        S_2 registrar = host.b.a;
                        Throwable error = outcome.error;
                        Objects.requireNonNull(error);
                        registrar.getClass();
                        S_2.p(error);
                    } else {
                        String text = (String) outcome.successValue;
                        // This cast holds only when the callback was built with a JsPromptResult
                        // for this kind; otherwise it throws ClassCastException.
                        JsPromptResult jsPromptResult = (JsPromptResult) this.result;
                        // Only null cancels. An empty string still confirms the prompt, with empty
                        // text.
                        if (text != null) {
                            jsPromptResult.confirm(text);
                        } else {
                            jsPromptResult.cancel();
                        }
                    }
                    return null;
                }
        }
    }
}
