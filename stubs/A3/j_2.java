// Stand-in for a () -> Unit block.
package A3;

public interface j_2 {
    void invoke();
}
