/*
 * Shows a study report as a web page and fetches the matching report data alongside it.
 * loadReportUrl builds the page URL from the server-provided base URL and the user ID, adding the
 * range in seconds when startTime and endTime are both set. It loads that URL into the WebView and
 * starts a HomeViewModel fetch with the same range. Fetch states arrive through ReportObserver and
 * ReportStateHandler, which may overwrite both times. The date button opens a range picker whose
 * result replaces both times and calls loadReportUrl again. Any file at filePath is deleted on
 * reload and on destroy.
 */
package com.welrora.xzwy.mvvm.workbook.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;

import com.google.android.material.datepicker.RangeDateSelector;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.welrora.xzwy.R;
import com.welrora.xzwy.databinding.ActivityStudyReportBinding;
import com.welrora.xzwy.room.entity.UserEntity;

import app.click.ClickCallback;
import app.click.ClickListeners;
import app.paging.PenBaseActivity;
import app.pen.common.UserSession;
import app.workbook.callback.DatePickerCallbackA;
import app.workbook.callback.DateRangeValidatorA;
import app.workbook.callback.DownloadOpenListener;
import app.workbook2.HomeViewModel;
import app.workbook2.StudyReportFetchJob;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import net.ellazo.ApiManager;
import app.utils.DateTimeUtils;

import java.io.File;

public final class StudyReportActivity extends PenBaseActivity<ActivityStudyReportBinding> implements ClickCallback {
    /** Read into unused locals by the date and download callbacks. */
    public static final int NO_VALUE = 0;
    /** Read into an unused local by the Mine tab before it opens this screen. */
    public static final int DEFAULT_FLAG = 0;
    /**
     * Range start in seconds, with 0 meaning unset; both ends must be non-zero for loadReportUrl
     * to send a range. Set by the date picker and by a successful report fetch.
     */
    public long startTime;
    public long endTime;
    /**
     * Local file to remove. loadReportUrl and onDestroy delete it when it names an existing
     * regular file, and loadReportUrl then resets it to empty.
     */
    public String filePath = "";
    /**
     * URL last loaded as the report page; onBackPressed treats it as the WebView's home page.
     */
    public String reportUrl = "";
    /**
     * Resolved on the first getViewModel call, using the activity's ViewModelStore, default
     * factory and default creation extras as read at that moment. The view model is kept in the
     * activity's store, so it outlives configuration changes.
     */
    public final ViewModelLazy viewModel$delegate;

    public StudyReportActivity() {
        DefaultFactoryProvider defaultFactoryProvider = new DefaultFactoryProvider(this);
        this.viewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(HomeViewModel.class), new ViewModelStoreProvider(this), defaultFactoryProvider, new CreationExtrasProvider(this));
    }

    private final HomeViewModel getViewModel() {
        return (HomeViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    public final Function1<LayoutInflater, ActivityStudyReportBinding> getBindingInflater() {
        return ActivityStudyReportBinding::inflate;
    }

    @Override
    public final void initData() {
        // The observer is bound to this activity's lifecycle, so states stop reaching the handler
        // once the activity is destroyed.
        LiveData studyReportData = getViewModel().studyReportData;
        ReportStateHandler handler = new ReportStateHandler(this);
        studyReportData.observe(this, new ReportObserver(handler));
        loadReportUrl();
    }

    @Override
    public final void initListeners() {
        AppCompatImageView appCompatImageView = getBinding().ivToolbarBack;
        Intrinsics.checkNotNullExpressionValue(appCompatImageView, "binding.ivToolbarBack");
        ClickListeners.setDebouncedClickListener(appCompatImageView, this, false);
        AppCompatImageView appCompatImageView2 = getBinding().ivDateRang;
        Intrinsics.checkNotNullExpressionValue(appCompatImageView2, "binding.ivDateRang");
        ClickListeners.setDebouncedClickListener(appCompatImageView2, this, false);
        AppCompatImageView appCompatImageView3 = getBinding().ivShare;
        Intrinsics.checkNotNullExpressionValue(appCompatImageView3, "binding.ivShare");
        ClickListeners.setDebouncedClickListener(appCompatImageView3, this, false);
        // Downloads started from the page go to DownloadOpenListener, which is given this
        // activity.
        getBinding().h5WebView.setDownloadListener(new DownloadOpenListener(this));
    }

    @Override
    public final void initViews() {
        // Mode 2 is WebSettings.LOAD_NO_CACHE, so the report page is loaded from the network and
        // not from the cache.
        getBinding().h5WebView.getSettings().setCacheMode(2);
    }

    public final void loadReportUrl() {
        // Any old file is removed before each reload, and filePath is reset afterwards whether or
        // not a file existed.
        CharSequence charSequence = this.filePath;
        boolean isEmpty = true;
        if (charSequence.length() != 0) {
            isEmpty = false;
        }
        if (!isEmpty) {
            File file = new File(this.filePath);
            if (file.exists() && file.isFile()) {
                file.delete();
            }
        }
        this.filePath = "";
        long start = this.startTime;
        // Both ends must be non-zero to request a range. Example: startTime 100 and endTime 200
        // give base + "&userId=<id>&startTime=100&endTime=200", and the fetch gets "100" and "200"
        // as strings.
        if (start != 0L && this.endTime != 0L) {
            String baseUrl = (String) ApiManager.Companion.getInstance().reportUrl.getValue();
            UserEntity user = UserSession.user;
            this.reportUrl = baseUrl + "&userId=" + UserSession.UserAccess.getUserId() + "&startTime=" + this.startTime + "&endTime=" + this.endTime;
            HomeViewModel viewModel = getViewModel();
            String startTime = String.valueOf(this.startTime);
            String endTime = String.valueOf(this.endTime);
            Intrinsics.checkNotNullParameter(startTime, "startTime");
            Intrinsics.checkNotNullParameter(endTime, "endTime");
            // The fetch runs in the view model's scope, so it is cancelled when the view model is
            // cleared, not when this activity pauses.
            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new StudyReportFetchJob(viewModel, startTime, endTime, null));
        } else {
            // Without a full range, the page URL carries only the user ID and the fetch gets empty
            // strings for both times.
            String baseUrl = (String) ApiManager.Companion.getInstance().reportUrl.getValue();
            UserEntity user = UserSession.user;
            String url = baseUrl + "&userId=" + UserSession.UserAccess.getUserId();
            this.reportUrl = url;
            HomeViewModel viewModel2 = getViewModel();
            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel2), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new StudyReportFetchJob(viewModel2, "", "", null));
        }
        // The page load and the data fetch start together, and neither waits for the other.
        getBinding().h5WebView.loadUrl(this.reportUrl);
    }

    @Override
    public void onBackPressed() {
        // Goes back inside the WebView only while it has history and is not showing the report URL
        // itself. On the report page, back leaves the activity even if history remains.
        if (getBinding().h5WebView.canGoBack() && !Intrinsics.areEqual(getBinding().h5WebView.getUrl(), this.reportUrl)) {
            getBinding().h5WebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The platform requires this before any WebView is created, so it runs ahead of
        // super.onCreate. It lets the WebView draw the whole document rather than only its visible
        // part.
        WebView.enableSlowWholeDocumentDraw();
        super.onCreate(bundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CharSequence charSequence = this.filePath;
        boolean isEmpty = true;
        if (charSequence.length() != 0) {
            isEmpty = false;
        }
        if (!isEmpty) {
            File file = new File(this.filePath);
            if (file.exists() && file.isFile()) {
                file.delete();
            }
        }
    }

    @Override
    public void onPause() {
        getBinding().h5WebView.onPause();
        // pauseTimers pauses timers for every WebView in the process, so it must be matched by
        // resumeTimers in onResume.
        getBinding().h5WebView.pauseTimers();
        super.onPause();
    }

    @Override
    public void onResume() {
        getBinding().h5WebView.onResume();
        getBinding().h5WebView.resumeTimers();
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        Integer valueOf;
        if (view != null) {
            valueOf = Integer.valueOf(view.getId());
        } else {
            valueOf = null;
        }
        // A null view or unknown ID just returns, and ivShare only shows a not-complete toast.
        // ivToolbarBack goes through onBackPressed, so it follows the same WebView history rule as
        // the system back key.
        if (valueOf == null || valueOf.intValue() != R.id.ivToolbarBack) {
            if (valueOf == null || valueOf.intValue() != R.id.ivDateRang) {
                if (valueOf != null && valueOf.intValue() == R.id.ivShare) {
                    androidx.activity.ToastUtil.showToast(R.string.function_not_complete);
                    return;
                }
                return;
            }
            long start = this.startTime;
            long millis = 1000;
            // Times are stored in seconds but the picker works in milliseconds, hence the factor
            // 1000. For example, startTime 100 becomes 100000 ms before toUtcMillis.
            long endMillis = this.endTime * millis;

            // Receives the picked range in milliseconds and reloads the report with it in seconds
            final class OnDateRangeSelected extends Lambda implements Function2 {
                OnDateRangeSelected() {
                    super(2);
                }

                @Override
                public final Object invoke(Object first, Object second) {
                    long selectedStart = ((Number) first).longValue();
                    long selectedEnd = ((Number) second).longValue();
                    long millisPerSecond = 1000;
                    StudyReportActivity activity = StudyReportActivity.this;
                    // Integer division drops sub-second parts, so a picked start of 86400000 ms
                    // becomes 86400 seconds. loadReportUrl then reloads both page and data with
                    // the new range.
                    activity.startTime = selectedStart / millisPerSecond;
                    activity.endTime = selectedEnd / millisPerSecond;
                    activity.loadReportUrl();
                    return Unit.INSTANCE;
                }
            }

            OnDateRangeSelected callback = new OnDateRangeSelected();
            RangeDateSelector rangeDateSelector = new RangeDateSelector();
            MaterialDatePicker.Builder<Pair<Long, Long>> builder = MaterialDatePicker.Builder.dateRangePicker();
            builder.setTheme(R.style.DatePickerRangeStyle);
            Long utcMillis = DateTimeUtils.toUtcMillis(start * millis);
            Long utcMillis2 = DateTimeUtils.toUtcMillis(endMillis);
            // Preselects the current range; when no range is set, both ends are 0 ms before
            // conversion.
            builder.setSelection(new Pair<>(utcMillis, utcMillis2));
            MaterialDatePicker<Pair<Long, Long>> picker = builder.build();
            // Confirmed selections are routed through the listener and this validator wrapper
            // before they reach the callback above.
            DateRangeValidatorA validator = new DateRangeValidatorA(callback);
            DatePickerCallbackA listener = new DatePickerCallbackA(validator);
            picker.addOnPositiveButtonClickListener(listener);
            // The picker's own toString serves as its fragment tag.
            picker.show(getSupportFragmentManager(), picker.toString());
            return;
        }
        onBackPressed();
    }
}
