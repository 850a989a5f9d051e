// Stand-in for Compose's composableLambda helpers and findParagraphByIndex.
package O6;

import java.util.List;

public class f_2 {
    /**
     * Unlike Compose, o neither remembers nor updates its lambda through composer.
     */
    public static Y.a_2 o(R.x_2 composer, int key, Object block) { return new Y.a_2(key, block); }

    public static Y.a_2 p(int key, Object block, boolean tracked) { return new Y.a_2(key, block); }

    public static int C(int index, List<?> paragraphs) {
        for (int i = 0; i < paragraphs.size(); i++) if (index < ((E0.l_2) paragraphs.get(i)).c) return i;
        return paragraphs.size() - 1;
    }
}
