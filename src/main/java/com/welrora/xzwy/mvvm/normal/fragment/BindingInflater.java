/*
 * Inflates the fragment_mine layout and wraps its views in a FragmentMineBinding, acting as a
 * three-argument Kotlin function reference that MineFragment returns from getBindingInflater. The
 * class holds no state, so the single INSTANCE serves every caller. invoke inflates the root and
 * attaches it when asked. It then looks up every required child by id in a fixed order. The first
 * id that is not found ends the chain and is named in a NullPointerException; otherwise all found
 * views go to the binding constructor.
 */
package com.welrora.xzwy.mvvm.normal.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.welrora.xzwy.R;

import databinding.FragmentMineBinding;

import kotlin.jvm.functions.Function3;
import util.ViewBindingUtils;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
/**
 * Extends FunctionReferenceImpl so the object behaves like a Kotlin reference to
 * FragmentMineBinding.inflate, including the name and signature it reports, while invoke does the
 * actual work.
 */
public final class BindingInflater extends FunctionReferenceImpl implements Function3 {
    /**
     * Each call to invoke builds a fresh binding, so one shared object is enough for every
     * fragment.
     */
    public static final BindingInflater INSTANCE = new BindingInflater();

    public BindingInflater() {
        // Arity 3 matches Function3, and the owner class, method name and JVM signature describe
        // the referenced inflate method.
        super(3, FragmentMineBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/welrora/xzwy/databinding/FragmentMineBinding;", 0);
    }

    /**
     * Arguments arrive untyped through Function3 and are cast. A wrong type throws
     * ClassCastException, and unboxing a null third argument throws NullPointerException.
     */
    @Override
    public final Object invoke(Object inflaterArg, Object parentArg, Object attachArg) {
        LayoutInflater inflater = (LayoutInflater) inflaterArg;
        ViewGroup parent = (ViewGroup) parentArg;
        boolean attachToParent = (Boolean) attachArg;
        // Fails at once with a Kotlin null-parameter error if no inflater was given; p0 is the
        // name that error reports.
        Intrinsics.checkNotNullParameter(inflater, "p0");
        // With attach set to false, inflate returns the layout's own root rather than the parent,
        // which the lookups and the cast below need. Attaching is then done by hand on the next
        // lines.
        View root = inflater.inflate(R.layout.fragment_mine, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // missingId always holds the id of the lookup in progress, so when any lookup returns null
        // the chain falls through to the throw with that id still set. Example: if ivAvatar and
        // ivFlowerRule are found but ivSetting is not, missingId is R.id.ivSetting when the
        // exception is built.
        int missingId = R.id.ivAvatar;
        AppCompatImageView ivAvatar = (AppCompatImageView) ViewBindingUtils.findChildView(missingId, root);
        if (ivAvatar != null) {
            missingId = R.id.ivFlowerRule;
            AppCompatImageView ivFlowerRule = (AppCompatImageView) ViewBindingUtils.findChildView(missingId, root);
            if (ivFlowerRule != null) {
                missingId = R.id.ivSetting;
                AppCompatImageView ivSetting = (AppCompatImageView) ViewBindingUtils.findChildView(missingId, root);
                if (ivSetting != null) {
                    missingId = R.id.ivTrophyRule;
                    AppCompatImageView ivTrophyRule = (AppCompatImageView) ViewBindingUtils.findChildView(missingId, root);
                    if (ivTrophyRule != null) {
                        missingId = R.id.layoutStudyInfo;
                        // layoutStudyInfo must exist for the binding to be built, yet its view is
                        // not passed to the constructor.
                        if ((LinearLayout) ViewBindingUtils.findChildView(missingId, root) != null) {
                            missingId = R.id.layoutUserInfo;
                            LinearLayout layoutUserInfo = (LinearLayout) ViewBindingUtils.findChildView(missingId, root);
                            if (layoutUserInfo != null) {
                                missingId = R.id.llBeginnerGuide;
                                LinearLayout llBeginnerGuide = (LinearLayout) ViewBindingUtils.findChildView(missingId, root);
                                if (llBeginnerGuide != null) {
                                    missingId = R.id.llContactUs;
                                    LinearLayout llContactUs = (LinearLayout) ViewBindingUtils.findChildView(missingId, root);
                                    if (llContactUs != null) {
                                        missingId = R.id.llFeedback;
                                        LinearLayout llFeedback = (LinearLayout) ViewBindingUtils.findChildView(missingId, root);
                                        if (llFeedback != null) {
                                            missingId = R.id.ll_privacy_policy;
                                            LinearLayout llPrivacyPolicy = (LinearLayout) ViewBindingUtils.findChildView(missingId, root);
                                            if (llPrivacyPolicy != null) {
                                                missingId = R.id.llDrameRen;
                                                LinearLayout llDrameRen = (LinearLayout) ViewBindingUtils.findChildView(missingId, root);
                                                if (llDrameRen != null) {
                                                    missingId = R.id.llStandardWord;
                                                    LinearLayout llStandardWord = (LinearLayout) ViewBindingUtils.findChildView(missingId, root);
                                                    if (llStandardWord != null) {
                                                        missingId = R.id.llStudyReport;
                                                        LinearLayout llStudyReport = (LinearLayout) ViewBindingUtils.findChildView(missingId, root);
                                                        if (llStudyReport != null) {
                                                            missingId = R.id.ll_user_agreement;
                                                            LinearLayout llUserAgreement = (LinearLayout) ViewBindingUtils.findChildView(missingId, root);
                                                            if (llUserAgreement != null) {
                                                                // The root is cast to LinearLayout, so a layout with
                                                                // another root type throws ClassCastException here.
                                                                // The same object is passed twice below, as the
                                                                // binding root and as rootLayout.
                                                                LinearLayout rootLayout = (LinearLayout) root;
                                                                missingId = R.id.tvAge;
                                                                AppCompatTextView tvAge = (AppCompatTextView) ViewBindingUtils.findChildView(missingId, root);
                                                                if (tvAge != null) {
                                                                    missingId = R.id.tvFlowerCount;
                                                                    AppCompatTextView tvFlowerCount = (AppCompatTextView) ViewBindingUtils.findChildView(missingId, root);
                                                                    if (tvFlowerCount != null) {
                                                                        missingId = R.id.tvNickName;
                                                                        AppCompatTextView tvNickName = (AppCompatTextView) ViewBindingUtils.findChildView(missingId, root);
                                                                        if (tvNickName != null) {
                                                                            missingId = R.id.tvSex;
                                                                            AppCompatTextView tvSex = (AppCompatTextView) ViewBindingUtils.findChildView(missingId, root);
                                                                            if (tvSex != null) {
                                                                                missingId = R.id.tvTrophyCount;
                                                                                AppCompatTextView tvTrophyCount = (AppCompatTextView) ViewBindingUtils.findChildView(missingId, root);
                                                                                if (tvTrophyCount != null) {
                                                                                    // Reached only when all nineteen lookups above
                                                                                    // succeeded; the argument order must match the
                                                                                    // binding constructor's parameters.
                                                                                    return new FragmentMineBinding(rootLayout, ivAvatar, ivFlowerRule, ivSetting, ivTrophyRule, layoutUserInfo, llBeginnerGuide, llContactUs, llFeedback, llPrivacyPolicy, llDrameRen, llStandardWord, llStudyReport, llUserAgreement, rootLayout, tvAge, tvFlowerCount, tvNickName, tvSex, tvTrophyCount);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The id is turned into its full resource name so the message tells which view the layout
        // lacks.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
