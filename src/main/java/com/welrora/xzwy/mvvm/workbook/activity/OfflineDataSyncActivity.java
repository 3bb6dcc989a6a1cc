/*
 * Collects the dots a pen reports while loading its offline data and submits them page by page.
 * initData shows a loading dialog, registers dotListener as the pen manager's offline listener and
 * asks the current pen session to load offline data; the listener gathers every DotUnit into
 * dotUnits while reporting load progress. When the index count reaches 100, the pen is paused, the
 * units are sorted and cut into runs that share a book and page id. syncBatch then starts with the
 * first run, handing it to ScoreSubmitAction with a ProgressUpdater for completion. showResults
 * ends the flow by showing the page grid or an empty notice, dismissing the dialog and pausing the
 * pen.
 */
package com.welrora.xzwy.mvvm.workbook.activity;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.paging.PenBaseActivity;
import app.pelverio.PenCacheManager;
import app.workbook.callback.DotUnitBookIdComparator;
import app.workbook.callback.DotUnitPageIdComparator;
import app.workbook.callback.NotSuccessCallback;
import app.click.ClickCallback;
import app.click.ClickListeners;
import com.google.android.material.button.MaterialButton;
import com.welrora.drameren.model.DotUnit;
import com.welrora.drameren.model.PenInfo;
import com.welrora.xzwy.R;
import com.welrora.xzwy.room.AppDatabase;
import com.welrora.xzwy.room.dao.ScoreResultDao;
import app.pen.control.BasePenController;
import databinding.ActivityOfflineDataSyncBinding;
import databinding.LayoutToolbarBinding;
import kotlin.Lazy;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import pen.listener.DotListener;
import app.ble2.PenManager;
import app.score.ScoreViewModel;
import app.pen.common.UserSession;
import app.utils.JsonUtils;
import app.utils.ScreenUtils;
import app.ui2.ItemSpacingDecoration;
import app.ui2.LoadingDialog;
import app.workbook2.WriteInfoViewModel;

import java.util.ArrayList;
import java.util.List;

public final class OfflineDataSyncActivity extends PenBaseActivity<ActivityOfflineDataSyncBinding> implements ClickCallback {
    /**
     * Index of the first batch passed to syncBatch.
     */
    public static final int DEFAULT_INT = 0;
    /**
     * Set in initViews from the app database; it is null before that.
     */
    public ScoreResultDao scoreResultDao;
    /**
     * Resolved on first getValue from this activity's ViewModel store, default factory and default
     * creation extras. Each is read through a getter object, so nothing is touched while the
     * activity is still being constructed.
     */
    public final ViewModelLazy syncViewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(WriteInfoViewModel.class),
            new SyncViewModelStoreGetter(this),
            new SyncViewModelFactoryGetter(this),
            new SyncViewModelExtrasGetter(this));
    /**
     * Every DotUnit the pen reports during the offline load, kept in arrival order until the
     * listener sorts them; syncBatch slices this list by batch start indices.
     */
    public final ArrayList dotUnits = new ArrayList();
    /**
     * Backing list of the page grid adapter; showResults uses its emptiness to choose between the
     * grid and the no-data notice.
     */
    public final ArrayList pageItems = new ArrayList();
    public final ViewModelLazy workbookViewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(ScoreViewModel.class),
            new WorkbookViewModelStoreGetter(this),
            new WorkbookViewModelFactoryGetter(this),
            new WorkbookViewModelExtrasGetter(this));
    public String macAddress = "";

    /**
     * Share of the progress percentage given to the loading stage. Load progress runs from 1 to
     * just under this value (19 at index 99), and the drawing stage starts reporting at this value
     * before showResults shows 100.
     */
    public final int progressScale;
    /**
     * Created on first use, so the adapter and its reference to pageItems come into being when
     * initViews first reads it.
     */
    public final Lazy adapter;

    public final DotListener dotListener;

    public OfflineDataSyncActivity() {
        this.progressScale = 20;
        this.adapter = kotlin.LazyKt.lazy(() -> new OfflineDataAdapter(this, pageItems));
        this.dotListener = new DotListener() {
            @Override
            public void onDotCountChanged(int totalIndexCount) {
            }

            @Override
            public void onDotIndexChanged(int indexCount) {
                OfflineDataSyncActivity activity = OfflineDataSyncActivity.this;
                // Counts below 100 are load progress; 100 and above mean the load has finished.
                // For example, 50 gives 50/100*20 = 10, while 3 gives 0.6, which truncates to 0
                // and is raised to 1.
                if (indexCount < 100) {
                    // Loading progress, never shown below 1
                    int scaled = (int) (indexCount / 100.0F * activity.progressScale);
                    int loadProgress = scaled < 1 ? 1 : scaled;
                    LoadingDialog loadingDialog = LoadingDialog.dialog;
                    String loadMessage = activity.getString(R.string.offline_data_load_progress, loadProgress);
                    Intrinsics.checkNotNullExpressionValue(loadMessage, "getString(\n             \u2026ess\n                    )");
                    LoadingDialog.LoadingDialogs.updateMessage(loadMessage);
                    return;
                }
                PenManager penManager = PenManager.INSTANCE;
                BasePenController penSession = penManager.penSession;
                if (penSession != null) {
                    penSession.pause();
                }
                if (activity.dotUnits.size() > 1) {
                    // These are two stable sorts in turn. The second comparator's order wins, and
                    // units it treats as equal keep the order left by the first.
                    DotUnitBookIdComparator<?> comparator = new DotUnitBookIdComparator<>();
                    kotlin.collections.CollectionsKt.sortWith(activity.dotUnits, comparator);
                }
                if (activity.dotUnits.size() > 1) {
                    DotUnitPageIdComparator<?> comparator = new DotUnitPageIdComparator<>();
                    kotlin.collections.CollectionsKt.sortWith(activity.dotUnits, comparator);
                }

                // Step 1: Update the progress message
                LoadingDialog loadingDialog = LoadingDialog.dialog;
                // The drawing stage reports from progressScale, picking up where load progress
                // stopped.
                String drawProgress = activity.getString(R.string.offline_data_draw, activity.progressScale);
                Intrinsics.checkNotNullExpressionValue(drawProgress, "getString(\n             \u2026eteProgress\n            )");
                LoadingDialog.LoadingDialogs.updateMessage(drawProgress);

                if (!activity.dotUnits.isEmpty()) { // Proceed only if dotUnits exist

                    // Step 2: Find batch starting indices
                    List findResults = new ArrayList();
                    int count = activity.dotUnits.size();
                    // Both trackers start at 0, so the first unit opens a batch unless its book id
                    // and page id are both 0; findResults is empty only when every unit has both
                    // ids 0.
                    int bookId = 0;
                    int pageId = 0;
                    for (int i = 0; i < count; i++) {
                        // A new batch starts wherever the book or page id differs from the
                        // previous unit. For example, ids (5,1),(5,1),(5,2),(6,2) give starts [0,
                        // 2, 3].
                        if (bookId != ((DotUnit) activity.dotUnits.get(i)).getBookId() ||
                                pageId != ((DotUnit) activity.dotUnits.get(i)).getPageId()) {
                            findResults.add(i);
                            bookId = ((DotUnit) activity.dotUnits.get(i)).getBookId();
                            pageId = ((DotUnit) activity.dotUnits.get(i)).getPageId();
                        }
                    }

                    if (findResults.isEmpty()) {
                        // No batches found
                        activity.showResults();
                        androidx.activity.ToastUtil.showToast(R.string.offline_data_filter_recognized_tips);
                    } else {
                        // Step 3: Start syncing from the first batch
                        activity.syncBatch(DEFAULT_INT, findResults);
                    }

                } else { // No dot units were received
                    activity.showResults();
                    androidx.activity.ToastUtil.showToast(R.string.offline_data_filter_recognized_tips);
                }
            }

            @Override
            public void onDotUnitSelected(DotUnit dotUnit) {
                Intrinsics.checkNotNullParameter(dotUnit, "dot");
                OfflineDataSyncActivity.this.dotUnits.add(dotUnit);
            }
        };
    }

    @Override
    public final Function1<LayoutInflater, ActivityOfflineDataSyncBinding> getBindingInflater() {
        return OfflineDataSyncBindingInflater.INSTANCE;
    }

    @Override
    public final void initData() {
        LoadingDialog loadingDialog = LoadingDialog.dialog;
        // The dialog opens at 1, the same floor the load progress uses.
        String initMessage = getString(R.string.offline_data_load_progress, 1);
        Intrinsics.checkNotNullExpressionValue(initMessage, "getString(\n             \u2026          1\n            )");
        LoadingDialog.LoadingDialogs.showLoadingText(this, initMessage);
        // Initialises the pen cache for the signed-in user's id before loading is requested.
        PenCacheManager.instance.init(this, UserSession.UserAccess.getUserId());
        PenManager penManager = PenManager.INSTANCE;
        // Registered before loadOfflineData, so the listener is in place when the pen starts
        // reporting; onDestroy clears it again.
        penManager.offlineListener = this.dotListener;
        BasePenController penSession = penManager.penSession;
        if (penSession != null) {
            penSession.loadOfflineData();
        }
    }

    @Override
    public final void initListeners() {
        MaterialButton materialButton = getBinding().btnComplete;
        Intrinsics.checkNotNullExpressionValue(materialButton, "binding.btnComplete");
        ClickListeners.setDebouncedClickListener(materialButton, this, false);
    }

    @Override
    public final void initViews() {
        this.scoreResultDao = AppDatabase.Companion.getInstance(this).scoreResultDao();

        LayoutToolbarBinding layoutToolbarBinding = getBinding().toolbar;
        LinearLayout linearLayout = layoutToolbarBinding.layoutToolbarBack;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "layoutToolbarBack");
        ClickListeners.setDebouncedClickListener(linearLayout, this, false);
        layoutToolbarBinding.tvToolbarTitle.setText(R.string.offline_data);

        ActivityOfflineDataSyncBinding binding = getBinding();
        // Builds a three-column grid whose item spacing is 29, scaled to the screen and converted
        // from dp to pixels.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        RecyclerView recyclerView = binding.rvWorkbookPage;
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new ItemSpacingDecoration(ScreenUtils.dpToPx(ScreenUtils.scaleToScreen(29.0f))));
        recyclerView.setAdapter((OfflineDataAdapter) this.adapter.getValue());
        // Without pen info, macAddress stays empty.
        PenInfo penInfo = PenManager.INSTANCE.getPenInfo();
        if (penInfo != null) {
            this.macAddress = penInfo.getMacAddress();
        }
        // Each stroke the recorder finishes from the offline dots is kept by the bound page's cache, where scoring
        // clips it (copyStrokes) and the sync writes it to the page's stroke file (drainStrokes).
        app.pelverio.PenStrokeRecorder.onStrokeComplete = stroke -> {
            PenCacheManager.instance.cacheData.pendingStrokes.add(stroke);
            PenCacheManager.instance.cacheData.strokeQueue.add(stroke);
            return kotlin.Unit.INSTANCE;
        };

    }

    @SuppressLint("NotifyDataSetChanged")
    public final void syncBatch(final int batchIndex, final List<Integer> batchStarts) {
        final int totalBatches = batchStarts.size();
        final int start = batchStarts.get(batchIndex);
        // The last batch runs to the end of dotUnits; every other batch stops at the next start.
        // For example, starts [0, 2, 3] with 4 units make batch 1 the range 2 to 3, which is one
        // unit.
        final int end = batchIndex == batchStarts.size() - 1 ? this.dotUnits.size() : batchStarts.get(batchIndex + 1);
        // subList is a view backed by dotUnits, not a separate list.
        final List currentBatchUnits = this.dotUnits.subList(start, end);

        // Runs once this batch is handled
        final ProgressUpdater onBatchCompleted = new ProgressUpdater(batchIndex, totalBatches, this, batchStarts);

        // Process a single batch
        if (currentBatchUnits.size() < 2) {
            onBatchCompleted.invoke();
            return;
        }

        // The view is written to JSON and parsed back, and the parsed list is what
        // ScoreSubmitAction receives.
        String extracted = JsonUtils.toJson(currentBatchUnits);
        Intrinsics.checkNotNull(extracted);
        List currentSubList = (List) JsonUtils.converter.fromJson(extracted, new JsonUtils.ListTypeToken());
        Intrinsics.checkNotNull(currentSubList);
        DotUnit current = (DotUnit) kotlin.collections.CollectionsKt.first(currentSubList);
        String bookId = String.valueOf(current.getBookId());
        String pageId = String.valueOf(current.getPageId());
        int penType = current.getPenType();
        ScoreSubmitAction scoreSubmitAction = new ScoreSubmitAction(current, onBatchCompleted, currentSubList, this);
        // A positive book id is submitted directly. Otherwise requestBook is asked with the page
        // id and pen type, and the NotSuccessCallback wraps the same submit action.
        if (Integer.parseInt(bookId) > 0) {
            scoreSubmitAction.invoke();
        } else {
            requestBook("", false, pageId, penType, new NotSuccessCallback(scoreSubmitAction));
        }
    }

    @Override
    public void onClick(View v) {
        Integer integer = v != null ? Integer.valueOf(v.getId()) : null;
        // The toolbar back area and the complete button both close the screen; any other view, or
        // a null view, does nothing.
        if (integer == null || integer.intValue() != R.id.layoutToolbarBack) {
            if (integer != null && integer.intValue() == R.id.btnComplete) {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Removes the listener from the PenManager singleton, so it no longer holds this activity
        // or delivers dots to it.
        PenManager.INSTANCE.offlineListener = null;
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void showResults() {
        if (this.pageItems.isEmpty()) {
            // 显示空结果提示
            getBinding().tvNoData.setVisibility(View.VISIBLE);
        } else {
            LoadingDialog loadingDialog = LoadingDialog.dialog;
            // Final progress is fixed at 100, however many batches ran.
            String finalProgress = this.getString(R.string.offline_data_draw, 100);
            Intrinsics.checkNotNullExpressionValue(finalProgress, "getString(R.string.offline_data_draw, 100)");
            LoadingDialog.LoadingDialogs.updateMessage(finalProgress);

            // 隐藏空结果提示，显示完成按钮
            getBinding().tvNoData.setVisibility(View.GONE);
            // The complete button is shown only in this branch, so an empty result leaves its
            // visibility unchanged.
            getBinding().btnComplete.setVisibility(View.VISIBLE);
            ((OfflineDataAdapter) this.adapter.getValue()).notifyDataSetChanged();

        }
        LoadingDialog loadingDialog = LoadingDialog.dialog;
        // Runs on both paths: the dialog is dismissed and the pen session paused whether or not
        // any pages were produced.
        LoadingDialog.LoadingDialogs.dismiss();
        PenManager penManager = PenManager.INSTANCE;
        BasePenController penSession = penManager.penSession;
        if (penSession != null) {
            penSession.pause();
        }
    }
}
