// Stand-in for Compose's MutatePriority.
package z;

public enum k0_2 {
    /**
     * Compose also has UserInput and PreventUserInput.
     */
    Default
}
