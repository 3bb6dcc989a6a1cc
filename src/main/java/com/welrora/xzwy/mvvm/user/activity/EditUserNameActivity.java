/*
 * Edits the user's nickname. initViews fills the field and installs the length filter. A Save tap
 * sends the trimmed name through UserViewModel.updateUserInfo. initData observes updateResult: it
 * shows or dismisses the loading dialog and, on success, writes the name into the locally stored
 * user before finishing.
 */
package com.welrora.xzwy.mvvm.user.activity;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.ViewModelLazy;

import app.click.ClickCallback;
import app.click.ClickListeners;
import app.paging.PenBaseActivity;
import app.pen.common.UserSession;
import app.ui2.LoadingDialog;
import app.user.ui.NicknameLengthFilter;

import com.welrora.xzwy.R;
import com.welrora.xzwy.databinding.ActivityEditUserNameBinding;
import com.welrora.xzwy.room.entity.UserEntity;

import android.text.InputFilter;

import java.nio.charset.StandardCharsets;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import net.ellazo.RequestState;

import user.repository.UserViewModel;

/**
 * Nickname screen, opened from the profile with the current name in the "currentName" extra. The
 * name is limited to 16 bytes (NicknameLengthFilter); Save sends it to the server, stores it in
 * the local user and closes with RESULT_OK.
 */
public final class EditUserNameActivity extends PenBaseActivity<ActivityEditUserNameBinding> implements ClickCallback {
    public static final int DEFAULT_VALUE = 0;

    /**
     * The view model is created on first getValue, using this activity's store, factory and
     * creation extras.
     */
    public final ViewModelLazy<UserViewModel> viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(UserViewModel.class),
            new ViewModelStoreProvider(this), new ViewModelFactoryProvider(this), new CreationExtrasProvider(this));

    /** Length of the text in UTF-8 bytes. */
    public static int getByteLength(String text) {
        // For example "ab" gives 2, and five characters in the common CJK range give 15, since
        // each takes 3 bytes in UTF-8.
        return text.getBytes(StandardCharsets.UTF_8).length;
    }

    @Override
    public final Function1<LayoutInflater, ActivityEditUserNameBinding> getBindingInflater() {
        return ActivityEditUserNameBinding::inflate;
    }

    @Override
    public final void initViews() {
        getBinding().layoutToolbar.tvToolbarTitle.setText(R.string.edit_user_name);
        // setFilters replaces the whole filter array, so any filter set on etName in the layout no
        // longer applies.
        getBinding().etName.setFilters(new InputFilter[]{new NicknameLengthFilter(this)});
        String currentName = getIntent().getStringExtra("currentName");
        // With no extra, the field keeps whatever text the layout gives it.
        if (currentName != null) {
            getBinding().etName.setText(currentName);
        }
    }

    @Override
    public final void initListeners() {
        ClickListeners.setDebouncedClickListener(getBinding().layoutToolbar.layoutToolbarBack, this, false);
        ClickListeners.setDebouncedClickListener(getBinding().btnSave, this, false);
    }

    @Override
    public final void initData() {
        // The result of the Save tap arrives here, not in onClick.
        viewModel.getValue().updateResult.observe(this, state -> {
            if (state.isLoading()) {
                LoadingDialog.Companion.showLoading(this);
            } else if (state.isSuccess()) {
                LoadingDialog.Companion.dismiss();
                // The name saved locally is read from the field when success arrives, and the trim
                // happens again in nameInput. If there is no current user, only the result and
                // finish happen.
                UserEntity currentUser = UserSession.userAccess.loadCurrentUser();
                if (currentUser != null) {
                    currentUser.setName(nameInput());
                    UserSession.userAccess.saveUser(currentUser);
                }
                // RESULT_OK lets the opening screen know the name changed.
                setResult(Activity.RESULT_OK);
                finish();
            } else if (state.isFailed()) {
                // On failure the screen stays open with the entered text, so Save can be tapped
                // again.
                LoadingDialog.Companion.dismiss();
            }
        });
    }

    private String nameInput() {
        // trim strips whitespace at both ends, for example "  Ann " gives "Ann".
        return StringsKt.trim(String.valueOf(getBinding().etName.getText())).toString();
    }

    @Override
    public void onClick(View v) {
        // A null view gives a null id, and neither branch runs.
        Integer viewId = v != null ? v.getId() : null;
        if (viewId != null && viewId.intValue() == R.id.layoutToolbarBack) {
            finish();
        } else if (viewId != null && viewId.intValue() == R.id.btnSave) {
            String name = nameInput();
            // A name of only spaces trims to empty, so a toast is shown and nothing is sent.
            if (name.length() == 0) {
                androidx.activity.ToastUtil.showToast(R.string.edit_user_name_hint);
                return;
            }
            // Only the name argument carries a value; the other three are empty strings.
            viewModel.getValue().updateUserInfo("", name, "", "");
        }
    }
}
