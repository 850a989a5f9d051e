// Stand-in for ASM's Type; a is its sort.
package U6;

public class r_2 {
    public final int a;

    public r_2(int a) { this.a = a; }
}
