/*
 * Binds each item of the writing screen's list to the image file stored for that slot, or to the
 * ic_tianzige_red drawable when none is stored. It marks the slot at the activity's mCurrentPage
 * as selected and attaches a PageTabClickListener carrying the position. The path is rebuilt on
 * each bind from the signed-in user id, the activity's mContestantName and recordId, and the
 * position. A newly stored image therefore shows only after that position is rebound.
 * mContestantName must be set before the list binds.
 */
package com.welrora.xzwy.mvvm.competition;

import android.widget.ImageView;

import adapter.BaseRecyclerAdapter;
import adapter.BaseViewHolder;
import com.bumptech.glide.Glide;
import com.welrora.xzwy.R;
import com.welrora.xzwy.room.entity.UserEntity;
import app.competition.coroutines.PageTabClickListener;
import glide.GlideApp;
import app.pen.common.UserSession;

import java.io.File;
import java.util.ArrayList;

public final class WriteWordAdapter extends BaseRecyclerAdapter {
    public final WriteCompetitionActivity activity;

    public WriteWordAdapter(WriteCompetitionActivity activity, ArrayList arrayList) {
        super(activity, R.layout.item_write_word, arrayList);
        this.activity = activity;
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj, int position) {
        String item = (String) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "item");
        // Both branches set the background, because recycled holders keep their last visibility.
        // Selection follows mCurrentPage only when a position is rebound.
        if (position == this.activity.mCurrentPage) {
            baseViewHolder.setVisible(R.id.bg_selected, true);
        } else {
            baseViewHolder.setVisible(R.id.bg_selected, false);
        }
        UserEntity currentUser = UserSession.currentUser;
        String uId = UserSession.Companion.getUserId();
        StringBuilder sb = new StringBuilder();
        String contestantName = this.activity.mContestantName;
        if (contestantName == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mContestantName");
            throw null;
        }
        sb.append(contestantName);
        sb.append(this.activity.recordId);
        sb.append("-");
        sb.append(position);
        // Example: user id u1, name Spring, record id 7 and position 0 give key Spring7-0, the
        // directory u1-Spring7-0, and the image u1-Spring7-0/Spring7-0.png.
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
            String fileContestantName = this.activity.mContestantName;
            if (fileContestantName == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mContestantName");
                throw null;
            }
            fileName.append(fileContestantName);
            fileName.append(this.activity.recordId);
            fileName.append("-");
            fileName.append(position);
            fileName.append(".png");
            File imgFile = new File(wordDirPath, fileName.toString());
            ImageView iv = (ImageView) baseViewHolder.getView(R.id.img_wrote_word);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(iv, "iv");
            WriteCompetitionActivity context = this.activity;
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
            WriteCompetitionActivity context = this.activity;
            if (!context.isDestroyed()) {
                GlideApp requests = (GlideApp) Glide.with(context);
                requests.load(imgUrl).dontAnimate().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).into(iv);
            }
        }
        // A new listener is set on every bind, so a recycled view reports its current position,
        // not the one it was first bound to.
        PageTabClickListener listener = new PageTabClickListener(this.activity, position);
        baseViewHolder.getView(R.id.img_wrote_word).setOnClickListener(listener);
    }
}
