// Stand-in for a () -> T function type.
package R7;

public interface a_2 {
    Object invoke();
}
