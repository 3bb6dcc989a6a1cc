/*
 * Binds the competition waiting-room layout: a ConstraintLayout root holding the activity,
 * schedule and round names, a status line, a countdown block and the names and origins of two
 * teams. It extends ActivityWriteCompetitionSplashBinding and hands that superclass the status
 * text, the countdown container and the remaining-time text, so those three objects are reachable
 * through both types. bind finds every view once, in the order of the constructor's parameters,
 * and the references stay in final fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.welrora.xzwy.R;

/** View binding of res/layout/activity_competition_splash.xml: the competition waiting room (WriteCompetitionSplashActivity). */
public final class ActivityCompetitionSplashBinding extends databinding.ActivityWriteCompetitionSplashBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;
    public final android.widget.LinearLayout layoutCountDown;
    public final androidx.appcompat.widget.AppCompatTextView tvActivityName;
    public final androidx.appcompat.widget.AppCompatTextView tvCompetitionStatus;
    public final androidx.appcompat.widget.AppCompatTextView tvCurrentRound;
    public final androidx.appcompat.widget.AppCompatTextView tvLeftTimeValue;
    public final androidx.appcompat.widget.AppCompatTextView tvScheduleName;
    public final androidx.appcompat.widget.AppCompatTextView tvTeamFromWhereFirst;
    public final androidx.appcompat.widget.AppCompatTextView tvTeamFromWhereSecond;
    public final androidx.appcompat.widget.AppCompatTextView tvTeamNameFirst;
    public final androidx.appcompat.widget.AppCompatTextView tvTeamNameSecond;
    /** The same view as tvLeftTimeValue, under the name other callers read. */
    public final androidx.appcompat.widget.AppCompatTextView countdownText;

    /**
     * Java requires the super call first, so the three shared views reach the superclass before
     * any field here is set; countdownText is then pointed at the same object as tvLeftTimeValue.
     */
    public ActivityCompetitionSplashBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, android.widget.LinearLayout layoutCountDown, androidx.appcompat.widget.AppCompatTextView tvActivityName, androidx.appcompat.widget.AppCompatTextView tvCompetitionStatus, androidx.appcompat.widget.AppCompatTextView tvCurrentRound, androidx.appcompat.widget.AppCompatTextView tvLeftTimeValue, androidx.appcompat.widget.AppCompatTextView tvScheduleName, androidx.appcompat.widget.AppCompatTextView tvTeamFromWhereFirst, androidx.appcompat.widget.AppCompatTextView tvTeamFromWhereSecond, androidx.appcompat.widget.AppCompatTextView tvTeamNameFirst, androidx.appcompat.widget.AppCompatTextView tvTeamNameSecond) {
        super(tvCompetitionStatus, layoutCountDown, tvLeftTimeValue);
        this.rootView = rootView;
        this.layoutCountDown = layoutCountDown;
        this.tvActivityName = tvActivityName;
        this.tvCompetitionStatus = tvCompetitionStatus;
        this.tvCurrentRound = tvCurrentRound;
        this.tvLeftTimeValue = tvLeftTimeValue;
        this.tvScheduleName = tvScheduleName;
        this.tvTeamFromWhereFirst = tvTeamFromWhereFirst;
        this.tvTeamFromWhereSecond = tvTeamFromWhereSecond;
        this.tvTeamNameFirst = tvTeamNameFirst;
        this.tvTeamNameSecond = tvTeamNameSecond;
        this.countdownText = tvLeftTimeValue;
    }

    /**
     * Overrides the superclass's getRoot with the narrower ConstraintLayout type, so callers
     * holding this class get the root without a cast.
     */
    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityCompetitionSplashBinding inflate(LayoutInflater inflater) {
        // A null parent leaves nothing to attach to, so the flag must be false.
        return inflate(inflater, null, false);
    }

    public static ActivityCompetitionSplashBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the layout's own root rather than the parent,
        // which is what bind needs to cast; the root is added by hand afterwards, and parent must
        // not be null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_competition_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * All lookups run left to right before the constructor is entered. For example, if
     * tv_schedule_name is missing, the lookups of layout_count_down through tv_left_time_value
     * succeed, the next call throws, and no binding is created. The root is only cast, never
     * looked up, so a root that is not a ConstraintLayout throws ClassCastException.
     */
    public static ActivityCompetitionSplashBinding bind(View rootView) {
        return new ActivityCompetitionSplashBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
                (android.widget.LinearLayout) required(rootView, R.id.layout_count_down),
                (androidx.appcompat.widget.AppCompatTextView) required(rootView, R.id.tv_activity_name),
                (androidx.appcompat.widget.AppCompatTextView) required(rootView, R.id.tv_competition_status),
                (androidx.appcompat.widget.AppCompatTextView) required(rootView, R.id.tv_current_round),
                (androidx.appcompat.widget.AppCompatTextView) required(rootView, R.id.tv_left_time_value),
                (androidx.appcompat.widget.AppCompatTextView) required(rootView, R.id.tv_schedule_name),
                (androidx.appcompat.widget.AppCompatTextView) required(rootView, R.id.tv_team_from_where_first),
                (androidx.appcompat.widget.AppCompatTextView) required(rootView, R.id.tv_team_from_where_second),
                (androidx.appcompat.widget.AppCompatTextView) required(rootView, R.id.tv_team_name_first),
                (androidx.appcompat.widget.AppCompatTextView) required(rootView, R.id.tv_team_name_second));
    }

    /**
     * findViewById matches rootView itself as well as any descendant; the exception message
     * carries the resource name of the missing id.
     */
    private static View required(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
