/*
 * A Throwable carrying a code, message and URL. getMessage returns the stored message, since
 * nothing is passed to the superclass constructor.
 */
package app.task;

public final class WebLoadException extends Throwable {
    public final String code;
    public final String message;
    public final String url;

    public WebLoadException(String code, String message, String url) {
        this.code = code;
        this.message = message;
        this.url = url;
    }

    @Override
    public final String getMessage() {
        return this.message;
    }
}
