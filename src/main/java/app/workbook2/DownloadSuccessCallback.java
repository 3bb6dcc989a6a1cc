/*
 * Runs after a downloaded config file has been processed. It logs the file path and records the
 * task's object key in the shared list. Once that list is as long as the book list, it invokes the
 * completion function.
 */
package app.workbook2;

import com.welrora.xzwy.mvvm.model.DownloadTask;
import com.welrora.xzwy.mvvm.model.WorkBookBean;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.utils.Logger;

// Lambda 类：配置文件处理完成后收集 objectKey
public final class DownloadSuccessCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final DownloadTask task;
    public final CopyOnWriteArrayList<String> objectKeys;
    public final List<WorkBookBean> books;
    public final kotlin.jvm.functions.Function0<kotlin.Unit> onComplete;

    public DownloadSuccessCallback(DownloadTask downloadTask, CopyOnWriteArrayList<String> list, List<WorkBookBean> bookList, kotlin.jvm.functions.Function0<kotlin.Unit> function0) {
        super(0);
        this.task = downloadTask;
        this.objectKeys = list;
        this.books = bookList;
        this.onComplete = function0;
    }

    @Override
    public final Object invoke() {
        boolean logEnabled = Logger.enabled;
        DownloadTask downloadTask = this.task;
        Logger.log("本子配置文件下载成功" + downloadTask.getTargetFilePath());
        // Failures add to this same list, so successes and failures count toward one total. For
        // example, three successes and two failures complete a batch of five.
        this.objectKeys.add(downloadTask.getObjectKey());
        if (this.objectKeys.size() == this.books.size()) {
            this.onComplete.invoke();
        }
        return kotlin.Unit.INSTANCE;
    }
}
