package recycler;

import android.content.Intent;
import android.view.View;

import com.welrora.xzwy.mvvm.course.CourseAllCourseActivity;
import com.welrora.xzwy.mvvm.course.CoursePageListActivity;
import com.welrora.xzwy.mvvm.model.WorkBookBean;

/**
 * The row click of the all-courses list (kind 1, the only kind its callers create): opens the course's page
 * list with the extras CoursePageListActivity reads (bookId, bookName = the course name, courseId).
 */
public final class ItemClickListener implements View.OnClickListener {
    public final CourseAllCourseActivity activity;
    public final int kind;
    public final WorkBookBean item;

    public ItemClickListener(CourseAllCourseActivity activity, int kind, WorkBookBean item) {
        this.activity = activity;
        this.kind = kind;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CoursePageListActivity.class);
        intent.putExtra("bookId", item.getBookId());
        intent.putExtra("bookName", item.getCourseName());
        intent.putExtra("courseId", item.getCourseId());
        activity.startActivity(intent);
    }
}
