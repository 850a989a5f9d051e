// Stand-in for the object a track descriptor comes from.
package B4;

public interface g_2 {
}
