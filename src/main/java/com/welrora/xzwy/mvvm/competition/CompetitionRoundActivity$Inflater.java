/*
 * Builds the view binding for CompetitionRoundActivity's screen: it inflates the round layout,
 * looks up four required children in a fixed order, wraps the two included layouts in their own
 * bindings and returns one ActivityCompetitionRoundBinding. The first child that cannot be found
 * stops the build with a NullPointerException naming that view's resource.
 */
package com.welrora.xzwy.mvvm.competition;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welrora.xzwy.R;

import databinding.ActivityCompetitionRoundBinding;
import databinding.LayoutListEmptyBinding;
import databinding.LayoutToolbarBinding;

public final class CompetitionRoundActivity$Inflater extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
    /**
     * Holds no state, so one shared instance can serve every call.
     */
    public static final CompetitionRoundActivity$Inflater INSTANCE = new CompetitionRoundActivity$Inflater();

    public CompetitionRoundActivity$Inflater() {
        // Registers this object as a reference to the binding class's one-argument inflate
        // function, for Kotlin's function-reference metadata.
        super(1, ActivityCompetitionRoundBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/welrora/xzwy/databinding/ActivityCompetitionRoundBinding;", 0);
    }

    @Override
    public final Object invoke(Object o) {
        LayoutInflater inflater = (LayoutInflater) o;
        // A null parent with attachToRoot false returns the inflated root itself, detached from
        // any hierarchy.
        View view = inflater.inflate(R.layout.activity_competition_round, null, false);
        // Tracks the id being looked up so a missing view can be reported by name
        int id = R.id.layoutListEmpty;
        View layoutListEmpty = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.layoutListEmpty);
        if (layoutListEmpty != null) {
            LayoutListEmptyBinding listEmptyBinding = LayoutListEmptyBinding.bind(layoutListEmpty);
            id = R.id.layoutToolbar;
            View layoutToolbar = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.layoutToolbar);
            if (layoutToolbar != null) {
                LayoutToolbarBinding toolbarBinding = LayoutToolbarBinding.bind(layoutToolbar);
                id = R.id.rv_competition_activity;
                RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.rv_competition_activity);
                if (recyclerView != null) {
                    id = R.id.swipeRefreshLayout;
                    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.swipeRefreshLayout);
                    if (swipeRefreshLayout != null) {
                        // Reached only after all four lookups succeed; the cast throws
                        // ClassCastException if the layout's root is not a LinearLayout.
                        return new ActivityCompetitionRoundBinding((LinearLayout) view, recyclerView, swipeRefreshLayout, toolbarBinding, listEmptyBinding);
                    }
                }
            }
        }
        // Example: with the first three views found but no swipe-refresh layout, id holds
        // R.id.swipeRefreshLayout, so the message names that resource.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
