// Stand-in for Compose's ImageVector.Builder: a adds a path with its fill, b builds.
package l0;

import java.util.ArrayList;
import java.util.List;

public class d_2 {
    final String name;
    final float width, height;
    final List<Object[]> paths = new ArrayList<>();

    /**
     * Viewport, tint and autoMirror are dropped; Compose's builder keeps them in the vector.
     */
    public d_2(String name, float defaultWidth, float defaultHeight, float viewportWidth, float viewportHeight, long tintColor,
            int tintBlendMode, boolean autoMirror, int mask) {
        this.name = name;
        width = defaultWidth;
        height = defaultHeight;
    }

    public static void a(d_2 builder, List<?> pathData, h0.O_2 fill) { builder.paths.add(new Object[] {pathData, fill}); }

    public e_2 b() { return new e_2(name, width, height, paths); }
}
