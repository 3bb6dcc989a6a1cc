/*
 * Binds the shared top bar: the back icon, the title, a right-hand icon and text, and the
 * ivDrameRen icon, all required children of a RelativeLayout root. bind tries the five ids in turn
 * and builds the object only when every one is found; otherwise it throws, naming the id that
 * failed. The constructor then copies the same view references into several extra fields, so code
 * written against other field names reaches the same widgets.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrora.xzwy.R;

/** View binding of res/layout/include_toolbar.xml: the top bar with back button, title and two right-hand slots. */
public final class IncludeToolbarBinding implements ViewBinding {
    /**
     * Private, unlike the other fields; outside code reaches the root only through getRoot.
     */
    private final RelativeLayout rootView;
    public final AppCompatImageView ivToolbarBack;
    public final AppCompatTextView tvToolbarTitle;
    public final AppCompatImageView ivToolbarRight;
    public final AppCompatTextView tvToolbarRight;
    public final AppCompatImageView ivDrameRen;
    /** The title under the names other screens read (the competition schedule shows the activity name there). */
    public final AppCompatTextView titleText;
    /**
     * tvActivity, tvTitle and toolbarTitle point at the same object as tvToolbarTitle, so text set
     * through any of them lands in the one title view.
     */
    public final AppCompatTextView tvActivity;
    public final AppCompatTextView tvTitle;
    public final AppCompatTextView toolbarTitle;
    public final AppCompatImageView ivBack;
    /** The shrunk names WorkAllRecordListActivity reads: b the pen icon, c the back button, e the title. */
    public final AppCompatImageView b;
    public final AppCompatImageView c;
    public final AppCompatTextView e;

    /**
     * Private, so bind is the only way to build one, and bind passes only non-null views.
     */
    private IncludeToolbarBinding(RelativeLayout rootView, AppCompatImageView ivToolbarBack, AppCompatTextView tvToolbarTitle,
                                  AppCompatImageView ivToolbarRight, AppCompatTextView tvToolbarRight, AppCompatImageView ivDrameRen) {
        this.rootView = rootView;
        this.ivToolbarBack = ivToolbarBack;
        this.tvToolbarTitle = tvToolbarTitle;
        this.ivToolbarRight = ivToolbarRight;
        this.tvToolbarRight = tvToolbarRight;
        this.ivDrameRen = ivDrameRen;
        // Aliases only, with no new lookups: for example titleText == tvToolbarTitle, and c ==
        // ivBack == ivToolbarBack.
        this.titleText = tvToolbarTitle;
        this.tvActivity = tvToolbarTitle;
        this.tvTitle = tvToolbarTitle;
        this.toolbarTitle = tvToolbarTitle;
        this.ivBack = ivToolbarBack;
        this.b = ivDrameRen;
        this.c = ivToolbarBack;
        this.e = tvToolbarTitle;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static IncludeToolbarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static IncludeToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.include_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static IncludeToolbarBinding bind(View rootView) {
        // id always holds the id being tried. When a lookup returns null the nested ifs stop
        // there, and id still names the missing view for the message below.
        int id = R.id.ivToolbarBack;
        AppCompatImageView ivToolbarBack = ViewBindings.findChildViewById(rootView, id);
        if (ivToolbarBack != null) {
            id = R.id.tvToolbarTitle;
            AppCompatTextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvToolbarTitle != null) {
                id = R.id.ivToolbarRight;
                AppCompatImageView ivToolbarRight = ViewBindings.findChildViewById(rootView, id);
                if (ivToolbarRight != null) {
                    id = R.id.tvToolbarRight;
                    AppCompatTextView tvToolbarRight = ViewBindings.findChildViewById(rootView, id);
                    if (tvToolbarRight != null) {
                        id = R.id.ivDrameRen;
                        AppCompatImageView ivDrameRen = ViewBindings.findChildViewById(rootView, id);
                        if (ivDrameRen != null) {
                            return new IncludeToolbarBinding((RelativeLayout) rootView, ivToolbarBack, tvToolbarTitle,
                                    ivToolbarRight, tvToolbarRight, ivDrameRen);
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null; getResourceName turns the int into its
        // package:id/name text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
