// Stand-in for Guava's UnmodifiableListIterator.
package R5;

public class G_2 {
}
