// Stand-in for the semantics block that gives a node the Button role.
package L;

public class J_2 {
    public static final J_2 o = new J_2();
}
