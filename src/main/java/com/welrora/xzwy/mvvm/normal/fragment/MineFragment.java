/*
 * Drives the user's profile screen. It shows avatar, nickname, sex, age, flower and trophy counts,
 * and routes taps on its entries to activities, web pages, a guide video or rule popups. initView
 * and initData set the padding and click listeners, with every listener reporting to onClick,
 * which dispatches on the view id. initListener observes user info and teacher phone data from a
 * lazily obtained UserViewModel. A successful user result is merged into the stored user, saved
 * and shown through refreshUserInfo, which onResume also calls. The binding field is read afresh
 * in each step and must be non-null while these methods run.
 */
package com.welrora.xzwy.mvvm.normal.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.lifecycle.ViewModelKt;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelLazy;

import app.paging.BaseFragment;

import app.click.ClickCallback;
import app.click.ClickListeners;

import com.welrora.xzwy.R;
import com.welrora.xzwy.mvvm.model.TeacherPhoneBean;
import com.welrora.xzwy.mvvm.normal.activity.WebviewActivity;
import com.welrora.xzwy.mvvm.drameren.activity.DrameRenListActivity;
import com.welrora.xzwy.mvvm.standard.StandardMainActivity;
import com.welrora.xzwy.mvvm.user.activity.CustomerServiceActivity;
import com.welrora.xzwy.mvvm.user.activity.EditUserInfoActivity;
import com.welrora.xzwy.mvvm.user.activity.FeedbackActivity;
import com.welrora.xzwy.mvvm.user.activity.SettingActivity;
import com.welrora.xzwy.mvvm.workbook.activity.StudyReportActivity;
import com.welrora.xzwy.mvvm.workbook.activity.VideoPlayActivity;
import com.welrora.xzwy.room.entity.UserEntity;

import app.pen.common.PropertyRefs;
import app.pen.common.UserSession;

import kotlin.Unit;
import databinding.FragmentMineBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import helpers.ViewBindingUtils;

import java.util.Calendar;
import java.util.Date;

import net.ellazo.RequestState;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import user.repository.GetTeacherPhoneInfoCoroutine;
import user.repository.UserViewModel;

/**
 * The type parameter ties the base class to FragmentMineBinding, which BindingInflater builds.
 */
public final class MineFragment extends BaseFragment<FragmentMineBinding> implements ClickCallback {
    public static final int DEFAULT_FLAG;
    /**
     * Holds the most recent rule popup; each showRulePopup call replaces the reference with a new
     * window.
     */
    public PopupWindow popupWindow;
    /**
     * Resolves UserViewModel on the first getValue, which happens in initListener; later calls
     * return that same instance.
     */
    public final ViewModelLazy viewModelLazy;

    static {
        DEFAULT_FLAG = 0;
    }

    public MineFragment() {
        // One owner producer feeds both the store producer and the factory producer, so the view
        // model's store and factory come from the same owner built around this fragment.
        FragmentOwnerProducer ownerProducer = new FragmentOwnerProducer(this);
        this.viewModelLazy = ViewBindingUtils.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(UserViewModel.class), new ViewModelStoreProducer(ownerProducer), new ViewModelFactoryProducer(ownerProducer, this));
    }

    @Override
    public final Function3<LayoutInflater, ViewGroup, Boolean, FragmentMineBinding> getBindingInflater() {
        // Returns the shared stateless inflater rather than building one per call.
        return BindingInflater.INSTANCE;
    }

    @Override
    public final void initData() {
        // Each view is read from the current binding, and checkNotNull throws if the binding is
        // absent, so this must run while the view exists. All twelve listeners pass this fragment
        // as the callback, so a tap on any of them ends in onClick.
        FragmentMineBinding userInfoBinding = (FragmentMineBinding) this.binding;
        Intrinsics.checkNotNull(userInfoBinding);
        LinearLayout layoutUserInfo = userInfoBinding.layoutUserInfo;
        Intrinsics.checkNotNullExpressionValue(layoutUserInfo, "binding.layoutUserInfo");
        ClickListeners.setDebouncedClickListener(layoutUserInfo, this, false);
        FragmentMineBinding settingBinding = (FragmentMineBinding) this.binding;
        Intrinsics.checkNotNull(settingBinding);
        AppCompatImageView ivSetting = settingBinding.ivSetting;
        Intrinsics.checkNotNullExpressionValue(ivSetting, "binding.ivSetting");
        ClickListeners.setDebouncedClickListener(ivSetting, this, false);
        FragmentMineBinding flowerRuleBinding = (FragmentMineBinding) this.binding;
        Intrinsics.checkNotNull(flowerRuleBinding);
        AppCompatImageView ivFlowerRule = flowerRuleBinding.ivFlowerRule;
        Intrinsics.checkNotNullExpressionValue(ivFlowerRule, "binding.ivFlowerRule");
        ClickListeners.setDebouncedClickListener(ivFlowerRule, this, false);
        FragmentMineBinding trophyRuleBinding = (FragmentMineBinding) this.binding;
        Intrinsics.checkNotNull(trophyRuleBinding);
        AppCompatImageView ivTrophyRule = trophyRuleBinding.ivTrophyRule;
        Intrinsics.checkNotNullExpressionValue(ivTrophyRule, "binding.ivTrophyRule");
        ClickListeners.setDebouncedClickListener(ivTrophyRule, this, false);
        FragmentMineBinding studyReportBinding = (FragmentMineBinding) this.binding;
        Intrinsics.checkNotNull(studyReportBinding);
        LinearLayout llStudyReport = studyReportBinding.llStudyReport;
        Intrinsics.checkNotNullExpressionValue(llStudyReport, "binding.llStudyReport");
        ClickListeners.setDebouncedClickListener(llStudyReport, this, false);
        FragmentMineBinding drameRenBinding = (FragmentMineBinding) this.binding;
        Intrinsics.checkNotNull(drameRenBinding);
        LinearLayout llDrameRen = drameRenBinding.llDrameRen;
        Intrinsics.checkNotNullExpressionValue(llDrameRen, "binding.llDrameRen");
        ClickListeners.setDebouncedClickListener(llDrameRen, this, false);
        FragmentMineBinding beginnerGuideBinding = (FragmentMineBinding) this.binding;
        Intrinsics.checkNotNull(beginnerGuideBinding);
        LinearLayout llBeginnerGuide = beginnerGuideBinding.llBeginnerGuide;
        Intrinsics.checkNotNullExpressionValue(llBeginnerGuide, "binding.llBeginnerGuide");
        ClickListeners.setDebouncedClickListener(llBeginnerGuide, this, false);
        FragmentMineBinding userAgreementBinding = (FragmentMineBinding) this.binding;
        Intrinsics.checkNotNull(userAgreementBinding);
        LinearLayout llUserAgreement = userAgreementBinding.llUserAgreement;
        Intrinsics.checkNotNullExpressionValue(llUserAgreement, "binding.llUserAgreement");
        ClickListeners.setDebouncedClickListener(llUserAgreement, this, false);
        FragmentMineBinding privacyPolicyBinding = (FragmentMineBinding) this.binding;
        Intrinsics.checkNotNull(privacyPolicyBinding);
        LinearLayout llPrivacyPolicy = privacyPolicyBinding.llPrivacyPolicy;
        Intrinsics.checkNotNullExpressionValue(llPrivacyPolicy, "binding.llPrivacyPolicy");
        ClickListeners.setDebouncedClickListener(llPrivacyPolicy, this, false);
        FragmentMineBinding contactUsBinding = (FragmentMineBinding) this.binding;
        Intrinsics.checkNotNull(contactUsBinding);
        LinearLayout llContactUs = contactUsBinding.llContactUs;
        Intrinsics.checkNotNullExpressionValue(llContactUs, "binding.llContactUs");
        ClickListeners.setDebouncedClickListener(llContactUs, this, false);
        FragmentMineBinding feedbackBinding = (FragmentMineBinding) this.binding;
        Intrinsics.checkNotNull(feedbackBinding);
        LinearLayout llFeedback = feedbackBinding.llFeedback;
        Intrinsics.checkNotNullExpressionValue(llFeedback, "binding.llFeedback");
        ClickListeners.setDebouncedClickListener(llFeedback, this, false);
        FragmentMineBinding standardWordBinding = (FragmentMineBinding) this.binding;
        Intrinsics.checkNotNull(standardWordBinding);
        LinearLayout llStandardWord = standardWordBinding.llStandardWord;
        Intrinsics.checkNotNullExpressionValue(llStandardWord, "binding.llStandardWord");
        // llStandardWord gets its listener here whatever its visibility; the teacher phone
        // observer in initListener decides whether it is shown.
        ClickListeners.setDebouncedClickListener(llStandardWord, this, false);
    }

    @Override
    public final void initView() {
        // Moves the content below the status bar by adding the platform's status_bar_height
        // dimension, looked up by name in the android package, to the existing top padding.
        FragmentMineBinding mineBinding = (FragmentMineBinding) this.binding;
        Intrinsics.checkNotNull(mineBinding);
        View view = mineBinding.rootLayout;
        Intrinsics.checkNotNullExpressionValue(view, "binding.rootLayout");
        int paddingLeft = view.getPaddingLeft();
        int paddingTop = view.getPaddingTop();
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.context");
        Resources resources = context.getResources();
        // The height is added to the current top padding rather than replacing it, so a second
        // call on the same view would add it again. Example: a top padding of 16 px and a 72 px
        // status bar give 88 px.
        view.setPadding(paddingLeft, paddingTop + resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android")), view.getPaddingRight(), view.getPaddingBottom());
    }

    /**
     * Fills the avatar, nickname, sex and age from the user stored in the session, overwriting
     * whatever the views showed before.
     */
    public final void refreshUserInfo() {
        UserEntity cachedUser = UserSession.cachedUser;
        // An empty head means no avatar is stored, so a default drawable chosen by gender is
        // shown. Otherwise the head string itself is handed to loadImage.
        int headLength = UserSession.UserAccess.getHead().length();
        int age = 0;
        if (headLength == 0) {
            // loadCurrentUser must return a user here, or checkNotNull throws
            // NullPointerException; the gender check further down has the same requirement.
            UserEntity currentUser = UserSession.UserAccess.loadCurrentUser();
            Intrinsics.checkNotNull(currentUser);
            if (currentUser.genderIsFeMale()) {
                Context femaleContext = requireContext();
                Intrinsics.checkNotNullExpressionValue(femaleContext, "requireContext()");
                Integer femaleAvatar = Integer.valueOf(R.drawable.ic_avatar_default_female);
                FragmentMineBinding femaleAvatarBinding = (FragmentMineBinding) this.binding;
                Intrinsics.checkNotNull(femaleAvatarBinding);
                AppCompatImageView femaleAvatarView = femaleAvatarBinding.ivAvatar;
                Intrinsics.checkNotNullExpressionValue(femaleAvatarView, "binding.ivAvatar");
                ViewBindingUtils.loadImage(femaleContext, femaleAvatar, femaleAvatarView);
            } else {
                Context maleContext = requireContext();
                Intrinsics.checkNotNullExpressionValue(maleContext, "requireContext()");
                Integer maleAvatar = Integer.valueOf(R.drawable.ic_avatar_default);
                FragmentMineBinding maleAvatarBinding = (FragmentMineBinding) this.binding;
                Intrinsics.checkNotNull(maleAvatarBinding);
                AppCompatImageView maleAvatarView = maleAvatarBinding.ivAvatar;
                Intrinsics.checkNotNullExpressionValue(maleAvatarView, "binding.ivAvatar");
                ViewBindingUtils.loadImage(maleContext, maleAvatar, maleAvatarView);
            }
        } else {
            Context context = requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            String head = UserSession.UserAccess.getHead();
            FragmentMineBinding avatarBinding = (FragmentMineBinding) this.binding;
            Intrinsics.checkNotNull(avatarBinding);
            AppCompatImageView avatarView = avatarBinding.ivAvatar;
            Intrinsics.checkNotNullExpressionValue(avatarView, "binding.ivAvatar");
            ViewBindingUtils.loadImage(context, head, avatarView);
        }
        FragmentMineBinding nameBinding = (FragmentMineBinding) this.binding;
        Intrinsics.checkNotNull(nameBinding);
        // The nickname is read from the session, the same store the user info observer saves into
        // before it calls this method.
        nameBinding.tvNickName.setText(UserSession.UserAccess.getName());
        UserEntity genderUser = UserSession.UserAccess.loadCurrentUser();
        Intrinsics.checkNotNull(genderUser);
        // Any user for whom genderIsFeMale is false, including one with no gender set, gets the
        // male background and text.
        if (genderUser.genderIsFeMale()) {
            FragmentMineBinding femaleBgBinding = (FragmentMineBinding) this.binding;
            Intrinsics.checkNotNull(femaleBgBinding);
            femaleBgBinding.tvSex.setBackgroundResource(R.drawable.mine_sex_female_bg);
            FragmentMineBinding femaleTextBinding = (FragmentMineBinding) this.binding;
            Intrinsics.checkNotNull(femaleTextBinding);
            String female = getString(R.string.female);
            femaleTextBinding.tvSex.setText(female);
        } else {
            FragmentMineBinding maleBgBinding = (FragmentMineBinding) this.binding;
            Intrinsics.checkNotNull(maleBgBinding);
            maleBgBinding.tvSex.setBackgroundResource(R.drawable.mine_sex_male_bg);
            FragmentMineBinding maleTextBinding = (FragmentMineBinding) this.binding;
            Intrinsics.checkNotNull(maleTextBinding);
            String male = getString(R.string.male);
            maleTextBinding.tvSex.setText(male);
        }
        // Unlike the two loads above, a null user is tolerated here and leads to the text for age
        // 0.
        UserEntity birthdayUser = UserSession.UserAccess.loadCurrentUser();
        String birthday;
        if (birthdayUser != null) {
            birthday = birthdayUser.getBirthday();
        } else {
            birthday = null;
        }
        String ageText;
        // A birthday string that is not a number makes parseLong throw NumberFormatException,
        // which nothing here catches.
        if (birthday != null) {
            // The birthday is stored in seconds
            long birthMillis = Long.parseLong(birthday) * 1000;
            // A stored value of 0 is treated as no birthday and leaves age at 0.
            if (birthMillis != 0L) {
                Date date = new Date(birthMillis);
                // Calendar.getInstance uses the device's default time zone, so the age follows the
                // local date.
                Calendar calendar = Calendar.getInstance();
                // The calendar still holds the current time here. A birthday ahead of the clock
                // counts as today, so the age is 0 rather than negative.
                if (calendar.getTime().before(date)) {
                    date = calendar.getTime();
                }
                // Fields 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH, with months counted
                // from 0. They are read from the current time before setTime swaps in the
                // birthday.
                int nowYear = calendar.get(1);
                int nowMonth = calendar.get(2);
                int nowDay = calendar.get(5);
                calendar.setTime(date);
                int birthYear = calendar.get(1);
                int birthMonth = calendar.get(2);
                int birthDay = calendar.get(5);
                // Example: with now in month 2, day 10, the birthday in month 2, day 15 and years
                // equal to 14, the months match and 10 < 15, so the age is 13. If now is month 3,
                // the first test fails and the age stays 14.
                int years = nowYear - birthYear;
                // One year less while this year's birthday is still ahead
                age = nowMonth <= birthMonth && (nowMonth != birthMonth || nowDay < birthDay) ? years - 1 : years;
            }
            // The number goes in front of the localized year_old suffix.
            ageText = age + getString(R.string.year_old);
        } else {
            ageText = "0" + getString(R.string.year_old);
        }
        FragmentMineBinding ageBinding = (FragmentMineBinding) this.binding;
        Intrinsics.checkNotNull(ageBinding);
        ageBinding.tvAge.setText(ageText);
    }

    /**
     * Inflates the flower rule layout when flowerRule is true and the trophy rule layout
     * otherwise, without a parent.
     */
    public final void showRulePopup(boolean flowerRule) {
        View contentView;
        if (flowerRule) {
            contentView = LayoutInflater.from(requireContext()).inflate(R.layout.mine_flower_rule, (ViewGroup) null);
        } else {
            contentView = LayoutInflater.from(requireContext()).inflate(R.layout.mine_trophy_rule, (ViewGroup) null);
        }
        // Width -1 and height -2 are MATCH_PARENT and WRAP_CONTENT, and true makes the popup
        // focusable.
        PopupWindow window = this.popupWindow = new PopupWindow(contentView, -1, -2, true);
        // The gravity 3 passed below is Gravity.LEFT, so with zero offsets the popup's left edge
        // lines up with the icon's left edge.
        FragmentMineBinding mineBinding = (FragmentMineBinding) this.binding;
        Intrinsics.checkNotNull(mineBinding);
        // Each popup drops down under its own rule icon.
        androidx.core.widget.PopupWindowCompat.showAsDropDown(window, flowerRule ? mineBinding.ivFlowerRule : mineBinding.ivTrophyRule, 0, 0, 3);
        // A tap anywhere on the popup content dismisses it.
        contentView.setOnClickListener(v -> window.dismiss());
    }

    /**
     * Each failed test falls through to the next id, so the first matching id decides and
     * llStandardWord is the last one tried. An id that matches none of them does nothing.
     */
    @Override
    public final void onClick(View view) {
        Integer id = view.getId();
        if (id == null || id.intValue() != R.id.layoutUserInfo) {
            if (id == null || id.intValue() != R.id.ivSetting) {
                if (id == null || id.intValue() != R.id.ivFlowerRule) {
                    if (id == null || id.intValue() != R.id.ivTrophyRule) {
                        if (id == null || id.intValue() != R.id.llStudyReport) {
                            if (id == null || id.intValue() != R.id.llDrameRen) {
                                if (id == null || id.intValue() != R.id.llBeginnerGuide) {
                                    if (id == null || id.intValue() != R.id.ll_user_agreement) {
                                        if (id == null || id.intValue() != R.id.ll_privacy_policy) {
                                            if (id == null || id.intValue() != R.id.llContactUs) {
                                                if (id == null || id.intValue() != R.id.llFeedback) {
                                                    if (id != null && id.intValue() == R.id.llStandardWord) {
                                                        // Screens without extras are started from the
                                                        // fragment's context; requireContext throws
                                                        // IllegalStateException if the fragment is not
                                                        // attached.
                                                        int flag = StandardMainActivity.DEFAULT_FLAG;
                                                        Context context = requireContext();
                                                        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                                                        context.startActivity(new Intent(context, StandardMainActivity.class));
                                                        return;
                                                    }
                                                    return;
                                                }
                                                int flag = FeedbackActivity.DEFAULT_FLAG;
                                                Context context = requireContext();
                                                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                                                context.startActivity(new Intent(context, FeedbackActivity.class));
                                                return;
                                            }
                                            int flag = CustomerServiceActivity.DEFAULT_FLAG;
                                            Context context = requireContext();
                                            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                                            context.startActivity(new Intent(context, CustomerServiceActivity.class));
                                            return;
                                        }
                                        int flag = WebviewActivity.DEFAULT_FLAG;
                                        Context context = requireContext();
                                        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                                        // The privacy policy page takes its title from
                                        // login_privacy_tips_key3, with the left and right curly
                                        // double quotation marks removed.
                                        String string = getString(R.string.login_privacy_tips_key3);
                                        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.login_privacy_tips_key3)");
                                        String title = StringsKt.replace(StringsKt.replace(string, "\u201c", "", false), "\u201d", "", false);
                                        WebviewActivity.Companion.start(context, "https://server.example/web/file/policy.html", title);
                                        return;
                                    }
                                    int flag = WebviewActivity.DEFAULT_FLAG;
                                    Context context = requireContext();
                                    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                                    // The user agreement page uses login_privacy_tips_key4 as its
                                    // title, stripped of curly quotation marks in the same way.
                                    String string = getString(R.string.login_privacy_tips_key4);
                                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.login_privacy_tips_key4)");
                                    String title = StringsKt.replace(StringsKt.replace(string, "\u201c", "", false), "\u201d", "", false);
                                    WebviewActivity.Companion.start(context, "https://server.example/web/file/agreement.html", title);
                                    return;
                                }
                                PropertyRefs.INSTANCE.getClass();
                                // The beginner guide opens only when PropertyRefs.lastTag is
                                // non-empty. That value is passed on as the video URL, together
                                // with the beginner_guide string.
                                if (!(PropertyRefs.lastTag.length() > 0)) {
                                    return;
                                }
                                int flag = VideoPlayActivity.DEFAULT_FLAG;
                                Context context = requireContext();
                                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                                String videoUrl = PropertyRefs.lastTag;
                                String string = getString(R.string.beginner_guide);
                                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.beginner_guide)");
                                VideoPlayActivity.Companion.start(context, videoUrl, "", string, false);
                                return;
                            }
                            int flag = DrameRenListActivity.DEFAULT_FLAG;
                            Context context = requireContext();
                            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                            context.startActivity(new Intent(context, DrameRenListActivity.class));
                            return;
                        }
                        int flag = StudyReportActivity.DEFAULT_FLAG;
                        Context context = requireContext();
                        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                        context.startActivity(new Intent(context, StudyReportActivity.class));
                        return;
                    }
                    // The trophy rule icon shows the trophy popup, and the next branch does the
                    // same for the flower rule icon.
                    showRulePopup(false);
                    return;
                }
                showRulePopup(true);
                return;
            }
            int flag = SettingActivity.DEFAULT_FLAG;
            Context context = requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            context.startActivity(new Intent(context, SettingActivity.class));
            return;
        }
        // Tapping the user info block opens EditUserInfoActivity, and whatever the session holds
        // when the fragment returns is shown by onResume.
        int flag = EditUserInfoActivity.DEFAULT_FLAG;
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        context.startActivity(new Intent(context, EditUserInfoActivity.class));
    }

    @Override
    public final void initListener() {
        // The same lazy holder is used throughout, so every getValue below returns one
        // UserViewModel.
        ViewModelLazy lazy = this.viewModelLazy;
        LiveData userInfo = ((UserViewModel) lazy.getValue()).userInfo;
        // The view's lifecycle owner is used rather than the fragment's. Updates then stop while
        // the view is inactive, and the observer is removed when the view is destroyed.
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        final class OnUserInfo extends Lambda implements Function1 {
            /**
             * Ignores states that are not successful and a null user. A successful user is merged
             * into the stored one and shown.
             */
            @Override
            public final Object invoke(Object o) {
                RequestState state = (RequestState) o;
                if (state.isSuccess()) {
                    UserEntity user = (UserEntity) state.data;
                    if (user != null) {
                        UserEntity cachedUser = UserSession.cachedUser;
                        UserEntity entity = UserSession.UserAccess.loadCurrentUser();
                        // With no stored user nothing is updated, including the flower and trophy
                        // counts.
                        if (entity != null) {
                            // Head and name replace the stored values only when the incoming ones
                            // are non-empty, so a blank incoming field keeps the local value.
                            // Birthday, gender and account are copied as they come, even when
                            // null.
                            String head = user.getHead();
                            if (head != null && head.length() != 0) {
                                entity.setHead(user.getHead());
                            }
                            String name = user.getName();
                            if (name != null && name.length() != 0) {
                                entity.setName(user.getName());
                            }
                            entity.setBirthday(user.getBirthday());
                            entity.setGender(user.getGender());
                            entity.setAccount(user.getAccount());
                            // Saving must come before refreshUserInfo, because that method reads
                            // from the session, not from the incoming user.
                            UserSession.UserAccess.saveUser(entity);
                            int flag = MineFragment.DEFAULT_FLAG;
                            MineFragment fragment = MineFragment.this;
                            fragment.refreshUserInfo();
                            // The counts come straight from the incoming user, not from the saved
                            // entity.
                            FragmentMineBinding flowerBinding = (FragmentMineBinding) fragment.binding;
                            Intrinsics.checkNotNull(flowerBinding);
                            flowerBinding.tvFlowerCount.setText(user.getStarNum());
                            FragmentMineBinding trophyBinding = (FragmentMineBinding) fragment.binding;
                            Intrinsics.checkNotNull(trophyBinding);
                            trophyBinding.tvTrophyCount.setText(user.getTrophyNum());
                        }
                    }
                }
                return Unit.INSTANCE;
            }

            public OnUserInfo() {
                super(1);
            }
        }
        OnUserInfo onUserInfo = new OnUserInfo();
        // The observer is attached before fetchUserInfo is requested on the next line.
        userInfo.observe(viewLifecycleOwner, new LambdaObserver(onUserInfo));
        ((UserViewModel) lazy.getValue()).fetchUserInfo();
        UserViewModel userViewModel = (UserViewModel) lazy.getValue();
        // A new MutableLiveData is made on each initListener call and handed to the coroutine with
        // the view model; the observer below watches this same object.
        MutableLiveData teacherPhoneInfo = new MutableLiveData<>();
        // The coroutine runs in the view model's scope with the default context and start mode, so
        // it is cancelled when the view model is cleared, not when the view is destroyed.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(userViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new GetTeacherPhoneInfoCoroutine(userViewModel, teacherPhoneInfo, null));
        LifecycleOwner phoneLifecycleOwner = getViewLifecycleOwner();
        final class OnTeacherPhone extends Lambda implements Function1 {
            /**
             * Results that are not successful, or that carry no data, leave the standard word
             * entry's visibility as it was.
             */
            @Override
            public final Object invoke(Object o) {
                RequestState state = (RequestState) o;
                if (state.isSuccess()) {
                    TeacherPhoneBean teacherPhoneBean = (TeacherPhoneBean) state.data;
                    if (teacherPhoneBean != null) {
                        UserEntity cachedUser = UserSession.cachedUser;
                        String phone = UserSession.UserAccess.getPhone();
                        // The standard word entry is shown only to users whose phone is in the teacher list
                        boolean contains = teacherPhoneBean.getPhone().contains(phone);
                        MineFragment fragment = MineFragment.this;
                        if (contains) {
                            FragmentMineBinding shownBinding = (FragmentMineBinding) fragment.binding;
                            Intrinsics.checkNotNull(shownBinding);
                            // 0 is View.VISIBLE, and the 8 below is View.GONE, so a phone that
                            // does not match removes the entry from the layout.
                            shownBinding.llStandardWord.setVisibility(0);
                        } else {
                            FragmentMineBinding hiddenBinding = (FragmentMineBinding) fragment.binding;
                            Intrinsics.checkNotNull(hiddenBinding);
                            hiddenBinding.llStandardWord.setVisibility(8);
                        }
                    }
                }
                return Unit.INSTANCE;
            }

            public OnTeacherPhone() {
                super(1);
            }
        }
        OnTeacherPhone onTeacherPhone = new OnTeacherPhone();
        // Attached after the launch, but LiveData delivers its latest value when an observer
        // becomes active, so a value set before this line still reaches the observer.
        teacherPhoneInfo.observe(phoneLifecycleOwner, new LambdaObserver(onTeacherPhone));
    }

    /**
     * Calls super first, then refreshes the labels, so they show the session's user every time the
     * fragment resumes, including after returning from another screen.
     */
    @Override
    public final void onResume() {
        super.onResume();
        refreshUserInfo();
    }
}
