package app.workbook2

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welrora.xzwy.AppApplication
import com.welrora.xzwy.mvvm.model.DownloadTask
import com.welrora.xzwy.mvvm.model.WorkBookBean
import com.welrora.xzwy.mvvm.model.WorkBookListBean
import com.welrora.xzwy.oss.FileDownloadHelper
import com.welrora.xzwy.room.AppDatabase
import kotlinx.coroutines.launch
import net.ellazo.RequestState
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Keeps the books' page configurations that pen dots are resolved against. getWorkBookConfigList asks the server
 * for the channel courses (account/course/channelCourse/, filtered by bookId, dot page and pen supplier), brings
 * each book's config file up to date (kept in Room as BookConfigEntity with its updateTime, downloaded again when
 * the server's updateTime differs) and loads it into BookRegistry. The returned LiveData is loading first, then
 * success with true once every book is handled (BookConfigCheckTask), or failed with false.
 */
class BookConfigViewModel : ViewModel() {
    val repository: Lazy<BookConfigRepository> = lazy { BookConfigRepository() }

    fun getWorkBookConfigList(owner: LifecycleOwner, bookId: String, onlyBookId: Boolean, pageId: String?, penType: Int): LiveData<RequestState<Boolean>> {
        val result = MutableLiveData<RequestState<Boolean>>(RequestState(1, null, null))
        val configs = MutableLiveData<Any?>()
        configs.observe(owner) { value ->
            when (value) {
                is WorkBookListBean -> syncBooks(value.courseList, onlyBookId, result)
                is RequestState<*> -> result.value = RequestState(3, false, value.message)
            }
        }
        viewModelScope.launch {
            repository.value.queryWorkBookConfigList(bookId, pageId, penType.toString(), configs)
        }
        return result
    }

    /**
     * DictationWriteActivity's name for [getWorkBookConfigList]: it reads the paper on each value, so only the
     * finished sync (success or failure) is handed on, not the loading state.
     */
    fun getConfig(owner: LifecycleOwner, bookId: String, onlyBookId: Boolean, pageId: String?, penType: Int): LiveData<RequestState<Boolean>> {
        val done = MediatorLiveData<RequestState<Boolean>>()
        val sync = getWorkBookConfigList(owner, bookId, onlyBookId, pageId, penType)
        done.addSource(sync) { if (!it.isLoading) done.value = it }
        return done
    }

    private fun syncBooks(courses: List<WorkBookBean>, refresh: Boolean, result: MutableLiveData<RequestState<Boolean>>) {
        val books = courses.filterNot { CourseConfigEmptyPredicate.INSTANCE.invoke(it) as Boolean }
        val context = AppApplication.instance
        val dao = AppDatabase.getInstance(context).bookConfigDao()
        // The stored configs as they were before this sync: a refresh that added no book to the registry posts false.
        val checkTask = BookConfigCheckTask(dao.getAll(), refresh, result)
        if (books.isEmpty()) {
            checkTask.invoke()
            return
        }
        val callbacks = WorkBookPageCallbacks(books)
        val stale = ArrayList<WorkBookBean>()
        for (book in books) {
            val entity = dao.findByBookId(book.bookId)
            if (entity != null && entity.updateTime == book.updateTime && File(entity.bookConfigPath).exists()) {
                callbacks.loadBook(entity.bookConfigPath)
            } else {
                stale.add(book)
            }
        }
        if (stale.isEmpty()) {
            val times = CopyOnWriteArrayList<String>()
            for (book in books) UpdateTimeCollector(times, book, books, checkTask).invoke()
            return
        }
        val dir = File(context.filesDir, "bookConfig").apply { mkdirs() }
        val tasks = stale.map { book ->
            DownloadTask(book.courseConfig, File(dir, "${book.bookId}.json").absolutePath).apply { objectKey = book.bookId }
        }
        // The downloader is set up where it is used, as the app's other downloads do.
        FileDownloadHelper.init(context)
        @Suppress("UNCHECKED_CAST")
        FileDownloadHelper.downloadFiles(tasks, DownloadProgressIgnore.INSTANCE as (DownloadTask, Float, Boolean) -> Unit,
            DownloadFailureHandler(callbacks, dao, CopyOnWriteArrayList(), stale, checkTask) as (DownloadTask, Boolean) -> Unit)
    }
}
