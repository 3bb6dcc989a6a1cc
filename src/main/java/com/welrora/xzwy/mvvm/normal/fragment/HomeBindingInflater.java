/*
 * Builds the home screen's view binding. It inflates the home layout, attaches it to the parent if
 * asked, then looks up each required child view in a fixed order. When every lookup succeeds it
 * returns a FragmentHomeBinding that wraps the root and those children. The first missing child
 * ends the chain and raises an error that names that view's resource.
 * HomeFragment.getBindingInflater hands out one shared instance.
 */
package com.welrora.xzwy.mvvm.normal.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import util.ViewBindingUtils;

import com.google.android.material.card.MaterialCardView;
import com.youth.banner.Banner;
import com.welrora.xzwy.R;
import com.welrora.xzwy.databinding.FragmentHomeBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class HomeBindingInflater extends FunctionReferenceImpl implements Function3 {
    public static final HomeBindingInflater INSTANCE = new HomeBindingInflater();

    public HomeBindingInflater() {
        // Describes this object as a reference to the three-argument FragmentHomeBinding.inflate,
        // matching the inflater, parent and attach flag that invoke receives.
        super(3, FragmentHomeBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/welrora/xzwy/databinding/FragmentHomeBinding;", 0);
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        LayoutInflater layoutInflater = (LayoutInflater) obj;
        ViewGroup viewGroup = (ViewGroup) obj2;
        boolean booleanValue = ((Boolean) obj3).booleanValue();
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        // Inflates with attach set to false and adds the view by hand below. The returned view is
        // therefore always the layout root, never the parent.
        View inflate = layoutInflater.inflate(R.layout.fragment_home, viewGroup, false);
        if (booleanValue) {
            // When the attach flag is true the parent must be non-null, or addView throws.
            viewGroup.addView(inflate);
        }
        // id of the view being looked up, reported if it is missing
        int i = R.id.ivHomeBanner;
        // Each lookup runs only if the previous one found its view, and i is updated just before
        // each lookup. For example, if the banner and the arbitrary practice card are found but
        // the beginner guide card is missing, i holds R.id.layoutBeginnerGuide when control falls
        // through to the throw.
        Banner banner = (Banner) ViewBindingUtils.findChildViewById(R.id.ivHomeBanner, inflate);
        if (banner != null) {
            i = R.id.layoutArbitraryPractice;
            MaterialCardView materialCardView = (MaterialCardView) ViewBindingUtils.findChildViewById(R.id.layoutArbitraryPractice, inflate);
            if (materialCardView != null) {
                i = R.id.layoutBeginnerGuide;
                MaterialCardView materialCardView2 = (MaterialCardView) ViewBindingUtils.findChildViewById(R.id.layoutBeginnerGuide, inflate);
                if (materialCardView2 != null) {
                    i = R.id.layoutDictation;
                    MaterialCardView materialCardView3 = (MaterialCardView) ViewBindingUtils.findChildViewById(R.id.layoutDictation, inflate);
                    if (materialCardView3 != null) {
                        i = R.id.layoutSchool;
                        MaterialCardView materialCardView4 = (MaterialCardView) ViewBindingUtils.findChildViewById(R.id.layoutSchool, inflate);
                        if (materialCardView4 != null) {
                            i = R.id.layoutStudyReport;
                            MaterialCardView materialCardView5 = (MaterialCardView) ViewBindingUtils.findChildViewById(R.id.layoutStudyReport, inflate);
                            if (materialCardView5 != null) {
                                i = R.id.layoutWorkWall;
                                MaterialCardView materialCardView6 = (MaterialCardView) ViewBindingUtils.findChildViewById(R.id.layoutWorkWall, inflate);
                                if (materialCardView6 != null) {
                                    // The layout root must be a LinearLayout; any other root type
                                    // fails this cast.
                                    LinearLayout linearLayout = (LinearLayout) inflate;
                                    i = R.id.swipeRefreshLayout;
                                    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindingUtils.findChildViewById(R.id.swipeRefreshLayout, inflate);
                                    if (swipeRefreshLayout != null) {
                                        return new FragmentHomeBinding(linearLayout, banner, materialCardView, materialCardView2, materialCardView3, materialCardView4, materialCardView5, materialCardView6, swipeRefreshLayout);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName converts the recorded id
        // into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
