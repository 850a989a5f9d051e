// Stand-in for kotlin.jvm.internal.Ref.ObjectRef (obfuscated w_2): a box for a captured var.
package kotlin.jvm.internal;

public class w_2 {
    public Object n;
}
