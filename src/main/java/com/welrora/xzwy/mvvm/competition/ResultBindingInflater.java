/*
 * Inflates the competition result layout and builds its view binding as a single-argument function
 * object. The invoke method looks up each required child by ID in a fixed order and wraps them all
 * in an ActivityCompetitionResultBinding. If any lookup returns null, it throws with the resource
 * name of the first missing view. The shared INSTANCE is the binding inflater the result activity
 * returns.
 */
package com.welrora.xzwy.mvvm.competition;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.welrora.xzwy.R;
import com.welrora.xzwy.databinding.ActivityCompetitionResultBinding;
import databinding.IncludeToolbarBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ResultBindingInflater extends FunctionReferenceImpl implements Function1 {
    public static final ResultBindingInflater INSTANCE = new ResultBindingInflater();

    public ResultBindingInflater() {
        // Arity 1, plus the owner class, name and JVM signature of
        // ActivityCompetitionResultBinding.inflate that this function reference reports about
        // itself.
        super(1, ActivityCompetitionResultBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/welrora/xzwy/databinding/ActivityCompetitionResultBinding;", 0);
    }

    /**
     * Untyped entry point used through Function1, casting the argument and delegating to the typed
     * overload.
     */
    @Override
    public Object invoke(Object inflater) {
        return this.invoke((LayoutInflater) inflater);
    }

    public final ActivityCompetitionResultBinding invoke(LayoutInflater layoutInflater) {
        // With no parent and attachToRoot false, the root is returned unattached; it is later cast
        // to FrameLayout, so the layout root must be one.
        View view = layoutInflater.inflate(R.layout.activity_competition_result, null, false);
        // id always holds the ID currently being looked up, so after a failed lookup it names that
        // view; for example, if rv_wrote_words is absent, id equals R.id.rv_wrote_words when the
        // throw is reached.
        int id = R.id.layout_count_down;
        FrameLayout layoutCountDown = (FrameLayout) ViewBindings.findChildViewById(view, R.id.layout_count_down);
        if (layoutCountDown != null) {
            id = R.id.layout_result;
            LinearLayout layoutResult = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_result);
            if (layoutResult != null) {
                id = R.id.rv_wrote_words;
                RecyclerView rvWroteWords = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_wrote_words);
                if (rvWroteWords != null) {
                    id = R.id.toolbar;
                    View toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
                    if (toolbar != null) {
                        // The toolbar is an included layout, so its root view is wrapped in its
                        // own binding rather than stored as a plain view.
                        IncludeToolbarBinding toolbarBinding = IncludeToolbarBinding.bind(toolbar);
                        id = R.id.tv_activity_name;
                        AppCompatTextView tvActivityName = (AppCompatTextView) ViewBindings.findChildViewById(view,
                                R.id.tv_activity_name);
                        if (tvActivityName != null) {
                            id = R.id.tv_correct_answer;
                            AppCompatTextView tvCorrectAnswer = (AppCompatTextView) ViewBindings.findChildViewById(view,
                                    R.id.tv_correct_answer);
                            if (tvCorrectAnswer != null) {
                                id = R.id.tv_left_time_value;
                                AppCompatTextView tvLeftTimeValue = (AppCompatTextView) ViewBindings.findChildViewById(view,
                                        R.id.tv_left_time_value);
                                if (tvLeftTimeValue != null) {
                                    return new ActivityCompetitionResultBinding((FrameLayout) view, layoutCountDown,
                                            layoutResult, rvWroteWords, toolbarBinding, tvActivityName, tvCorrectAnswer,
                                            tvLeftTimeValue);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; the message carries that view's full
        // resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
