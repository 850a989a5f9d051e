// Stand-in for Compose's Shape.
package h0;

public interface M {
}
