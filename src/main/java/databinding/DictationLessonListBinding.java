package databinding;

import androidx.viewbinding.ViewBinding;

/** The views that some callers read under the name DictationLessonListBinding; the binding of the screen, com.welrora.xzwy.databinding.DictationLessonListActivityBinding, extends it. */
public abstract class DictationLessonListBinding implements ViewBinding {
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    public final databinding.LayoutListEmptyBinding layoutEmpty;
    public final androidx.recyclerview.widget.RecyclerView rvLesson;

    protected DictationLessonListBinding(androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout, databinding.LayoutListEmptyBinding layoutEmpty, androidx.recyclerview.widget.RecyclerView rvLesson) {
        this.refreshLayout = refreshLayout;
        this.layoutEmpty = layoutEmpty;
        this.rvLesson = rvLesson;
    }
}
