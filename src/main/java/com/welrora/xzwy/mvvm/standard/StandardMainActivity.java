/*
 * A menu screen that routes to three other screens and can close itself. initListeners sets the
 * toolbar title and registers this activity as the debounced click callback for the toolbar back
 * icon and three menu rows; onClick then tells them apart by view id. The base activity gets its
 * view binding through getBindingInflater, which supplies StandardMainBindingInflater. initData
 * and initViews are empty here.
 */
package com.welrora.xzwy.mvvm.standard;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import app.click.ClickCallback;
import app.click.ClickListeners;
import app.paging.PenBaseActivity;

import com.welrora.xzwy.R;
import com.welrora.xzwy.mvvm.course.CourseAllCourseActivity;
import com.welrora.xzwy.mvvm.course.CourseStandardSearchActivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import databinding.LayoutToolbarBinding;
import databinding.StandardMainBinding;

public final class StandardMainActivity extends PenBaseActivity<StandardMainBinding> implements ClickCallback {
    public static final int initialValue = 0;
    public static final int DEFAULT_FLAG = 0;

    @Override
    public final void initData() {
    }

    @Override
    public final void initListeners() {
        // The toolbar is an included layout with its own binding, reached through the toolbar
        // field.
        LayoutToolbarBinding layoutToolbarBinding = ((StandardMainBinding) getBinding()).toolbar;
        AppCompatImageView ivToolbarBack = layoutToolbarBinding.ivToolbarBack;
        Intrinsics.checkNotNullExpressionValue(ivToolbarBack, "ivToolbarBack");
        // This activity is passed as the callback for each of the four views, so all their taps
        // share a single onClick.
        ClickListeners.setDebouncedClickListener(ivToolbarBack, this, false);
        layoutToolbarBinding.tvToolbarTitle.setText(R.string.standard_word);
        LinearLayout layoutStandardWrite = ((StandardMainBinding) getBinding()).layoutStandardWrite;
        Intrinsics.checkNotNullExpressionValue(layoutStandardWrite, "binding.layoutStandardWrite");
        ClickListeners.setDebouncedClickListener(layoutStandardWrite, this, false);
        LinearLayout layoutStandardLook = ((StandardMainBinding) getBinding()).layoutStandardLook;
        Intrinsics.checkNotNullExpressionValue(layoutStandardLook, "binding.layoutStandardLook");
        ClickListeners.setDebouncedClickListener(layoutStandardLook, this, false);
        LinearLayout layoutStandardSearch = ((StandardMainBinding) getBinding()).layoutStandardSearch;
        Intrinsics.checkNotNullExpressionValue(layoutStandardSearch, "binding.layoutStandardSearch");
        ClickListeners.setDebouncedClickListener(layoutStandardSearch, this, false);
    }

    @Override
    public final void initViews() {
    }

    @Override
    public void onClick(View view) {
        // A null view gives a null id, which matches no branch, so nothing happens.
        Integer numValueOf = view != null ? Integer.valueOf(view.getId()) : null;
        // The back icon finishes this screen; each row branch starts a new activity without
        // finishing this one, so it stays beneath the new screen.
        if (numValueOf != null && numValueOf.intValue() == R.id.ivToolbarBack) {
            finish();
            return;
        }
        if (numValueOf != null && numValueOf.intValue() == R.id.layoutStandardWrite) {
            startActivity(new Intent(this, StandardWordActivity.class));
            return;
        }
        if (numValueOf != null && numValueOf.intValue() == R.id.layoutStandardLook) {
            startActivity(new Intent(this, CourseAllCourseActivity.class));
        } else if (numValueOf != null && numValueOf.intValue() == R.id.layoutStandardSearch) {
            startActivity(new Intent(this, CourseStandardSearchActivity.class));
        }
    }

    @Override
    public final Function1<LayoutInflater, StandardMainBinding> getBindingInflater() {
        // Returns the shared singleton rather than building an inflater for each activity.
        return StandardMainBindingInflater.INSTANCE;
    }
}
