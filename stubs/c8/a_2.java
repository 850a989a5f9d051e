// Stand-in for kotlinx's AbstractCoroutine: resumeWith keeps the result it completes with.
package c8;

public class a_2 {
    public Object result;

    public void resumeWith(Object result) { this.result = result; }
}
