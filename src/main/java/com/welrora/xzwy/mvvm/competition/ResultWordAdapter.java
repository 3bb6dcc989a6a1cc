/*
 * Binds each item of the result screen's list to the image file stored for that slot, or to the
 * ic_tianzige_red drawable when none is stored. The storage path is rebuilt on every bind from the
 * signed-in user id, the activity's mContestName and mCurrentRecordId, and the item position. The
 * activity must therefore have set mContestName before the list binds. Beyond the null check, the
 * item string does not affect what is shown.
 */
package com.welrora.xzwy.mvvm.competition;

import android.widget.ImageView;

import adapter.BaseRecyclerAdapter;
import adapter.BaseViewHolder;
import com.bumptech.glide.Glide;
import com.welrora.xzwy.R;
import com.welrora.xzwy.room.entity.UserEntity;
import glide.GlideApp;
import app.pen.common.UserSession;

import java.io.File;
import java.util.ArrayList;

public final class ResultWordAdapter extends BaseRecyclerAdapter {
    public final WriteCompetitionResultActivity activity;

    /**
     * The activity serves as the adapter's context and also supplies the name, the record id and
     * the storage directory.
     */
    public ResultWordAdapter(WriteCompetitionResultActivity writeCompetitionResultActivity, ArrayList arrayList) {
        super(writeCompetitionResultActivity, R.layout.item_write_word, arrayList);
        this.activity = writeCompetitionResultActivity;
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj, int position) {
        String item = (String) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "item");
        // No slot is shown as selected on this screen, and hiding the background on every bind
        // stops a recycled view from keeping an earlier highlight.
        baseViewHolder.setVisible(R.id.bg_selected, false);
        UserEntity currentUser = UserSession.currentUser;
        String uId = UserSession.Companion.getUserId();
        StringBuilder sb = new StringBuilder();
        String contestantName = this.activity.mContestName;
        if (contestantName == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mContestantName");
            throw null;
        }
        sb.append(contestantName);
        sb.append(this.activity.mCurrentRecordId);
        sb.append("-");
        sb.append(position);
        // Example: user id u1, contest name Spring, record id 7 and position 2 give key Spring7-2,
        // and the directory u1-Spring7-2 under the app's external files directory.
        String key = sb.toString();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uId, "uId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "key");
        String baseKey = uId + "-" + key;
        File externalFilesDir = this.activity.getExternalFilesDir(null);
        // getExternalFilesDir can return null when shared storage is unavailable, and this check
        // then throws, so the bind fails.
        kotlin.jvm.internal.Intrinsics.checkNotNull(externalFilesDir);
        String absolutePath = externalFilesDir.getAbsolutePath();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(absolutePath, "getExternalFilesDir(null)!!.absolutePath");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(baseKey, "baseKey");
        File file = new File(absolutePath, baseKey);
        // Only the directory is checked; if it exists without the PNG, Glide is still given the
        // missing file.
        if (file.exists()) {
            String wordDirPath = file.getAbsolutePath();
            StringBuilder fileName = new StringBuilder();
            String fileContestantName = this.activity.mContestName;
            if (fileContestantName == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mContestantName");
                throw null;
            }
            fileName.append(fileContestantName);
            fileName.append(this.activity.mCurrentRecordId);
            fileName.append("-");
            fileName.append(position);
            fileName.append(".png");
            // Continuing the example, the image loaded is u1-Spring7-2/Spring7-2.png.
            File imgFile = new File(wordDirPath, fileName.toString());
            ImageView iv = (ImageView) baseViewHolder.getView(R.id.img_wrote_word);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(iv, "iv");
            WriteCompetitionResultActivity context = this.activity;
            // Glide.with rejects a destroyed activity, so the load is skipped and the view keeps
            // whatever it last showed.
            if (!context.isDestroyed()) {
                GlideApp requests = (GlideApp) Glide.with(context);
                // Disk caching is off, so a PNG rewritten at the same path is read again from the
                // file.
                requests.load(imgFile).dontAnimate().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).into(iv);
            }
        } else {
            // The drawable resource id goes through the same Glide call and the same
            // destroyed-activity guard as the file.
            Object imgUrl = Integer.valueOf(R.drawable.ic_tianzige_red);
            ImageView iv = (ImageView) baseViewHolder.getView(R.id.img_wrote_word);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imgUrl, "url");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(iv, "iv");
            WriteCompetitionResultActivity context = this.activity;
            if (!context.isDestroyed()) {
                GlideApp requests = (GlideApp) Glide.with(context);
                requests.load(imgUrl).dontAnimate().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).into(iv);
            }
        }
    }
}
