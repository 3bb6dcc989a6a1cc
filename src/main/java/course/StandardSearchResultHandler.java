/*
 * Reacts to each state of the standard-word search. Loading shows the loading dialog, failure
 * dismisses it and resets the search screen, and success dismisses it and shows the first matching
 * word. On success an empty list resets the screen and shows the empty view. A non-empty list
 * stores the word and its standard points URL on the activity and shows the word and result views.
 * Success with null data or a null list only dismisses the dialog.
 */
package course;

import app.ui2.LoadingDialog;

import com.welrora.xzwy.mvvm.course.CourseStandardSearchActivity;
import com.welrora.xzwy.mvvm.model.StandardListBean;
import com.welrora.xzwy.oss.OSSConfig;
import com.welrora.xzwy.room.entity.StandardWordEntity;

import kotlin.Unit;
import databinding.CourseStandardSearchBinding;

import kotlin.jvm.functions.Function1;
import java.util.List;

import net.ellazo.RequestState;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
public final class StandardSearchResultHandler extends Lambda implements Function1 {
    public final CourseStandardSearchActivity activity;
    public final String searchType;

    public StandardSearchResultHandler(CourseStandardSearchActivity courseStandardSearchActivity, String str) {
        super(1);
        this.activity = courseStandardSearchActivity;
        this.searchType = str;
    }

    @Override
    public final Object invoke(Object o) {
        RequestState requestState = (RequestState) o;
        // States are checked in the order loading, success, failed; any other state changes
        // nothing.
        if (requestState.isLoading()) {
            LoadingDialog loadingDialog = LoadingDialog.INSTANCE;
            LoadingDialog.dialogs.showLoading(this.activity);
        } else if (requestState.isSuccess()) {
            LoadingDialog loadingDialog = LoadingDialog.INSTANCE;
            LoadingDialog.dialogs.dismiss();
            StandardListBean standardListBean = (StandardListBean) requestState.data;
            if (standardListBean != null) {
                CourseStandardSearchActivity courseStandardSearchActivity = this.activity;
                String str = this.searchType;
                List<StandardWordEntity> standardList = standardListBean.getStandardList();
                if (standardList != null) {
                    // The double negation is simply an isEmpty test.
                    if (!(!standardList.isEmpty())) {
                        // Resets the screen, then shows the empty view. 0 passed to setVisibility
                        // is View.VISIBLE, and 8 further down is View.GONE.
                        CourseStandardSearchActivity.resetSearch(courseStandardSearchActivity);
                        ((CourseStandardSearchBinding) courseStandardSearchActivity.getBinding()).emptyView.setVisibility(0);
                        return Unit.INSTANCE;
                    }
                    // Only the first result is used; later matches are ignored.
                    courseStandardSearchActivity.searchWord = standardList.get(0).getName();
                    // A searchType of exactly "0" picks the plain points path, and any other
                    // value, including null, picks the TSD path. Example: "0" with the word "x"
                    // gives OSS_URL + points path + "x.txt".
                    String url = Intrinsics.areEqual(str, "0")
                            ? OSSConfig.INSTANCE.getOSS_URL() + OSSConfig.INSTANCE.getStandardPointsPath() + courseStandardSearchActivity.searchWord + ".txt"
                            : OSSConfig.INSTANCE.getOSS_URL() + OSSConfig.INSTANCE.getStandardPointsTSDPath() + courseStandardSearchActivity.searchWord + ".txt";
                    courseStandardSearchActivity.standardFileUrl = url;
                    String str2 = courseStandardSearchActivity.searchWord;
                    ((CourseStandardSearchBinding) courseStandardSearchActivity.getBinding()).tvWord.setText(str2);
                    ((CourseStandardSearchBinding) courseStandardSearchActivity.getBinding()).tvWord.setVisibility(0);
                    ((CourseStandardSearchBinding) courseStandardSearchActivity.getBinding()).resultView.setVisibility(0);
                    ((CourseStandardSearchBinding) courseStandardSearchActivity.getBinding()).emptyView.setVisibility(8);
                }
            }
        } else if (requestState.isFailed()) {
            LoadingDialog loadingDialog = LoadingDialog.INSTANCE;
            LoadingDialog.dialogs.dismiss();
            CourseStandardSearchActivity.resetSearch(this.activity);
        }
        return Unit.INSTANCE;
    }
}
