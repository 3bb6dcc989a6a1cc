/*
 * Shows one dictation record: its score, its question and character counts, and a list of
 * per-question answers. A caller starts it through LauncherForResults.start with a lesson id and
 * name, and initViews reads both back from the intent. initData then launches RecordDetailLoader
 * in the WorkBookViewModel's scope and observes a fresh LiveData through ResultHandler, which
 * fills the records list and refreshes the lazily built adapter. lessonId must be set by initViews
 * before initData runs, or initData throws.
 */
package com.welrora.xzwy.mvvm.dictation.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelLazy;

import app.click.ClickCallback;
import app.click.ClickListeners;
import app.paging.PenBaseActivity;
import app.pen.common.AudioPlayerManager;
import app.utils.StatusBarUtils;

import com.welrora.xzwy.R;
import com.welrora.xzwy.mvvm.model.DictationRecordDetailBean;

import databinding.DictationRecordDetailActivityBinding;

import dictation3.RecordDetailLoader;
import dictation3.WorkBookViewModel;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class DictationRecordDetailActivity extends PenBaseActivity<DictationRecordDetailActivityBinding> implements ClickCallback {
    public static final int $stable = 0;

    /**
     * Built by AdapterFactory on the first getValue. initListeners and ResultHandler both read it,
     * so they share one adapter bound to records.
     */
    public final Lazy adapter;
    /**
     * Set from the intent in initViews. Until then it is null, and initData turns that into an
     * uninitialized-property exception.
     */
    public String lessonId;
    /**
     * Resolves the WorkBookViewModel from this activity's store on the first getValue, using the
     * default factory and creation extras.
     */
    public final ViewModelLazy viewModel;
    /**
     * Backing list that the adapter displays. The adapter holds this same instance and
     * ResultHandler appends to it, so it must be changed in place, not replaced.
     */
    public final ArrayList<DictationRecordDetailBean.RecordBean> records = new ArrayList<>();

    public DictationRecordDetailActivity() {
        final Function0 function0 = new DefaultFactoryProvider(this);
        // The three providers capture this activity but read its store, factory and extras only
        // when the view model is first requested, so nothing is read during construction.
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(WorkBookViewModel.class), new ViewModelStoreProvider(this), function0, new CreationExtrasProvider(this));
        this.adapter = LazyKt.lazy(new AdapterFactory());
    }

    /**
     * Creates the adapter over the records list the first time the lazy adapter is read.
     */
    public final class AdapterFactory extends Lambda<DictationRecordDetailAdapter> implements Function0<DictationRecordDetailAdapter> {
        AdapterFactory() {
            super(0);
        }

        @Override
        public final DictationRecordDetailAdapter invoke() {
            DictationRecordDetailActivity dictationRecordDetailActivity = DictationRecordDetailActivity.this;
            return new DictationRecordDetailAdapter(dictationRecordDetailActivity, dictationRecordDetailActivity.records);
        }
    }

    /** The commit observer's name for the launcher: DictationRecordDetailActivity.Companion.start(...). */
    public static final LauncherForResults Companion = new LauncherForResults();

    public static final class LauncherForResults {
        /**
         * Puts lessonId and lessonName into the intent under the same keys initViews reads back. A
         * null argument throws before any intent is built.
         */
        public static void start(PenBaseActivity<?> penBaseActivity, String lessonId, String lessonName) {
            Intrinsics.checkNotNullParameter(penBaseActivity, "context");
            Intrinsics.checkNotNullParameter(lessonId, "lessonId");
            Intrinsics.checkNotNullParameter(lessonName, "lessonName");
            Intent intent = new Intent(penBaseActivity, (Class<?>) DictationRecordDetailActivity.class);
            intent.putExtra("lessonId", lessonId);
            intent.putExtra("lessonName", lessonName);
            penBaseActivity.startActivity(intent);
        }
    }

    @Override
    public Function1<LayoutInflater, DictationRecordDetailActivityBinding> getBindingInflater() {
        // Returns the shared InflaterFunction, which turns a LayoutInflater into this screen's
        // binding.
        return InflaterFunction.INSTANCE;
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void initData() {
        WorkBookViewModel workBookViewModel = (WorkBookViewModel) this.viewModel.getValue();
        String str = this.lessonId;
        // Guards against initData running before initViews has stored the lesson id.
        if (str == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lessonId");
            throw null;
        }
        // A new LiveData is created on each call. The loader posts request states into it, and the
        // observer below receives them.
        MutableLiveData recordDetail = new MutableLiveData<>();
        // Loads the record in the view model's scope and posts the result to recordDetail
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(workBookViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RecordDetailLoader(recordDetail, str, null));
        final ResultHandler resultHandler = new ResultHandler(this);
        // With this activity as lifecycle owner, states are delivered only while it is started,
        // and the observer is removed when it is destroyed.
        recordDetail.observe(this, new ObserverAdapter(resultHandler));
    }

    @Override
    public void initViews() {
        Window window = getWindow();
        Intrinsics.checkNotNullExpressionValue(window, "window");
        // Makes the status bar transparent with dark icons, then has the toolbar layout fit the
        // status bar.
        StatusBarUtils.transparentStatusBar(window);
        Window window2 = getWindow();
        Intrinsics.checkNotNullExpressionValue(window2, "window");
        StatusBarUtils.lightStatusBar(window2);
        RelativeLayout relativeLayout = getBinding().layoutToolbarBack;
        Intrinsics.checkNotNullExpressionValue(relativeLayout, "binding.layoutToolbarBack");
        StatusBarUtils.fitStatusBar(relativeLayout);
        String stringExtra = getIntent().getStringExtra("lessonId");
        // Both extras are required. An intent that lacks either one throws a NullPointerException
        // here.
        Intrinsics.checkNotNull(stringExtra);
        this.lessonId = stringExtra;
        DictationRecordDetailActivityBinding binding = getBinding();
        String lessonName = getIntent().getStringExtra("lessonName");
        Intrinsics.checkNotNull(lessonName);
        binding.tvLessonName.setText(lessonName);
    }

    @Override
    public void onClick(View view) {
        Integer valueOf;
        if (view != null) {
            valueOf = Integer.valueOf(view.getId());
        } else {
            valueOf = null;
        }
        // Handles only the toolbar back icon. A null view or any other id is ignored.
        if (valueOf != null && valueOf.intValue() == R.id.ivToolbarBack) {
            finish();
        }
    }

    @Override
    public void initListeners() {
        AppCompatImageView appCompatImageView = getBinding().ivToolbarBack;
        Intrinsics.checkNotNullExpressionValue(appCompatImageView, "binding.ivToolbarBack");
        // Sends taps on the back icon to onClick through a debounced listener.
        ClickListeners.setDebouncedClickListener(appCompatImageView, this, false);
        // This first read of the lazy adapter creates it over records. Later ResultHandler updates
        // reach it through the same list.
        getBinding().rvDictationRecord.setAdapter((DictationRecordDetailAdapter) this.adapter.getValue());
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Releases the shared audio player instance when the screen is destroyed.
        AudioPlayerManager.companion.getInstance().release();
    }
}
