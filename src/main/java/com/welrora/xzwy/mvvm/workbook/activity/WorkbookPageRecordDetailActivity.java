/*
 * Shows one workbook page record (avatar, name, date, grade, flower count, trophy and comments),
 * loads its detail and push-record list through HomeViewModel, and listens to smart-pen dots.
 * initViews reads the extras Launcher.startWithDefaults writes, and initData starts two coroutines
 * whose MutableLiveData results reach onRecordDetailLoaded and onPushRecordsLoaded. onResume
 * installs penDotListener only when a classroom id arrived. The listener accepts writing only
 * inside the startTime to endTime window and raises one of two lazily built CommonDialogs outside
 * it. The fields are the state these callbacks share.
 */
package com.welrora.xzwy.mvvm.workbook.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelLazy;

import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.welrora.drameren.model.BookPaper;
import com.welrora.drameren.model.DotUnit;
import com.welrora.xzwy.R;
import com.welrora.xzwy.mvvm.model.HomeworkPushRecordListBean;
import com.welrora.xzwy.mvvm.model.WorkBookPageRecordBean;
import com.welrora.xzwy.mvvm.model.WorkRecordDetailBean;

import kotlin.LazyKt;
import ext.ViewBindingUtils;
import app.ble2.PenManager;
import app.click.ClickCallback;
import app.click.ClickListeners;
import app.paging.PenBaseActivity;
import app.pen.common.PenConnectManager;
import app.playback.WorkCommitRecordDialog;
import app.ui2.LoadingDialog;
import app.update.CommonDialog;
import app.workbook2.HomeViewModel;
import app.workbook2.PushRecordListLoader;
import app.workbook2.WorkRecordDetailTask;
import activityresult.ActivityResultCallbackFactory;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import glide.GlideRequests;
import net.ellazo.RequestState;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import kotlin.Unit;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import databinding.WorkbookPageRecordDetailBinding;

public final class WorkbookPageRecordDetailActivity extends PenBaseActivity<WorkbookPageRecordDetailBinding> implements ClickCallback {

    /**
     * Creates HomeViewModel on the first getValue from the activity's ViewModelStore; later reads
     * return the same instance, so both loads in initData use one ViewModel.
     */
    public final Lazy viewModel$delegate;
    /**
     * Read from the launch bundle in initViews; initData requires it non-null and its checkNotNull
     * throws otherwise.
     */
    public WorkBookPageRecordBean pageRecord;
    /**
     * Set only when a successful detail load carries a non-empty score list.
     */
    public WorkRecordDetailBean recordDetail;
    public final ArrayList items;
    /**
     * True here and in initViews when the extra is absent.
     */
    public boolean canScoreSdkReport;
    /**
     * Refilled by onPushRecordsLoaded and handed to WorkCommitRecordDialog when the push button is
     * clicked.
     */
    public final ArrayList pushRecords;
    public BookPaper bookPaper;
    public final String filePath;
    /**
     * Compared with lastDotTime, which is in seconds; both bounds come from int extras that
     * default to 0.
     */
    public int startTime;
    public int endTime;
    public final ActivityResultLauncher<Intent> resultLauncher;
    /**
     * Epoch seconds of the latest dot, seeded at construction; the end-time and start-time checks
     * read it after it is refreshed.
     */
    public long lastDotTime;
    /**
     * Both dialogs are built on their first getValue by EndedDialogProvider and
     * NotStartedDialogProvider.
     */
    public final Lazy endDialog$delegate;
    public final Lazy notStartedDialog$delegate;
    public final PenManager.DotListener penDotListener;
    public static final int DEFAULT_CODE = 0;

    static {
        new Launcher();
    }

    /**
     * Field setup happens here, so the ViewModel delegate, result launcher, dot listener and
     * dialog delegates exist before any lifecycle callback runs.
     */
    public WorkbookPageRecordDetailActivity() {
        WorkbookPageRecordDetailActivity workbookPageRecordDetailActivity = this;
        this.viewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(HomeViewModel.class), new ViewModelStoreProvider(workbookPageRecordDetailActivity), new DefaultFactoryProvider(workbookPageRecordDetailActivity), new CreationExtrasProvider(workbookPageRecordDetailActivity));
        ArrayList arrayList = new ArrayList();
        this.items = arrayList;
        this.canScoreSdkReport = true;
        this.pushRecords = new ArrayList();
        this.filePath = "";
        // Registration sits in the constructor because AndroidX accepts registerForActivityResult
        // only before the activity reaches STARTED.
        ActivityResultLauncher<Intent> registerForActivityResult = registerForActivityResult(new StartActivityForResult(), new ActivityResultCallbackFactory(12));
        Intrinsics.checkNotNullExpressionValue(registerForActivityResult, "registerForActivityResul\u2026rtActivityForResult()) {}");
        this.resultLauncher = registerForActivityResult;
        // Milliseconds divided by 1000 give seconds; for example, 1500000 ms becomes 1500, the
        // same unit as startTime and endTime.
        this.lastDotTime = System.currentTimeMillis() / 1000;

        this.penDotListener = new PenManager.DotListener() {
            // Runs for every dot the pen sends. While PenConnectManager reports the activity
            // unbound, dots are dropped before any time check. Only a pen-down shows the toast, so
            // each stroke produces one toast.
            @Override
            public void onDot(DotUnit dot) {
                Intrinsics.checkNotNullParameter(dot, "dot");
                if (!PenConnectManager.Companion.getInstance().activityBound) {
                    if (dot.getType() == DotUnit.DotType.PEN_DOWN) {
                        androidx.activity.ToastUtil.showToast(R.string.smart_pen_ota_update_write_tip);
                        return;
                    }
                    return;
                }
                // Refreshed before the end and start checks so both compare the current time.
                WorkbookPageRecordDetailActivity.this.lastDotTime = System.currentTimeMillis() / 1000;
                // Writing after the end time shows the "ended" dialog
                if (WorkbookPageRecordDetailActivity.this.lastDotTime > WorkbookPageRecordDetailActivity.this.endTime) {
                    // Only pen-up shows the dialog, so a stroke outside the window raises it once
                    // rather than once per dot. With startTime 1000 and endTime 2000, a dot at
                    // 2500 lands here and is not recorded.
                    if (dot.getType() == DotUnit.DotType.PEN_UP) {
                        Lazy lazy = WorkbookPageRecordDetailActivity.this.endDialog$delegate;
                        FragmentManager supportFragmentManager = WorkbookPageRecordDetailActivity.this.getSupportFragmentManager();
                        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                        ((CommonDialog) lazy.getValue()).show(supportFragmentManager, "CommonDialog");
                        return;
                    }
                    return;
                }
                // Writing before the start time shows the "not started" dialog
                if (WorkbookPageRecordDetailActivity.this.lastDotTime < WorkbookPageRecordDetailActivity.this.startTime) {
                    // The same pen-up rule applies to early writing: a dot at 500 against
                    // startTime 1000 is dropped here.
                    if (dot.getType() == DotUnit.DotType.PEN_UP) {
                        Lazy lazy2 = WorkbookPageRecordDetailActivity.this.notStartedDialog$delegate;
                        FragmentManager supportFragmentManager2 = WorkbookPageRecordDetailActivity.this.getSupportFragmentManager();
                        Intrinsics.checkNotNullExpressionValue(supportFragmentManager2, "supportFragmentManager");
                        ((CommonDialog) lazy2.getValue()).show(supportFragmentManager2, "CommonDialog");
                        return;
                    }
                    return;
                }
                ((CommonDialog) WorkbookPageRecordDetailActivity.this.endDialog$delegate.getValue()).dismiss();
                ((CommonDialog) WorkbookPageRecordDetailActivity.this.notStartedDialog$delegate.getValue()).dismiss();
                // A dot inside the window, such as one at 1500, reaches this point after both
                // dialogs were dismissed; reading each Lazy there builds a dialog even if it was
                // never shown. Every such dot goes to PenManager, including dots that do not open
                // a page.
                PenManager.INSTANCE.addDot(dot);
                boolean requesting = WorkbookPageRecordDetailActivity.this.isRequesting;
                // Only a pen-down opens a page, and only while no request is running and
                // skipDotEvents is false.
                if (requesting || WorkbookPageRecordDetailActivity.this.skipDotEvents || dot.getType() != DotUnit.DotType.PEN_DOWN) {
                    return;
                }
                // Set before openPage so later pen-downs return at the check above while it stays
                // true.
                WorkbookPageRecordDetailActivity.this.skipDotEvents = true;
                // Book and page ids are passed as decimal strings.
                String bookId = String.valueOf(dot.getBookId());
                String pageId = String.valueOf(dot.getPageId());
                WorkbookPageRecordDetailActivity.this.openPage(dot.getPenType(), bookId, pageId);
            }
        };

        this.endDialog$delegate = LazyKt.lazy(new EndedDialogProvider());

        this.notStartedDialog$delegate = LazyKt.lazy(new NotStartedDialogProvider());
    }

    /**
     * Reads the extras Launcher writes and fills the header. The bundle and both id strings must
     * be present, and checkNotNull throws otherwise. The teacherId extra goes into the inherited
     * currentBookId and classRoomId into currentPageId, which onResume tests.
     */
    @Override
    public void initViews() {
        Bundle bundleExtra = getIntent().getBundleExtra("workBookPageRecordBean");
        Intrinsics.checkNotNull(bundleExtra);
        this.pageRecord = (WorkBookPageRecordBean) bundleExtra.getParcelable("workBookPageRecordBean");
        this.canScoreSdkReport = getIntent().getBooleanExtra("canScoreSdkReport", true);
        String stringExtra = getIntent().getStringExtra("teacherId");
        Intrinsics.checkNotNull(stringExtra);
        this.currentBookId = stringExtra;
        String stringExtra2 = getIntent().getStringExtra("classRoomId");
        Intrinsics.checkNotNull(stringExtra2);
        this.currentPageId = stringExtra2;
        // Both times default to 0 when their extras are absent.
        this.startTime = getIntent().getIntExtra("startTime", 0);
        this.endTime = getIntent().getIntExtra("endTime", 0);
        WorkBookPageRecordBean workBookPageRecordBean = this.pageRecord;
        // With no parcelable record, the header keeps its inflated state and the rest of this
        // method is skipped.
        if (workBookPageRecordBean != null) {
            String head = workBookPageRecordBean.getHead();
            if (head != null) {
                AppCompatImageView ivAvatar = ((WorkbookPageRecordDetailBinding) getBinding()).ivAvatar;
                Intrinsics.checkNotNullExpressionValue(ivAvatar, "binding.ivAvatar");
                // The avatar loads only when head is non-null; otherwise ivAvatar keeps its layout
                // image.
                ViewBindingUtils.loadImage(this, head, ivAvatar);
            }
            String name = workBookPageRecordBean.getName();
            // A null or empty name shows the default nickname string.
            if (name == null || name.length() == 0) {
                ((WorkbookPageRecordDetailBinding) getBinding()).tvName.setText(R.string.user_nickname_default);
            } else {
                ((WorkbookPageRecordDetailBinding) getBinding()).tvName.setText(workBookPageRecordBean.getName());
            }
            WorkbookPageRecordDetailBinding workbookPageRecordDetailBinding = (WorkbookPageRecordDetailBinding) getBinding();
            // hwTime holds seconds as a decimal string; for example, "90" becomes 90000 ms. A
            // non-numeric or null value throws from Long.parseLong.
            long parseLong = (Long.parseLong(workBookPageRecordBean.getHwTime())) * 1000;
            // Formatted as year-month-day in the device's default locale.
            String format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(parseLong));
            Intrinsics.checkNotNullExpressionValue(format, "format.format(date)");
            workbookPageRecordDetailBinding.tvPageRecordTime.setText(format);
            // The score block appears only if the comment or the teacher comment is non-empty;
            // each comment row is then shown only for its own non-empty text.
            if (workBookPageRecordBean.getComment().length() > 0 || workBookPageRecordBean.getTeacherComment().length() > 0) {
                ((WorkbookPageRecordDetailBinding) getBinding()).layoutContent.setVisibility(0);
                // Four grade labels by average score: 85 or more, 70 or more, 60 or more, else the
                // last. For example, 72.5 fails the 85 test and passes the 70 test, giving the
                // second label.
                float averageScore = workBookPageRecordBean.getAverageScore();
                String grade = averageScore >= 85.0F ? "\u4f18" : averageScore >= 70.0F ? "\u826f" : averageScore >= 60.0F ? "\u4e2d" : "\u5dee";
                ((WorkbookPageRecordDetailBinding) getBinding()).tvScore.setText(grade);
                WorkbookPageRecordDetailBinding workbookPageRecordDetailBinding2 = (WorkbookPageRecordDetailBinding) getBinding();
                Object[] objArr = new Object[1];
                String string = getString(R.string.n_time2);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.n_time2)");
                // The star count fills the single placeholder of the n_time2 string.
                objArr[0] = Integer.valueOf(workBookPageRecordBean.getStarNum());
                String format2 = String.format(string, Arrays.copyOf(objArr, objArr.length));
                Intrinsics.checkNotNullExpressionValue(format2, "format(format, *args)");
                workbookPageRecordDetailBinding2.tvFlowerCount.setText(format2);
                ((WorkbookPageRecordDetailBinding) getBinding()).ivTrophy.setVisibility(workBookPageRecordBean.getTrophyNum() > 0 ? 0 : 8);
                if (workBookPageRecordBean.getComment().length() > 0) {
                    ((WorkbookPageRecordDetailBinding) getBinding()).layoutAiComment.setVisibility(0);
                    ((WorkbookPageRecordDetailBinding) getBinding()).tvComment.setText(workBookPageRecordBean.getComment());
                }
                if (workBookPageRecordBean.getTeacherComment().length() > 0) {
                    ((WorkbookPageRecordDetailBinding) getBinding()).layoutTeacherComment.setVisibility(0);
                    ((WorkbookPageRecordDetailBinding) getBinding()).tvTeacherComment.setText(workBookPageRecordBean.getTeacherComment());
                }
            }
        }
    }

    /**
     * Loads the record image into ivPageRecordImage with Glide when the detail has no scores or
     * fails to load. A null URL fails the checkNotNullParameter. A destroyed activity skips the
     * load, because Glide.with rejects destroyed activities.
     */
    public final void loadPageImage() {
        WorkBookPageRecordBean workBookPageRecordBean = this.pageRecord;
        if (workBookPageRecordBean != null) {
            String imageUrl = workBookPageRecordBean.getImageUrl();
            AppCompatImageView ivPageRecordImage = ((WorkbookPageRecordDetailBinding) getBinding()).ivPageRecordImage;
            Intrinsics.checkNotNullExpressionValue(ivPageRecordImage, "binding.ivPageRecordImage");
            Intrinsics.checkNotNullParameter(imageUrl, "url");
            if (!isDestroyed()) {
                ((GlideRequests) Glide.with(this)).load(imageUrl).into(ivPageRecordImage);
            }
        }
    }

    /**
     * The back icon, share icon and push button all route to onClick through the debounced
     * listener; the share icon's image is set before its listener.
     */
    @Override
    public void initListeners() {
        AppCompatImageView ivToolbarBack = ((WorkbookPageRecordDetailBinding) getBinding()).toolbar.ivToolbarBack;
        Intrinsics.checkNotNullExpressionValue(ivToolbarBack, "binding.toolbar.ivToolbarBack");
        ClickListeners.setDebouncedClickListener(ivToolbarBack, this, false);
        ((WorkbookPageRecordDetailBinding) getBinding()).toolbar.ivDrameRen.setImageResource(R.drawable.ic_work_share);
        AppCompatImageView ivDrameRen = ((WorkbookPageRecordDetailBinding) getBinding()).toolbar.ivDrameRen;
        Intrinsics.checkNotNullExpressionValue(ivDrameRen, "binding.toolbar.ivDrameRen");
        ClickListeners.setDebouncedClickListener(ivDrameRen, this, false);
        MaterialButton btnPushRecord = ((WorkbookPageRecordDetailBinding) getBinding()).btnPushRecord;
        Intrinsics.checkNotNullExpressionValue(btnPushRecord, "binding.btnPushRecord");
        ClickListeners.setDebouncedClickListener(btnPushRecord, this, false);
    }

    /**
     * Shows the loading dialog, then starts two coroutines in the ViewModel scope, each reporting
     * RequestState values through its own MutableLiveData. Each LiveData is observed with this
     * activity as lifecycle owner, so results stop arriving once it is destroyed. pageRecord must
     * already be set by initViews.
     */
    @Override
    public void initData() {
        LoadingDialog.dialog.showLoading(this);
        HomeViewModel viewModel = (HomeViewModel) this.viewModel$delegate.getValue();
        WorkBookPageRecordBean workBookPageRecordBean = this.pageRecord;
        Intrinsics.checkNotNull(workBookPageRecordBean);
        String homeworkId = workBookPageRecordBean.getHomeworkId();
        Intrinsics.checkNotNullParameter(homeworkId, "homeworkId");
        MutableLiveData mutableLiveData = new MutableLiveData();
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new WorkRecordDetailTask(viewModel, homeworkId, mutableLiveData, null));
        // CallbackObserver wraps the lambda so each emitted state goes to the static handler with
        // this activity.
        mutableLiveData.observe(this, new CallbackObserver(new Function1() {
            @Override
            public final Object invoke(Object obj) {
                return WorkbookPageRecordDetailActivity.onRecordDetailLoaded(WorkbookPageRecordDetailActivity.this, (RequestState) obj);
            }
        }));
        HomeViewModel viewModel2 = (HomeViewModel) this.viewModel$delegate.getValue();
        WorkBookPageRecordBean workBookPageRecordBean2 = this.pageRecord;
        Intrinsics.checkNotNull(workBookPageRecordBean2);
        String homeworkId2 = workBookPageRecordBean2.getHomeworkId();
        Intrinsics.checkNotNullParameter(homeworkId2, "id");
        MutableLiveData mutableLiveData2 = new MutableLiveData();
        // The push-record list is requested with the same homework id.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel2), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PushRecordListLoader(viewModel2, homeworkId2, mutableLiveData2, null));
        mutableLiveData2.observe(this, new CallbackObserver(new Function1() {
            @Override
            public final Object invoke(Object obj) {
                return WorkbookPageRecordDetailActivity.onPushRecordsLoaded(WorkbookPageRecordDetailActivity.this, (RequestState) obj);
            }
        }));
    }

    /**
     * Handles each detail state. A success with a non-empty score list keeps the detail and
     * requests the score report by book id; the loading dialog is not dismissed in that branch. A
     * success with no data or no scores, and a failure, both show the plain page image and close
     * the dialog. Other states change nothing.
     */
    public static final Unit onRecordDetailLoaded(WorkbookPageRecordDetailActivity activity, RequestState requestState) {
        if (requestState.isSuccess()) {
            WorkRecordDetailBean workRecordDetailBean = (WorkRecordDetailBean) requestState.data;
            if (workRecordDetailBean != null && !workRecordDetailBean.getScoreResultList().isEmpty()) {
                activity.recordDetail = workRecordDetailBean;
                // The book id is passed as a decimal string, and WorkbookScoreLoadHandler receives
                // the result for this activity.
                PenBaseActivity.requestScoreReport$default(activity, String.valueOf(workRecordDetailBean.getBookId()), new WorkbookScoreLoadHandler(activity), 14);
            } else {
                activity.loadPageImage();
                LoadingDialog.dialog.dismiss();
            }
        } else if (requestState.isFailed()) {
            LoadingDialog.dialog.dismiss();
            activity.loadPageImage();
        }
        return Unit.INSTANCE;
    }

    /**
     * On success, replaces pushRecords with the returned list and shows the push button when the
     * list is non-empty. Nothing here hides the button again, and a failure or null data leaves
     * the list as it was.
     */
    public static final Unit onPushRecordsLoaded(WorkbookPageRecordDetailActivity activity, RequestState requestState) {
        if (requestState.isSuccess()) {
            HomeworkPushRecordListBean homeworkPushRecordListBean = (HomeworkPushRecordListBean) requestState.data;
            if (homeworkPushRecordListBean != null) {
                // Cleared before addAll so a repeated success does not duplicate entries.
                activity.pushRecords.clear();
                activity.pushRecords.addAll(homeworkPushRecordListBean.getList());
                if (!activity.pushRecords.isEmpty()) {
                    ((WorkbookPageRecordDetailBinding) activity.getBinding()).btnPushRecord.setVisibility(0);
                }
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Lazy initialiser for endDialog$delegate: builds a CommonDialog with the default title, the
     * ended message and a confirm button.
     */
    public final class EndedDialogProvider extends Lambda implements Function0 {

        public EndedDialogProvider() {
            // Arity 0, matching Function0.
            super(0);
        }

        @Override
        public final Object invoke() {
            return createDialog();
        }

        public final CommonDialog createDialog() {
            CommonDialog.CommonDialogBuilder commonDialogBuilder = new CommonDialog.CommonDialogBuilder();
            Context context = WorkbookPageRecordDetailActivity.this;
            String string = context.getString(R.string.dialog_default_title);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.dialog_default_title)");
            commonDialogBuilder.title = string;
            String string2 = context.getString(R.string.school_class_work_tip_end);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.school_class_work_tip_end)");
            commonDialogBuilder.message = string2;
            String string3 = context.getString(R.string.confirm);
            Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.confirm)");
            commonDialogBuilder.confirmText = string3;
            commonDialogBuilder.confirmAction = DismissDialogSingletonHandler.INSTANCE;
            return commonDialogBuilder.build();
        }
    }

    /**
     * Lazy initialiser for notStartedDialog$delegate: the same shape as the ended dialog but with
     * the not-started message and its own confirm action.
     */
    public final class NotStartedDialogProvider extends Lambda implements Function0 {

        public NotStartedDialogProvider() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return createDialog();
        }

        public final CommonDialog createDialog() {
            CommonDialog.CommonDialogBuilder commonDialogBuilder = new CommonDialog.CommonDialogBuilder();
            Context context = WorkbookPageRecordDetailActivity.this;
            String string = context.getString(R.string.dialog_default_title);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.dialog_default_title)");
            commonDialogBuilder.title = string;
            String string2 = context.getString(R.string.school_class_work_tip_not_start);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.schoo\u2026class_work_tip_not_start)");
            commonDialogBuilder.message = string2;
            String string3 = context.getString(R.string.confirm);
            Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.confirm)");
            commonDialogBuilder.confirmText = string3;
            commonDialogBuilder.confirmAction = DismissDialogAction.INSTANCE;
            return commonDialogBuilder.build();
        }
    }

    /**
     * Dispatches by view id; a null view yields a null id and matches no branch. Back finishes the
     * activity, and share shows a not-complete toast.
     */
    @Override
    public void onClick(View v) {
        Integer numValueOf;
        if (v != null) {
            numValueOf = Integer.valueOf(v.getId());
        } else {
            numValueOf = null;
        }
        if (numValueOf != null && numValueOf.intValue() == R.id.ivToolbarBack) {
            finish();
            return;
        }
        if (numValueOf != null && numValueOf.intValue() == R.id.ivDrameRen) {
            androidx.activity.ToastUtil.showToast(R.string.function_not_complete);
            return;
        }
        // The push dialog opens only when pushRecords holds at least one entry; otherwise the
        // click does nothing.
        if (numValueOf != null && numValueOf.intValue() == R.id.btnPushRecord && (!this.pushRecords.isEmpty())) {
            WorkCommitRecordDialog workCommitRecordDialog = new WorkCommitRecordDialog(this.pushRecords);
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
            workCommitRecordDialog.show(supportFragmentManager, "h");
        }
    }

    /**
     * Deletes filePath after the base teardown, and only when the path is non-empty and names an
     * existing regular file; a directory or a missing path is left alone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        String filePath = this.filePath;
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        if (filePath.length() != 0) {
            File file = new File(filePath);
            if (file.exists() && file.isFile()) {
                file.delete();
            }
        }
    }

    /**
     * Re-registers penDotListener on every resume, but only when a classroom id was supplied; an
     * empty id leaves PenManager's callback as it was.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (this.currentPageId.length() > 0) {
            PenManager.INSTANCE.setPenCallback(this.penDotListener);
        }
    }

    /**
     * Method reference to the binding's static inflate, taking a LayoutInflater.
     */
    @Override
    public Function1<LayoutInflater, WorkbookPageRecordDetailBinding> getBindingInflater() {
        return WorkbookPageRecordDetailBinding::inflate;
    }

    /** The companion form some callers start this screen by. */
    public static final Launcher Companion = new Launcher();

    /**
     * Static entry points that pack a record and its options into an Intent and start this
     * activity.
     */
    public static final class Launcher {

        /** The three-argument form the list screens call: mask as in startWithDefaults$default. */
        public static void startWithDefaults(PenBaseActivity activity, WorkBookPageRecordBean workBookPageRecordBean, int mask) {
            startWithDefaults$default(activity, workBookPageRecordBean, mask);
        }

        /** The school class work list's form: every value given. */
        public static void startForResult(PenBaseActivity context, WorkBookPageRecordBean workBookPageRecordBean, boolean canScoreSdkReport, String teacherId, String classRoomId, int startTime, int endTime) {
            startWithDefaults(context, workBookPageRecordBean, canScoreSdkReport, teacherId, classRoomId, startTime, endTime);
        }

        /**
         * Unpacks mask bits: 4 sets canScoreSdkReport, 8 and 16 supply empty teacher and classroom
         * ids, and both times are 0. Mask 28 starts with true, "" and "". A clear 8 or 16 bit
         * passes null, which the seven-argument null checks reject.
         */
        public static void startWithDefaults$default(PenBaseActivity activity, WorkBookPageRecordBean workBookPageRecordBean, int mask) {
            startWithDefaults(activity, workBookPageRecordBean, (mask & 4) != 0, (mask & 8) != 0 ? "" : null, (mask & 16) != 0 ? "" : null, 0, 0);
        }

        /**
         * Writes extras under the same keys initViews reads, with the record nested in a Bundle
         * under its own key. The context, the record and both id strings must be non-null.
         */
        public static void startWithDefaults(PenBaseActivity context, WorkBookPageRecordBean workBookPageRecordBean, boolean canScoreSdkReport, String teacherId, String classRoomId, int startTime, int endTime) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(workBookPageRecordBean, "workBookPageRecordBean");
            Intrinsics.checkNotNullParameter(teacherId, "teacherId");
            Intrinsics.checkNotNullParameter(classRoomId, "classRoomId");
            Intent intent = new Intent(context, (Class<?>) WorkbookPageRecordDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("workBookPageRecordBean", workBookPageRecordBean);
            intent.putExtra("workBookPageRecordBean", bundle);
            intent.putExtra("canScoreSdkReport", canScoreSdkReport);
            intent.putExtra("teacherId", teacherId);
            intent.putExtra("classRoomId", classRoomId);
            intent.putExtra("startTime", startTime);
            intent.putExtra("endTime", endTime);
            context.startActivity(intent);
        }
    }
}
