/*
 * Four modes, each holding an int value from 0 to 3 that matches its declaration order.
 */
package app.task;

public enum OverScrollMode {
    ALWAYS(0),
    IF_CONTENT_SCROLLS(1),
    NEVER(2),
    UNKNOWN(3);


    public final int value;

    OverScrollMode(int value) {
        this.value = value;
    }
}
