/*
 * Binds PageWordBean items to course_page_word_list_item rows for CoursePageWordListActivity. Each
 * row gets the activity's font, the word name, a colour showing whether a standard form exists,
 * and a click listener that receives that same flag.
 */
package com.welrora.xzwy.mvvm.course;

import android.graphics.Typeface;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.core.content.ContextCompat;

import com.welrora.xzwy.R;
import com.welrora.xzwy.mvvm.model.PageWordBean;

import course.CourseWordClickListener;

import java.util.ArrayList;

import adapter.BaseRecyclerAdapter;
import adapter.BaseViewHolder;

import kotlin.jvm.internal.Intrinsics;
public final class WordListAdapter extends BaseRecyclerAdapter {
    public final CoursePageWordListActivity activity;

    public WordListAdapter(CoursePageWordListActivity coursePageWordListActivity, ArrayList<PageWordBean> arrayList) {
        super(coursePageWordListActivity, R.layout.course_page_word_list_item, arrayList);
        this.activity = coursePageWordListActivity;
    }

    @Override
    public final void bindItem(BaseViewHolder baseViewHolder, Object obj, int position) {
        PageWordBean pageWordBean = (PageWordBean) obj;
        boolean hasStandard;
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        Intrinsics.checkNotNullParameter(pageWordBean, "item");
        AppCompatTextView tvWord = (AppCompatTextView) baseViewHolder.getView(R.id.tvWord);
        CoursePageWordListActivity coursePageWordListActivity = this.activity;
        // The activity's typeface must be set before any row binds; if it is still null, binding
        // throws UninitializedPropertyAccessException.
        Typeface wordTypeface = coursePageWordListActivity.typeface;
        if (wordTypeface == null) {
            Intrinsics.throwUninitializedPropertyAccessException("wordTypeface");
            throw null;
        }
        tvWord.setTypeface(wordTypeface);
        tvWord.setText(pageWordBean.getName());
        // Only the value 1 counts as having a standard. For example, bbb 0 and tsd 1 give true
        // (black), while both 0, or a value such as 2, give false and the word is drawn in
        // colorE74444.
        if (pageWordBean.getHas_bbb_standardword() == 1 || pageWordBean.getHas_tsd_standardword() == 1) {
            hasStandard = true;
        } else {
            hasStandard = false;
        }
        if (hasStandard) {
            tvWord.setTextColor(ContextCompat.getColor(coursePageWordListActivity, R.color.black));
        } else {
            tvWord.setTextColor(ContextCompat.getColor(coursePageWordListActivity, R.color.colorE74444));
        }
        // The listener is replaced on every bind because row views are recycled, so a reused row
        // must not keep the previous word's listener.
        baseViewHolder.itemView.setOnClickListener(new CourseWordClickListener(hasStandard, pageWordBean, coursePageWordListActivity));
    }
}
