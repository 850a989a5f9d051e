// Stand-in for webview_flutter's Pigeon proxy-API registrar: p logs the error of a failed Dart reply (kept in errors).
package B7;

import java.util.ArrayList;
import java.util.List;

public class S_2 {
    public static final List<Throwable> errors = new ArrayList<>();

    public static void p(Throwable error) {
        errors.add(error);
    }
}
