/*
 * Wraps the homework details layout: inflate builds it with no parent, and the constructor looks
 * up the toolbar and the title, course and content text views by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.welrora.xzwy.R;

/** View binding of res/layout/activity_after_class_homework_details.xml: a classroom's homework (TalsaTraDetailsActivity). */
public final class ActivityAfterClassHomeworkDetailsBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LayoutToolbarBinding layoutToolbar;
    public final TextView tvHomeworkTitle;
    public final TextView tvHomeworkCourse;
    public final TextView tvHomeworkContent;

    public ActivityAfterClassHomeworkDetailsBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // The included toolbar gets its own binding; the text views are found with plain
        // findViewById, so a missing id leaves the field null.
        this.layoutToolbar = LayoutToolbarBinding.bind(rootView.findViewById(R.id.layoutToolbar));
        this.tvHomeworkTitle = rootView.findViewById(R.id.tvHomeworkTitle);
        this.tvHomeworkCourse = rootView.findViewById(R.id.tvHomeworkCourse);
        this.tvHomeworkContent = rootView.findViewById(R.id.tvHomeworkContent);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityAfterClassHomeworkDetailsBinding inflate(LayoutInflater inflater) {
        // The result is cast to LinearLayout, so the layout's root must be of that type.
        return new ActivityAfterClassHomeworkDetailsBinding((LinearLayout) inflater.inflate(R.layout.activity_after_class_homework_details, null, false));
    }
}
