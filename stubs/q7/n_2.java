// Stand-in for Flutter's MessageCodec.
package q7;

public interface n_2 {
}
