/*
 * Two-argument callback that appends one entry to a shared word list and posts the list. The entry
 * is the word when the flag is true and an empty string otherwise. It also deletes the given file
 * if it exists.
 */
package dictation3;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import java.io.File;
import java.util.List;

import kotlin.Unit;
public final class WordAppendAction extends Lambda<Unit> implements Function2<Boolean, String, Unit> {
    public final List<String> wordList;
    public final MutableLiveData<List<String>> wordsLiveData;
    public final File file;

    public WordAppendAction(MutableLiveData<List<String>> liveData, File file, List<String> list) {
        super(2);
        this.wordList = list;
        this.file = file;
        this.wordsLiveData = liveData;
    }

    
    @Override
    public final Unit invoke(Boolean obj, String obj2) {
        Boolean isCorrect = (Boolean)obj;
         String words = (String) obj2;
        // A null word throws even when the flag is false and the word is not stored.
        Intrinsics.checkNotNullParameter(words, "word");

        // The list is changed in place, so the posted value is the same list object each time,
        // holding one entry per call: (true, "cat") adds "cat", (false, "cat") adds "".
        List<String> updatedWords = wordList;
       updatedWords.add(isCorrect?  words :"");

        File file = this.file;
        if (file.exists()) {
            // The result of the delete is ignored, so a failed delete still goes on to post the
            // list.
            file.delete();
        }


        MutableLiveData<List<String>> liveData = this.wordsLiveData;
        liveData.postValue(updatedWords);
        return Unit.INSTANCE;
    }
}
