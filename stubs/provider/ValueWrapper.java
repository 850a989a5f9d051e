// Stand-in for a holder of a default value.
package provider;

public interface ValueWrapper {
}
