/*
 * Date-picker callback that turns the chosen day into a Unix timestamp in whole seconds and sends
 * it to the view model as the birthday field of a user-info update.
 */
package app.user.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.welrora.xzwy.mvvm.user.activity.EditUserInfoActivity;

import java.util.Calendar;

import user.repository.UserViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class BirthdayDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final Calendar calendar;
    public final EditUserInfoActivity activity;

    @Override
    public final void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
        int defaultFlag = EditUserInfoActivity.DEFAULT_FLAG;
        EditUserInfoActivity editActivity = this.activity;
        Intrinsics.checkNotNullParameter(editActivity, "this$0");
        Calendar calendar = this.calendar;
        // DatePicker months are 0-based like Calendar's, so month goes in unchanged; the hour,
        // minute and second already held by calendar stay as they were.
        calendar.set(year, month, dayOfMonth);
        UserViewModel viewModel = editActivity.getViewModel();
        // Milliseconds are divided down to whole seconds, e.g. 1234567890123 becomes the string
        // "1234567890".
        String birthday = String.valueOf(calendar.getTimeInMillis() / 1000);
        Intrinsics.checkNotNullParameter(birthday, "birthday");
        // Only the third argument carries a value; the other three are passed as empty strings.
        viewModel.updateUserInfo("", "", birthday, "");
    }

    public BirthdayDateSetListener(Calendar calendar, EditUserInfoActivity activity) {
        this.calendar = calendar;
        this.activity = activity;
    }
}
