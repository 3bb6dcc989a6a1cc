/*
 * A screen where the user picks workbook page records and submits their homework ids for a
 * classroom. initViews wires the toolbar confirm button and pull-to-refresh. initData reads the
 * intent extras, attaches the lazily built adapter, then starts loading. Item taps go to
 * SelectionToggler, which edits selectedRecords. The confirm tap checks that list against pageIds
 * before launching SubmitHomeworkJob, whose LiveData result is passed to ResultHandler.
 */
package com.welrora.xzwy.mvvm.talsatra.activity;

import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.ToastUtil;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelLazy;

import app.homework.adapter.WorkBookPageRecordAdapter;

import app.paging.PenBaseActivity;

import app.click.ClickCallback;
import app.click.ClickListeners;

import com.welrora.xzwy.R;
import com.welrora.xzwy.mvvm.model.WorkBookPageRecordBean;

import databinding.ActivitySelectHomeworkBinding;
import databinding.LayoutToolbarBinding;

import app.ui2.ItemSpacingDecoration;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import ui.LoadDataJob;
import ui.ResultHandler;

import app.utils.ScreenUtils;

import kotlin.Lazy;
import viewmodel.AfterClassHomeworkViewModel;
import viewmodel.SubmitHomeworkJob;

public final class SelectTalsaTraActivity extends PenBaseActivity<ActivitySelectHomeworkBinding> implements ClickCallback {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Stays null until initIntentData runs. onClick throws an uninitialized-property error if it
     * is still null at submit time.
     */
    public String classRoomId;
    /**
     * Falls back to 1 when the extra is absent. Only the value 2 skips the page coverage check in
     * onClick.
     */
    public int courseType = 1;
    /**
     * Lets onResume skip the refresh on the first resume and refresh on each later one.
     */
    public boolean firstResume = true;
    /**
     * Page ids joined by "#"; onClick splits it to check the selection.
     */
    public String pageIds;
    /**
     * Owned by this activity but changed by SelectionToggler on each item tap, and read by onClick
     * to validate and submit.
     */
    public final ArrayList<WorkBookPageRecordBean> selectedRecords = new ArrayList<>();
    /**
     * The view model is built on first getValue from the activity's store, factory and extras,
     * then served from that store.
     */
    public final ViewModelLazy viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(AfterClassHomeworkViewModel.class), new ViewModelStoreGetter(this), new DefaultViewModelFactoryGetter(this), new CreationExtrasGetter(this));
    /**
     * Built once, on first access. Pull-to-refresh, onResume and initIntentData all share this
     * same adapter.
     */
    public final Lazy adapterLazy = kotlin.LazyKt.lazy(new AdapterFactory());

    /** Creates the page record adapter and wires its load states to this screen. */
    final class AdapterFactory extends Lambda implements kotlin.jvm.functions.Function0 {
        public AdapterFactory() {
            super(0);
        }

        @Override
        public final Object invoke() {
            SelectTalsaTraActivity activity = SelectTalsaTraActivity.this;
            WorkBookPageRecordAdapter adapter = new WorkBookPageRecordAdapter(new SelectionToggler(activity));
            adapter.addLoadStateListener(new AdapterLoadStateHandler(adapter, activity));
            return adapter;
        }
    }

    @Override
    public void initViews() {
        AppCompatTextView tvToolbarRight = ((ActivitySelectHomeworkBinding) getBinding()).layoutToolbar.tvToolbarRight;
        Intrinsics.checkNotNullExpressionValue(tvToolbarRight, "binding.layoutToolbar.tvToolbarRight");
        ClickListeners.setDebouncedClickListener(tvToolbarRight, (ClickCallback) this, false);
        ActivitySelectHomeworkBinding binding = getBinding();
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // Refresh reloads the paging adapter. AdapterLoadStateHandler then sets the spinner from
        // the refresh load state.
        binding.swipeRefreshLayout.setOnRefreshListener(() -> ((WorkBookPageRecordAdapter) adapterLazy.getValue()).refresh());
    }

    public void initIntentData() {
        String stringExtra = getIntent().getStringExtra("classRoomId");
        // classRoomId and pageIds are both required: a missing extra throws here, while courseType
        // has a default.
        Intrinsics.checkNotNull(stringExtra);
        this.classRoomId = stringExtra;
        this.courseType = getIntent().getIntExtra("courseType", 1);
        String stringExtra2 = getIntent().getStringExtra("pageIds");
        Intrinsics.checkNotNull(stringExtra2);
        this.pageIds = stringExtra2;
        LayoutToolbarBinding layoutToolbarBinding = ((ActivitySelectHomeworkBinding) getBinding()).layoutToolbar;
        AppCompatImageView ivToolbarBack = layoutToolbarBinding.ivToolbarBack;
        Intrinsics.checkNotNullExpressionValue(ivToolbarBack, "ivToolbarBack");
        ClickListeners.setDebouncedClickListener(ivToolbarBack, (ClickCallback) this, false);
        layoutToolbarBinding.tvToolbarTitle.setText(getString(R.string.after_class_homework));
        layoutToolbarBinding.tvToolbarRight.setText(getString(R.string.after_class_homework_commit_confirm));
        ActivitySelectHomeworkBinding binding = getBinding();
        ItemSpacingDecoration itemSpacingDecoration = new ItemSpacingDecoration(ScreenUtils.dpToPx(ScreenUtils.scaleToScreen(13.0f)), ScreenUtils.dpToPx(ScreenUtils.scaleToScreen(10.0f)), androidx.core.content.ContextCompat.getColor(this, R.color.white));
        binding.rvWorkbookPageRecord.addItemDecoration(itemSpacingDecoration);
        ActivitySelectHomeworkBinding adapterBinding = getBinding();
        WorkBookPageRecordAdapter adapter = (WorkBookPageRecordAdapter) this.adapterLazy.getValue();
        // This first access creates the adapter, which also registers AdapterLoadStateHandler as
        // its load-state listener.
        adapterBinding.rvWorkbookPageRecord.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        // A null view gives a null id, which matches neither branch, so the tap is ignored.
        Integer viewId = view != null ? Integer.valueOf(view.getId()) : null;
        if (viewId != null && viewId.intValue() == R.id.ivToolbarBack) {
            finish();
        } else if (viewId != null && viewId.intValue() == R.id.tvToolbarRight) {
            // An empty selection is rejected before any page-id check.
            if (this.selectedRecords.isEmpty()) {
                androidx.activity.ToastUtil.showToast(getString(R.string.after_class_homework_commit_not_selected));
                return;
            }
            // Except for course type 2, the selection must cover every page id exactly once.
            if (this.courseType != 2) {
                String pageIdsValue = this.pageIds;
                if (pageIdsValue == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mPageIds");
                    throw null;
                }
                // Splits with no limit, so "3#5" gives ["3", "5"].
                List pageIdList = kotlin.text.StringsKt.split(pageIdsValue, new String[]{"#"}, false, 0);
                // Too few selections get the "not all" toast. Too many fall to the else branch and
                // get the "repeat" toast.
                if (this.selectedRecords.size() < pageIdList.size()) {
                    androidx.activity.ToastUtil.showToast(getString(R.string.after_class_homework_commit_no_all));
                    return;
                }
                if (this.selectedRecords.size() == pageIdList.size()) {
                    ArrayList<Integer> selectedPageIds = new ArrayList<>();
                    boolean mismatch = false;
                    // Example: with pageIds "3#5" and two records both on page 3, every record's
                    // page is listed. But 5 is not among [3, 3], so the second loop sets mismatch.
                    for (WorkBookPageRecordBean record : this.selectedRecords) {
                        if (!pageIdList.contains(String.valueOf(record.getPageId()))) {
                            mismatch = true;
                        }
                        selectedPageIds.add(Integer.valueOf(record.getPageId()));
                    }
                    Iterator pageIdIterator = pageIdList.iterator();
                    while (pageIdIterator.hasNext()) {
                        // Each segment must be a number; a non-numeric one makes parseInt throw
                        // NumberFormatException.
                        if (!selectedPageIds.contains(Integer.parseInt((String) pageIdIterator.next()))) {
                            mismatch = true;
                        }
                    }
                    if (mismatch) {
                        androidx.activity.ToastUtil.showToast(getString(R.string.after_class_homework_commit_repeat));
                        return;
                    }
                } else {
                    androidx.activity.ToastUtil.showToast(getString(R.string.after_class_homework_commit_repeat));
                    return;
                }
            }
            // Only homework ids are submitted, in the order the records were selected.
            ArrayList<String> homeworkIds = new ArrayList<>();
            Iterator recordIterator = this.selectedRecords.iterator();
            while (recordIterator.hasNext()) {
                homeworkIds.add(((WorkBookPageRecordBean) recordIterator.next()).getHomeworkId());
            }
            AfterClassHomeworkViewModel viewModel = (AfterClassHomeworkViewModel) this.viewModelLazy.getValue();
            String roomId = this.classRoomId;
            if (roomId != null) {
                // A fresh LiveData for each submit; SubmitHomeworkJob receives it to post its
                // result.
                MutableLiveData liveData = new MutableLiveData<>();
                // Launched in the view model's scope rather than the activity's lifecycle scope.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SubmitHomeworkJob(viewModel, roomId, homeworkIds, liveData, null));
                ResultHandler resultHandler = new ResultHandler(this);
                // With the activity as lifecycle owner, ResultHandler receives values only while
                // the activity is at least started.
                liveData.observe(this, new ViewModelObserver(resultHandler));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mClassRoomId");
                throw null;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ((ActivitySelectHomeworkBinding) getBinding()).rvWorkbookPageRecord.smoothScrollToPosition(0);
        // Not refreshed on the first resume; every later resume reloads the list.
        if (!this.firstResume) {
            ((WorkBookPageRecordAdapter) this.adapterLazy.getValue()).refresh();
        }
        this.firstResume = false;
    }

    public kotlin.jvm.functions.Function1<LayoutInflater, ActivitySelectHomeworkBinding> createViewBinding() {
        return SelectHomeworkBindingInflater.INSTANCE;
    }

    public void loadData() {
        // Runs in the activity's lifecycle scope, so the job is cancelled when the activity is
        // destroyed.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadDataJob(this, null));
    }

    /** PenBaseActivity's names for this screen's steps: the binding it inflates, the extras, then the list load. */
    @Override
    public kotlin.jvm.functions.Function1<LayoutInflater, ActivitySelectHomeworkBinding> getBindingInflater() {
        return createViewBinding();
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {
        // Intent data goes first, so classRoomId, courseType and pageIds are set and the adapter
        // is attached before the load starts.
        initIntentData();
        loadData();
    }

    /** The names talsatra.ui.refreshList reads: the view model and the classroom id. */
    public final AfterClassHomeworkViewModel getViewModel() {
        return (AfterClassHomeworkViewModel) viewModelLazy.getValue();
    }

    public final String getMClassRoomId() {
        return classRoomId;
    }
}
