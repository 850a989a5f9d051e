package media;

import java.io.IOException;

/**
 * Media data that cannot be parsed; contentIsMalformed tells broken data from an unsupported
 * feature. The factory takes the cause first and the message second, as MediaHolder calls it.
 */
public class ParserException extends IOException {
    public final boolean contentIsMalformed;

    public ParserException(String message, Throwable cause, boolean contentIsMalformed) {
        super(message, cause);
        this.contentIsMalformed = contentIsMalformed;
    }

    public static ParserException createForMalformedContainer(Throwable cause, String message) {
        return new ParserException(message, cause, true);
    }
}
