/*
 * Binds the standard-character menu: three LinearLayout entries and a top bar bound as a nested
 * LayoutToolbarBinding. inflate passes the root to bind, which requires each id and hands the
 * toolbar's view to LayoutToolbarBinding.bind. A gap in either layout throws at bind time.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.welrora.xzwy.R;

/** View binding of res/layout/standard_mian_activity.xml: the standard-character menu (StandardMainActivity). */
public final class StandardMainBinding implements ViewBinding {
    public final android.widget.LinearLayout rootView;
    public final android.widget.LinearLayout layoutStandardLook;
    public final android.widget.LinearLayout layoutStandardSearch;
    public final android.widget.LinearLayout layoutStandardWrite;
    /**
     * A nested binding rather than a view; its own fields hold the back icon, title and the other
     * parts of the bar.
     */
    public final databinding.LayoutToolbarBinding toolbar;

    public StandardMainBinding(android.widget.LinearLayout rootView, android.widget.LinearLayout layoutStandardLook, android.widget.LinearLayout layoutStandardSearch, android.widget.LinearLayout layoutStandardWrite, databinding.LayoutToolbarBinding toolbar) {
        this.rootView = rootView;
        this.layoutStandardLook = layoutStandardLook;
        this.layoutStandardSearch = layoutStandardSearch;
        this.layoutStandardWrite = layoutStandardWrite;
        this.toolbar = toolbar;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static StandardMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static StandardMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.standard_mian_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Arguments run left to right, so the three entries are checked before the toolbar. The
     * toolbar view must itself be a RelativeLayout holding all five ids that
     * LayoutToolbarBinding.bind requires, or that call throws.
     */
    public static StandardMainBinding bind(View rootView) {
        return new StandardMainBinding((android.widget.LinearLayout) rootView,
                (android.widget.LinearLayout) required(rootView, R.id.layoutStandardLook),
                (android.widget.LinearLayout) required(rootView, R.id.layoutStandardSearch),
                (android.widget.LinearLayout) required(rootView, R.id.layoutStandardWrite),
                databinding.LayoutToolbarBinding.bind(required(rootView, R.id.toolbar)));
    }

    /**
     * Searches rootView and its descendants; on a miss the message names the id's resource, for
     * example one ending in id/toolbar.
     */
    private static View required(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
