/*
 * Shared callback that collects words from several characters. Each instance appends the word of
 * one character to a shared list. The instance whose append brings the list's size to the shared
 * count runs onComplete. Several instances are built with the same list, IntRef and onComplete,
 * one per character.
 */
package dictation;

import kotlin.Unit;
import com.welrora.xzwy.mvvm.dictation.activity.DictationWriteActivity;

import kotlin.jvm.functions.Function0;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Lambda;
// Adds the word of the given character and runs onComplete once count words are collected
public final class WordCollector extends Lambda implements Function0 {
    public final CopyOnWriteArrayList<String> words;
    public final DictationWriteActivity activity;
    public final int cardIndex;
    public final int charIndex;
    /**
     * The count is read again on each call, so it can be set after the collectors are created.
     */
    public final IntRef count;
    public final Function0<Unit> onComplete;

    public WordCollector(CopyOnWriteArrayList words, DictationWriteActivity activity, int cardIndex, int charIndex, IntRef count, Function0<Unit> onComplete) {
        super(0);
        this.words = words;
        this.activity = activity;
        this.cardIndex = cardIndex;
        this.charIndex = charIndex;
        this.count = count;
        this.onComplete = onComplete;
    }

    @Override
    public final Object invoke() {
        // Words are appended in the order the calls arrive, not in character order.
        String word = (this.activity.questionList.get(this.cardIndex).getCharList().get(this.charIndex)).getWord();
        CopyOnWriteArrayList<String> strings = this.words;
        strings.add(word);
        // Because the test is for equality, onComplete runs once, on the call that reaches the
        // count. With a count of 3, only the third call fires it. A count of 0 never fires, since
        // the size is at least 1 after the add.
        if (strings.size() == this.count.element) {
            this.onComplete.invoke();
        }
        return Unit.INSTANCE;
    }

}
