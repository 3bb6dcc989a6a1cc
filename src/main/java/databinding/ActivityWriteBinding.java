/*
 * Binds the writing screen: a FrameLayout root with two toolbar images, clear and submit
 * containers, a scroll view holding the handwriting view, a flower count text, further containers,
 * five comment texts, a divider and two more HandWriteView instances. The first seven children are
 * checked in bind and throw if missing. The rest are found in the constructor with plain
 * findViewById and stay null when absent. Several fields are second names for one view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.welrora.xzwy.R;

/** View binding of res/layout/activity_write.xml: the writing screen (WriteActivity). */
public final class ActivityWriteBinding implements ViewBinding {
    public final android.widget.FrameLayout rootView;
    public final androidx.appcompat.widget.AppCompatImageView ivDrameRen;
    public final androidx.appcompat.widget.AppCompatImageView ivToolbarBack;
    public final android.widget.LinearLayout layoutClear;
    public final android.widget.LinearLayout layoutCommitWork;
    public final com.welrora.xzwy.views.HVScrollView scrollView;
    public final com.welrora.drameren.ui.view.HandWriteView strokeView;
    public final androidx.appcompat.widget.AppCompatTextView tvFlowerCount;
    public final android.widget.LinearLayout contentView;
    public final android.widget.LinearLayout container;
    public final android.widget.LinearLayout writeLayout;
    public final android.widget.LinearLayout scoreLayout;
    public final androidx.appcompat.widget.AppCompatTextView tvComment1;
    public final androidx.appcompat.widget.AppCompatTextView tvComment2;
    public final androidx.appcompat.widget.AppCompatTextView tvComment3;
    public final androidx.appcompat.widget.AppCompatTextView tvComment4;
    public final android.view.View comment5Divider;
    public final androidx.appcompat.widget.AppCompatTextView tvComment5;
    public final com.welrora.drameren.ui.view.HandWriteView userWritingView;
    public final com.welrora.drameren.ui.view.HandWriteView standardWritingView;
    /** The same view as tvFlowerCount, under the name other callers read. */
    public final androidx.appcompat.widget.AppCompatTextView tvStarNum;
    /** The same view as strokeView, under the name other callers read. */
    public final com.welrora.drameren.ui.view.HandWriteView handWriteView;
    /** The same view as strokeView, under the name other callers read. */
    public final com.welrora.drameren.ui.view.HandWriteView writeView;

    /**
     * Only the seven checked views are parameters; the twelve others are searched under rootView
     * here, so a direct call with a root from another layout leaves those fields null.
     */
    public ActivityWriteBinding(android.widget.FrameLayout rootView, androidx.appcompat.widget.AppCompatImageView ivDrameRen, androidx.appcompat.widget.AppCompatImageView ivToolbarBack, android.widget.LinearLayout layoutClear, android.widget.LinearLayout layoutCommitWork, com.welrora.xzwy.views.HVScrollView scrollView, com.welrora.drameren.ui.view.HandWriteView strokeView, androidx.appcompat.widget.AppCompatTextView tvFlowerCount) {
        this.rootView = rootView;
        this.ivDrameRen = ivDrameRen;
        this.ivToolbarBack = ivToolbarBack;
        this.layoutClear = layoutClear;
        this.layoutCommitWork = layoutCommitWork;
        this.scrollView = scrollView;
        this.strokeView = strokeView;
        this.tvFlowerCount = tvFlowerCount;
        // These lookups run after bind's required checks have passed, so a missing view in this
        // group does not stop the binding; callers must allow these fields to be null.
        this.contentView = rootView.findViewById(R.id.contentView);
        this.container = rootView.findViewById(R.id.container);
        this.writeLayout = rootView.findViewById(R.id.writeLayout);
        this.scoreLayout = rootView.findViewById(R.id.scoreLayout);
        this.tvComment1 = rootView.findViewById(R.id.tvComment1);
        this.tvComment2 = rootView.findViewById(R.id.tvComment2);
        this.tvComment3 = rootView.findViewById(R.id.tvComment3);
        this.tvComment4 = rootView.findViewById(R.id.tvComment4);
        this.comment5Divider = rootView.findViewById(R.id.comment5Divider);
        this.tvComment5 = rootView.findViewById(R.id.tvComment5);
        this.userWritingView = rootView.findViewById(R.id.userWritingView);
        this.standardWritingView = rootView.findViewById(R.id.standardWritingView);
        // tvStarNum repeats tvFlowerCount, and handWriteView and writeView both repeat strokeView,
        // so those three handwriting fields are one object, while userWritingView and
        // standardWritingView come from separate lookups.
        this.tvStarNum = tvFlowerCount;
        this.handWriteView = strokeView;
        this.writeView = strokeView;
    }

    @Override
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityWriteBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityWriteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // False makes the inflater return the layout root rather than the parent, which bind casts
        // to FrameLayout; with attachToParent true the parent must not be null.
        View root = inflater.inflate(R.layout.activity_write, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityWriteBinding bind(View rootView) {
        // The seven children are resolved left to right. For example, a layout without
        // layoutCommitWork fails after ivDrameRen, ivToolbarBack and layoutClear are found, before
        // scrollView is looked up, and no binding is created.
        return new ActivityWriteBinding((android.widget.FrameLayout) rootView,
                (androidx.appcompat.widget.AppCompatImageView) required(rootView, R.id.ivDrameRen),
                (androidx.appcompat.widget.AppCompatImageView) required(rootView, R.id.ivToolbarBack),
                (android.widget.LinearLayout) required(rootView, R.id.layoutClear),
                (android.widget.LinearLayout) required(rootView, R.id.layoutCommitWork),
                (com.welrora.xzwy.views.HVScrollView) required(rootView, R.id.scrollView),
                (com.welrora.drameren.ui.view.HandWriteView) required(rootView, R.id.strokeView),
                (androidx.appcompat.widget.AppCompatTextView) required(rootView, R.id.tvFlowerCount));
    }

    /**
     * Throws NullPointerException with the resource name of the missing id; only the seven
     * parameters of the constructor pass through here.
     */
    private static View required(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
