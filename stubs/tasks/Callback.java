// Stand-in for a Play services task completion callback.
package tasks;

public interface Callback {
    void onComplete();
}
