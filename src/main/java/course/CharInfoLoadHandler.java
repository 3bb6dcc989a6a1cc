/*
 * Handles the result of the character-info request for the standard-writing screen. On success
 * with data, it shows the stroke count and the stroke names joined into one line. It also loads
 * the point and OCR write-order pictures into their image views with Glide. Loading and failed
 * states, and success without data, leave the screen unchanged.
 */
package course;

import androidx.appcompat.widget.AppCompatImageView;

import kotlin.collections.CollectionsKt;
import com.welrora.xzwy.mvvm.course.CourseStandardActivity;
import com.welrora.xzwy.mvvm.model.CharInfoBean;

import kotlin.Unit;
import databinding.CourseStandardActivityBinding;

import kotlin.jvm.functions.Function1;
import glide.GlideRequests;

import net.ellazo.RequestState;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
public final class CharInfoLoadHandler extends Lambda<Unit> implements Function1<Object, Unit> {
    public final CourseStandardActivity activity;

    public CharInfoLoadHandler(CourseStandardActivity courseStandardActivity) {
        super(1);
        this.activity = courseStandardActivity;
    }

    @Override
    public final Unit invoke(Object o) {
        // Any value other than a RequestState makes this cast throw.
        RequestState requestState = (RequestState) o;
        if (requestState.isSuccess()) {
            CharInfoBean charInfoBean = (CharInfoBean) requestState.data;
            if (charInfoBean != null) {
                CourseStandardActivity courseStandardActivity = this.activity;
                CourseStandardActivityBinding binding = courseStandardActivity.getBinding();
                binding.tvStrokeCount.setText(String.valueOf(charInfoBean.getStrokes_count()));
                // A limit of -1 means no limit, so every name is joined and the "..." truncation
                // text is never used; prefix and postfix are empty.
                String strokeNames = CollectionsKt.joinToString(charInfoBean.getStrokes_names(), "\u3001", "", "", -1, "...", null);
                ((CourseStandardActivityBinding) courseStandardActivity.getBinding()).tvStrokeNames.setText(strokeNames);
                // An empty URL skips the load, leaving whatever the image view already shows.
                if ((charInfoBean.getPointWriteOrderPic().length() > 0) == true) {
                    String pointWriteOrderPic = charInfoBean.getPointWriteOrderPic();
                    AppCompatImageView ivPoint = ((CourseStandardActivityBinding) courseStandardActivity.getBinding()).ivPoint;
                    Intrinsics.checkNotNullExpressionValue(ivPoint, "binding.ivPoint");
                    Intrinsics.checkNotNullParameter(pointWriteOrderPic, "url");
                    // Glide will not start a load for a destroyed activity, so the request is
                    // skipped once the screen has been torn down.
                    if (!courseStandardActivity.isDestroyed()) {
                        ((GlideRequests) com.bumptech.glide.Glide.with(courseStandardActivity)).load(pointWriteOrderPic).into(ivPoint);
                    }
                }
                if ((charInfoBean.getOcrWriteOrderPic().length() > 0) == true) {
                    String ocrWriteOrderPic = charInfoBean.getOcrWriteOrderPic();
                    AppCompatImageView ivOcr = ((CourseStandardActivityBinding) courseStandardActivity.getBinding()).ivOcr;
                    Intrinsics.checkNotNullExpressionValue(ivOcr, "binding.ivOcr");
                    Intrinsics.checkNotNullParameter(ocrWriteOrderPic, "url");
                    if (!courseStandardActivity.isDestroyed()) {
                        ((GlideRequests) com.bumptech.glide.Glide.with(courseStandardActivity)).load(ocrWriteOrderPic).into(ivOcr);
                    }
                }
            }
        }
        // Returns Unit in every branch, as Function1 requires.
        return Unit.INSTANCE;
    }
}
