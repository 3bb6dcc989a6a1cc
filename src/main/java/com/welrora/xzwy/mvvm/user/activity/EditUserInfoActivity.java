/*
 * Lets the signed-in user view and change their profile: avatar, name, sex, birthday, and phone or
 * password. The constructor registers five result launchers and a lazily created UserViewModel.
 * initViews fills name and phone from UserSession, initListeners routes row clicks to onClick, and
 * initData observes two view-model states before asking for the profile. A fetched profile is
 * merged into the UserSession user, saved, then read back to fill the views, while a finished
 * update triggers a fresh fetch through the same path. uploadAvatar copies an image into the cache
 * folder and hands it to OssFileManager.
 */
package com.welrora.xzwy.mvvm.user.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;

import activityresult.CallbackAdapter;
import activityresult.RefreshListener;

import app.click.ClickCallback;
import app.click.ClickListeners;
import app.paging.BaseDialogFragment;
import app.paging.PenBaseActivity;
import app.pen.common.UserSession;
import app.ui2.LoadingDialog;
import app.user.ui.BirthdayDateSetListener;
import app.user.ui.EditUserInfoPermissionHandler;
import app.user.ui.EditUserInfoTypeHandler;
import app.utils.ContractHolder;

import camera.CameraResultCallback;

import com.welrora.xzwy.R;
import com.welrora.xzwy.room.entity.UserEntity;

import views.ViewBindingUtils;

import databinding.ActivityEditUserInfoBinding;
import databinding.LayoutToolbarBinding;

import dialog.AvatarDialog;
import dialog.SexDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import net.ellazo.RequestState;

import picker.PickImageResultCallback;

import results.SetPasswordResultCallback;

import user.repository.UserViewModel;

/**
 * The activity is its own ClickCallback, so the toolbar back button and all five rows share one
 * onClick that dispatches on view id.
 */
public final class EditUserInfoActivity extends PenBaseActivity<ActivityEditUserInfoBinding> implements ClickCallback {

    /**
     * Created on the first avatar click and kept, so later clicks show the same dialog instance
     * again.
     */
    public AvatarDialog avatarDialog;

    /**
     * Follows the same lazy pattern as avatarDialog, built on the first click on the sex row.
     */
    public SexDialog sexDialog;

    /**
     * Resolves UserViewModel on the first getValue from this activity's ViewModelStore with its
     * default factory and creation extras, so the same instance comes back across configuration
     * changes while the store lives.
     */
    public final ViewModelLazy viewModel;

    public final ActivityResultLauncher<Intent> editNameLauncher;

    /**
     * Launched from the phone row with a sourceType extra that tells SetPasswordActivity which
     * case applies.
     */
    public final ActivityResultLauncher<Intent> setPasswordLauncher;

    /**
     * TakePicture writes the photo to the Uri given at launch and reports success as a Boolean to
     * CameraResultCallback.
     */
    public final ActivityResultLauncher<Uri> cameraLauncher;

    public final ActivityResultLauncher<String> permissionLauncher;

    public final ActivityResultLauncher<Uri> pickImageLauncher;

    /**
     * All launchers are registered here, during construction, because the Activity Result API
     * requires registration before the activity reaches STARTED; registering later, for example
     * inside onClick, throws IllegalStateException.
     */
    public EditUserInfoActivity() {
        super();
        viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(UserViewModel.class), new ViewModelStoreProvider(this), new DefaultViewModelFactoryProvider(this), new CreationExtrasProvider(this));

        ActivityResultLauncher<Intent> registerForActivityResult = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new CallbackAdapter(6, this)
        );
        // The message is only diagnostic text; the check throws NullPointerException if
        // registration returned null.
        Intrinsics.checkNotNullExpressionValue(registerForActivityResult, "registerForActivityResul…)\n            }\n        }");
        this.editNameLauncher = registerForActivityResult;

        ActivityResultLauncher<Intent> registerForActivityResult2 = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new SetPasswordResultCallback(this)
        );
        Intrinsics.checkNotNullExpressionValue(registerForActivityResult2, "registerForActivityResul…)\n            }\n        }");
        this.setPasswordLauncher = registerForActivityResult2;

        ActivityResultLauncher<Uri> registerForActivityResult3 = registerForActivityResult(
                new androidx.activity.result.contract.ActivityResultContracts.TakePicture(),
                new CameraResultCallback(5, this)
        );
        Intrinsics.checkNotNullExpressionValue(registerForActivityResult3, "registerForActivityResul…)\n            }\n        }");
        this.cameraLauncher = registerForActivityResult3;

        ActivityResultLauncher<String> registerForActivityResult4 = registerForActivityResult(
                new ContractHolder.RequestPermissionContract(),
                new RefreshListener(7, this)
        );
        Intrinsics.checkNotNullExpressionValue(registerForActivityResult4, "registerForActivityResul…)\n            }\n        }");
        this.permissionLauncher = registerForActivityResult4;

        ActivityResultLauncher<Uri> registerForActivityResult5 = registerForActivityResult(
                new ContractHolder.PickImageContract(),
                new PickImageResultCallback(10, this)
        );
        Intrinsics.checkNotNullExpressionValue(registerForActivityResult5, "registerForActivityResul…}\n            }\n        }");
        this.pickImageLauncher = registerForActivityResult5;
    }

    /**
     * Attaches both observers with this activity as lifecycle owner, so callbacks run only while
     * it is at least started and are removed when it is destroyed. The observers are attached
     * before loadUserInfo so they are in place for the states that call produces.
     */
    @Override
    public final void initData() {
        // Merges the fetched profile into the stored user and refreshes the shown values
        final class UserInfoCallback extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object value) {
                // At most one branch runs, checked in the order loading, success, failed; success
                // and failure both close the loading dialog opened on the loading state, and
                // failure does nothing else.
                RequestState state = (RequestState) value;
                EditUserInfoActivity activity = EditUserInfoActivity.this;
                if (state.isLoading()) {
                    LoadingDialog.LoadingDialogs.showLoading(activity);
                } else if (state.isSuccess()) {
                    LoadingDialog.LoadingDialogs.dismiss();
                    // A success with null data, or with no current user in UserSession, only
                    // closes the dialog and leaves the views unchanged.
                    UserEntity userInfo = (UserEntity) state.data;
                    if (userInfo != null) {
                        UserEntity entity = UserSession.UserAccess.getCurrentUser();
                        if (entity != null) {
                            // Head and name are copied only when non-empty, so a blank server
                            // value keeps the stored one, whereas birthday, gender and account
                            // below are copied as they come, null included.
                            String head = userInfo.getHead();
                            if (head != null && head.length() != 0) {
                                entity.setHead(userInfo.getHead());
                            }
                            String name = userInfo.getName();
                            if (name != null && name.length() != 0) {
                                entity.setName(userInfo.getName());
                            }
                            entity.setBirthday(userInfo.getBirthday());
                            entity.setGender(userInfo.getGender());
                            entity.setAccount(userInfo.getAccount());
                            // The views below are filled from UserSession rather than from
                            // userInfo, so they show the merged, saved values.
                            UserSession.UserAccess.saveUser(entity);

                            // With no stored head the avatar falls back by gender: genderIsFeMale
                            // picks the female drawable, and every other gender, unset included,
                            // gets the default one.
                            if (UserSession.UserAccess.getHead().length() == 0) {
                                UserEntity currentUser = UserSession.UserAccess.getCurrentUser();
                                if (!currentUser.genderIsFeMale()) {
                                    Integer defaultAvatar = R.drawable.ic_avatar_default;
                                    AppCompatImageView avatarView = activity.getBinding().ivAvatar;
                                    ViewBindingUtils.loadImage(activity, defaultAvatar, avatarView);
                                } else {
                                    Integer defaultAvatar = R.drawable.ic_avatar_default_female;
                                    AppCompatImageView avatarView = activity.getBinding().ivAvatar;
                                    ViewBindingUtils.loadImage(activity, defaultAvatar, avatarView);
                                }
                            } else {
                                String headUrl = UserSession.UserAccess.getHead();
                                AppCompatImageView avatarView = activity.getBinding().ivAvatar;
                                ViewBindingUtils.loadImage(activity, headUrl, avatarView);
                            }

                            ActivityEditUserInfoBinding binding = activity.getBinding();
                            binding.tvName.setText(UserSession.UserAccess.getName());

                            // Gender codes map 0 to not set, 1 to male and 2 to female; a null or
                            // any other code leaves tvSex with whatever text it already had.
                            UserEntity genderUser = UserSession.UserAccess.getCurrentUser();
                            Integer gender = genderUser != null ? genderUser.getGender() : null;
                            if (gender != null && gender.intValue() == 0) {
                                activity.getBinding().tvSex.setText(R.string.not_set);
                            } else if (gender != null && gender.intValue() == 1) {
                                activity.getBinding().tvSex.setText(R.string.male);
                            } else if (gender != null && gender.intValue() == 2) {
                                activity.getBinding().tvSex.setText(R.string.female);
                            }

                            UserEntity birthdayUser = UserSession.UserAccess.getCurrentUser();
                            String birthday = birthdayUser != null ? birthdayUser.getBirthday() : null;
                            // An empty birthday and the text "0" both show not_set; anything else
                            // must be a decimal count of seconds.
                            if (birthday != null && birthday.length() != 0) {
                                UserEntity checkedUser = UserSession.UserAccess.getCurrentUser();
                                if (!Intrinsics.areEqual(checkedUser != null ? checkedUser.getBirthday() : null, "0")) {
                                    ActivityEditUserInfoBinding birthdayBinding = activity.getBinding();
                                    UserEntity shownUser = UserSession.UserAccess.getCurrentUser();
                                    // Non-numeric text makes Long.parseLong throw
                                    // NumberFormatException below; "86400" becomes 86400000 ms,
                                    // one day after the epoch.
                                    String seconds = shownUser != null ? shownUser.getBirthday() : null;
                                    // the birthday is stored in seconds
                                    long millis = Long.parseLong(seconds) * 1000;
                                    Date date = new Date(millis);
                                    // Formatting uses the device's default locale and time zone,
                                    // so a value at midnight UTC shows the previous day in zones
                                    // west of UTC.
                                    String formatted = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
                                    birthdayBinding.tvBirthday.setText(formatted);
                                } else {
                                    activity.getBinding().tvBirthday.setText(R.string.not_set);
                                }
                            } else {
                                activity.getBinding().tvBirthday.setText(R.string.not_set);
                            }
                        }
                    }
                } else if (state.isFailed()) {
                    LoadingDialog.LoadingDialogs.dismiss();
                }
                return Unit.INSTANCE;
            }

            public UserInfoCallback() {
                super(1);
            }
        }

        // Reloads the profile once an update went through
        final class ReloadCallback extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object value) {
                RequestState state = (RequestState) value;
                EditUserInfoActivity activity = EditUserInfoActivity.this;
                if (state.isLoading()) {
                    LoadingDialog.LoadingDialogs.showLoading(activity);
                } else if (state.isSuccess()) {
                    LoadingDialog.LoadingDialogs.dismiss();
                    // Reloading sends the new profile through userInfoState, so UserInfoCallback
                    // refreshes the views; a failed update only closes the dialog and shows
                    // nothing else.
                    activity.getViewModel().loadUserInfo();
                } else if (state.isFailed()) {
                    LoadingDialog.LoadingDialogs.dismiss();
                }
                return Unit.INSTANCE;
            }

            public ReloadCallback() {
                super(1);
            }
        }

        LiveData liveData = getViewModel().userInfoState;
        final UserInfoCallback userInfoCallback = new UserInfoCallback();
        // ObserverWrapper adapts each Function1 callback to the Observer interface that LiveData
        // expects.
        liveData.observe(this, new ObserverWrapper(userInfoCallback));
        LiveData liveData2 = getViewModel().reloadState;
        final ReloadCallback reloadCallback = new ReloadCallback();
        liveData2.observe(this, new ObserverWrapper(reloadCallback));
        getViewModel().loadUserInfo();
    }

    /**
     * Every row hands its clicks to this activity's onClick through ClickListeners; each check
     * throws NullPointerException if that binding field is null.
     */
    @Override
    public final void initListeners() {
        LinearLayout linearLayout = getBinding().llAvatar;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.llAvatar");
        ClickListeners.setDebouncedClickListener(linearLayout, this, false);
        LinearLayout linearLayout2 = getBinding().llName;
        Intrinsics.checkNotNullExpressionValue(linearLayout2, "binding.llName");
        ClickListeners.setDebouncedClickListener(linearLayout2, this, false);
        LinearLayout linearLayout3 = getBinding().llSex;
        Intrinsics.checkNotNullExpressionValue(linearLayout3, "binding.llSex");
        ClickListeners.setDebouncedClickListener(linearLayout3, this, false);
        LinearLayout linearLayout4 = getBinding().llBirth;
        Intrinsics.checkNotNullExpressionValue(linearLayout4, "binding.llBirth");
        ClickListeners.setDebouncedClickListener(linearLayout4, this, false);
        LinearLayout linearLayout5 = getBinding().llPhone;
        Intrinsics.checkNotNullExpressionValue(linearLayout5, "binding.llPhone");
        ClickListeners.setDebouncedClickListener(linearLayout5, this, false);
    }

    /**
     * Shows the stored name and phone before any fetch; the toolbar back button is wired to the
     * same onClick as the rows.
     */
    @Override
    public final void initViews() {
        LayoutToolbarBinding layoutToolbarBinding = getBinding().layoutToolbar;
        LinearLayout linearLayout = layoutToolbarBinding.layoutToolbarBack;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "layoutToolbarBack");
        ClickListeners.setDebouncedClickListener(linearLayout, this, false);
        layoutToolbarBinding.tvTitle.setText(R.string.edit_user_info);
        getBinding().tvName.setText(UserSession.UserAccess.getName());
        // A non-empty phone is shown trimmed, so a phone of only spaces shows empty text; an empty
        // phone keeps tvPhone's layout text and tints it colorPrimary.
        if (UserSession.UserAccess.getPhone().length() > 0) {
            getBinding().tvPhone.setText(StringsKt.trim(UserSession.UserAccess.getPhone()).toString());
        } else {
            getBinding().tvPhone.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        }
    }

    /**
     * Dispatches on view id through nested checks. A null view, or an id matching none of the six
     * handled ones, falls through to the return after the birthday check and does nothing, while
     * the toolbar back button finishes the activity.
     */
    @Override
    public void onClick(View view) {
        Integer valueOf = view != null ? Integer.valueOf(view.getId()) : null;
        int id = R.id.layoutToolbarBack;
        if (valueOf == null || valueOf.intValue() != id) {
            int id2 = R.id.llAvatar;
            if (valueOf == null || valueOf.intValue() != id2) {
                int id3 = R.id.llName;
                if (valueOf == null || valueOf.intValue() != id3) {
                    // i becomes the sourceType sent to SetPasswordActivity and i2 flags an empty
                    // phone; both matter only on the phone branch.
                    int i = 2;
                    int i2 = 1;
                    int id4 = R.id.llPhone;
                    if (valueOf == null || valueOf.intValue() != id4) {
                        int id5 = R.id.llSex;
                        if (valueOf == null || valueOf.intValue() != id5) {
                            int id6 = R.id.llBirth;
                            if (valueOf != null && valueOf.intValue() == id6) {
                                // The picker opens on today; calendar.get(1), get(2) and get(5)
                                // read Calendar.YEAR, MONTH and DAY_OF_MONTH, and
                                // BirthdayDateSetListener receives the same calendar.
                                final Calendar calendar = Calendar.getInstance();

                                DatePickerDialog datePickerDialog = new DatePickerDialog(
                                        this,
                                        new BirthdayDateSetListener(calendar, this),
                                        calendar.get(1),
                                        calendar.get(2),
                                        calendar.get(5)
                                );
                                Calendar calendar2 = Calendar.getInstance();
                                // Month index 1 is February because Calendar months start at 0, so
                                // the earliest pickable day is February 1 twenty years before the
                                // current year, at the current time of day.
                                calendar2.set(calendar.get(1) - 20, 1, 1);
                                datePickerDialog.getDatePicker().setMinDate(calendar2.getTimeInMillis());
                                // The latest pickable moment is now, so a future birthday cannot
                                // be chosen.
                                datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
                                datePickerDialog.show();
                                return;

                            }
                            return;
                        }
                        if (this.sexDialog == null) {
                            this.sexDialog = new SexDialog(new EditUserInfoTypeHandler(this));
                        }
                        final BaseDialogFragment baseDialogFragment = this.sexDialog;
                        if (baseDialogFragment != null) {
                            FragmentManager supportFragmentManager = getSupportFragmentManager();
                            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                            String tag = SexDialog.TAG;
                            baseDialogFragment.show(supportFragmentManager, tag);
                            return;
                        }
                        return;
                    }
                    // With a phone set, i2 becomes 0 and sourceType is 3; with an empty phone, i2
                    // stays 1 and sourceType is 2.
                    if (UserSession.UserAccess.getPhone().length() != 0) {
                        i2 = 0;
                    }
                    if (i2 == 0) {
                        i = 3;
                    }
                    Intent intent = new Intent(this, SetPasswordActivity.class);
                    intent.putExtra("sourceType", i);
                    setPasswordLauncher.launch(intent);
                    return;
                }
                // The current name goes along as the currentName extra for the name editor.
                String userName = UserSession.UserAccess.getName();
                Intent intent2 = new Intent(this, EditUserNameActivity.class);
                intent2.putExtra("currentName", userName);
                editNameLauncher.launch(intent2);
                return;
            }
            if (this.avatarDialog == null) {
                this.avatarDialog = new AvatarDialog(new EditUserInfoPermissionHandler(this));
            }
            final BaseDialogFragment baseDialogFragment2 = this.avatarDialog;
            if (baseDialogFragment2 != null) {
                FragmentManager supportFragmentManager2 = getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager2, "supportFragmentManager");
                String tag2 = AvatarDialog.TAG;
                baseDialogFragment2.show(supportFragmentManager2, tag2);
                return;
            }
            return;
        }
        // Reached only for the toolbar back button.
        finish();
    }

    public static final int DEFAULT_FLAG = 0;

    /**
     * Hands the base class the shared BindingInflater singleton, which builds
     * ActivityEditUserInfoBinding from a LayoutInflater.
     */
    @Override
    public final Function1<LayoutInflater, ActivityEditUserInfoBinding> getBindingInflater() {
        return BindingInflater.INSTANCE;
    }

    /**
     * Uploads the image at uri (a photo just taken or an image picked) as the user's new avatar:
     * the image is copied into the cache folder and sent to the portrait folder of the object
     * store; EditUserInfoUploadCallback then stores its path as the user's head.
     */
    public final void uploadAvatar(Uri uri) {
        // The current time in milliseconds plus ".jpg" serves as both the cache file name and the
        // upload name, so two calls in the same millisecond would reuse one file.
        String fileName = System.currentTimeMillis() + ".jpg";
        java.io.File file = new java.io.File(getCacheDir(), fileName);
        // Try-with-resources closes both streams on every exit; the output file is opened before
        // the null check, so a null input stream returns leaving an empty file and starting no
        // upload.
        try (java.io.InputStream in = getContentResolver().openInputStream(uri);
             java.io.OutputStream out = new java.io.FileOutputStream(file)) {
            if (in == null) {
                return;
            }
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream; each chunk of up to 8192 bytes is written
            // with the length actually read.
            for (int read = in.read(buffer); read >= 0; read = in.read(buffer)) {
                out.write(buffer, 0, read);
            }
        } catch (java.io.IOException e) {
            // A copy failure shows the exception text and returns before the loading dialog opens.
            androidx.activity.ToastUtil.showToast(e.toString());
            return;
        }
        LoadingDialog.LoadingDialogs.showLoading(this);
        // Uploads the cached copy by path with the user id and file name;
        // EditUserInfoUploadCallback receives the same name.
        com.welrora.xzwy.oss.OssFileManager.Companion.getInstance().uploadAvatar(file.getPath(), UserSession.UserAccess.getUserId(), fileName,
                new app.user.ui.EditUserInfoUploadCallback(this, fileName));
    }

    /**
     * The first call creates or fetches UserViewModel through the lazy; later calls return that
     * same instance.
     */
    public final UserViewModel getViewModel() {
        return (UserViewModel) viewModel.getValue();
    }
}
