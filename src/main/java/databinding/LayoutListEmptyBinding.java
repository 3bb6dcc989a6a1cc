/*
 * Wraps the empty-list placeholder, whose only bound view is its LinearLayout root. inflate
 * creates the view, and bind checks and casts it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.welrora.xzwy.R;

/** View binding of res/layout/layout_list_empty.xml, the placeholder shown when a list has no rows. */
public final class LayoutListEmptyBinding implements ViewBinding {
    public final LinearLayout root;
    /** The same root under the names other screens read. */
    public final LinearLayout rootView;
    public final LinearLayout rootLayout;

    public LayoutListEmptyBinding(LinearLayout root) {
        this.root = root;
        // All three fields and getRoot return the same object.
        this.rootView = root;
        this.rootLayout = root;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static LayoutListEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent may be null only when attachToParent is false, since it then serves just for
        // layout params.
        View view = inflater.inflate(R.layout.layout_list_empty, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static LayoutListEmptyBinding bind(View rootView) {
        // A null root fails here with the message rootView; a root that is not a LinearLayout
        // fails the cast below with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new LayoutListEmptyBinding((LinearLayout) rootView);
    }
}
