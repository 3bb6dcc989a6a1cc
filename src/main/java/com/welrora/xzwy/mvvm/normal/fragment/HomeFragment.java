/*
 * Runs the home tab: a banner carousel fed from a HomeViewModel, plus entry cards that open other
 * screens. The view model comes from a lazy lookup scoped to this fragment. bannerList is state
 * shared by two parties. The banner adapter created in initView reads it, and BannerLoadObserver
 * refills it whenever HomeViewModel's bannerData emits a result. initListener registers that
 * observer on the view lifecycle and starts the banner collection coroutine. onClick maps each
 * card's view id to the screen it opens.
 */
package com.welrora.xzwy.mvvm.normal.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.MarginPageTransformer;

import app.click.ClickCallback;
import app.click.ClickListeners;
import glide.GlideRequests;
import app.ktx.ViewBindingUtils;
import app.pen.common.PropertyRefs;
import app.paging.BaseFragment;
import app.workbook2.HomeBannerCollector;
import app.workbook2.HomeViewModel;

import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.util.BannerUtils;
import com.welrora.xzwy.R;
import com.welrora.xzwy.databinding.FragmentHomeBinding;
import com.welrora.xzwy.mvvm.competition.CompetitionScheduleActivity;
import com.welrora.xzwy.mvvm.competition.WriteCompetitionEntranceActivity;
import com.welrora.xzwy.mvvm.dictation.activity.DictationCourseListActivity;
import com.welrora.xzwy.mvvm.model.BannerBean;
import com.welrora.xzwy.mvvm.normal.activity.ArbitraryPracticeActivity;
import com.welrora.xzwy.mvvm.workbook.activity.SchoolMainActivity;
import com.welrora.xzwy.mvvm.workbook.activity.StudyReportActivity;
import com.welrora.xzwy.mvvm.workbook.activity.VideoPlayActivity;
import com.welrora.xzwy.mvvm.workbook.activity.WallActivity;

import java.util.ArrayList;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import activityresult.y;

/**
 * Home tab: a banner carousel with pull-to-refresh and nine entry cards. Card taps are routed
 * through onClick, and banner data arrives through HomeViewModel's bannerData LiveData.
 */
public final class HomeFragment extends BaseFragment<FragmentHomeBinding> implements ClickCallback {
    public static final int DEFAULT_ZERO = 0;
    /**
     * Resolved on the first getValue call. It is built from a store producer and a factory
     * producer that share one owner producer, so the view model lives in this fragment's own
     * store.
     */
    public final ViewModelLazy viewModel;
    /**
     * The same list object is given to the banner adapter and refilled by BannerLoadObserver.
     * Assigning a new list here instead of mutating this one would disconnect the two.
     */
    public final ArrayList bannerList;

    public HomeFragment() {
        // One owner producer returns this fragment for both the store lookup and the factory
        // lookup.
        FragmentOwnerProducer ownerProducer = new FragmentOwnerProducer(this);
        this.viewModel = ViewBindingUtils.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(HomeViewModel.class), new ViewModelStoreProducer(ownerProducer), new ViewModelFactoryProducer(ownerProducer, this));
        this.bannerList = new ArrayList<>();
    }

    @Override // app.paging.BaseFragment
    public final void initData() {
        // A single colour resource is used for the refresh spinner.
        int[] iArr = {R.color.colorPrimary};
        ViewBinding obj = this.binding;
        // checkNotNull throws if the view binding has not been created yet, so this method must
        // run after the layout has been inflated.
        Intrinsics.checkNotNull(obj);
        FragmentHomeBinding fragmentHomeBinding = (FragmentHomeBinding) obj;
        fragmentHomeBinding.swipeRefreshLayout.setColorSchemeResources(iArr);
        fragmentHomeBinding.swipeRefreshLayout.setOnRefreshListener(new y(6, this));
        ViewBinding obj2 = this.binding;
        Intrinsics.checkNotNull(obj2);
        MaterialCardView materialCardView = ((FragmentHomeBinding) obj2).layoutDictation;
        Intrinsics.checkNotNullExpressionValue(materialCardView, "binding.layoutDictation");
        // All nine cards share one debounced listener with the same flag, so onClick must tell them
        // apart by view id.
        ClickListeners.setDebouncedClickListener(materialCardView, this, false);
        ViewBinding obj3 = this.binding;
        Intrinsics.checkNotNull(obj3);
        MaterialCardView materialCardView2 = ((FragmentHomeBinding) obj3).layoutSchool;
        Intrinsics.checkNotNullExpressionValue(materialCardView2, "binding.layoutSchool");
        ClickListeners.setDebouncedClickListener(materialCardView2, this, false);
        ViewBinding obj4 = this.binding;
        Intrinsics.checkNotNull(obj4);
        MaterialCardView materialCardView3 = ((FragmentHomeBinding) obj4).layoutWorkWall;
        Intrinsics.checkNotNullExpressionValue(materialCardView3, "binding.layoutWorkWall");
        ClickListeners.setDebouncedClickListener(materialCardView3, this, false);
        ViewBinding obj5 = this.binding;
        Intrinsics.checkNotNull(obj5);
        MaterialCardView materialCardView4 = ((FragmentHomeBinding) obj5).layoutArbitraryPractice;
        Intrinsics.checkNotNullExpressionValue(materialCardView4, "binding.layoutArbitraryPractice");
        ClickListeners.setDebouncedClickListener(materialCardView4, this, false);
        ViewBinding obj6 = this.binding;
        Intrinsics.checkNotNull(obj6);
        MaterialCardView materialCardView5 = ((FragmentHomeBinding) obj6).layoutStudyReport;
        Intrinsics.checkNotNullExpressionValue(materialCardView5, "binding.layoutStudyReport");
        ClickListeners.setDebouncedClickListener(materialCardView5, this, false);
        ViewBinding obj7 = this.binding;
        Intrinsics.checkNotNull(obj7);
        MaterialCardView materialCardView6 = ((FragmentHomeBinding) obj7).layoutBeginnerGuide;
        Intrinsics.checkNotNullExpressionValue(materialCardView6, "binding.layoutBeginnerGuide");
        ClickListeners.setDebouncedClickListener(materialCardView6, this, false);
        // The remaining cards are read from the binding fetched at the top of the method and get
        // the same debounced listener and flag as the others.
        ClickListeners.setDebouncedClickListener(fragmentHomeBinding.layoutAiPractice, this, false);
        ClickListeners.setDebouncedClickListener(fragmentHomeBinding.layoutCompetition, this, false);
        ClickListeners.setDebouncedClickListener(fragmentHomeBinding.layoutCompetitionEntrance, this, false);
    }

    @Override // app.paging.BaseFragment
    public final void initListener() {
        // getValue creates the view model on first use and returns the same instance on later
        // calls.
        HomeViewModel homeViewModel = (HomeViewModel) this.viewModel.getValue();
        LiveData liveData = homeViewModel.bannerData;
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        BannerLoadObserver bannerLoadObserver = new BannerLoadObserver(this);
        // Observing with the view's lifecycle owner ties delivery to the view. Updates arrive only
        // while the view is at least started, and the observer is removed when the view is
        // destroyed.
        liveData.observe(viewLifecycleOwner, new LiveDataObserverWrapper(bannerLoadObserver));
        // launch the banner coroutine in the view model's scope
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(homeViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new HomeBannerCollector(homeViewModel, null));
    }

    @Override // app.paging.BaseFragment
    public final void initView() {
        ViewBinding obj = this.binding;
        Intrinsics.checkNotNull(obj);
        FragmentHomeBinding fragmentHomeBinding = (FragmentHomeBinding) obj;
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        final ArrayList arrayList = this.bannerList;
        Banner banner = fragmentHomeBinding.banner;
        banner.addBannerLifecycleObserver(viewLifecycleOwner);
        // Adjacent pages are separated by a 30 dp margin, converted to pixels for the transformer.
        banner.addPageTransformer(new MarginPageTransformer(BannerUtils.dp2px(30.0f)));
        banner.setIndicator(new CircleIndicator(requireContext()));
        // The adapter is built over bannerList itself, the same list that BannerLoadObserver later
        // clears and refills.
        banner.setAdapter(new BannerImageAdapter(arrayList) {
            @Override // com.youth.banner.adapter.IViewHolder
            public final void onBindView(Object obj2, Object obj3, int i, int i2) {
                BannerImageHolder bannerImageHolder = (BannerImageHolder) obj2;
                BannerBean bannerBean = (BannerBean) obj3;
                Intrinsics.checkNotNullParameter(bannerImageHolder, "holder");
                Intrinsics.checkNotNullParameter(bannerBean, "data");
                Context requireContext = HomeFragment.this.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                String imgUrl = bannerBean.getImgUrl();
                ImageView imageView = bannerImageHolder.imageView;
                Intrinsics.checkNotNullExpressionValue(imageView, "holder.imageView");
                // A null image URL throws here, before any load is attempted.
                Intrinsics.checkNotNullParameter(imgUrl, "url");
                // Contexts that are not activities always load; only an activity context that has
                // already been destroyed is skipped.
                boolean z = requireContext instanceof Activity;
                // skip loading into a destroyed activity
                if ((z && ((Activity) requireContext).isDestroyed()) ? false : true) {
                    ((GlideRequests) Glide.with(requireContext)).load(imgUrl).into(imageView);
                }
            }
        });
    }

    @Override
    public final void onClick(View view) {
        // The tapped view's id is compared with each card id in turn; an id that matches no branch
        // does nothing.
        Integer valueOf = Integer.valueOf(view.getId());
        if (valueOf != null && valueOf.intValue() == R.id.layoutDictation) {
            int i = DictationCourseListActivity.DEFAULT_INDEX;
            Context requireContext = requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            requireContext.startActivity(new Intent(requireContext, (Class<?>) DictationCourseListActivity.class));
        } else if (valueOf != null && valueOf.intValue() == R.id.layoutSchool) {
            int i2 = SchoolMainActivity.DEFAULT_VALUE;
            Context requireContext2 = requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
            requireContext2.startActivity(new Intent(requireContext2, (Class<?>) SchoolMainActivity.class));
        } else if (valueOf != null && valueOf.intValue() == R.id.layoutWorkWall) {
            int i3 = WallActivity.defaultPage;
            Context requireContext3 = requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext3, "requireContext()");
            requireContext3.startActivity(new Intent(requireContext3, (Class<?>) WallActivity.class));
        } else if (valueOf != null && valueOf.intValue() == R.id.layoutArbitraryPractice) {
            int i4 = ArbitraryPracticeActivity.DEFAULT_VALUE;
            Context requireContext4 = requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext4, "requireContext()");
            Intent intent = new Intent(requireContext4, (Class<?>) ArbitraryPracticeActivity.class);
            // This card and the AI practice card below open the same screen and differ only in the
            // courseType extra: 2 here, 7 there.
            intent.putExtra("courseType", 2);
            requireContext4.startActivity(intent);
        } else if (valueOf != null && valueOf.intValue() == R.id.layoutAiPractice) {
            Intent intent = new Intent(requireContext(), (Class<?>) ArbitraryPracticeActivity.class);
            intent.putExtra("courseType", 7);
            requireContext().startActivity(intent);
        } else if (valueOf != null && valueOf.intValue() == R.id.layoutCompetition) {
            requireContext().startActivity(new Intent(requireContext(), (Class<?>) CompetitionScheduleActivity.class));
        } else if (valueOf != null && valueOf.intValue() == R.id.layoutCompetitionEntrance) {
            requireContext().startActivity(new Intent(requireContext(), (Class<?>) WriteCompetitionEntranceActivity.class));
        } else if (valueOf != null && valueOf.intValue() == R.id.layoutStudyReport) {
            int i5 = StudyReportActivity.NO_VALUE;
            Context requireContext5 = requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext5, "requireContext()");
            requireContext5.startActivity(new Intent(requireContext5, (Class<?>) StudyReportActivity.class));
        } else if (valueOf != null && valueOf.intValue() == R.id.layoutBeginnerGuide) {
            PropertyRefs.INSTANCE.getClass();
            // The guide video opens only when PropertyRefs.lastTag is non-empty; otherwise the tap
            // is ignored without any feedback.
            if (PropertyRefs.lastTag.length() > 0) {
                int i6 = VideoPlayActivity.defaultFlags;
                Context requireContext6 = requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext6, "requireContext()");
                String str = PropertyRefs.lastTag;
                String string = getString(R.string.beginner_guide);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.beginner_guide)");
                // Passes lastTag, an empty string, the localized guide title and false to the
                // video launcher.
                VideoPlayActivity.Launcher.start(requireContext6, str, "", string, false);
            }
        }
    }

    @Override // app.paging.BaseFragment
    public final Function3<LayoutInflater, ViewGroup, Boolean, FragmentHomeBinding> getBindingInflater() {
        // Returns the shared inflater that builds and checks FragmentHomeBinding for BaseFragment.
        return HomeBindingInflater.INSTANCE;
    }
}
