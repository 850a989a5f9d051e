// Stand-in for Compose's MultiParagraph: a.o is the annotated string, h the paragraph infos.
package E0;

import java.util.List;

public class MultiParagraph {
    public final Intrinsics a;
    public final List<Object> h;

    public MultiParagraph(f_2 text, List<Object> h) {
        a = new Intrinsics(text);
        this.h = h;
    }

    public void c(int offset) {
        if (offset < 0 || offset > ((f_2) a.o).n.length()) throw new IllegalArgumentException("offset(" + offset + ") is out of bounds");
    }

    public static class Intrinsics {
        public final Object o;

        Intrinsics(Object o) { this.o = o; }
    }
}
