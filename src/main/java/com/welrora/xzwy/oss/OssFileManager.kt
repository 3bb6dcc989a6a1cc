/*
 * Uploads local files to an OSS bucket under keys built from OSSConfig prefixes and per-file
 * fields, and downloads objects as streams. init must run first, because every call into the
 * client goes through ossClient!!; refreshToken later puts a new credential provider on the same
 * client. Two batch styles exist. asyncPutFiles and asyncSingleFile start every put at once and
 * count outcomes in two shared lists, flagging completion when their sizes add up to the batch
 * total. uploadFiles chains puts, starting the next one only from the previous success callback,
 * and stops at the first failure. uploadStandard and uploadAvatar upload one file and always
 * report progress 1 with complete true.
 */
package com.welrora.xzwy.oss

import android.app.Application
import androidx.activity.ToastUtil
import androidx.fragment.app.StringUtils
import app.utils.JsonUtils
import app.utils.Logger
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.OSSLog
import com.alibaba.sdk.android.oss.model.GetObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.welrora.xzwy.oss.OSSConfig.INSTANCE as OSSConfig
import java.io.File
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

class OssFileManager {

    /**
     * Null until init runs; the upload and download methods dereference it with !!, so calling
     * them first throws NullPointerException.
     */
    private var ossClient: OSSClient? = null


    /**
     * Configures 15 s connect and socket timeouts, at most 5 concurrent requests and 2 retries,
     * then builds the client against OSSConfig.endpoint with a new OSSAuthCredentialsProvider.
     */
    fun init(application: Application) {
        val conf = ClientConfiguration()
        // 设置连通超时时间
        conf.connectionTimeout = 15 * 1000
        // 设置读socket超时时间
        conf.socketTimeout = 15 * 1000
        // 设置最大并发请求数
        conf.maxConcurrentRequest = 5
        // 设置失败重试次数
        conf.maxErrorRetry = 2
        // 自定义CredentialProvider，此处自定义实现sts
        val credentialProvider = OSSAuthCredentialsProvider();
        // 获取可用的STS Token
        credentialProvider.validFederationToken
        ossClient = OSSClient(application, OSSConfig.endpoint, credentialProvider, conf)
        // SDK logging is switched off once the client exists.
        OSSLog.disableLog()
    }

    /**
     * Attaches a new provider instance to the existing client; if init has not run, the ?. call
     * skips the update.
     */
    fun refreshToken() {
        val credentialProvider = OSSAuthCredentialsProvider();
        // 获取可用的STS Token
        credentialProvider.validFederationToken
        ossClient?.updateCredentialProvider(credentialProvider)
    }

    /**
     * For the parallel batch, each outcome calls onFailed or onSuccess and then onProgress, where
     * percent is successes divided by total as a fraction from 0 to 1, e.g. 2 of 4 succeeded gives
     * 0.5.
     */
    interface OnUploadCallback {
        fun onFailed(errorMessage: String);
        fun onProgress(percent: Float, complete: Boolean);  //整体进度上传成功的图片数量/图片总数量，是否全部完成
        fun onSuccess(returnBody: String?, complete: Boolean);
    }

    /**
     * Only the sizes of these lists are read; success entries are request ids, failure entries are
     * beans or possibly null requests.
     */
    private val uploadSuccessList = CopyOnWriteArrayList<Any>()
    private val uploadFailedList = CopyOnWriteArrayList<Any?>()

    /**
     * Callers add an outcome and call this inside the same synchronized(this) block, so only the
     * outcome that brings the sum to the total sees true, e.g. total 3 with 2 successes and 1
     * failure gives 2 + 1 == 3.
     */
    @Synchronized
    private fun checkIfUploadComplete(totalBeans: Int): Boolean {
        return uploadSuccessList.size + uploadFailedList.size == totalBeans
    }


    /**
     * A missing or zero-length file counts as a failure at once, without contacting the server, so
     * the batch can still reach its total.
     */
    private fun asyncPutFile(bean: UploadBean, totalBeans: Int, onUploadCallback: OnUploadCallback) {
        // filePath must be set; a null path throws here before any callback fires.
        val savePath = bean.filePath!!
        val file = File(savePath)
        if (!file.exists() || file.length() == 0L) {
            Logger.log("ossFileNotExist：${file.absolutePath}")

            val complete = synchronized(this) {
                uploadFailedList.add(bean)
                checkIfUploadComplete(totalBeans)
            }
            onUploadCallback.onFailed("FileNotExist${file.absolutePath}")
            // Progress counts only successes, so failures never raise it: with 2 files, 1 success
            // and 1 failure, the last call reports 0.5 with complete true.
            onUploadCallback.onProgress(uploadSuccessList.size.toFloat() / totalBeans, complete)
            return
        }

        val saveObjectRequest = getPutObjectRequest(bean)

        ossClient!!.asyncPutObject(
            saveObjectRequest,
            object : OSSCompletedCallback<PutObjectRequest?, PutObjectResult> {
                override fun onFailure(
                    request: PutObjectRequest?,
                    clientExcepion: ClientException?,
                    serviceException: com.alibaba.sdk.android.oss.ServiceException?,
                ) {
                    // If both exceptions are present, the service message replaces the client
                    // message, because it is assigned second.
                    var info = ""
                    if (clientExcepion != null) {
                        // 本地异常如网络异常等
                        clientExcepion.printStackTrace()
                        info = "网络异常：" + clientExcepion.message
                        Logger.log(info)
                    }
                    if (serviceException != null) {
                        // 服务异常
                        info = "服务异常" + serviceException.message
                        Logger.log("上传失败requestId=" + serviceException.requestId)
                    }

                    val complete = synchronized(this@OssFileManager) {
                        // The request itself is stored, possibly null; only the list size matters
                        // for completion.
                        uploadFailedList.add(request)
                        checkIfUploadComplete(totalBeans)
                    }
                    onUploadCallback.onFailed(info)
                    onUploadCallback.onProgress(uploadSuccessList.size.toFloat() / totalBeans, complete)
                }

                override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult) {
                    Logger.log("上传成功requestId=" + result.requestId)
                    // Locks the outer manager rather than the anonymous callback, so this matches
                    // the lock that checkIfUploadComplete and the missing-file branch use.
                    val complete = synchronized(this@OssFileManager) {
                        uploadSuccessList.add(result.requestId)
                        checkIfUploadComplete(totalBeans)
                    }
                    // onSuccess fires before onProgress, so the complete flag reaches the caller
                    // twice for the last upload.
                    onUploadCallback.onSuccess(result.serverCallbackReturnBody, complete)
                    onUploadCallback.onProgress(uploadSuccessList.size.toFloat() / totalBeans, complete)
                }
            })

    }

    /**
     * Takes the text after the last backslash if there is one, otherwise after the last slash.
     * "/sdcard/a/b.jpg" with userId "u1" gives "dictation/u1/b.jpg". With no separator,
     * lastIndexOf returns -1, so the whole path becomes the name.
     */
    private fun getDictationImageObjectKey(userId: String, imgPath: String): String {
        val lastIndex = imgPath.lastIndexOf("\\")
        val fileName = if (lastIndex >= 0) imgPath.subSequence(lastIndex + 1, imgPath.length) else imgPath.subSequence(
            imgPath.lastIndexOf("/") + 1, imgPath.length
        )
        return "dictation/$userId/$fileName"
    }

    /**
     * fileType picks the key prefix; any type not listed falls to the else branch and uses the
     * portrait prefix.
     */
    private fun getPutObjectRequest(bean: UploadBean): PutObjectRequest {
        val prefixPath = when (bean.fileType) {
            FileType.PORTRAIT_IMG_PATH -> OSSConfig.portraitImgPath
            FileType.WORK_IMG_PATH -> OSSConfig.workImgPath
            FileType.WORK_POINTS_PATH -> OSSConfig.workPointsPath
            FileType.GRID_IMG_PATH -> OSSConfig.gridImgPath
            FileType.GRID_POINTS_PATH -> OSSConfig.gridPointsPath
            FileType.STANDARD_POINTS_PATH -> OSSConfig.standardPointsPath
            FileType.AI_FILES_PATH -> OSSConfig.aiFilesPath
            FileType.FEEDBACK_PATH -> "feedback/"
            else -> OSSConfig.portraitImgPath
        }

        //standardPointsPath、feedback不包含子目录
        val objectKey = if (prefixPath == OSSConfig.standardPointsPath || prefixPath == "feedback/") {
            prefixPath + bean.fileName
        } else {
            prefixPath + makeSavePath(bean)
        }

        return PutObjectRequest(OSSConfig.ossBucket, objectKey, bean.filePath)
    }

    /**
     * Pairs a local path with its final object key for the chained uploadFiles queue.
     */
    class OssUploadBean(
        val filePath: String,
        val objectKey: String,
    )

    /**
     * Success passes back objectKey as the third argument; failure passes an empty string and the
     * exception text, with the service exception taking precedence when both are set.
     */
    private fun uploadFile(filePath: String, objectKey: String, listener: (success: Boolean, error: String?, objectKey: String) -> Unit) {
        val saveObjectRequest = PutObjectRequest(OSSConfig.ossBucket, objectKey, filePath)

        ossClient!!.asyncPutObject(
            saveObjectRequest,
            object : OSSCompletedCallback<PutObjectRequest?, PutObjectResult> {
                override fun onFailure(
                    request: PutObjectRequest?,
                    clientExcepion: ClientException?,
                    serviceException: com.alibaba.sdk.android.oss.ServiceException?,
                ) {
                    var errorMessage = ""
                    if (clientExcepion != null) {
                        // 本地异常如网络异常等
                        clientExcepion.printStackTrace()
                        errorMessage = clientExcepion.toString()
                        Logger.log("===ossClientException==" + JsonUtils.toJson(clientExcepion))
                    }
                    if (serviceException != null) {
                        // 服务异常
                        errorMessage = serviceException.toString()
                        Logger.log("===osssServiceException==" + JsonUtils.toJson(serviceException))
                    }
                    listener(false, errorMessage, "")
                }

                override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult) {
                    listener(true, null, objectKey)
                }
            })
    }

    /**
     * Uploads the head of list and, on success, removes it, appends its key to
     * uploadSuccessUrlList and recurses while items remain. list must be non-empty, since first()
     * throws otherwise, and totalCount must be non-zero for the percent division.
     */
    internal fun uploadFiles(
        list: MutableList<OssUploadBean>,
        totalCount: Int,
        uploadSuccessUrlList: MutableList<String>,
        uploadListener: (success: Boolean, complete: Boolean, progress: Int, urlList: List<String>) -> Unit,
    ) {

        val item = list.first()
        uploadFile(item.filePath, item.objectKey) { success, errorMessage, objectUrl ->
            if (success) {
                list.removeFirst()
                uploadSuccessUrlList.add(objectUrl)
                if (list.size == 0) {
                    // Integer percent of items done: with totalCount 3, the first success leaves 2
                    // items, giving (3-2)*100/3 = 33; the last gives 100.
                    val percent = (totalCount - list.size) * 100 / totalCount
                    uploadListener(true, true, percent, uploadSuccessUrlList)

                } else {
                    // The next upload is started before this step's progress is reported, so the
                    // listener for item n runs after item n+1 is already queued.
                    uploadFiles(list, totalCount, uploadSuccessUrlList, uploadListener)
                    val percent = (totalCount - list.size) * 100 / totalCount
                    uploadListener(true, false, percent, uploadSuccessUrlList)
                }
            } else {
                // On failure the head stays in the list, later items are never tried, and percent
                // shows only prior successes, e.g. failing the second of 3 reports 33 with
                // complete true.
                ToastUtil.showToast("上传失败：$errorMessage")
                val percent = (totalCount - list.size) * 100 / totalCount
                uploadListener(false, true, percent, uploadSuccessUrlList)
            }
        }

    }

    //上传图片，有多少个callback就回调多少次，最后一次会传true
    fun asyncPutFiles(uploadBeans: List<UploadBean>, onUploadCallback: OnUploadCallback) {
        // Both counters belong to the instance and are reset here, so the completion check assumes
        // one batch runs at a time.
        uploadSuccessList.clear()
        uploadFailedList.clear()

        uploadBeans.forEach {
            // Every bean gets the full batch size as its total; an empty list starts nothing and
            // fires no callbacks.
            asyncPutFile(it, uploadBeans.size, onUploadCallback)
        }
    }

    fun asyncSingleFile(uploadBean: UploadBean, onUploadCallback: OnUploadCallback) {
        uploadSuccessList.clear()
        uploadFailedList.clear()

        // With a total of 1, the single outcome always reports complete true.
        asyncPutFile(uploadBean, 1, onUploadCallback)
    }

    /**
     * Blocking call that returns the object's content stream, or null when the client or the
     * service throws.
     */
    fun downLoad(objectKey: String): InputStream? {
        // 构造下载文件请求
        val get = GetObjectRequest(OSSConfig.ossBucket, objectKey)
        return try {
            ossClient!!.getObject(get).objectContent
        } catch (e: ClientException) {
            e.printStackTrace()
            null
        } catch (e: ServiceException) {
           null
        }
    }

    companion object {
        private var ossFileManager: OssFileManager? = null

   

        /**
         * Creates the instance lazily on the first call and returns the same one afterwards; init
         * still has to be called on it.
         */
        fun getInstance(): OssFileManager {
            if (ossFileManager == null) {
                ossFileManager = OssFileManager()
            }
            return ossFileManager!!
        }

        /**
         * Builds userId/bookId/pageId/<yyyyMMdd>[/rectId]/fileName, where the date comes from time
         * formatted in the default locale and time zone, and rectId is inserted only when
         * positive. With rectId 0, a user "u", book 7 and page 3 give "u/7/3/<yyyyMMdd>/name".
         */
        fun makeSavePath(uploadBean: UploadBean): String {
            val rectIdPath = if (uploadBean.rectId > 0) ("/" + uploadBean.rectId) else ""
            val fileName = uploadBean.userId + "/" + uploadBean.bookId + "/" + uploadBean.pageId +
                    "/" + Date(uploadBean.time).run {
                SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(this)
            } + rectIdPath + "/" + uploadBean.fileName
            return fileName
        }
    }

 
    /**
     * standardType 5 uses the TSD prefix; every other value, including the default 4, uses
     * standardPointsPath, with ".txt" appended to the name. A missing file calls only onFailed,
     * with no progress call.
     */
    fun uploadStandard(standardName: String, standardFilePath: String, standardType: Int = 4, onUploadCallback: OnUploadCallback) {
        val file = File(standardFilePath)
        if (!file.exists() || file.length() == 0L) {
            onUploadCallback.onFailed("FileNotExist")
            return
        }
        val objectKey = if (standardType == 5)
            (OSSConfig.standardPointsTSDPath + standardName + ".txt")
        else  (OSSConfig.standardPointsPath + standardName + ".txt")

        val saveObjectRequest = PutObjectRequest(OSSConfig.ossBucket, objectKey, standardFilePath)

        ossClient!!.asyncPutObject(
            saveObjectRequest,
            object : OSSCompletedCallback<PutObjectRequest?, PutObjectResult> {
                override fun onFailure(
                    request: PutObjectRequest?,
                    clientExcepion: ClientException?,
                    serviceException: com.alibaba.sdk.android.oss.ServiceException?,
                ) {
                    var info = ""
                    if (clientExcepion != null) {
                        // 本地异常如网络异常等
                        clientExcepion.printStackTrace()
                        info = clientExcepion.toString()
                    }
                    if (serviceException != null) {
                        // 服务异常
                        info = serviceException.toString()

                    }
                    // On failure progress is reported before onFailed, while success reports
                    // onSuccess first; both report 1 and complete true.
                    onUploadCallback.onProgress(1F, true)
                    onUploadCallback.onFailed(info)
                }

                override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult) {
                    onUploadCallback.onSuccess(result.serverCallbackReturnBody, true)
                    onUploadCallback.onProgress(1F, true)
                }
            })
    }

    /**
     * The key is the portrait prefix plus userId/fileName, so uploading again with the same name
     * targets the same key.
     */
    fun uploadAvatar(avatarPath: String, userId: String, fileName: String, onUploadCallback: OnUploadCallback) {
        val file = File(avatarPath)
        if (!file.exists() || file.length() == 0L) {
            onUploadCallback.onFailed("FileNotExist")
            return
        }
        val objectKey = OSSConfig.portraitImgPath + userId + "/" + fileName

        val saveObjectRequest = PutObjectRequest(OSSConfig.ossBucket, objectKey, avatarPath)

        ossClient!!.asyncPutObject(
            saveObjectRequest,
            object : OSSCompletedCallback<PutObjectRequest?, PutObjectResult> {
                override fun onFailure(
                    request: PutObjectRequest?,
                    clientExcepion: ClientException?,
                    serviceException: com.alibaba.sdk.android.oss.ServiceException?,
                ) {
                    var info = ""
                    if (clientExcepion != null) {
                        // 本地异常如网络异常等
                        clientExcepion.printStackTrace()
                        info = clientExcepion.toString()
                    }
                    if (serviceException != null) {
                        // 服务异常
                        info = serviceException.toString()

                    }
                    onUploadCallback.onProgress(1F, true)
                    onUploadCallback.onFailed(info)
                }

                override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult) {
                    onUploadCallback.onSuccess(result.serverCallbackReturnBody, true)
                    onUploadCallback.onProgress(1F, true)
                }
            })
    }

    /**
     * Concatenates the base URL with the same key uploadDictationImage builds, so for equal userId
     * and path it points at the uploaded object.
     */
    fun getDictationImageUploadUrl(userId: String, filePath: String): String {
        return OSSConfig.getOSS_URL() + getDictationImageObjectKey(userId, filePath)
    }

    fun uploadCompetitionImage(
        imagePathList: List<String>, userId: String,
        uploadListener: (success: Boolean, complete: Boolean, progress: Int, urlList: List<String>) -> Unit,
    ) {
        // An empty input counts as a completed failure with progress 0 and an empty list.
        if (imagePathList.isEmpty()) {
            ToastUtil.showToast("没有需要上传的文件")
            uploadListener(false, true, 0, ArrayList())
            return
        }

        val list = ArrayList<OssUploadBean>()
        val uploadedUrlList = ArrayList<String>()
        for (imgPath in imagePathList) {
            // Any missing file aborts the whole request before a single upload starts.
            if (!StringUtils.isFileExists(imgPath)) {
                ToastUtil.showToast("文件不存在：$imgPath")
                uploadListener(false, true, 0, ArrayList())
                return
            }

            val lastIndex = imgPath.lastIndexOf("\\")
            val fileName = if (lastIndex >= 0) imgPath.subSequence(lastIndex + 1, imgPath.length) else imgPath.subSequence(
                imgPath.lastIndexOf("/") + 1, imgPath.length
            )

            val objectKey = "competition/$userId/$fileName"
            list.add(OssUploadBean(imgPath, objectKey))
        }

        // The list is never empty here, since every path was added; the check still guards the
        // first() call in uploadFiles.
        if (list.isNotEmpty()) {
            uploadFiles(list, list.size, uploadedUrlList, uploadListener)
        }
    }

    //上传听写图片
    fun uploadDictationImage(
        imagePathList: List<String>, userId: String,
        uploadListener: (success: Boolean, complete: Boolean, progress: Int, urlList: List<String>) -> Unit,
    ) {
        // Unlike the competition and feedback uploads, an empty dictation list counts as a
        // completed success with progress 0.
        if (imagePathList.isEmpty()) {
            uploadListener(true, true, 0, ArrayList())
            return
        }
        val list = ArrayList<OssUploadBean>()
        val uploadedUrlList = ArrayList<String>()
        for (imagePath in imagePathList) {
            if (!StringUtils.isFileExists(imagePath)) {
                ToastUtil.showToast("文件不存在：$imagePath")
                uploadListener(false, true, 0, ArrayList())
                return
            }

            val objectKey = getDictationImageObjectKey(userId, imagePath)
            list.add(OssUploadBean(imagePath, objectKey))
        }
        if (list.isNotEmpty()) {
            uploadFiles(list, list.size, uploadedUrlList, uploadListener)
        }
    }

    //上传意见反馈图片
    fun uploadFeedbackImage(
        imagePathList: List<String>, userId: String,
        uploadListener: (success: Boolean, complete: Boolean, progress: Int, urlList: List<String>) -> Unit,
    ) {
        if (imagePathList.isEmpty()) {
            ToastUtil.showToast("没有需要上传的文件")
            uploadListener(false, true, 0, ArrayList())
            return
        }

        val list = ArrayList<OssUploadBean>()
        val uploadedUrlList = ArrayList<String>()
        for (imgPath in imagePathList) {
            if (!StringUtils.isFileExists(imgPath)) {
                ToastUtil.showToast("文件不存在：$imgPath")
                uploadListener(false, true, 0, ArrayList())
                return
            }

            //文件名前加上传时间戳
            val time = System.currentTimeMillis()
            val lastIndex = imgPath.lastIndexOf("\\")
            val fileName = if (lastIndex >= 0) imgPath.subSequence(lastIndex + 1, imgPath.length) else imgPath.subSequence(
                imgPath.lastIndexOf("/") + 1, imgPath.length
            )

            val objectKey = "feedback/$userId/${time}_$fileName"
            list.add(OssUploadBean(imgPath, objectKey))
        }

        if (list.isNotEmpty()) {
            uploadFiles(list, list.size, uploadedUrlList, uploadListener)
        }
    }


}
