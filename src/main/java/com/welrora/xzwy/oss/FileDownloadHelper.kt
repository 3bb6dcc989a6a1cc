/*
 * Runs a batch of file downloads through the FileDownloader library and reports per-file and batch
 * progress to caller callbacks. downloadFiles clears the shared result lists and makes one library
 * task per non-empty url, tagged with its DownloadTask. It starts them under a single listener
 * from createListener. That listener logs events, forwards byte progress as a percentage, and
 * routes each finished or failed task into onDownloadSuccess or onDownloadFailed, which record the
 * url and compute the batch ratio. The result lists live in this object, so starting a new batch
 * clears the counts of any batch still running.
 */
package com.welrora.xzwy.oss

import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadSampleListener
import com.liulishuo.filedownloader.FileDownloader

import android.app.Application
import android.content.Context
import android.text.Html

import com.youth.banner.util.LogUtils
import com.welrora.xzwy.mvvm.model.DownloadTask

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList

object FileDownloadHelper {

    private const val TAG = "FileDownloadHelper"

    //统计下载的次数
    val downloadSuccessCount = CopyOnWriteArrayList<String>()  //下载成功的url
    private val downloadFailedCount = CopyOnWriteArrayList<String>() //下载失败的url

    @Synchronized
    internal fun checkIfDownloadComplete(totalCount: Int): Boolean = downloadSuccessCount.size + downloadFailedCount.size == totalCount

    /**
     * 当下载失败后操作
     *
     * @param task
     */
    @Synchronized
    internal fun onDownloadFailed(task: DownloadTask, progressCallback: (DownloadTask, Float, isCompleted: Boolean) -> Unit, totalCount: Int,
                                  singleTaskComplete: ((DownloadTask, Boolean) -> Unit)? = null) {
        // @Synchronized on the object keeps the add, ratio and completion steps of concurrent
        // results from interleaving.
        downloadFailedCount.add(task.url)
        // The ratio and the completion check are taken when the url is added, so each result
        // sees only those recorded before it.
        // Only successes count toward the ratio, so a batch with failures finishes below 1.
        // For example, 2 successes and 1 failure out of 3 gives about 0.667 with isCompleted
        // true.
        val process = downloadSuccessCount.size.toFloat() / totalCount
        val isCompleted = checkIfDownloadComplete(totalCount)
        // Callbacks are posted to the main thread with values captured above, so later results
        // cannot change what this launch delivers.
        MainScope().launch {
            // The per-file callback runs before the progress callback, inside the same launch.
            singleTaskComplete?.invoke(task, false)
            progressCallback(task, process, isCompleted)
        }
    }

    /**
     * 当下载成功后操作
     *
     * @param task
     */
    @Synchronized
    internal fun onDownloadSuccess(task: DownloadTask, progressCallback: (DownloadTask, Float, isCompleted: Boolean) -> Unit, totalCount: Int,
                                   singleTaskComplete: ((DownloadTask, Boolean) -> Unit)? = null) {
        // Example: with totalCount 4, the third success gives 0.75 and false, and the fourth gives
        // 1.0 and true.
        downloadSuccessCount.add(task.url)
        val process = downloadSuccessCount.size.toFloat() / totalCount
        val isCompleted = checkIfDownloadComplete(totalCount)
        MainScope().launch {
            singleTaskComplete?.invoke(task, true)
            progressCallback(task, process, isCompleted)
        }
    }

    /**
     * Both lists are shared by every batch, so this wipes any results still being counted.
     */
    private fun reset() {
        downloadSuccessCount.clear()
        downloadFailedCount.clear()
    }

    /**
     * 下载文件
     *
     * @param files            要下载的文件集合
     * @param progressCallback 下载进度回调 isCompleted: 是否全部下载完成
     * @param singleTaskComplete 单个文件下载成功或者失败后回调
     */
    fun downloadFiles(files: List<DownloadTask>, progressCallback: (DownloadTask, Float, isCompleted: Boolean) -> Unit,
                      singleTaskComplete: ((DownloadTask, Boolean) -> Unit)? = null) {
        // Clearing first makes the counts reflect only this batch.
        reset()
        val tasks = ArrayList<BaseDownloadTask>()
        files.forEach {
            // Empty urls are skipped, so totalCount is tasks.size, not files.size; 3 files with
            // one empty url gives 2.
            if (!it.url.isEmpty()) {
                // 以 DownloadTask 作为 tag，并设置保存路径
                tasks.add(FileDownloader.getImpl().create(it.url).apply {
                    setTag(it)
                    setPath(it.targetFilePath)
                })
            }
        }
        // With nothing to download, completion is reported at once with a placeholder
        // DownloadTask, on the calling thread rather than through MainScope; execution still
        // continues to the listener setup below.
        if (tasks.isEmpty()) {
            progressCallback(DownloadTask("", ""), 1f, true)
            singleTaskComplete?.invoke(DownloadTask("", ""), false)
        }

        // One listener, built with this batch's task count, serves every task.
        val listener: FileDownloadSampleListener? = createListener(progressCallback, tasks.size, singleTaskComplete)
        if (listener == null) {
            throw IllegalArgumentException("create FileDownloadQueueSet must with valid target!")
        }
        // 为每个任务设置监听器后加入任务列表
        tasks.forEach {
            it.setListener(listener)
            // Listener callbacks run on the download thread rather than being posted to the UI,
            // which is why the result and progress paths launch on MainScope themselves.
            it.setSyncCallback(true)
            // Limits each task to about 100 progress callbacks.
            it.setCallbackProgressTimes(100)
            // Enqueuing only queues the task; nothing runs until start below.
            it.asInQueueTask().enqueue()
        }
        // 启动所有绑定了该监听器的任务
        // Only tasks bound to this listener, looked up by its hashCode, are started.
        FileDownloader.getImpl().start(listener, false)
    }

    /**
     * Sets up the library with url connections whose read and connect timeouts are 15 000 ms each.
     */
    fun init(application: Application) {
        // 保存全局 Context
        val downloadConfig = FileDownloader.setupOnApplicationOnCreate(application)
        downloadConfig.connectionCreator(com.liulishuo.filedownloader.connection.FileDownloadUrlConnection.Creator(com.liulishuo.filedownloader.connection.FileDownloadUrlConnection.Configuration().apply {
            readTimeout(15 * 1000)
            connectTimeout(15 * 1000)
        }))
    }

    fun unBindService() {
        FileDownloader.getImpl().unBindService()  //service active！
    }

    /**
     * Keeps the application context obtained from the given one, not the given context itself.
     */
    fun init(context: Context) {
        com.liulishuo.filedownloader.util.FileDownloadHelper.holdContext(context.applicationContext)
    }

    private fun createListener(progressCallback: (DownloadTask, Float, isCompleted: Boolean) -> Unit, totalCount: Int,
                               singleTaskComplete: ((DownloadTask, Boolean) -> Unit)? = null): FileDownloadSampleListener? {
        return object : FileDownloadSampleListener() {

            /**
             * Only logs; connection does not affect the counts.
             */
            override fun connected(task: BaseDownloadTask?, tag: String?, isResume: Boolean, soFarBytes: Int, totalBytes: Int) {
                super.connected(task, tag, isResume, soFarBytes, totalBytes)
                task?.let {
                    log(String.format("[connected] tag[%s] %s %B %d/%d",
                            it.tag,
                            tag,
                            isResume,
                            soFarBytes,
                            totalBytes))
                }
            }

            /**
             * The float here is a per-file percentage from 0 to 100, while result paths send a
             * batch ratio from 0 to 1 through the same parameter. For example, 512 of 2048 bytes
             * sends 25.
             */
            override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                task?.let {
                    MainScope().launch {
                        // Skips unknown or zero totals, which would otherwise divide by zero.
                        if (totalBytes <= 0) return@launch
                        val progress = (soFarBytes.toFloat() / totalBytes * 100).toInt()
                        val tag = it.tag as DownloadTask
                        progressCallback(tag, progress.toFloat(), false)
                    }
                }
            }

            override fun error(task: BaseDownloadTask?, e: Throwable) {
                task?.let {
                    val tag = it.tag
                    val stackTraceElements = e.stackTrace
                    val sb = StringBuilder()
                    if (stackTraceElements != null) {
                        // Collects library frames, skipping the first three, with the package
                        // prefix cut off, giving entries like "[.SomeClass:method]".
                        for (index in 3 until stackTraceElements.size) {
                            val className = stackTraceElements[index].className
                            if (className.contains("com.liulishuo.filedownloader")) {
                                sb.append("[")
                                sb.append(className.substring("com.liulishuo.filedownloader".length))
                                sb.append(":")
                                sb.append(stackTraceElements[index].methodName)
                                sb.append("]")
                            }
                        }
                    }

                    log(Html.fromHtml(String.format("[error] tag[%s] %s %s",
                            tag,
                            e,
                            if (stackTraceElements != null) sb else "")))
                    log(String.format("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!! %s", tag))
                    // After logging, the task counts as a failure toward the batch.
                    onDownloadFailed(tag as DownloadTask, progressCallback, totalCount, singleTaskComplete)
                }
            }

            /**
             * A paused task is only logged and not counted, so its batch cannot reach completion
             * until it later completes or fails.
             */
            override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                task?.let {
                    val tag = it.tag
                    log(String.format("[paused] tag[%s] %d/%d",
                            tag,
                            soFarBytes,
                            totalBytes))
                    log(String.format("############################## %s", tag))
                }
            }

            override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                task?.let { log(String.format("[pending] tag[%s] %d/%d", it.tag, soFarBytes, totalBytes)) }
            }

            /**
             * The tag set in downloadFiles is cast back to recover the caller's DownloadTask.
             */
            override fun completed(task: BaseDownloadTask?) {
                task?.let { onDownloadSuccess(it.tag as DownloadTask, progressCallback, totalCount, singleTaskComplete) }
            }

        }
    }

    internal fun log(charSequence: CharSequence) {
        // Every log message is converted to a plain string and written at info level.
        LogUtils.i(charSequence.toString())
    }

}
