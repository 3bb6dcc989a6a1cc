package databinding;

import androidx.viewbinding.ViewBinding;

/** The views that some callers read under the name CourseStandardSearchBinding; the binding of the screen, databinding.CourseStandardSearchActivityBinding, extends it. */
public abstract class CourseStandardSearchBinding implements ViewBinding {
    public final androidx.appcompat.widget.AppCompatTextView emptyView;
    public final androidx.appcompat.widget.AppCompatTextView tvWord;
    /** The confirm button, shown with a found word (the search's reset hides it). */
    public final android.view.View resultView;

    protected CourseStandardSearchBinding(androidx.appcompat.widget.AppCompatTextView emptyView, androidx.appcompat.widget.AppCompatTextView tvWord, android.view.View resultView) {
        this.emptyView = emptyView;
        this.tvWord = tvWord;
        this.resultView = resultView;
    }
}
