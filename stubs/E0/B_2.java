// Stand-in for Compose's TextLayoutResult: a is the bidi run direction at an offset, m the paragraph direction.
package E0;

public class B_2 {
    public final MultiParagraph b;
    final int[] runs, paragraphs;

    public B_2(MultiParagraph b, int[] runs, int[] paragraphs) {
        this.b = b;
        this.runs = runs;
        this.paragraphs = paragraphs;
    }

    public int a(int offset) { return runs[offset]; }

    public int m(int offset) { return paragraphs[offset]; }
}
