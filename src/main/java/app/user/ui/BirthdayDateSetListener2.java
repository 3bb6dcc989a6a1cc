/*
 * Handles the birthday date picker. It writes the picked date into the Calendar given at
 * construction and stores it on the activity's birthday field as whole seconds. It then shows that
 * stored value in tvBirthday as yyyy-MM-dd, using the default locale.
 */
package app.user.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.welrora.xzwy.mvvm.user.activity.EditUserNameSexBirthActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import databinding.EditUserNameSexBirthBinding;
import kotlin.jvm.internal.Intrinsics;
public final class BirthdayDateSetListener2 implements DatePickerDialog.OnDateSetListener {
    public final Calendar calendar;
    public final EditUserNameSexBirthActivity activity;

    public BirthdayDateSetListener2(Calendar calendar, EditUserNameSexBirthActivity activity) {
        this.calendar = calendar;
        this.activity = activity;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
        int i10 = EditUserNameSexBirthActivity.REQUEST_CODE;
        EditUserNameSexBirthActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Calendar calendar = this.calendar;
        // The month is zero-based, as DatePicker passes it. This set call keeps the calendar's
        // current time of day, so birthday is that time on the picked date.
        calendar.set(year, month, day);
        // Integer division drops the milliseconds. The text below is rebuilt from these seconds
        // times 1000, so it shows exactly what was stored.
        activity.birthday = calendar.getTimeInMillis() / 1000;
        EditUserNameSexBirthBinding binding = activity.getBinding();
        long timeInMillis = activity.birthday * 1000;
        Date date = new Date(timeInMillis);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String format = simpleDateFormat.format(date);
        Intrinsics.checkNotNullExpressionValue(format, "format.format(date)");
        binding.tvBirthday.setText(format);
    }
}
