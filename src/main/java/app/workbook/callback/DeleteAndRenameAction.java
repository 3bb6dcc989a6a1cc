/*
 * Runs when the delete-confirmation dialog is accepted for one book page. It deletes the page's
 * score rows and removes the page's folder under external files. It then drops the page's pen
 * cache entry and reloads the record list. The book and page ids are read from the activity as
 * strings and parsed as ints.
 */
package app.workbook.callback;

import com.welrora.xzwy.mvvm.workbook.activity.WorkbookPageRecordListActivity;
import com.welrora.xzwy.room.dao.ScoreResultDao;
import com.welrora.xzwy.room.entity.UserEntity;

import java.io.File;

import app.pelverio.PenCacheManager;
import app.pen.common.UserSession;
import app.update.CommonDialog;
import app.utils.FileUtils;
import app.workbook.StandardFileUtils;

public final class DeleteAndRenameAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final ScoreResultDao dao;
    public final WorkbookPageRecordListActivity activity;

    @Override
    public final Object invoke(Object obj) {
        CommonDialog commonDialog = (CommonDialog) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(commonDialog, "it");
        commonDialog.dismiss();
        UserEntity currentUser = UserSession.currentUser;
        String userId = UserSession.UserAccess.getUserId();
        WorkbookPageRecordListActivity workbookPageRecordListActivity = activity;
        String str = workbookPageRecordListActivity.bookId;
        if (str == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("bookId");
            throw null;
        }
        // Throws if bookId or pageId has not been set, and throws NumberFormatException if either
        // one is not a decimal integer.
        int parseInt = Integer.parseInt(str);
        String str2 = workbookPageRecordListActivity.pageId;
        if (str2 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("pageId");
            throw null;
        }
        int parseInt1 = Integer.parseInt(str2);
        // Source type 0 is fixed here, so score rows with other source types stay.
        dao.deleteByPager(userId, parseInt, parseInt1, 0);
        String str4 = StandardFileUtils.separator;
        String str3 = workbookPageRecordListActivity.bookId;
        if (str3 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("bookId");
            throw null;
        }
        int parseInt2 = Integer.parseInt(str3);
        String str5 = workbookPageRecordListActivity.pageId;
        if (str5 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("pageId");
            throw null;
        }
        int parseInt3 = Integer.parseInt(str5);
        String userId2 = UserSession.UserAccess.getUserId();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userId2, "userId");
        // The folder is root/userId/bookId/pageId, with the separator between the parts.
        File file = new File(StandardFileUtils.getExternalFilesRoot(workbookPageRecordListActivity), userId2 + str4 + parseInt2 + str4 + parseInt3);
        // Rename before deleting so the old path is freed immediately
        File file2 = new File(file.getParent(), "." + file.getName());
        // If the rename fails, the folder is deleted in place under its own name.
        if (file.renameTo(file2)) {
            FileUtils.deleteFile(file2);
        } else {
            FileUtils.deleteFile(file);
        }
        PenCacheManager penCacheManager = PenCacheManager.instance;
        // The cache is initialised for this user before removal, and the key joins book and page
        // with a dash; book 12, page 3 gives "12-3".
        penCacheManager.init(workbookPageRecordListActivity, userId2);
        penCacheManager.removeCache(parseInt2 + "-" + parseInt3, true);
        // Reloads the list so the deleted page drops out.
        activity.observeRecords();
        return kotlin.Unit.INSTANCE;
    }

    public DeleteAndRenameAction(final ScoreResultDao scoreResultDao, final WorkbookPageRecordListActivity workbookPageRecordListActivity) {
        super(1);
        this.dao = scoreResultDao;
        this.activity = workbookPageRecordListActivity;
    }
}
