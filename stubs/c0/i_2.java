// Stand-in for an outlined StringBuilder helper.
package c0;

public class i_2 {
    public static StringBuilder w(String a, String b, String c) { return new StringBuilder(a).append(b).append(c); }
}
