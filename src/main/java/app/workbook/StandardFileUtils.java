/*
 * Works out which standard reference text files a workbook page needs, fetches each from a remote
 * prefix into local app storage, and tells the caller when the whole batch has finished, with the
 * names that failed. prepareScoreFiles builds the name list, then calls downloadFile once per name
 * with its own CompletionCallback. downloadFile either reuses a recent local copy or starts an
 * OkHttp request whose FileDownloadCallback writes the file and reports back. All the
 * CompletionCallbacks of one batch share two thread-safe lists and the batch size, so the last
 * report calls the caller's callback. The other static methods build paths under the app's
 * external files directory.
 */
package app.workbook;

import android.app.Application;
import android.content.Context;


import com.welrora.xzwy.AppApplication;
import com.welrora.xzwy.mvvm.model.ContentBean;
import com.welrora.xzwy.mvvm.model.WriteInfoBean;
import com.welrora.xzwy.oss.OSSConfig;
import com.welrora.xzwy.room.AppDatabase;
import com.welrora.xzwy.room.dao.ScoreResultDao;
import com.welrora.xzwy.room.entity.ScoreResultEntity;

import app.pen.common.UserSession;
import app.util.LogHelper;
import app.utils.FileUtils;
import kotlin.collections.ArraysKt;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.Charsets;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class StandardFileUtils {
    /**
     * callback receives Boolean.TRUE and the list of failed names, either at once when there is
     * nothing to fetch or after every download has reported. It may run on the calling thread when
     * every file is already cached, or on an OkHttp thread.
     */
    public static void prepareScoreFiles(Context context, WriteInfoBean writeInfo, boolean refreshCache, Function2 callback) {
        Intrinsics.checkNotNullParameter(context, "context");

        ArrayList nameList = new ArrayList();
        Iterator iterator = writeInfo.getContentList().iterator();
        while(iterator.hasNext())
        {
            ContentBean next = (ContentBean) iterator.next();
            // Content of type 4 contributes its whole name once; other content is broken into
            // charCount pieces, fetched by index from LogHelper.readChunk.
            if (next.getContentType() == 4) {
                if (!nameList.contains(next.getContentName())) {
                    nameList.add(next.getContentName());
                }
            } else {
                String str = next.getContentName();

                int charCount;

                Intrinsics.checkNotNullParameter(str, "str");
                int length = str.length();
                if (str.length() == 0)
                    charCount = 0;
                else {
                    // a lone surrogate encodes as '?', so each surrogate pair counts as one character
                    int i = 0;
                    // Example: for 'a', one character outside the Basic Multilingual Plane, then
                    // 'b', the length is 4. At j = 1 the high surrogate encodes to '?', so i
                    // becomes 1 and j skips the low surrogate, giving charCount 4 - 1 = 3. A real
                    // '?' is excluded by the second test.
                    for(int j = 0; j < length; j++) {
                        byte[] bytes = String.valueOf(str.charAt(j)).getBytes(Charsets.UTF_8);
                        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
                        if(bytes[0] == '?' && str.charAt(j) != '?') {
                            i++;
                            j++;
                        }
                    }
                    charCount = length - i;
                }

                // Pieces that are punctuation, or already listed from either branch, are skipped,
                // so this loop adds each name at most once.
                for(int j = 0; j < charCount; j++) {
                    String chunks = LogHelper.readChunk(j, next.getContentName());
                    String[] stringArray = punctuation;

                    boolean isPunctuation = ArraysKt.contains(stringArray, chunks);
                    boolean alreadyAdded = nameList.contains(chunks);
                    if(isPunctuation || alreadyAdded) {
                        continue;
                    }

                    nameList.add(chunks);
                }
            }
        }

        // Names from stored score results are added without the duplicate check, so a name can
        // appear twice. Each copy still gets its own download and callback, so the number of
        // reports matches size.
        if(refreshCache) {
            ScoreResultDao scoreResultDao = AppDatabase.Companion.getInstance(context).scoreResultDao();
            int bookId = writeInfo.getBookId();
            int pageId = writeInfo.getPageId();
            for(ScoreResultEntity scoreResultEntity : scoreResultDao.getByPagerWithScore(UserSession.UserAccess.getUserId(),bookId,pageId)) {
                String text = FileUtils.getFileNameNoExtension(scoreResultEntity.getStandardFilePath());
                // Empty names are dropped so no request is made for a bare .txt.
                if (text.length() > 0) {
                    nameList.add(text);
                }
            }
        }

        int size = nameList.size();
        CopyOnWriteArrayList failedList = new CopyOnWriteArrayList();
        CopyOnWriteArrayList succeededList = new CopyOnWriteArrayList();
        // With nothing to fetch, the caller is told at once with the empty failed list, because
        // completion is only checked inside a CompletionCallback and none would be created.
        if (size == 0) {
            callback.invoke(Boolean.TRUE, failedList);
            return;
        }
        iterator = nameList.iterator();
        while (iterator.hasNext()) {
            String name = (String) iterator.next();
            String fileName = name + ".txt";

            CompletionCallback completionCallback = new CompletionCallback(succeededList,failedList,size,name,callback);
            // The URL is the page's remote prefix, then the configured standard-points path, then
            // the file name; local storage uses the file name alone.
            String fileUrl = writeInfo.getAliPrefix()
                    + OSSConfig.INSTANCE.getStandardPointsPath() + fileName;
            // With shouldRedownload false, files with a fresh local copy report synchronously
            // here, before later requests in the loop are started.
            downloadFile(context, fileName,fileUrl,false, completionCallback);
        }

    }

    /**
     *
     * @param shouldRedownload 是否要重新下载
     */
    public static void downloadFile(Context context, String fileName, String fileUrl, boolean shouldRedownload, Function1 callBack) {
        // callBack may be null; the local-copy branch checks for it, and FileDownloadCallback
        // checks it as well.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fileName, "name");
        Intrinsics.checkNotNullParameter(fileUrl, "fileUrl");
        File standardFile = getStandardFile(context, fileName);
        // A copy older than the limit, or a forced redownload, falls through to a new request that
        // overwrites it; for example, a copy last modified eleven days ago is fetched again.
        if(!shouldRedownload && standardFile.exists()) {
            // reuse a local copy younger than ten days
            if (System.currentTimeMillis() - standardFile.lastModified() < 864000000L) {
                if(callBack != null) {
                    callBack.invoke(Boolean.TRUE);
                }
                return;
            }
        }

        String canonicalPath = standardFile.getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(canonicalPath, "standardFile.absolutePath");

        // A new client is built for every download, and enqueue runs the request asynchronously,
        // so this method returns before the file is written.
        OkHttpClient client = new OkHttpClient();
        Request.Builder method = new Request.Builder().method("GET", null);
        Request.Builder url = method.url(fileUrl);
        Request request = url.build();
        File downloadedFile = new File(canonicalPath);
        Call call = client.newCall(request);
        FileDownloadCallback fileDownloadCallback = new FileDownloadCallback(downloadedFile, callBack);
        call.enqueue(fileDownloadCallback);
    }

    /**
     * Returns the absolute path of a dictation folder under the external files root, creating it
     * when absent; mkdirs simply returns false when the folder already exists.
     */
    public static String getDictationDir(Application context) {
        File dictationFile = new File(getExternalFilesRoot(context), "dictation");
        dictationFile.mkdirs();
        String canonicalPath = dictationFile.getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(canonicalPath, "dictationFile.absolutePath");
        return canonicalPath;
    }

    /**
     * Builds externalFilesDir/userId-bookId-pageId/bookId-pageId.png; for user u1, book 3 and page
     * 7 that is .../u1-3-7/3-7.png. Unlike the stroke path, the folder is not created here.
     */
    public static String getPageImagePath(int bookId, int pageId, AppApplication context, String userId) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        String key = bookId + "-" + pageId;
        Intrinsics.checkNotNullParameter(key, "key");
        String baseKey = userId + "-" + key;
        File externalFilesDir = context.getExternalFilesDir((String) null);
        Intrinsics.checkNotNull(externalFilesDir);
        String canonicalPath = externalFilesDir.getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(canonicalPath, "context.getExternalFilesDir(null)!!.absolutePath");
        Intrinsics.checkNotNullParameter(baseKey, "baseKey");
        File fileRoot = new File(canonicalPath, baseKey);
        File fileF = new File(fileRoot.getAbsolutePath(), bookId + "-" + pageId + ".png");
        String canonicalPath1 = fileF.getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(canonicalPath1, "File(folder.absolutePath\u2026pageId.png\").absolutePath");
        return canonicalPath1;
    }

    /**
     * Builds root/userId/bookId/pageId/rectId.txt, with an extra folder named 1 when type is 1, as
     * in .../u1/3/7/1/12.txt. The folders are created, but the file is not.
     */
    public static String getStrokeFilePath(Context context, String userId, int bookId, int pageId, int rectId, int type) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(userId, "userId");

            String str = separator;
            String folderPath = userId + str + bookId + str + pageId;
            String folderName = type == 1 ? folderPath + str + type : folderPath;
            File folder = new File(getExternalFilesRoot(context), folderName);
            if(!folder.exists()) {
                folder.mkdirs();
            }

            File txt = new File(folder.getAbsolutePath(), rectId + ".txt");

            String canonicalPath = txt.getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(canonicalPath, "File(folder.absolutePath\u2026rectId.txt\").absolutePath");
            return canonicalPath;

    }

    /**
     * Returns standard/name under the external files root, creating the folder but not the file,
     * so callers test exists() to see whether a copy is present.
     */
    public static File getStandardFile(Context context, String standardFolderName) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(standardFolderName, "name");

        String externalFilesRoot = getExternalFilesRoot(context);
        File folder =

                new File(externalFilesRoot, "standard");
        folder.mkdirs();

        String canonicalPath = folder.getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(canonicalPath, "standardFile.absolutePath");

        File standardFile = new File(canonicalPath, standardFolderName);

        return standardFile;
    }

    /**
     * getExternalFilesDir can return null when shared storage is unavailable; checkNotNull then
     * throws instead of building a path from null.
     */
    public static String getExternalFilesRoot(Context context) {

        File externalFilesDir = context.getExternalFilesDir(null);
         Intrinsics.checkNotNull(externalFilesDir);
         String absolutePath = externalFilesDir.getAbsolutePath();
         Intrinsics.checkNotNullExpressionValue(absolutePath, "context.getExternalFilesDir(null)!!.absolutePath");

        return absolutePath;
    }

    /**
     * Behaves like PartitionCallback: one instance per name, all sharing the two lists and the
     * batch size, with the report that completes the count invoking function2 with TRUE and the
     * failed list.
     */
    static final class CompletionCallback extends Lambda implements Function1 {
        public final Function2 function2;
        private final int total;

        private final CopyOnWriteArrayList succeeded;
        private final CopyOnWriteArrayList failed;
        private final String path;

        CompletionCallback(final CopyOnWriteArrayList succeeded, final CopyOnWriteArrayList failed, final int total, final String path, final Function2 callback) {
            super(1);
            this.succeeded = succeeded;
            this.failed = failed;
            this.path = path;
            this.total = total;
            this.function2 = callback;
        }

        @Override
        public final Object invoke(Object obj) {
            boolean checkBoolean = ((Boolean) obj).booleanValue();
            String str = (String) this.path;
            CopyOnWriteArrayList ConcurrentSTPList = (CopyOnWriteArrayList) this.succeeded;
            CopyOnWriteArrayList CopyOnWriteArrayList = (CopyOnWriteArrayList) this.failed;
            boolean done;
            // The lock is on the shared failed list rather than on this, because each name has its
            // own instance. A lock on this would not stop two instances from both reaching the
            // total.
            synchronized (this.failed) {
            if (!checkBoolean) {
                CopyOnWriteArrayList.add(str);
            } else {
                ConcurrentSTPList.add(str);
            }

            int succeededSize = ConcurrentSTPList.size();
            int total = succeededSize + CopyOnWriteArrayList.size();
            done = this.total == total;
            }
            if (done) {
                this.function2.invoke(Boolean.TRUE, CopyOnWriteArrayList);
            }

            return Unit.INSTANCE;
        }
    }

    public static final String separator = File.separator;
    /**
     * Pieces from the per-character loop that equal one of these ASCII or full-width punctuation
     * marks are skipped.
     */
    public static final String[] punctuation = {"#", ",", ".", "\uff0c", "\u3002", ";", "\uff1b", "\u00b7", "/", "\uff1f",
            "\uff01", "\u3001", "\uff1a", "\u201c", "\u201d", "\u2018", "'", "\uff08", "\uff09", "\u300a", "\u300b",
            "\u3008", "\u3009", "\u3010", "\u3011", "\u300e", "\u300f", "\u300c", "\u300d", "\ufe43", "\ufe44",
            "\u3014", "\u3015", "\u2026", "\u2014", "\uff5e", "\ufe4f", "\uffe5"};
}
