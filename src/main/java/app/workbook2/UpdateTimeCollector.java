/*
 * Records one book's update time in a shared list. When the list has grown to the size of the book
 * list, it runs the completion task.
 */
package app.workbook2;

import com.welrora.xzwy.mvvm.model.WorkBookBean;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

// Lambda 类：收集 updateTime，全部收集后回调
public final class UpdateTimeCollector extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final CopyOnWriteArrayList<String> updateTimes;
    public final WorkBookBean bean;
    public final List<WorkBookBean> books;
    public final kotlin.jvm.functions.Function0<kotlin.Unit> onComplete;

    public UpdateTimeCollector(CopyOnWriteArrayList<String> list, WorkBookBean workBookBean, List<WorkBookBean> bookList, BookConfigCheckTask checkTask) {
        super(0);
        this.updateTimes = list;
        this.bean = workBookBean;
        this.books = bookList;
        this.onComplete = checkTask;
    }

    @Override
    public final Object invoke() {
        // Duplicate times are kept, so the count is of calls, not distinct values. With four books
        // the fourth call triggers completion, and only a call that makes the sizes exactly equal
        // does.
        this.updateTimes.add(this.bean.getUpdateTime());
        if (this.updateTimes.size() == this.books.size()) {
            this.onComplete.invoke();
        }
        return kotlin.Unit.INSTANCE;
    }
}
