/*
 * Collects text, a font and a type for the standard word feature and passes them on to
 * StandardWordWriteActivity. initViews fills two spinners from string-array resources, and
 * initListeners routes back and confirm taps to onClick. onClick checks the trimmed text before
 * starting the next screen, with the choices as extras. onResume clears the text field on every
 * return, and initData asks the base activity to request a book from BookRegistry.
 */
package com.welrora.xzwy.mvvm.standard;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.ToastUtil;
import androidx.appcompat.widget.AppCompatImageView;

import app.book.BookRegistry;
import app.click.ClickCallback;
import app.click.ClickListeners;
import app.collections.CollectionUtils;
import app.paging.PenBaseActivity;
import app.standard.StandardSpinnerAdapter;

import com.google.android.material.button.MaterialButton;
import com.welrora.xzwy.R;

import kotlin.jvm.functions.Function1;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import databinding.StandardWordBinding;

import text.StringUtils;

public final class StandardWordActivity extends PenBaseActivity<StandardWordBinding> implements ClickCallback {
    @Override
    public final void initData() {
        // Uses the first entry of BookRegistry.pageTypeEight, turned into a string, as the book
        // argument; the $default helper fills in the parameters not passed here.
        PenBaseActivity.requestBook$default(this, String.valueOf(BookRegistry.pageTypeEight[0]), null, 30);
    }

    @Override
    public final void initListeners() {
        AppCompatImageView ivBack = ((StandardWordBinding) getBinding()).ivBack;
        Intrinsics.checkNotNullExpressionValue(ivBack, "binding.ivBack");
        ClickListeners.setDebouncedClickListener(ivBack, this, false);
        MaterialButton btnConfirm = ((StandardWordBinding) getBinding()).btnConfirm;
        Intrinsics.checkNotNullExpressionValue(btnConfirm, "binding.btnConfirm");
        ClickListeners.setDebouncedClickListener(btnConfirm, this, false);
    }

    @Override
    public final void initViews() {
        // Each spinner's options are the string array copied into a list, so a selected position
        // indexes that array's order.
        String[] stringArray = getResources().getStringArray(R.array.standardWordFont);
        Intrinsics.checkNotNullExpressionValue(stringArray, "resources.getStringArray(R.array.standardWordFont)");
        ArrayList arrayListToArrayList = CollectionUtils.toArrayList(stringArray);
        StandardWordBinding binding = getBinding();
        StandardSpinnerAdapter standardSpinnerAdapter = new StandardSpinnerAdapter(this, arrayListToArrayList);
        binding.spinnerFont.setAdapter(standardSpinnerAdapter);
        String[] stringArray2 = getResources().getStringArray(R.array.standardWordType);
        Intrinsics.checkNotNullExpressionValue(stringArray2, "resources.getStringArray(R.array.standardWordType)");
        ArrayList arrayListToArrayList2 = CollectionUtils.toArrayList(stringArray2);
        StandardWordBinding binding2 = getBinding();
        StandardSpinnerAdapter standardSpinnerAdapter2 = new StandardSpinnerAdapter(this, arrayListToArrayList2);
        binding2.spinnerType.setAdapter(standardSpinnerAdapter2);
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id; a null view matches no branch.
        Integer numValueOf = view != null ? Integer.valueOf(view.getId()) : null;
        if (numValueOf != null && numValueOf.intValue() == R.id.iv_back) {
            finish();
            return;
        }
        if (numValueOf != null && numValueOf.intValue() == R.id.btnConfirm) {
            // The text is trimmed before the check, so input made only of spaces counts as empty.
            String string = StringUtils.trim(String.valueOf(((StandardWordBinding) getBinding()).etContent.getText())).toString();
            // Empty input shows a toast and keeps the user on this screen without starting
            // anything.
            if (string.length() == 0) {
                ToastUtil.show(R.string.standard_content_no_tip);
                return;
            }
            // Positions are sent rather than the displayed strings, so the values are indexes into
            // the standardWordFont and standardWordType arrays.
            int selectedItemPosition = ((StandardWordBinding) getBinding()).spinnerFont.getSelectedItemPosition();
            int selectedItemPosition2 = ((StandardWordBinding) getBinding()).spinnerType.getSelectedItemPosition();
            Intent intent = new Intent(this, StandardWordWriteActivity.class);
            // The extra keys fonts, wordType and word carry the font index, the type index and the
            // trimmed text.
            intent.putExtra("fonts", selectedItemPosition);
            intent.putExtra("wordType", selectedItemPosition2);
            intent.putExtra("word", string);
            startActivity(intent);
        }
    }

    @Override
    public final void onResume() {
        // Clearing the field on every resume means that coming back from the write screen shows an
        // empty field, while both spinner selections are kept.
        super.onResume();
        ((StandardWordBinding) getBinding()).etContent.setText("");
    }

    @Override
    public final Function1<LayoutInflater, StandardWordBinding> getBindingInflater() {
        // Supplies the shared StandardWordBindingInflater instance that builds this screen's
        // binding.
        return StandardWordBindingInflater.INSTANCE;
    }
}
