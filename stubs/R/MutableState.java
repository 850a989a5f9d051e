// Stand-in for Compose's MutableState.
package R;

public class MutableState {
    /**
     * A plain field, with no snapshot tracking or change notification.
     */
    Object value;

    public MutableState(Object value) { this.value = value; }

    public Object getValue() { return value; }

    public void setValue(Object value) { this.value = value; }
}
