/*
 * Recognizes and reads a single-image file for the format chosen by kind. Each kind builds a B_2
 * from the format's MIME type, and a, c and k forward to it unchanged, so they behave the same for
 * every kind. Only f depends on kind. It reads up to two four-byte words into the per-instance
 * buffer and compares each with a fixed signature. Because that buffer is shared by all calls on
 * an instance, one instance should not run f from two threads at once.
 */
package image.extractor;

import L.D2_2;

import R5.G_2;
import R5.I_2;
import R5.c0_2;

import W1.q_2;

import Y1.C_2;
import Y1.d_2;
import Y1.r_2;
import Y1.u_2;
import Y1.y_2;

import java.io.EOFException;
import java.util.List;

import y2.B_2;
import y2.l_2;
import y2.o_2;
import y2.p_2;

/** Extractor for single-image files; kind 0 is AVIF, 1 is HEIF and 2 is WebP. */
public final class ImageExtractor implements o_2 {
    public final q_2 buffer;
    public final int kind;

    public final B_2 format;


    /**
     * Kind 1 and kind 2 have their own branches. Every other value, including 0 and negatives,
     * falls to the AVIF format. Each branch creates a four-byte buffer.
     */
    public ImageExtractor(int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.buffer = new q_2(4);
                this.format = new B_2(-1, "image/heif", -1);
                return;
            case 2:
                this.buffer = new q_2(4);
                this.format = new B_2(-1, "image/webp", -1);
                return;
            default:
                this.buffer = new q_2(4);
                this.format = new B_2(-1, "image/avif", -1);
                return;
        }
    }

    @Override
    public final o_2 d() {
        return this;
    }

    @Override
    public final void release() {
    }

    @Override
    public final void a(long position, long timeUs) {
        switch (this.kind) {
            case 0:
                this.format.a(position, timeUs);
                return;
            case 1:
                this.format.a(position, timeUs);
                return;
            default:
                this.format.a(position, timeUs);
                return;
        }
    }

    @Override
    public final int c(p_2 input, D2_2 seekPosition) throws C_2, Y1.a_2, d_2, r_2, u_2, y_2, EOFException {
        switch (this.kind) {
            case 0:
                return this.format.c(input, seekPosition);
            case 1:
                return this.format.c(input, seekPosition);
            default:
                return this.format.c(input, seekPosition);
        }
    }

    private final void setUp() {
    }

    private final void clearState() {
    }

    private final void reset() {
    }

    @Override
    public final void k(y2.q_2 output) {
        switch (this.kind) {
            case 0:
                this.format.k(output);
                return;
            case 1:
                this.format.k(output);
                return;
            default:
                this.format.k(output);
                return;
        }
    }

    @Override
    public final boolean f(p_2 input) {
        switch (this.kind) {
            case 0:
                {
                    l_2 reader = (l_2) input;
                    boolean matches = false;
                    // The ISO-based kinds call b with 4 first, then read the next four bytes into
                    // scratch.a and compare them as one word from w.
                    reader.b(4, false);
                    q_2 scratch = this.buffer;
                    scratch.D(4);
                    reader.m(0, 4, false, scratch.a);
                    // "ftyp" box followed by the "avif" brand
                    if (scratch.w() == 1718909296) {
                        // D(4) is called again before each read, so the second word lands at the
                        // start of the same buffer. The second compare happens only after the
                        // first matches, and a mismatch returns false after a single read.
                        scratch.D(4);
                        reader.m(0, 4, false, scratch.a);
                        if (scratch.w() == 1635150182) {
                            matches = true;
                        }
                    }
                    return matches;
                }
            case 1:
                {
                    l_2 reader = (l_2) input;
                    boolean matches = false;
                    reader.b(4, false);
                    q_2 scratch = this.buffer;
                    scratch.D(4);
                    reader.m(0, 4, false, scratch.a);
                    // "ftyp" box followed by the "heic" brand
                    if (scratch.w() == 1718909296) {
                        scratch.D(4);
                        reader.m(0, 4, false, scratch.a);
                        if (scratch.w() == 1751476579) {
                            matches = true;
                        }
                    }
                    return matches;
                }
            default:
                {
                    // The WebP branch reads the first word before calling b with 4, the reverse of
                    // the other kinds, so its second word comes after that call.
                    q_2 scratch = this.buffer;
                    scratch.D(4);
                    l_2 reader = (l_2) input;
                    boolean matches = false;
                    reader.m(0, 4, false, scratch.a);
                    // "RIFF" header followed by the "WEBP" form type
                    if (scratch.w() == 1380533830L) {
                        reader.b(4, false);
                        scratch.D(4);
                        reader.m(0, 4, false, scratch.a);
                        if (scratch.w() == 1464156752L) {
                            matches = true;
                        }
                    }
                    return matches;
                }
        }
    }

    @Override
    public final List g() {
        switch (this.kind) {
            case 0:
                {
                    G_2 emptyIterator = I_2.o;
                    return c0_2.r;
                }
            case 1:
                {
                    G_2 emptyIterator = I_2.o;
                    return c0_2.r;
                }
            default:
                {
                    G_2 emptyIterator = I_2.o;
                    return c0_2.r;
                }
        }
    }
}
