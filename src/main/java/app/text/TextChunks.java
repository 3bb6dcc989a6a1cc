package app.text;

/**
 * Splits a content string into its characters the way the workbook files are named: a character
 * outside the basic plane (a surrogate pair, as rare Chinese characters are) counts as one.
 */
public final class TextChunks {
    private TextChunks() {
    }

    /** The index-th character of text (a surrogate pair whole), or "" past the end. */
    public static String readChunk(int index, String text) {
        int count = 0;
        int pos = 0;
        while (pos < text.length()) {
            int len = Character.isHighSurrogate(text.charAt(pos)) && pos + 1 < text.length() ? 2 : 1;
            if (count == index) {
                return text.substring(pos, pos + len);
            }
            count++;
            pos += len;
        }
        return "";
    }
}
