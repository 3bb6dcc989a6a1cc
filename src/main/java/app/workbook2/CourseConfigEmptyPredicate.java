/*
 * Tests a WorkBookBean and returns true when its course config string has length zero.
 */
package app.workbook2;

import com.welrora.xzwy.mvvm.model.WorkBookBean;

// Lambda 类：判断 courseConfig 是否为空
public final class CourseConfigEmptyPredicate extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    /**
     * Holds no state, so one shared instance serves every caller.
     */
    public static final CourseConfigEmptyPredicate INSTANCE = new CourseConfigEmptyPredicate();

    public CourseConfigEmptyPredicate() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a WorkBookBean; anything else fails here with a ClassCastException.
        WorkBookBean workBookBean = (WorkBookBean) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(workBookBean, "it");
        return workBookBean.getCourseConfig().length() == 0;
    }
}
