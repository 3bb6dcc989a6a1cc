/*
 * Wraps the AI report layout, which holds a web view plus a back icon and a title. bind checks
 * through required that each view exists, casts it to its declared type and hands them all to the
 * constructor, which only stores them. inflate inflates the layout and then calls bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.welrora.xzwy.R;

/** View binding of res/layout/activity_ai_report.xml: the AI report web page (AIReportActivity). */
public final class ActivityAiReportBinding implements ViewBinding {
    public final android.widget.LinearLayout rootView;
    public final com.welrora.xzwy.views.Html5Webview h5WebView;
    public final androidx.appcompat.widget.AppCompatImageView ivToolbarBack;
    public final androidx.appcompat.widget.AppCompatTextView tvToolbarTitle;

    public ActivityAiReportBinding(android.widget.LinearLayout rootView, com.welrora.xzwy.views.Html5Webview h5WebView, androidx.appcompat.widget.AppCompatImageView ivToolbarBack, androidx.appcompat.widget.AppCompatTextView tvToolbarTitle) {
        this.rootView = rootView;
        this.h5WebView = h5WebView;
        this.ivToolbarBack = ivToolbarBack;
        this.tvToolbarTitle = tvToolbarTitle;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityAiReportBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityAiReportBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_ai_report, parent, false);
        // Inflated without attaching, then added to parent only on request.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A view of a type other than the cast throws ClassCastException, and a missing view throws
     * from required before the constructor runs.
     */
    public static ActivityAiReportBinding bind(View rootView) {
        return new ActivityAiReportBinding((android.widget.LinearLayout) rootView,
                (com.welrora.xzwy.views.Html5Webview) required(rootView, R.id.h5WebView),
                (androidx.appcompat.widget.AppCompatImageView) required(rootView, R.id.ivToolbarBack),
                (androidx.appcompat.widget.AppCompatTextView) required(rootView, R.id.tvToolbarTitle));
    }

    /**
     * Looks the id up under rootView and throws NullPointerException naming the resource when the
     * view is absent, so bind never builds a binding with a null view.
     */
    private static View required(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
