/*
 * Counts the outcome of one download within a known total. Each invoke files its path into the
 * succeeded or failed list, and the call that brings the combined size up to the total fires
 * onComplete with TRUE and the failed list. One instance is made per path, so all instances of a
 * batch must share the same two lists and total for the count to close.
 */
package app.workbook;

import app.workbook.callback.ShowRecordDetailAction;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PartitionCallback extends Lambda implements Function1 {
    public final CopyOnWriteArrayList<String> failedList;
    public final String path;
    public final CopyOnWriteArrayList<String> succeededList;
    public final int total;
    public final Function2<Boolean, List<String>, Unit> onComplete;

    @Override
    public final Object invoke(Object obj) {
        boolean checkBoolean = ((Boolean) obj).booleanValue();
        String str = (String) this.path;
        CopyOnWriteArrayList ConcurrentSTPList = (CopyOnWriteArrayList) this.succeededList;
        CopyOnWriteArrayList CopyOnWriteArrayList = (CopyOnWriteArrayList) this.failedList;
        boolean done;
        // Locking on the shared failed list makes the add and the size check one step, so two
        // threads finishing together cannot both reach, or both miss, the final count. Example:
        // total 3 with two successes recorded; a failure makes 2 + 1 = 3 and only that call
        // completes.
        synchronized (CopyOnWriteArrayList) {
            if (!checkBoolean) {
                CopyOnWriteArrayList.add(str);
            } else {
                ConcurrentSTPList.add(str);
            }

            int succeededSize = ConcurrentSTPList.size();
            int total = succeededSize + CopyOnWriteArrayList.size();
            done = this.total == total;
        }
        // The first argument is always TRUE, so callers learn of failures only from the list
        // contents.
        if (done) {
            this.onComplete.invoke(Boolean.TRUE, CopyOnWriteArrayList);
        }

        return Unit.INSTANCE;
    }

    public PartitionCallback(final CopyOnWriteArrayList failedList, final String path, final CopyOnWriteArrayList succeededList, final int total, final ShowRecordDetailAction onComplete) {
        super(1);
        this.failedList = failedList;
        this.path = path;
        this.succeededList = succeededList;
        this.total = total;
        this.onComplete = onComplete;
    }
}
