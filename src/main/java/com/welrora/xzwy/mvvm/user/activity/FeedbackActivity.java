/*
 * Feedback screen where the user types a problem, may attach images, and then commits. Clicks on
 * the back arrow and the commit button arrive at onClick. Commit checks the text and hands off to
 * submitFeedback, which removes the empty add-image entry from imagePaths, uploads any real images
 * through OssFileManager, and ends in SubmitFeedbackAction. imagePaths is shared state: the
 * adapter displays it and ImagePickResultListener fills it. initListeners must run before any pick
 * result arrives, because the listener inserts just before the trailing slot that initListeners
 * adds.
 */
package com.welrora.xzwy.mvvm.user.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.ToastUtil;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.click.ClickCallback;
import app.click.ClickListeners;
import app.keyboard.KeyboardUtils;
import app.paging.PenBaseActivity;
import app.pen.common.UserSession;
import app.ui2.LoadingDialog;
import app.user.ui.FeedbackUploadResult;

import com.google.android.material.button.MaterialButton;
import com.welrora.xzwy.R;
import com.welrora.xzwy.oss.OssFileManager;

import kotlin.Lazy;
import databinding.ActivityFeedbackBinding;
import databinding.LayoutToolbarBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.LazyKt;
import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;
import user.repository.UserViewModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.TypeIntrinsics;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class FeedbackActivity extends PenBaseActivity<ActivityFeedbackBinding> implements ClickCallback {
    public static final int $stable = 0;
    public static final int DEFAULT_FLAG = 0;

    /**
     * Resolved on the first getValue from this activity's ViewModelStore and default factory.
     * SubmitFeedbackAction and the upload path reach the same view model through this field.
     */
    public final ViewModelLazy viewModel;
    /**
     * Paths of attached images, with an empty string as the add-image entry at the end until five
     * images are present. The adapter reads this same list object.
     */
    public final ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Built lazily over imagePaths, so the adapter and this activity share one list and a change
     * only needs a notify call.
     */
    public final Lazy imageAdapter;

    @Override
    public final Function1<LayoutInflater, ActivityFeedbackBinding> getBindingInflater() {
        return FeedbackBindingInflater.INSTANCE;
    }

    public FeedbackActivity() {
        final FeedbackActivity feedbackActivity = this;
        this.viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(UserViewModel.class), new Function0<ViewModelStore>() {
            @Override
            public final ViewModelStore invoke() {
                ViewModelStore viewModelStore = feedbackActivity.getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
                return viewModelStore;
            }
        }, new Function0<ViewModelProvider.Factory>() {
            @Override
            public final ViewModelProvider.Factory invoke() {
                return feedbackActivity.getDefaultViewModelProviderFactory();
            }
        }, new Function0<CreationExtras>() {
            @Override
            public final CreationExtras invoke() {
                CreationExtras defaultViewModelCreationExtras = feedbackActivity.getDefaultViewModelCreationExtras();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras, "this.defaultViewModelCreationExtras");
                return defaultViewModelCreationExtras;
            }
        });
        this.imageAdapter = LazyKt.lazy(new Function0<FeedbackImageAdapter>() {
            @Override
            public final FeedbackImageAdapter invoke() {
                return new FeedbackImageAdapter(FeedbackActivity.this, FeedbackActivity.this.imagePaths);
            }
        });
    }

    @Override
    public final void initViews() {
        LayoutToolbarBinding layoutToolbarBinding = ((ActivityFeedbackBinding) getBinding()).layoutToolbar;
        LinearLayout layoutToolbarBack = layoutToolbarBinding.layoutToolbarBack;
        Intrinsics.checkNotNullExpressionValue(layoutToolbarBack, "layoutToolbarBack");
        // The back arrow and the commit button both route to this activity's onClick.
        ClickListeners.setClickListener(layoutToolbarBack, this, false);
        layoutToolbarBinding.tvToolbarTitle.setText(R.string.feedback);
    }

    @Override
    public final void initListeners() {
        MaterialButton btnCommit = ((ActivityFeedbackBinding) getBinding()).btnCommit;
        Intrinsics.checkNotNullExpressionValue(btnCommit, "binding.btnCommit");
        ClickListeners.setClickListener(btnCommit, this, false);
        // The empty entry is the "add image" slot of the adapter
        this.imagePaths.add("");
        ((ActivityFeedbackBinding) getBinding()).rvImage.setAdapter((FeedbackImageAdapter) this.imageAdapter.getValue());
    }

    @Override
    public final void initData() {
    }

    /**
     * Dispatches by view id; a null view or any other id does nothing.
     */
    @Override
    public void onClick(View v) {
        Integer valueOf = v != null ? Integer.valueOf(v.getId()) : null;
        int i = R.id.layoutToolbarBack;
        if (valueOf != null && valueOf.intValue() == i) {
            finish();
            return;
        }
        int i2 = R.id.btnCommit;
        if (valueOf != null && valueOf.intValue() == i2) {
            if (KeyboardUtils.isKeyboardShowing(this)) {
                KeyboardUtils.hideKeyboard(this);
            }
            // The text is trimmed first, so whitespace-only input counts as empty and shows the
            // toast instead of submitting.
            if (StringsKt.trim((CharSequence) String.valueOf(((ActivityFeedbackBinding) getBinding()).etFeedback.getText())).toString().length() != 0) {
                submitFeedback();
            } else {
                androidx.activity.ToastUtil.showToast(R.string.feedback_is_empty);
            }
        }
    }

    /** Uploads the selected images, if any, and then submits the feedback with their URLs. */
    private final void submitFeedback() {
        // One action instance serves every branch below, so each submission reads the text and
        // calls the view model the same way.
        SubmitFeedbackAction submitAction = new SubmitFeedbackAction(this);
        if (this.imagePaths.isEmpty()) {
            submitAction.invoke(new ArrayList<>());
            return;
        }
        // Drops the empty add-image entry. For example, ["a.jpg", "b.jpg", ""] becomes ["a.jpg",
        // "b.jpg"]; when no images are chosen, only "" is present and the list ends up empty.
        ArrayList<String> list = new ArrayList<>();
        for (String path : this.imagePaths) {
            if (path.length() > 0) {
                list.add(path);
            }
        }
        // The loading dialog is shown before both branches below, so it covers a direct submit as
        // well as an upload.
        LoadingDialog.Loader.showLoading(this);
        if (list.isEmpty()) {
            submitAction.invoke(new ArrayList<>());
            return;
        }
        OssFileManager companion = OssFileManager.Companion.getInstance();
        List uploadList = TypeIntrinsics.asMutableList(list);
        // Uploads under the current user's id. FeedbackUploadResult receives this activity and
        // submitAction to handle the upload outcome.
        companion.uploadFeedbackImage(uploadList, UserSession.UserAccess.getUserId(), new FeedbackUploadResult(this, submitAction));
    }
}
