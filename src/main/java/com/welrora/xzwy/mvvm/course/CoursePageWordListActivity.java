/*
 * Shows the words on one page of a lesson. initViews reads three required Intent extras,
 * lessonPageId, bookName and pageId, and builds the toolbar title from the book name and page id.
 * initData then uses lessonPageId to launch PageWordsCoroutine in CourseViewModel's scope.
 * WordListStateObserver, wrapped in WordListObserverWrapper, shows a loading dialog and on success
 * refills the words list that WordListAdapter was built over. initData needs initViews to have run
 * first; otherwise it throws for the unset lessonPageId.
 */
package com.welrora.xzwy.mvvm.course;

import kotlin.LazyKt;
import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelLazy;

import app.click.ClickCallback;
import app.click.ClickListeners;
import app.paging.PenBaseActivity;

import com.welrora.xzwy.R;
import com.welrora.xzwy.mvvm.model.PageWordBean;

import course.CourseViewModel;
import course.PageWordsCoroutine;

import databinding.CoursePageWordListActivityBinding;
import databinding.LayoutToolbarBinding;

import kotlin.jvm.functions.Function0;
import java.util.ArrayList;
import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
public final class CoursePageWordListActivity extends PenBaseActivity<CoursePageWordListActivityBinding> implements ClickCallback {
    public static final int NO_VALUE = 0;

    /**
     * Resolved lazily from this activity's ViewModelStore, default factory and default creation
     * extras through the three WordList provider lambdas.
     */
    public final ViewModelLazy viewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(CourseViewModel.class), new WordListStoreProvider(this), new WordListFactoryProvider(this), new WordListExtrasProvider(this));

    /**
     * Null until initViews copies it from the Intent. initData sends it to PageWordsCoroutine.
     */
    public String lessonPageId;

    /**
     * Set in initViews and used only as the first part of the toolbar title.
     */
    public String bookName;

    /**
     * Set in initViews and formatted into the toolbar title.
     */
    public String pageId;

    /**
     * Cleared and refilled in place by WordListStateObserver, then shown by the adapter built over
     * it.
     */
    public final ArrayList<PageWordBean> words = new ArrayList<>();
    public final Lazy adapter$delegate = kotlin.LazyKt.lazy(new AdapterProvider());

    /**
     * Assigned in initListeners from a font file bundled in the app's assets.
     */
    public Typeface typeface;

    @Override
    public void onClick(View v) {
        if (v != null && v.getId() == R.id.ivToolbarBack) {
            finish();
        }
    }

    @Override
    public final kotlin.jvm.functions.Function1<LayoutInflater, CoursePageWordListActivityBinding> getBindingInflater() {
        return WordListBindingInflater.INSTANCE;
    }

    @Override
    public final void initListeners() {
        Typeface createFromAsset = Typeface.createFromAsset(getAssets(), "fonts/zhangfei_0519.ttf");
        Intrinsics.checkNotNullExpressionValue(createFromAsset, "createFromAsset(assets, \"fonts/zhangfei_0519.ttf\")");
        typeface = createFromAsset;

        CoursePageWordListActivityBinding binding = (CoursePageWordListActivityBinding) getBinding();
        // Reading the lazy value here creates WordListAdapter over the words list.
        binding.rvWord.setAdapter((WordListAdapter) adapter$delegate.getValue());
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public final void initViews() {
        String stringExtra = getIntent().getStringExtra("lessonPageId");
        // Each extra is required; if the launching Intent leaves one out, checkNotNull throws and
        // the screen fails to open.
        Intrinsics.checkNotNull(stringExtra);
        lessonPageId = stringExtra;
        stringExtra = getIntent().getStringExtra("bookName");
        Intrinsics.checkNotNull(stringExtra);
        bookName = stringExtra;
        stringExtra = getIntent().getStringExtra("pageId");
        Intrinsics.checkNotNull(stringExtra);
        pageId = stringExtra;

        LayoutToolbarBinding layoutToolbarBinding = ((CoursePageWordListActivityBinding) getBinding()).toolbar;
        Intrinsics.checkNotNullExpressionValue(layoutToolbarBinding.ivToolbarBack, "ivToolbarBack");
        ClickListeners.setDebouncedClickListener(layoutToolbarBinding.ivToolbarBack, this, false);
        // The title is bookName, a dash, then the work_page string formatted with pageId as its
        // only argument. For example, book "B" and page "12" give "B-" followed by work_page
        // filled with "12".
        String stringBuilder = this.bookName +
                "-" +
                String.format(getString(R.string.work_page), Arrays.copyOf(new Object[]{pageId}, 1));
        Intrinsics.checkNotNullExpressionValue(stringBuilder, "format(format, *args)");
        layoutToolbarBinding.tvTitle.setText(stringBuilder);
    }

    @Override
    @SuppressLint({"NotifyDataSetChanged"})
    public final void initData() {
        CourseViewModel viewModel = (CourseViewModel) viewModel$delegate.getValue();
        String str = lessonPageId;
        // Throws UninitializedPropertyAccessException if initData runs before initViews has read
        // the extras; the throw null after it is never reached.
        if (str == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lessonPageId");
            throw null;
        }
        MutableLiveData mutableLiveData = new MutableLiveData<>();
        // The coroutine gets both the LiveData to post states to and the lesson page id to load.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PageWordsCoroutine(mutableLiveData, str, null));
        // Observation is bound to this activity's lifecycle. Each initData call adds a new
        // LiveData and a new observer.
        mutableLiveData.observe(this, new WordListObserverWrapper(new WordListStateObserver(this)));
    }

    /**
     * Inner class so the lazy initializer can pass the activity and its words list to
     * WordListAdapter.
     */
    private final class AdapterProvider extends Lambda<WordListAdapter> implements Function0<WordListAdapter> {
        AdapterProvider() {
            super(0);
        }

        public final WordListAdapter invoke() {
            CoursePageWordListActivity coursePageWordListActivity = CoursePageWordListActivity.this;
            return new WordListAdapter(coursePageWordListActivity, coursePageWordListActivity.words);
        }
    }
}
