// Stand-in for merged static helpers; Z is String.toCharArray(dest, destOffset, startIndex, endIndex).
package android.support.v4.media.session;

public class a_2 {
    public static void Z(String s, char[] dest, int destOffset, int startIndex, int endIndex) {
        s.getChars(startIndex, endIndex, dest, destOffset);
    }
}
