/*
 * Binds a screen's top bar from layout_toolbar: the back area and icon, title, right-hand text and
 * ivDrameRen icon under a RelativeLayout root. bind looks up the five children in order and builds
 * the object only when all are present; otherwise it throws with the first missing id.
 * StandardMainBinding passes its toolbar view to this bind, so a missing child here also makes
 * that bind fail.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrora.xzwy.R;

/** View binding of res/layout/layout_toolbar.xml: the back button, title, right text and pen icon of a screen's top bar. */
public final class LayoutToolbarBinding implements ViewBinding {
    private final RelativeLayout rootView;
    /**
     * A LinearLayout in this layout; DictationRecordDetailActivityBinding casts a view with the
     * same id to RelativeLayout, so the two layouts differ at that id.
     */
    public final LinearLayout layoutToolbarBack;
    public final AppCompatImageView ivToolbarBack;
    public final AppCompatTextView tvToolbarTitle;
    public final AppCompatTextView tvToolbarRight;
    public final AppCompatImageView ivDrameRen;
    /** The same views under the names other screens read. */
    public final AppCompatImageView ivBack;
    public final AppCompatTextView tvTitle;
    /**
     * ivBack, tvTitle and title add no lookups: each is the same object as the field it is
     * assigned from.
     */
    public final AppCompatTextView title;

    /**
     * Private: only bind creates instances, after each of the five views has been found.
     */
    private LayoutToolbarBinding(RelativeLayout rootView, LinearLayout layoutToolbarBack, AppCompatImageView ivToolbarBack,
                                 AppCompatTextView tvToolbarTitle, AppCompatTextView tvToolbarRight, AppCompatImageView ivDrameRen) {
        this.rootView = rootView;
        this.layoutToolbarBack = layoutToolbarBack;
        this.ivToolbarBack = ivToolbarBack;
        this.tvToolbarTitle = tvToolbarTitle;
        this.tvToolbarRight = tvToolbarRight;
        this.ivDrameRen = ivDrameRen;
        this.ivBack = ivToolbarBack;
        this.tvTitle = tvToolbarTitle;
        this.title = tvToolbarTitle;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static LayoutToolbarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutToolbarBinding bind(View rootView) {
        // id tracks the lookup in progress. When any lookup returns null, control falls out of the
        // nesting with id still naming that view.
        int id = R.id.layoutToolbarBack;
        LinearLayout layoutToolbarBack = ViewBindings.findChildViewById(rootView, id);
        if (layoutToolbarBack != null) {
            id = R.id.ivToolbarBack;
            AppCompatImageView ivToolbarBack = ViewBindings.findChildViewById(rootView, id);
            if (ivToolbarBack != null) {
                id = R.id.tvToolbarTitle;
                AppCompatTextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
                if (tvToolbarTitle != null) {
                    id = R.id.tvToolbarRight;
                    AppCompatTextView tvToolbarRight = ViewBindings.findChildViewById(rootView, id);
                    if (tvToolbarRight != null) {
                        id = R.id.ivDrameRen;
                        AppCompatImageView ivDrameRen = ViewBindings.findChildViewById(rootView, id);
                        if (ivDrameRen != null) {
                            // Reached only when all five children were found; a root that is not a
                            // RelativeLayout still throws ClassCastException at this cast.
                            return new LayoutToolbarBinding((RelativeLayout) rootView, layoutToolbarBack, ivToolbarBack,
                                    tvToolbarTitle, tvToolbarRight, ivDrameRen);
                        }
                    }
                }
            }
        }
        // getResourceName turns the failed int id into its package:id/name text for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
