/*
 * Holds the home tab layout's views. It has no inflate or bind method, so whoever builds it must
 * pass in the root, the banner, six cards and the swipe refresh layout, already looked up. The
 * constructor stores those nine references and then finds three more cards by itself with
 * findViewById on the root: the AI practice card and two competition cards. The banner field uses
 * the Banner view type from the com.youth.banner library.
 */
package com.welrora.xzwy.databinding;

import android.widget.LinearLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;
import com.youth.banner.Banner;

/** View binding of res/layout/fragment_home.xml (the home tab); HomeBindingInflater looks the views up. */
public final class FragmentHomeBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Banner banner;
    public final MaterialCardView layoutArbitraryPractice;
    public final MaterialCardView layoutBeginnerGuide;
    public final MaterialCardView layoutDictation;
    public final MaterialCardView layoutSchool;
    public final MaterialCardView layoutStudyReport;
    public final MaterialCardView layoutWorkWall;
    public final SwipeRefreshLayout swipeRefreshLayout;
    /** The AI-practice and the two competition cards, looked up from the root (HomeBindingInflater's chain ends before them). */
    public final MaterialCardView layoutAiPractice;
    public final MaterialCardView layoutCompetition;
    public final MaterialCardView layoutCompetitionEntrance;

    /**
     * The nine passed references are stored exactly as given, with no checks. Only the three cards
     * looked up at the end depend on the layout's ids.
     */
    public FragmentHomeBinding(LinearLayout rootView, Banner banner, MaterialCardView layoutArbitraryPractice, MaterialCardView layoutBeginnerGuide, MaterialCardView layoutDictation, MaterialCardView layoutSchool, MaterialCardView layoutStudyReport, MaterialCardView layoutWorkWall, SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.banner = banner;
        this.layoutArbitraryPractice = layoutArbitraryPractice;
        this.layoutBeginnerGuide = layoutBeginnerGuide;
        this.layoutDictation = layoutDictation;
        this.layoutSchool = layoutSchool;
        this.layoutStudyReport = layoutStudyReport;
        this.layoutWorkWall = layoutWorkWall;
        this.swipeRefreshLayout = swipeRefreshLayout;
        // Uses the fully qualified R, since this file imports no R class. An id found nowhere in
        // the tree leaves its field null.
        this.layoutAiPractice = rootView.findViewById(com.welrora.xzwy.R.id.layoutAiPractice);
        this.layoutCompetition = rootView.findViewById(com.welrora.xzwy.R.id.layoutCompetition);
        this.layoutCompetitionEntrance = rootView.findViewById(com.welrora.xzwy.R.id.layoutCompetitionEntrance);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
