/*
 * Holds the views of the mine tab as public final fields: the root, four image views, the tappable
 * LinearLayout rows and the text views for name, sex, age and the two counts. An instance comes
 * only from its constructor, with views the caller has already found. getRoot returns rootView.
 */
package databinding;

import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/** View binding of res/layout/fragment_mine.xml (the "mine" tab); the fragment BindingInflater looks the views up. */
public final class FragmentMineBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final AppCompatImageView ivAvatar;
    public final AppCompatImageView ivFlowerRule;
    public final AppCompatImageView ivSetting;
    public final AppCompatImageView ivTrophyRule;
    public final LinearLayout layoutUserInfo;
    public final LinearLayout llBeginnerGuide;
    public final LinearLayout llContactUs;
    public final LinearLayout llFeedback;
    public final LinearLayout llPrivacyPolicy;
    public final LinearLayout llDrameRen;
    public final LinearLayout llStandardWord;
    public final LinearLayout llStudyReport;
    public final LinearLayout llUserAgreement;
    /**
     * Kept apart from rootView; nothing here requires the two to be the same view.
     */
    public final LinearLayout rootLayout;
    public final AppCompatTextView tvAge;
    public final AppCompatTextView tvFlowerCount;
    public final AppCompatTextView tvNickName;
    public final AppCompatTextView tvSex;
    public final AppCompatTextView tvTrophyCount;

    /**
     * Stores each argument as given, with no lookup or null check. Eleven parameters are
     * LinearLayout and five are AppCompatTextView, so an argument in the wrong slot still compiles
     * and silently ties a row or a text to the wrong field.
     */
    public FragmentMineBinding(LinearLayout rootView, AppCompatImageView ivAvatar, AppCompatImageView ivFlowerRule, AppCompatImageView ivSetting, AppCompatImageView ivTrophyRule, LinearLayout layoutUserInfo, LinearLayout llBeginnerGuide, LinearLayout llContactUs, LinearLayout llFeedback, LinearLayout llPrivacyPolicy, LinearLayout llDrameRen, LinearLayout llStandardWord, LinearLayout llStudyReport, LinearLayout llUserAgreement, LinearLayout rootLayout, AppCompatTextView tvAge, AppCompatTextView tvFlowerCount, AppCompatTextView tvNickName, AppCompatTextView tvSex, AppCompatTextView tvTrophyCount) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivFlowerRule = ivFlowerRule;
        this.ivSetting = ivSetting;
        this.ivTrophyRule = ivTrophyRule;
        this.layoutUserInfo = layoutUserInfo;
        this.llBeginnerGuide = llBeginnerGuide;
        this.llContactUs = llContactUs;
        this.llFeedback = llFeedback;
        this.llPrivacyPolicy = llPrivacyPolicy;
        this.llDrameRen = llDrameRen;
        this.llStandardWord = llStandardWord;
        this.llStudyReport = llStudyReport;
        this.llUserAgreement = llUserAgreement;
        this.rootLayout = rootLayout;
        this.tvAge = tvAge;
        this.tvFlowerCount = tvFlowerCount;
        this.tvNickName = tvNickName;
        this.tvSex = tvSex;
        this.tvTrophyCount = tvTrophyCount;
    }

    @Override
    public LinearLayout getRoot() {
        // Returns rootView, not rootLayout, so the view shown is whichever the creator passed as
        // the first argument.
        return rootView;
    }
}
