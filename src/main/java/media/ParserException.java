package media;

import java.io.IOException;

// ExoPlayer's ParserException: thrown for malformed media data; AppUtils skips the retry delay for it.
public class ParserException extends IOException {
    public ParserException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Takes the cause first, the reverse of the constructor's order.
     */
    public static ParserException createForMalformedContainer(Throwable cause, String message) {
        return new ParserException(message, cause);
    }
}
