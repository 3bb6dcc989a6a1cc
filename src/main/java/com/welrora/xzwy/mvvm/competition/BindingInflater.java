/*
 * Inflates the competition splash layout and builds its binding, first checking that a fixed list
 * of child views is present. The lookups are nested in a set order, so the first missing view
 * stops the chain. Before each lookup, id is set to the view being looked for, so the exception
 * thrown at the end names exactly the view that failed. WriteCompetitionSplashActivity returns the
 * shared INSTANCE as its binding inflater, and the base activity calls it with a LayoutInflater.
 */
package com.welrora.xzwy.mvvm.competition;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welrora.xzwy.R;

import databinding.ActivityCompetitionSplashBinding;
import databinding.LayoutToolbarBinding;

/**
 * A one-argument function from LayoutInflater to ActivityCompetitionSplashBinding. The
 * FunctionReferenceImpl base keeps the arity, owner class, name and signature that the constructor
 * passes in.
 */
public final class BindingInflater extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
    /**
     * It keeps no per-call state, so one shared instance can serve every inflation.
     */
    public static final BindingInflater INSTANCE = new BindingInflater();

    @Override
    public final Object invoke(Object p0) {
        // The raw Function1 interface hands the argument over as Object. Any other type fails here
        // with ClassCastException, before the null check below runs.
        LayoutInflater inflater = (LayoutInflater) p0;
        // Throws at once on a null inflater, naming the parameter p0 in the message.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "p0");
        // The layout is inflated with no parent and is not attached, so the caller decides where
        // the root goes. The root is later cast to ConstraintLayout, so the layout's root element
        // must be one.
        View view = inflater.inflate(R.layout.activity_competition_splash, null, false);
        // id is always set just before its lookup, so on a null result it still holds the id of
        // the view that was missing.
        int id = R.id.layout_count_down;
        LinearLayout layoutCountDown = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.layout_count_down);
        if (layoutCountDown != null) {
            id = R.id.layout_rounds;
            // The rounds, team and vs containers are checked only for presence. They are never
            // stored, so the binding has no fields for them.
            if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.layout_rounds) != null) {
                id = R.id.layout_team_first;
                if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.layout_team_first) != null) {
                    id = R.id.layout_team_second;
                    if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.layout_team_second) != null) {
                        id = R.id.layout_vs;
                        if ((FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.layout_vs) != null) {
                            id = R.id.toolbar;
                            // The toolbar is looked up as a plain View and passed to
                            // LayoutToolbarBinding.bind only for the checks that bind makes. Its
                            // result is not kept.
                            View toolbar = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.toolbar);
                            if (toolbar != null) {
                                LayoutToolbarBinding.bind(toolbar);
                                id = R.id.tv_activity_name;
                                AppCompatTextView tvActivityName = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_activity_name);
                                if (tvActivityName != null) {
                                    id = R.id.tv_competition_status;
                                    AppCompatTextView tvCompetitionStatus = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_competition_status);
                                    if (tvCompetitionStatus != null) {
                                        id = R.id.tv_current_round;
                                        AppCompatTextView tvCurrentRound = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_current_round);
                                        if (tvCurrentRound != null) {
                                            id = R.id.tv_left_time_value;
                                            AppCompatTextView tvLeftTimeValue = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_left_time_value);
                                            if (tvLeftTimeValue != null) {
                                                id = R.id.tv_schedule_name;
                                                AppCompatTextView tvScheduleName = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_schedule_name);
                                                if (tvScheduleName != null) {
                                                    id = R.id.tv_team_from_where_first;
                                                    AppCompatTextView tvTeamFromWhereFirst = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_team_from_where_first);
                                                    if (tvTeamFromWhereFirst != null) {
                                                        id = R.id.tv_team_from_where_second;
                                                        AppCompatTextView tvTeamFromWhereSecond = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_team_from_where_second);
                                                        if (tvTeamFromWhereSecond != null) {
                                                            id = R.id.tv_team_name_first;
                                                            AppCompatTextView tvTeamNameFirst = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_team_name_first);
                                                            if (tvTeamNameFirst != null) {
                                                                id = R.id.tv_team_name_second;
                                                                AppCompatTextView tvTeamNameSecond = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_team_name_second);
                                                                if (tvTeamNameSecond != null) {
                                                                    // Reached only when every lookup succeeded. The
                                                                    // arguments must follow the binding constructor's
                                                                    // order: the root, the countdown layout, then nine
                                                                    // text views from the activity name to the second
                                                                    // team's name.
                                                                    return new ActivityCompetitionSplashBinding((ConstraintLayout) view, layoutCountDown, tvActivityName, tvCompetitionStatus, tvCurrentRound, tvLeftTimeValue, tvScheduleName, tvTeamFromWhereFirst, tvTeamFromWhereSecond, tvTeamNameFirst, tvTeamNameSecond);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only after a lookup returned null. The message looks like "Missing required view
        // with ID: com.welrora.xzwy:id/tv_schedule_name".
        String resourceName = view.getResources().getResourceName(id);
        // The message ends with the full resource name of the view that failed. This is the only
        // way out of the method when a lookup returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The flags argument is 0, and the signature string describes inflate as taking a
     * LayoutInflater and returning the splash binding.
     */
    public BindingInflater() {
        super(1, ActivityCompetitionSplashBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/welrora/xzwy/databinding/ActivityCompetitionSplashBinding;", 0);
    }
}
