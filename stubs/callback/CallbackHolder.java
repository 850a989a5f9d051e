// Stand-in for a provider-style getter of a current value.
package callback;

public interface CallbackHolder {
    Object get();
}
