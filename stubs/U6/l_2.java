// Stand-in for ASM's Label.
package U6;

public class l_2 {
}
