/*
 * Handles each banner request state from the home view model. It refreshes HomeFragment's banner
 * list and stops the pull-to-refresh spinner. On success the fragment's shared bannerList is
 * emptied, refilled from the response's rotation list and passed to the banner adapter. On failure
 * only the spinner stops.
 */
package com.welrora.xzwy.mvvm.normal.fragment;

import com.welrora.xzwy.databinding.FragmentHomeBinding;
import com.welrora.xzwy.mvvm.model.BannerBean;
import com.welrora.xzwy.mvvm.model.BannerListBean;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import net.ellazo.RequestState;

public final class BannerLoadObserver extends Lambda implements Function1 {
    public final HomeFragment homeFragment;

    public BannerLoadObserver(HomeFragment homeFragment) {
        super(1);
        this.homeFragment = homeFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        RequestState requestState = (RequestState) obj;
        boolean isSuccess = requestState.isSuccess();
        HomeFragment homeFragment = this.homeFragment;
        if (isSuccess) {
            // The list is cleared before the null checks. A success with no data or no rotation
            // list therefore leaves bannerList empty and skips setDatas.
            homeFragment.bannerList.clear();
            BannerListBean bannerListBean = (BannerListBean) requestState.data;
            if (bannerListBean != null) {
                List<BannerBean> rotationList = bannerListBean.getRotationList();
                if (rotationList != null) {
                    ArrayList arrayList = homeFragment.bannerList;
                    arrayList.addAll(rotationList);
                    Object obj2 = homeFragment.binding;
                    // The fragment's binding must still be present; checkNotNull throws if it has
                    // been released.
                    Intrinsics.checkNotNull(obj2);
                    ((FragmentHomeBinding) obj2).banner.getAdapter().setDatas(arrayList);
                }
            }
            // The spinner stops on every success, whether or not any banners were delivered.
            Object obj3 = homeFragment.binding;
            Intrinsics.checkNotNull(obj3);
            ((FragmentHomeBinding) obj3).swipeRefreshLayout.setRefreshing(false);
        } else if (requestState.isFailed()) {
            Object obj4 = homeFragment.binding;
            Intrinsics.checkNotNull(obj4);
            ((FragmentHomeBinding) obj4).swipeRefreshLayout.setRefreshing(false);
        }
        return Unit.INSTANCE;
    }
}
