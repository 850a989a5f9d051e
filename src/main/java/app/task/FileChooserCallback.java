/*
 * Receives an Outcome and routes it one of two ways. A failure sends the error to S_2.p through
 * host.b.a. A success turns the list of strings into a Uri array and hands it to the stored
 * ValueCallback.
 */
package app.task;

import B7.S_2;
import B7.b0_2;

import android.net.Uri;
import android.webkit.ValueCallback;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.functions.Function1;

public final class FileChooserCallback implements Function1 {
    public final boolean allowMultiple;
    public final ValueCallback callback;
    public final b0_2 host;

    public FileChooserCallback(b0_2 host, boolean allowMultiple, ValueCallback valueCallback) {
        this.host = host;
        this.allowMultiple = allowMultiple;
        this.callback = valueCallback;
    }

    @Override
    public final Object invoke(Object obj) {
        Outcome outcome = (Outcome) obj;
        b0_2 host = this.host;
        host.getClass();
        if (outcome.failed) {
            S_2 registrar = host.b.a;
            Throwable error = outcome.error;
            // A failed Outcome whose error is null throws NullPointerException here instead of
            // reaching S_2.p.
            Objects.requireNonNull(error);
            registrar.getClass();
            S_2.p(error);
        } else {
            List list = (List) outcome.successValue;
            Objects.requireNonNull(list);
            // The list is converted and delivered only when allowMultiple is set. Otherwise invoke
            // returns null without calling the callback.
            if (this.allowMultiple) {
                Uri[] uris = new Uri[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    // Each element must be a String or the cast fails. URIs keep list order, and
                    // an empty list yields an empty array.
                    uris[i] = Uri.parse((String) list.get(i));
                }
                this.callback.onReceiveValue(uris);
            }
        }
        return null;
    }
}
