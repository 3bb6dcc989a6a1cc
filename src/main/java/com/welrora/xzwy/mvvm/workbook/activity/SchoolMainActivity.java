/*
 * One debounced click handler serves all three clickable views. initViews wires the toolbar back
 * area and sets the title, initListeners wires the two tiles, and onClick maps the clicked view's
 * ID to an action.
 */
package com.welrora.xzwy.mvvm.workbook.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.welrora.xzwy.R;
import com.welrora.xzwy.databinding.SchoolMainActivityBinding;
import com.welrora.xzwy.mvvm.talsatra.activity.TalsaTraListActivity;

import app.click.ClickCallback;
import app.click.ClickListeners;
import app.paging.PenBaseActivity;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Entry screen with two tiles: one opens SchoolClassActivity, the other
 * TalsaTraListActivity. The toolbar back control closes the screen.
 */
public final class SchoolMainActivity extends PenBaseActivity<SchoolMainActivityBinding> implements ClickCallback {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final Function1<LayoutInflater, SchoolMainActivityBinding> getBindingInflater() {
        // Supplies the binding factory as a method reference to the binding class's static
        // inflate.
        return SchoolMainActivityBinding::inflate;
    }

    @Override
    public final void initData() {

    }

    @Override
    public void onClick(View v) {
        // The intent stays null for the back control and for any null or unknown view, so only the
        // two tile IDs reach startActivity.
        Intent intent = null;
        // A null view maps to a null ID, which matches no branch and leads to no action.
        Integer valueOf = v != null ? Integer.valueOf(v.getId()) : null;
        if (valueOf != null && valueOf.intValue() == R.id.layoutToolbarBack) {
            finish();
        } else if (valueOf != null && valueOf.intValue() == R.id.layoutSchoolClass) {
            intent = new Intent(this, SchoolClassActivity.class);
        } else if (valueOf != null && valueOf.intValue() == R.id.layoutSchoolAfterClass) {
            intent = new Intent(this, TalsaTraListActivity.class);
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public final void initListeners() {
        AppCompatImageView appCompatImageView = getBinding().layoutSchoolClass;
        Intrinsics.checkNotNullExpressionValue(appCompatImageView, "binding.layoutSchoolClass");
        // Each tile routes its clicks through this activity's onClick, which tells them apart by
        // view ID.
        ClickListeners.setDebouncedClickListener(appCompatImageView, this, false);
        AppCompatImageView appCompatImageView2 = getBinding().layoutSchoolAfterClass;
        Intrinsics.checkNotNullExpressionValue(appCompatImageView2, "binding.layoutSchoolAfterClass");
        ClickListeners.setDebouncedClickListener(appCompatImageView2, this, false);
    }

    @Override
    public final void initViews() {
        // The back control sits inside the included toolbar binding, so it is reached through
        // layoutToolbar rather than directly on the root binding.
        LinearLayout linearLayout = getBinding().layoutToolbar.layoutToolbarBack;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "layoutToolbarBack");
        ClickListeners.setDebouncedClickListener(linearLayout, this, false);
        getBinding().layoutToolbar.tvToolbarTitle.setText(R.string.practice_school);
    }
}
