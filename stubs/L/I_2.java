// Stand-in for Material's ButtonElevation.
package L;

public interface I_2 {
}
