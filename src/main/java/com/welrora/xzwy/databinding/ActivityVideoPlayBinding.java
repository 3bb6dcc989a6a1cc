/*
 * Binds the video player layout, a FrameLayout root with one player view found by id. inflate
 * builds the tree and hands the root to bind, which casts it and runs the constructor.
 */
package com.welrora.xzwy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.welrora.xzwy.R;

/** View binding of res/layout/activity_video_play.xml: the video player screen (VideoPlayActivity). */
public final class ActivityVideoPlayBinding implements ViewBinding {
    public final android.widget.FrameLayout rootView;
    public final cn.jzvd.JzvdStd video;

    public ActivityVideoPlayBinding(android.widget.FrameLayout rootView) {
        this.rootView = rootView;
        // There is no check, so a layout without the video id leaves this field null, and any
        // method call on it then throws NullPointerException.
        this.video = rootView.findViewById(R.id.video);
    }

    @Override
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityVideoPlayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityVideoPlayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach stays false so bind receives the inflated root. A true flag with a null parent
        // throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_video_play, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityVideoPlayBinding bind(View rootView) {
        // Throws ClassCastException when the inflated root is not a FrameLayout.
        return new ActivityVideoPlayBinding((android.widget.FrameLayout) rootView);
    }

    private static View required(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
