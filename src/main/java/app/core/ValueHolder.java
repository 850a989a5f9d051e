/*
 * Mutable holder whose get returns the current value field, so later calls see any change made to
 * that field.
 */
package app.core;

import callback.CallbackHolder;
import provider.ValueSource;

public final class ValueHolder implements CallbackHolder, ValueSource {
    public Object value;

    public ValueHolder(Object value){this.value = value;}
    @Override
    public Object get() {
        return value;
    }
}
