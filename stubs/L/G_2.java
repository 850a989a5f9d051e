// Stand-in for Material's ButtonColors.
package L;

public interface G_2 {
}
