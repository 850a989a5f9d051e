// Stand-in for the descriptive info of a track entry.
package B4;

public interface b_2 {
}
