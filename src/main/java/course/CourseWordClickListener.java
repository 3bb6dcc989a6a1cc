/*
 * Click handler for one word in the course page word list. When no standard is available it only
 * shows an error toast. Otherwise it builds the URL of the word's standard points file and opens
 * CourseStandardActivity with the word name and that URL.
 */
package course;

import android.content.Intent;
import android.view.View;

import androidx.activity.ToastUtil;
import com.welrora.xzwy.R;
import com.welrora.xzwy.mvvm.course.CoursePageWordListActivity;
import com.welrora.xzwy.mvvm.course.CourseStandardActivity;
import com.welrora.xzwy.mvvm.model.PageWordBean;
import com.welrora.xzwy.oss.OSSConfig;

import kotlin.jvm.internal.Intrinsics;
public final class CourseWordClickListener implements View.OnClickListener {
    public final CoursePageWordListActivity activity;
    public final PageWordBean item;
    public final boolean isStandardAvailable;

    public CourseWordClickListener(boolean z, PageWordBean pageWordBean, CoursePageWordListActivity coursePageWordListActivity) {
        this.isStandardAvailable = z;
        this.item = pageWordBean;
        this.activity = coursePageWordListActivity;
    }

    @Override
    public final void onClick(View view) {
        PageWordBean item = this.item;
        Intrinsics.checkNotNullParameter(item, "$item");
        CoursePageWordListActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (!this.isStandardAvailable) {
            androidx.activity.ToastUtil.showToast(R.string.score_error_3_);
            return;
        }
        // A has_tsd_standardword of exactly 1 picks the TSD points path, and any other value picks
        // the plain one. Example: name "x" with value 1 gives OSS_URL + TSD path + "x.txt".
        String url = item.getHas_tsd_standardword() == 1
                ? OSSConfig.INSTANCE.getOSS_URL() + OSSConfig.INSTANCE.getStandardPointsTSDPath() + item.getName() + ".txt"
                : OSSConfig.INSTANCE.getOSS_URL() + OSSConfig.INSTANCE.getStandardPointsPath() + item.getName() + ".txt";
        int i = CourseStandardActivity.DEFAULT_VALUE;
        String wordName = item.getName();
        Intrinsics.checkNotNullParameter(wordName, "wordName");
        Intrinsics.checkNotNullParameter(url, "standardFileUrl");
        Intent intent = new Intent(activity, CourseStandardActivity.class);
        // Both extras are plain strings, under the keys "wordName" and "standardUrl".
        intent.putExtra("wordName", wordName);
        intent.putExtra("standardUrl", url);
        activity.startActivity(intent);
    }
}
