// Stand-in for Compose's ParagraphInfo: field a is the paragraph, a(offset) the offset local to it.
package E0;

public class l_2 {
    public final Paragraph a;
    public final int b, c;

    public l_2(Paragraph a, int start, int end) {
        this.a = a;
        b = start;
        c = end;
    }

    public int a(int offset) { return offset - b; }

    public static class Paragraph {
        public final Object d;

        public Paragraph(Object d) { this.d = d; }
    }
}
