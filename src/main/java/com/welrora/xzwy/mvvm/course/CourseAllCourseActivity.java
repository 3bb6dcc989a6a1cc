/*
 * Shows a pull-to-refresh list of courses with a back button in the toolbar. initViews wires the
 * back icon, the title and the adapter, initListeners sets up the refresh spinner, and initData
 * starts the first load through loadCourses. loadCourses launches AppAllCourseCoroutine in
 * CourseViewModel's scope with a fresh MutableLiveData. ListStateObserver, wrapped in
 * ObserverWrapper, answers each RequestState by toggling the spinner and refilling the courses
 * list that the adapter was built over.
 */
package com.welrora.xzwy.mvvm.course;

import activityresult.RefreshListener;

import kotlin.LazyKt;
import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelLazy;

import app.click.ClickCallback;
import app.click.ClickListeners;
import app.paging.PenBaseActivity;

import com.welrora.xzwy.R;

import course.AppAllCourseCoroutine;
import course.CourseViewModel;

import databinding.CourseAllCourseActivityBinding;
import databinding.LayoutToolbarBinding;

import kotlin.jvm.functions.Function0;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
public final class CourseAllCourseActivity extends PenBaseActivity<CourseAllCourseActivityBinding> implements ClickCallback {
    public static final int NO_VALUE = 0;

    /**
     * Resolved lazily from this activity's ViewModelStore, default factory and default creation
     * extras through the three provider lambdas, so the instance lives in the activity's store.
     */
    public final ViewModelLazy viewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(CourseViewModel.class), new ViewModelStoreProvider(this), new DefaultFactoryProvider(this), new CreationExtrasProvider(this));

    /**
     * ListStateObserver clears and refills this list in place and then notifies the adapter, which
     * was given this list when it was created.
     */
    public final ArrayList courses = new ArrayList<>();
    /**
     * Created on the first getValue, which happens in initViews here or in ListStateObserver.
     */
    public final Lazy adapter$delegate = kotlin.LazyKt.lazy(new AdapterProvider());

    @Override
    public void onClick(View v) {
        // Only the toolbar back icon is handled; a null view or any other id is ignored.
        if (v != null && v.getId() == R.id.ivToolbarBack) {
            finish();
        }
    }

    @Override
    public final kotlin.jvm.functions.Function1<LayoutInflater, CourseAllCourseActivityBinding> getBindingInflater() {
        return BindingInflater.INSTANCE;
    }

    @Override
    public final void initListeners() {
        // These are color resource ids, not resolved color values.
        int[] iArr = new int[]{R.color.colorPrimary};
        CourseAllCourseActivityBinding binding = (CourseAllCourseActivityBinding) getBinding();
        binding.swipeRefreshLayout.setColorSchemeResources(iArr);
        binding.swipeRefreshLayout.setOnRefreshListener(new RefreshListener(5, this));
    }

    @Override
    public final void initViews() {
        LayoutToolbarBinding layoutToolbarBinding = ((CourseAllCourseActivityBinding) getBinding()).toolbar;
        Intrinsics.checkNotNullExpressionValue(layoutToolbarBinding.ivToolbarBack, "ivToolbarBack");
        // Back-icon clicks go through the debounced listener to this activity's onClick above.
        ClickListeners.setDebouncedClickListener(layoutToolbarBinding.ivToolbarBack, this, false);
        layoutToolbarBinding.tvTitle.setText(R.string.course_all_course);
        CourseAllCourseActivityBinding binding = (CourseAllCourseActivityBinding) getBinding();
        // Reading the lazy value here builds the adapter over the courses list.
        binding.rvAllCourse.setAdapter((CourseAllCourseAdapter) adapter$delegate.getValue());
    }

    @SuppressLint({"NotifyDataSetChanged"})
    public final void loadCourses() {
        CourseViewModel viewModel = (CourseViewModel) viewModel$delegate.getValue();
        MutableLiveData mutableLiveData = new MutableLiveData<>();
        // Launched in viewModelScope, so the work is cancelled when the ViewModel is cleared, not
        // when this activity is recreated.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new AppAllCourseCoroutine(mutableLiveData, null));
        // Observation is bound to this activity's lifecycle, so updates arrive only while it is
        // active and the observer is removed on destroy.
        mutableLiveData.observe(this, new ObserverWrapper(new ListStateObserver(this)));
    }

    @Override
    public final void initData() {
        loadCourses();
    }

    /**
     * Inner class so the lazy initializer can pass the enclosing activity and its courses list to
     * the adapter.
     */
    private final class AdapterProvider extends Lambda<CourseAllCourseAdapter> implements Function0<CourseAllCourseAdapter> {
        AdapterProvider() {
            super(0);
        }

        public final CourseAllCourseAdapter invoke() {
            CourseAllCourseActivity courseAllCourseActivity = CourseAllCourseActivity.this;
            return new CourseAllCourseAdapter(courseAllCourseActivity, courseAllCourseActivity.courses);
        }
    }

}
