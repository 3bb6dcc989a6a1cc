package chars;

import app.text.TextChunks;

/** The name WriteActivity reaches the character splitter by; see {@link TextChunks}. */
public final class CharUtils {
    private CharUtils() {
    }

    public static String readChunk(int index, String text) {
        return TextChunks.readChunk(index, text);
    }
}
