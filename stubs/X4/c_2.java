// Stand-in for Play services' "GmsDynamite" loader thread.
package X4;

public class c_2 extends Thread {
    public c_2(ThreadGroup group, String name) { super(group, name); }
}
