// Stand-in for Compose's CharSequenceCharacterIterator over text[0, end); hands on to StringCharacterIterator.
package chars;

import java.text.CharacterIterator;
import java.text.StringCharacterIterator;

public class CharSequenceSlice implements CharacterIterator {
    private final StringCharacterIterator it;

    public CharSequenceSlice(CharSequence text, int end) {
        // Copies the text now, so later edits go unseen; Compose's iterator reads the sequence
        // live.
        it = new StringCharacterIterator(text.subSequence(0, end).toString());
    }

    private CharSequenceSlice(StringCharacterIterator it) {
        this.it = it;
    }

    public char first() { return it.first(); }
    public char last() { return it.last(); }
    public char current() { return it.current(); }
    public char next() { return it.next(); }
    public char previous() { return it.previous(); }
    public char setIndex(int position) { return it.setIndex(position); }
    public int getBeginIndex() { return it.getBeginIndex(); }
    public int getEndIndex() { return it.getEndIndex(); }
    public int getIndex() { return it.getIndex(); }
    public Object clone() { return new CharSequenceSlice((StringCharacterIterator) it.clone()); }
}
