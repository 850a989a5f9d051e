// Stand-in for a provider-style source of a value.
package provider;

public interface ValueSource {
}
