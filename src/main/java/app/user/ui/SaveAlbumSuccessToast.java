/*
 * Shared no-argument callback that shows the saved-to-album toast and returns Unit;
 * ScreenshotPermissionListener calls it both when an earlier snapshot file still exists and after
 * a new save.
 */
package app.user.ui;

import androidx.activity.ToastUtil;

import com.welrora.xzwy.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SaveAlbumSuccessToast extends Lambda implements Function0 {
    public static final SaveAlbumSuccessToast INSTANCE = new SaveAlbumSuccessToast();

    @Override
    public final Object invoke() {
        // The text comes from the share_save_album_success resource.
        ToastUtil.showToast(R.string.share_save_album_success);
        return Unit.INSTANCE;
    }

    public SaveAlbumSuccessToast() {
        super(0);
    }
}
