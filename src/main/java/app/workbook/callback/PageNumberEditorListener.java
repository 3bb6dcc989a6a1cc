/*
 * Checks the page number typed into the record list screen when the keyboard's search action
 * fires. A positive whole number of at most five digits with no leading zero refreshes the list,
 * and so does an empty box. Anything else shows an error toast.
 */
package app.workbook.callback;

import android.view.KeyEvent;
import android.widget.TextView;

import com.welrora.xzwy.R;
import com.welrora.xzwy.mvvm.workbook.activity.WorkAllRecordListActivity;

import java.util.regex.Pattern;

public final class PageNumberEditorListener implements TextView.OnEditorActionListener {
    public final WorkAllRecordListActivity workRecordActivity;

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        int i2 = WorkAllRecordListActivity.DEFAULT_VALUE;
        WorkAllRecordListActivity workAllRecordListActivity = this.workRecordActivity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(workAllRecordListActivity, "this$0");
        // 3 is EditorInfo.IME_ACTION_SEARCH; any other action falls through to the final return
        // and does nothing.
        if (i == 3) {
            CharSequence text = workAllRecordListActivity.getBinding().pageNumberInput.getText();
            if (text == null) {
                return true;
            }
            boolean z = true;
            // The XOR part is true only for empty text; for example, "12" refreshes, "012" and
            // "123456" show the toast, and "" refreshes.
            if (!((text.length() == 0) ^ true) || !Pattern.matches("^[1-9]\\d*$", text) || text.length() > 5) {
                if (text.length() != 0) {
                    z = false;
                }
                if (z) {
                    workAllRecordListActivity.refreshList();
                    return true;
                }
                androidx.activity.ToastUtil.showToast(R.string.work_list_error_page_tip);
                return true;
            }
            workAllRecordListActivity.refreshList();
        }
        // Always returns true, so every editor action is reported as handled.
        return true;
    }

    public PageNumberEditorListener(WorkAllRecordListActivity workAllRecordListActivity) {
        this.workRecordActivity = workAllRecordListActivity;
    }
}
