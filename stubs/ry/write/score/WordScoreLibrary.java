// Stands in for the scoring vendor's native library (WordScoreLibrary, a JNI binding that is not
// served anywhere): character_compare compares the strokes of a test file with those of the
// standard file (one stroke a line) and answers a RecognitionResultBean as JSON. Stroke count
// against the standard, plus the two judgements the caller passes in (wrong character, wrong order);
// error as the Scoring stand-in gives it: 1 scored, 2 stroke count differs, 3 not the character.
package ry.write.score;

import com.google.gson.Gson;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public final class WordScoreLibrary {
    public static final Companion Companion = new Companion();
    private static final WordScoreLibrary LIBRARY = new WordScoreLibrary();

    public static final class Companion {
        public WordScoreLibrary getLIBRARY() {
            return LIBRARY;
        }
    }

    public String character_compare(String standardFileName, String testFileName, String characterTableFileName,
            String strokeTableFileName, String modelFileName, int type, boolean wrongCharacter, boolean wrongOrder) {
        int standard = strokes(standardFileName);
        int written = strokes(testFileName);
        if (written == 0) {
            return new Gson().toJson(new RecognitionResultBean(false, 0, "", "", "", "", 0, 0, 0, 0, 0, 0, 100, 0, 100, 0, 100, 0));
        }
        int diff = written - standard;
        int countScore = Math.max(0, 100 - 25 * Math.abs(diff));
        int orderScore = wrongOrder ? 60 : 100;
        int score = wrongCharacter ? 0 : (countScore + orderScore) / 2;
        return new Gson().toJson(new RecognitionResultBean(true, score, String.valueOf(written), wrongOrder ? "wrong" : "right", "", "",
                countScore, orderScore, 100, 100, diff, 0, 100, 0, 100, 0, 100, wrongCharacter ? 3 : diff == 0 ? 1 : 2));
    }

    private static int strokes(String fileName) {
        int n = 0;
        try (BufferedReader reader = new BufferedReader(new FileReader(fileName))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                if (!line.trim().isEmpty()) {
                    n++;
                }
            }
        } catch (IOException e) {
            return 0;
        }
        return n;
    }
}
