/*
 * Wraps the competition entrance layout: an activity number field and two confirm buttons under a
 * toolbar. bind finds each view through required, casts it to its type, binds the toolbar's
 * included layout and passes them all to the constructor, which only stores them. inflate inflates
 * the layout and then calls bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.welrora.xzwy.R;

/** View binding of res/layout/activity_competition_entrance.xml: the competition entrance (WriteCompetitionEntranceActivity). */
public final class ActivityCompetitionEntranceBinding implements ViewBinding {
    public final android.widget.LinearLayout rootView;
    public final com.google.android.material.button.MaterialButton btnConfirm;
    public final com.google.android.material.button.MaterialButton btnQuickConfirm;
    /**
     * ClearEditText is the app's own view; the cast in bind requires the layout to declare that
     * exact class or a subclass of it.
     */
    public final com.welrora.xzwy.views.ClearEditText edtActivityNumber;
    public final databinding.LayoutToolbarBinding toolbar;

    public ActivityCompetitionEntranceBinding(android.widget.LinearLayout rootView, com.google.android.material.button.MaterialButton btnConfirm, com.google.android.material.button.MaterialButton btnQuickConfirm, com.welrora.xzwy.views.ClearEditText edtActivityNumber, databinding.LayoutToolbarBinding toolbar) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.btnQuickConfirm = btnQuickConfirm;
        this.edtActivityNumber = edtActivityNumber;
        this.toolbar = toolbar;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityCompetitionEntranceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityCompetitionEntranceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_competition_entrance, parent, false);
        // parent must not be null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityCompetitionEntranceBinding bind(View rootView) {
        return new ActivityCompetitionEntranceBinding((android.widget.LinearLayout) rootView,
                (com.google.android.material.button.MaterialButton) required(rootView, R.id.btn_confirm),
                (com.google.android.material.button.MaterialButton) required(rootView, R.id.btn_quick_confirm),
                (com.welrora.xzwy.views.ClearEditText) required(rootView, R.id.edt_activity_number),
                databinding.LayoutToolbarBinding.bind(required(rootView, R.id.toolbar)));
    }

    /**
     * Throws NullPointerException with the id's resource name when a view is missing, so a layout
     * change that drops one fails here.
     */
    private static View required(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
