/*
 * Gives the standard-character picker screen typed, final references to its confirm button, text
 * field, back icon and two spinners. inflate builds the layout detached, attaches it to a parent
 * only on request, then hands the root to bind. bind looks up every child by id through required
 * and casts it to its widget class. The fields are set once in the constructor and never change
 * after that.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.welrora.xzwy.R;

/** View binding of res/layout/activity_standard_word.xml: the standard-character writing picker (StandardWordActivity). */
public final class StandardWordBinding implements ViewBinding {
    /**
     * The layout's top element; bind casts the inflated root to LinearLayout, so a different outer
     * tag fails there with ClassCastException.
     */
    public final android.widget.LinearLayout rootView;
    public final com.google.android.material.button.MaterialButton btnConfirm;
    public final androidx.appcompat.widget.AppCompatEditText etContent;
    public final androidx.appcompat.widget.AppCompatImageView ivBack;
    public final androidx.appcompat.widget.AppCompatSpinner spinnerFont;
    public final androidx.appcompat.widget.AppCompatSpinner spinnerType;

    public StandardWordBinding(android.widget.LinearLayout rootView, com.google.android.material.button.MaterialButton btnConfirm, androidx.appcompat.widget.AppCompatEditText etContent, androidx.appcompat.widget.AppCompatImageView ivBack, androidx.appcompat.widget.AppCompatSpinner spinnerFont, androidx.appcompat.widget.AppCompatSpinner spinnerType) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.etContent = etContent;
        this.ivBack = ivBack;
        this.spinnerFont = spinnerFont;
        this.spinnerType = spinnerType;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static StandardWordBinding inflate(LayoutInflater inflater) {
        // With a null parent the inflater makes no layout params for the root, so the root's
        // layout_ attributes are not applied until some caller adds it to a container.
        return inflate(inflater, null, false);
    }

    public static StandardWordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the call returns the layout's own root rather than
        // the parent; attaching is done afterwards by addView, which needs a non-null parent
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_standard_word, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static StandardWordBinding bind(View rootView) {
        return new StandardWordBinding((android.widget.LinearLayout) rootView,
                (com.google.android.material.button.MaterialButton) required(rootView, R.id.btnConfirm),
                (androidx.appcompat.widget.AppCompatEditText) required(rootView, R.id.etContent),
                (androidx.appcompat.widget.AppCompatImageView) required(rootView, R.id.iv_back),
                (androidx.appcompat.widget.AppCompatSpinner) required(rootView, R.id.spinnerFont),
                (androidx.appcompat.widget.AppCompatSpinner) required(rootView, R.id.spinnerType));
    }

    private static View required(View rootView, int id) {
        View view = rootView.findViewById(id);
        // The message carries the full resource name of the absent id (package:id/entry form),
        // which names the view the layout lacks; getResourceName itself throws if the id is
        // unknown to the resources.
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
