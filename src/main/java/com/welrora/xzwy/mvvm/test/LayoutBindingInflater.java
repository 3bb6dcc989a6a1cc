/*
 * Inflates the test_draw_activity layout and wraps it in a TestDrawActivityBinding, acting as a
 * one-argument Kotlin function so PenBaseActivity can get it through getBindingInflater. The
 * twelve HandWriteView children are looked up one at a time in a fixed order. The first lookup
 * that returns null ends the chain. That view's resource name then goes into a
 * NullPointerException, so a binding is only returned when every view is present.
 */
package com.welrora.xzwy.mvvm.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.binding.ViewBindingUtils;

import com.welrora.drameren.ui.view.HandWriteView;
import com.welrora.xzwy.R;
import com.welrora.xzwy.databinding.TestDrawActivityBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class LayoutBindingInflater extends FunctionReferenceImpl implements Function1 {
    /**
     * Holds no state, so this one instance serves every call, including the one
     * TestDrawActivity.getBindingInflater returns.
     */
    public static final LayoutBindingInflater instance = new LayoutBindingInflater();

    public LayoutBindingInflater() {
        // Arity 1, TestDrawActivityBinding as owner, and the name and JVM signature of its inflate
        // method describe this function reference; invoke below does not read them.
        super(1, TestDrawActivityBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/welrora/xzwy/databinding/TestDrawActivityBinding;", 0);
    }

    @Override
    public final Object invoke(Object p0) {
        // Generic entry point: casts the argument, so anything other than a LayoutInflater fails
        // here with ClassCastException.
        return invoke((LayoutInflater) p0);
    }

    public final TestDrawActivityBinding invoke(LayoutInflater p0) {
        // A null parent with attachToRoot false leaves root detached, so the caller decides where
        // it is attached.
        View root = p0.inflate(R.layout.test_draw_activity, (ViewGroup) null, false);
        // id always holds the view currently being looked up, so the failure path below can report
        // exactly which one was missing.
        int id = R.id.strokeView1;
        HandWriteView strokeView1 = (HandWriteView) ViewBindingUtils.findChildViewById(R.id.strokeView1, root);
        if (strokeView1 != null) {
            // This fully qualified R is the same class as the imported R, so the id value is
            // identical to the short form.
            id = com.welrora.xzwy.R.id.strokeView10;
            HandWriteView strokeView10 = (HandWriteView) ViewBindingUtils.findChildViewById(com.welrora.xzwy.R.id.strokeView10, root);
            if (strokeView10 != null) {
                id = R.id.strokeView11;
                HandWriteView strokeView11 = (HandWriteView) ViewBindingUtils.findChildViewById(R.id.strokeView11, root);
                if (strokeView11 != null) {
                    id = R.id.strokeView12;
                    HandWriteView strokeView12 = (HandWriteView) ViewBindingUtils.findChildViewById(R.id.strokeView12, root);
                    if (strokeView12 != null) {
                        id = R.id.strokeView2;
                        HandWriteView strokeView2 = (HandWriteView) ViewBindingUtils.findChildViewById(R.id.strokeView2, root);
                        if (strokeView2 != null) {
                            id = R.id.strokeView3;
                            HandWriteView strokeView3 = (HandWriteView) ViewBindingUtils.findChildViewById(R.id.strokeView3, root);
                            if (strokeView3 != null) {
                                id = R.id.strokeView4;
                                HandWriteView strokeView4 = (HandWriteView) ViewBindingUtils.findChildViewById(R.id.strokeView4, root);
                                if (strokeView4 != null) {
                                    id = R.id.strokeView5;
                                    HandWriteView strokeView5 = (HandWriteView) ViewBindingUtils.findChildViewById(R.id.strokeView5, root);
                                    if (strokeView5 != null) {
                                        id = R.id.strokeView6;
                                        HandWriteView strokeView6 = (HandWriteView) ViewBindingUtils.findChildViewById(R.id.strokeView6, root);
                                        if (strokeView6 != null) {
                                            id = R.id.strokeView7;
                                            HandWriteView strokeView7 = (HandWriteView) ViewBindingUtils.findChildViewById(R.id.strokeView7, root);
                                            if (strokeView7 != null) {
                                                id = R.id.strokeView8;
                                                HandWriteView strokeView8 = (HandWriteView) ViewBindingUtils.findChildViewById(R.id.strokeView8, root);
                                                if (strokeView8 != null) {
                                                    id = R.id.strokeView9;
                                                    HandWriteView strokeView9 = (HandWriteView) ViewBindingUtils.findChildViewById(R.id.strokeView9, root);
                                                    if (strokeView9 != null) {
                                                        // The root must be a LinearLayout or this cast
                                                        // fails. The arguments follow the constructor's
                                                        // order, which places 10, 11 and 12 right after 1,
                                                        // not in numeric order.
                                                        return new TestDrawActivityBinding((LinearLayout) root, strokeView1, strokeView10, strokeView11, strokeView12, strokeView2, strokeView3, strokeView4, strokeView5, strokeView6, strokeView7, strokeView8, strokeView9);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if strokeView3 is absent, id was
        // last set to R.id.strokeView3 and the message names that resource.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
