/*
 * Receives images chosen in the picker and inserts their paths into FeedbackActivity.imagePaths
 * before the trailing empty add-image entry. It drops that entry once the list is full and
 * refreshes the adapter after each insert.
 */
package com.welrora.xzwy.mvvm.user.activity;

import android.annotation.SuppressLint;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
public final class ImagePickResultListener implements OnResultCallbackListener<LocalMedia> {
    public final FeedbackActivity activity;

    public ImagePickResultListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint({"NotifyDataSetChanged"})
    public final void onResult(ArrayList<LocalMedia> result) {
        if (result == null) {
            return;
        }
        FeedbackActivity feedbackActivity = this.activity;
        for (LocalMedia it : result) {
            if (it != null) {
                // Uses the sandbox copy when the picker produced one; otherwise it uses the
                // media's real path.
                String path = it.isToSandboxPath() ? it.getSandboxPath() : it.getRealPath();
                ArrayList<String> arrayList = feedbackActivity.imagePaths;
                // Insert before the trailing "add image" slot
                int size = arrayList.size() - 1;
                Intrinsics.checkNotNullExpressionValue(path, "path");
                arrayList.add(size, path);
                // A size of 6 means five images plus the slot. Starting from [""], five picks give
                // [a, b, c, d, e, ""], so the slot is removed and five paths remain.
                if (feedbackActivity.imagePaths.size() == 6) {
                    feedbackActivity.imagePaths.remove("");
                }
                ((FeedbackImageAdapter) feedbackActivity.imageAdapter.getValue()).notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onCancel() {
    }
}
