/*
 * Holds the stroke-writing screen's root, its included toolbar binding and the handwriting view,
 * all resolved once in the constructor from a tree that inflate builds without a parent.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.welrora.drameren.ui.view.HandWriteView;
import com.welrora.xzwy.R;

/** View binding of res/layout/standard_word_write_activity.xml (StandardWordWriteActivity). */
public final class StandardWordWriteBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LayoutToolbarBinding toolbar;
    public final HandWriteView strokeView;

    public StandardWordWriteBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // These lookups skip any null check: without a strokeView id the field is null, and
        // without a toolbar id LayoutToolbarBinding.bind receives null.
        this.toolbar = LayoutToolbarBinding.bind(rootView.findViewById(R.id.toolbar));
        this.strokeView = rootView.findViewById(R.id.strokeView);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static StandardWordWriteBinding inflate(LayoutInflater inflater) {
        return new StandardWordWriteBinding((LinearLayout) inflater.inflate(R.layout.standard_word_write_activity, null, false));
    }
}
