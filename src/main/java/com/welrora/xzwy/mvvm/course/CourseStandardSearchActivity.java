/*
 * Runs a standard-word search screen: the user types a word, picks a pen type in the spinner and
 * taps search. The trimmed text and the spinner position go to an OtherRepository coroutine, which
 * posts into a fresh LiveData that StandardSearchResultHandler observes. The confirm button opens
 * CourseStandardActivity with searchWord and standardFileUrl, and does nothing while searchWord is
 * empty. Choosing a spinner item calls resetSearch, which clears both fields and hides the result
 * views, so a result found under one pen type cannot be confirmed after switching to another.
 */
package com.welrora.xzwy.mvvm.course;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelLazy;

import com.google.android.material.button.MaterialButton;
import com.welrora.xzwy.R;

import app.click.ClickCallback;
import app.click.ClickListeners;
import app.collections.CollectionUtils;
import app.paging.PenBaseActivity;
import app.standard.StandardSpinnerAdapter;
import app.viewmodel.other.OtherRepository;
import app.viewmodel.other.QueryStandardWordCoroutine;

import course.StandardSearchResultHandler;

import databinding.CourseStandardSearchActivityBinding;
import databinding.LayoutToolbarBinding;

import kotlin.jvm.functions.Function1;
import keyboard.KeyboardUtils;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import java.util.ArrayList;

public final class CourseStandardSearchActivity extends PenBaseActivity<CourseStandardSearchActivityBinding> implements ClickCallback {
    /**
     * The OtherRepository instance is resolved lazily from this activity's store, with the factory
     * taken from ViewModelFactoryProvider. It is first created when onClick calls getValue on a
     * search.
     */
    public final ViewModelLazy viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(OtherRepository.class), new ViewModelStoreProvider(this), new ViewModelFactoryProvider(this), new CreationExtrasProvider(this));
    /**
     * An empty string means there is no result to confirm, and resetSearch puts it back to empty.
     * The confirm branch of onClick reads it together with standardFileUrl.
     */
    public String searchWord = "";
    public String standardFileUrl = "";

    /**
     * Clears the word and URL and sets tvWord, btnConfirm and tvWordNone to GONE (8). The text is
     * set from the field just cleared, so tvWord shows an empty string.
     */
    public static final void resetSearch(CourseStandardSearchActivity courseStandardSearchActivity) {
        courseStandardSearchActivity.searchWord = "";
        courseStandardSearchActivity.getBinding().tvWord.setText(courseStandardSearchActivity.searchWord);
        courseStandardSearchActivity.standardFileUrl = "";
        courseStandardSearchActivity.getBinding().tvWord.setVisibility(8);
        courseStandardSearchActivity.getBinding().btnConfirm.setVisibility(8);
        courseStandardSearchActivity.getBinding().tvWordNone.setVisibility(8);
    }

    /**
     * Left empty on purpose; all setup happens in initViews and initListeners.
     */
    @Override
    public final void initData() {
    }

    @Override
    public final void initListeners() {
        AppCompatImageView ivSearch = getBinding().ivSearch;
        Intrinsics.checkNotNullExpressionValue(ivSearch, "binding.ivSearch");
        ClickListeners.setDebouncedClickListener(ivSearch, this, false);
        MaterialButton btnConfirm = getBinding().btnConfirm;
        Intrinsics.checkNotNullExpressionValue(btnConfirm, "binding.btnConfirm");
        ClickListeners.setDebouncedClickListener(btnConfirm, this, false);
        // Any selection, including re-selection reported by the spinner, discards the current
        // result through resetSearch.
        getBinding().spinnerPenType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                resetSearch(CourseStandardSearchActivity.this);
            }

            @Override
            public final void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    @Override
    public final void initViews() {
        LayoutToolbarBinding layoutToolbarBinding = getBinding().toolbar;
        AppCompatImageView appCompatImageView = layoutToolbarBinding.ivToolbarBack;
        Intrinsics.checkNotNullExpressionValue(appCompatImageView, "ivToolbarBack");
        ClickListeners.setDebouncedClickListener(appCompatImageView, this, false);
        layoutToolbarBinding.tvTitle.setText(R.string.standard_search);
        // The word preview uses a font loaded from the app's assets rather than the system font.
        Typeface createFromAsset = Typeface.createFromAsset(getAssets(), "fonts/zhangfei_0519.ttf");
        getBinding().tvWord.setTypeface(createFromAsset);
        // The spinner shows the entries of this array in order. onClick sends the selected
        // position as the supplier, so reordering the array changes what each search queries.
        String[] stringArray = getResources().getStringArray(R.array.standardPenType);
        Intrinsics.checkNotNullExpressionValue(stringArray, "resources.getStringArray(R.array.standardPenType)");
        ArrayList arrayList = CollectionUtils.toArrayList(stringArray);
        getBinding().spinnerPenType.setAdapter(new StandardSpinnerAdapter(this, arrayList));
    }

    @Override
    public final Function1<LayoutInflater, CourseStandardSearchActivityBinding> getBindingInflater() {
        return SearchBindingInflater.INSTANCE;
    }

    /**
     * Dispatches on the clicked view's id: back finishes, ivSearch starts a query, btnConfirm
     * opens the standard page. A null view or any other id matches no branch and returns without
     * doing anything.
     */
    @Override
    public void onClick(View view) {
        CourseStandardSearchActivity tipTarget;
        int emptyFlag;
        String wordName;
        String standardUrl;
        Integer viewId = null;
        if (view != null) {
            viewId = Integer.valueOf(view.getId());
        }
        int backId = R.id.ivToolbarBack;
        if (viewId == null || viewId.intValue() != backId) {
            int searchId = R.id.ivSearch;
            if (viewId == null || viewId.intValue() != searchId) {
                if (viewId != null && viewId.intValue() == R.id.btnConfirm) {
                    String word = this.searchWord;
                    if (word.length() == 0) {
                        emptyFlag = 1;
                    } else {
                        emptyFlag = 0;
                    }
                    if (emptyFlag == 0) {
                        wordName = word;
                        standardUrl = this.standardFileUrl;
                        Intrinsics.checkNotNullParameter(wordName, "wordName");
                        Intrinsics.checkNotNullParameter(standardUrl, "standardFileUrl");
                        // The word and URL travel as string extras under the keys "wordName" and
                        // "standardUrl".
                        Intent intent = new Intent(this, CourseStandardActivity.class);
                        intent.putExtra("wordName", wordName);
                        intent.putExtra("standardUrl", standardUrl);
                        startActivity(intent);
                        return;
                    }
                    return;
                }
                return;
            }
            // The keyboard is hidden before validating, so it closes even when the empty-input
            // toast is shown.
            if (KeyboardUtils.isSoftInputVisible(this)) {
                KeyboardUtils.hideSoftInput(this);
            }
            // Surrounding whitespace is removed, so "  abc " becomes "abc". Input made only of
            // spaces becomes empty and takes the toast path below.
            String keyword = StringsKt.trim(String.valueOf(getBinding().etSearch.getText())).toString();
            CharSequence charSequence = keyword;
            if (charSequence.length() == 0) {
                tipTarget = this;
            } else {
                tipTarget = null;
            }
            if (tipTarget != null) {
                androidx.activity.ToastUtil.showToast(R.string.standard_search_tip);
                return;
            }
            // The supplier is the spinner position as a decimal string; for example, the third
            // entry gives "2".
            String supplier = String.valueOf(getBinding().spinnerPenType.getSelectedItemPosition());
            OtherRepository value = (OtherRepository) this.viewModel.getValue();
            Intrinsics.checkNotNullParameter(supplier, "supplier");
            // Each search creates its own LiveData and adds a new observer bound to this
            // activity's lifecycle, so an observer stops when the activity is destroyed.
            MutableLiveData mutableLiveData = new MutableLiveData();
            // The query runs in viewModelScope, so it is cancelled when the view model is cleared,
            // not when the activity is recreated.
            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(value), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new QueryStandardWordCoroutine(value, supplier, keyword, mutableLiveData, null));
            StandardSearchResultHandler resultHandler = new StandardSearchResultHandler(this, supplier);
            mutableLiveData.observe(this, new FunctionObserver(resultHandler));
            return;
        }
        // Reached only for the toolbar back button.
        finish();
    }
}
