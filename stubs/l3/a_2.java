// Stand-in for Compose's layout-node helpers: x remembers the key hash and sets it, y runs the materializer and opens a group.
package l3;

public class a_2 {
    public static void x(int hash, R.x_2 composer, int hash2, Object setter) {
        composer.k0(hash);
        R.y_2.R(composer, setter, hash2);
    }

    public static void y(int changed, Object materializer, R.G0_2 updater, R.x_2 composer, int key) {
        composer.trace.add(materializer);
        composer.Z(key);
    }
}
