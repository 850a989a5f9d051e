package app.task;

public final class WebLoadException extends Throwable {
    public final String code;
    public final String message;
    public final String url;

    /**
     * Arguments are the code, the message and the URL, in that order.
     */
    public WebLoadException(String str, String str2, String str3) {
        this.code = str;
        this.message = str2;
        this.url = str3;
    }

    /**
     * Returns the stored message, since none is passed to Throwable.
     */
    @Override
    public final String getMessage() {
        return this.message;
    }
}
