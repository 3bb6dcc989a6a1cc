/*
 * Screen where the user fills in name, gender and birthday. initViews pre-fills the form,
 * initListeners routes debounced clicks to onClick, and initData subscribes to the view model's
 * update result. onClick opens the gender dialog or date picker, or validates and submits through
 * updateUserInfo. The outcome reaches UiStateHandler through LiveDataObserver, which reads the
 * birthday field and the form views to save the user and close the screen.
 */
package com.welrora.xzwy.mvvm.user.activity;

import app.paging.PenBaseActivity;
import app.click.ClickCallback;
import app.click.ClickListeners;
import dialog.SexDialogFragment;
import keyboard.KeyboardUtil;
import app.user.ui.BirthdayDateSetListener2;
import app.user.ui.SexTextUpdater;
import app.pen.common.UserSession;

import android.app.DatePickerDialog;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.ToastUtil;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelLazy;

import com.welrora.xzwy.R;
import com.welrora.xzwy.databinding.UserActivityEditNameSexBirthBinding;
import com.welrora.xzwy.room.entity.UserEntity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import user.repository.UserViewModel;

public final class EditUserNameSexBirthActivity extends PenBaseActivity<UserActivityEditNameSexBirthBinding> implements ClickCallback {

    /**
     * Resolved on the first getValue call, not in the constructor, because the three providers
     * read the activity's store, factory and creation extras only then; initData and onClick then
     * share that one view model.
     */
    public final ViewModelLazy<UserViewModel> viewModel;
    public SexDialogFragment sexDialog;
    /**
     * Birthday in seconds since the epoch, since initViews multiplies it by 1000 for Date; -1
     * means none chosen, and the complete button refuses to submit while it is negative.
     */
    public long birthday = -1;
    public static final int REQUEST_CODE = 0;

    public EditUserNameSexBirthActivity() {
        // 初始化 ViewModelLazy
        final ComponentActivity activity = this;
        this.viewModel = new ViewModelLazy<>(
                // 对应 UserViewModel::class
                kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(UserViewModel.class),
                // 对应 { viewModelStore }
                new ViewModelStoreProvider(activity),
                // 对应 { defaultViewModelProviderFactory }
                new ViewModelFactoryProvider(activity),
                // 对应 { defaultViewModelCreationExtras }
                new CreationExtrasProvider(activity)
        );
    }

    @NonNull
    @Override
    public final Function1<LayoutInflater, UserActivityEditNameSexBirthBinding> getBindingInflater() {
        return ViewBindingInflater.INSTANCE;
    }

    @Override
    public final void initViews() {
        getBinding().toolbar.tvTitle.setText(R.string.user_perfect_info);
        // 用户名字，性别，生日
        String curName = UserSession.currentUser.getName();
        // The name comes from the session user, while gender and birthday below come from the
        // stored user record; an empty name leaves the field as laid out.
        if (curName.length() > 0) {
            getBinding().etName.setText(curName);
        }

        UserEntity currentUser = UserSession.userAccess.loadCurrentUser();
        if (currentUser != null) {
            // 性别
            switch (currentUser.getGender()) {
                // Gender code 1 shows the male label and 2 the female label; any other value
                // leaves tvSex unchanged.
                case 1:
                    getBinding().tvSex.setText(R.string.male);
                    break;
                case 2:
                    getBinding().tvSex.setText(R.string.female);
                    break;
            }

            // 生日
            String birthday = currentUser.getBirthday();
            // The stored string must parse as a long or parseLong throws; only a positive value is
            // taken, so 0 or negative keeps the field at -1.
            if (birthday != null && Long.parseLong(birthday) > 0) {
                this.birthday = Long.parseLong(birthday);

                // Seconds are scaled to milliseconds, e.g. 86400 becomes 86400000, and formatted
                // in the default time zone, so the shown day depends on that zone.
                Date date = new Date(this.birthday * 1000);
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                String formattedDate = format.format(date);
                getBinding().tvBirth.setText(formattedDate);
            }
        }
    }

    @Override
    public final void initListeners() {
        // All five views share this activity as callback, so onClick tells them apart by view id.
        ClickListeners.setDebouncedClickListener(getBinding().toolbar.ivToolbarBack, this, false);
        ClickListeners.setDebouncedClickListener(getBinding().layoutSex, this, false);
        ClickListeners.setDebouncedClickListener(getBinding().layoutBirth, this, false);
        ClickListeners.setDebouncedClickListener(getBinding().btnComplete, this, false);
        ClickListeners.setDebouncedClickListener(getBinding().tvSkip, this, false);
    }

    @Override
    public final void initData() {
        // Tied to this activity's lifecycle, so states are delivered only while it is active; each
        // RequestState passes through LiveDataObserver to UiStateHandler.
        viewModel.getValue().updateResult.observe(this, new LiveDataObserver(new UiStateHandler(this)));
    }

    @Override
    public void onClick(@Nullable View v) {
        // A null view gives a null id, which matches no branch, so the click is ignored.
        Integer viewId = v != null ? v.getId() : null;
        if ((viewId != null && viewId.intValue() == R.id.ivToolbarBack) || (viewId != null && viewId.intValue() == R.id.tvSkip)) {
            finish();
        } else if (viewId != null && viewId.intValue() == R.id.layoutSex) {
            // 性别选择
            if (sexDialog == null) {
                // Built on first use; later taps show the same instance again.
                sexDialog = new SexDialogFragment(new SexTextUpdater(this));
            }
            if (sexDialog != null) {
                FragmentManager supportFragmentManager = getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                sexDialog.show(supportFragmentManager, SexDialogFragment.TAG);
            }
        } else if (viewId != null && viewId.intValue() == R.id.layoutBirth) {
            // 生日选择
            Calendar calendar = Calendar.getInstance();
            DatePickerDialog dialog = new DatePickerDialog(EditUserNameSexBirthActivity.this,
                    new BirthdayDateSetListener2(calendar, EditUserNameSexBirthActivity.this),
                    calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

            Calendar defaultMinCalendar = Calendar.getInstance();
            // Calendar months count from 0, so month 1 is February: with current year Y the
            // earliest selectable day is 1 February of Y-20, at the current time of day.
            defaultMinCalendar.set(calendar.get(Calendar.YEAR) - 20, 1, 1);
            dialog.getDatePicker().setMinDate(defaultMinCalendar.getTimeInMillis());
            // The latest selectable moment is now, so future days cannot be picked.
            dialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
            dialog.show();
        } else if (viewId != null && viewId.intValue() == R.id.btnComplete) {
            if (KeyboardUtil.isKeyboardShowing(EditUserNameSexBirthActivity.this)) {
                KeyboardUtil.hideKeyboard(EditUserNameSexBirthActivity.this);
            }
            // 点击完成
            boolean nameEmpty = StringsKt.trim(String.valueOf(getBinding().etName.getText())).toString().length() == 0;
            if (nameEmpty) {
                androidx.activity.ToastUtil.showToast(R.string.user_tip_input_user_info);
            } else {
                String sex = getBinding().tvSex.getText().toString();
                // tvSex must hold exactly the localized male or female string, or the submit is
                // refused.
                if (!Intrinsics.areEqual(sex, getString(R.string.male)) && !Intrinsics.areEqual(sex, getString(R.string.female))) {
                    androidx.activity.ToastUtil.showToast(R.string.user_tip_input_user_info);
                } else if (birthday < 0) {
                    androidx.activity.ToastUtil.showToast(R.string.user_tip_input_user_info);
                } else {
                    // 提交数据
                    UserViewModel viewModelVal = viewModel.getValue();
                    String name = StringsKt.trim(String.valueOf(getBinding().etName.getText())).toString();
                    boolean isMale = Intrinsics.areEqual(sex, getString(R.string.male));
                    String birth = String.valueOf(birthday);
                    Intrinsics.checkNotNullParameter(name, "name");
                    Intrinsics.checkNotNullParameter(birth, "birthday");
                    // 调用 updateUserInfo 方法
                    viewModelVal.updateUserInfo("", name, birth, isMale ? "1" : "2");
                }
            }
        }
    }
}
