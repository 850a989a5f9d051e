// Stand-in for an image load request.
package l3;

public interface b_2 {
}
