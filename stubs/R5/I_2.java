// Stand-in for Guava's ImmutableList: o = the empty iterator.
package R5;

public class I_2 {
    public static final G_2 o = new G_2();
}
