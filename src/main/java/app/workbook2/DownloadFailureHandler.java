/*
 * Receives the outcome of one config file download and counts it toward a shared total. A success
 * passes the downloaded file to the callbacks object for processing, and it is counted only once
 * DownloadSuccessCallback runs. A failure is logged and counted at once. When the shared key list
 * reaches the size of the book list, the completion task runs.
 */
package app.workbook2;

import com.welrora.xzwy.mvvm.model.DownloadTask;
import com.welrora.xzwy.mvvm.model.WorkBookBean;
import com.welrora.xzwy.room.dao.BookConfigDao;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.utils.Logger;

// Lambda 类：处理配置文件下载结果，成功则处理文件，失败则直接计数
public final class DownloadFailureHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final WorkBookPageCallbacks downloader;
    public final BookConfigDao dao;
    /**
     * Shared with the other handlers and success callbacks of the same batch, which is why a
     * thread-safe list is used. Its size is the count of finished downloads.
     */
    public final CopyOnWriteArrayList<String> objectKeys;
    public final List<WorkBookBean> books;
    public final kotlin.jvm.functions.Function0<kotlin.Unit> onComplete;

    public DownloadFailureHandler(WorkBookPageCallbacks callbacks, BookConfigDao bookConfigDao, CopyOnWriteArrayList<String> list, List<WorkBookBean> bookList, BookConfigCheckTask checkTask) {
        super(2);
        this.downloader = callbacks;
        this.dao = bookConfigDao;
        this.objectKeys = list;
        this.books = bookList;
        this.onComplete = checkTask;
    }

    @Override
    public final Object invoke(Object taskArg, Object successArg) {
        DownloadTask task = (DownloadTask) taskArg;
        boolean success = ((Boolean) successArg).booleanValue();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(task, "downloadTask");
        kotlin.jvm.functions.Function0<kotlin.Unit> onComplete = this.onComplete;
        List<WorkBookBean> list = this.books;
        CopyOnWriteArrayList<String> copyOnWriteArrayList = this.objectKeys;
        if (success) {
            // The object key is not added here. DownloadSuccessCallback adds it later, after the
            // file has been processed.
            this.downloader.praiseBookConfigFiles(task.getTargetFilePath(), this.dao, task.getObjectKey(), new DownloadSuccessCallback(task, copyOnWriteArrayList, list, onComplete));
        } else {
            boolean logEnabled = Logger.enabled;
            Logger.log("本子配置文件下载失败" + task.getUrl());
            copyOnWriteArrayList.add(task.getObjectKey());
            // Completion fires only on exact equality, e.g. on the fifth key for five books. It
            // fires once per batch provided each book adds exactly one key.
            if (copyOnWriteArrayList.size() == list.size()) {
                onComplete.invoke();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
