/*
 * Decides whether to report TRUE or FALSE after a batch of book configs has been handled. It
 * compares the registry's book count with the list it was built with, then posts the result to a
 * LiveData as a RequestState.
 */
package app.workbook2;

import com.welrora.xzwy.room.entity.BookConfigEntity;

import java.util.List;

import app.book.BookRegistry;
import net.ellazo.RequestState;

// Lambda 类：书籍配置检查任务
public final class BookConfigCheckTask extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final List<BookConfigEntity> books;
    public final boolean refresh;
    public final androidx.lifecycle.MutableLiveData<RequestState<Boolean>> liveData;

    public BookConfigCheckTask(List<BookConfigEntity> list, boolean refresh, androidx.lifecycle.MutableLiveData<RequestState<Boolean>> liveData) {
        super(0);
        this.books = list;
        this.refresh = refresh;
        this.liveData = liveData;
    }

    @Override
    public final Object invoke() {
        // True when the registry holds more books than this list, e.g. registry 7 against list 5.
        boolean hasMore = BookRegistry.provider.getInstance().books.size() > this.books.size();
        androidx.lifecycle.MutableLiveData<RequestState<Boolean>> target = this.liveData;
        // Only a refresh with no extra books posts FALSE, e.g. refresh with registry 5 and list 5.
        // Any non-refresh call posts TRUE.
        if (this.refresh && !hasMore) {
            Boolean bool = Boolean.FALSE;
            target.postValue(new RequestState<>(2, bool, null));
        } else {
            Boolean bool = Boolean.TRUE;
            target.postValue(new RequestState<>(2, bool, null));
        }
        return kotlin.Unit.INSTANCE;
    }
}
