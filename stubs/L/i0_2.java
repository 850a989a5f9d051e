// Stand-in for Material's ElevationOverlay.
package L;

public interface i0_2 {
}
