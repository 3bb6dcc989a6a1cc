/*
 * Spinner adapter over a list of strings. The closed spinner uses the platform simple item layout
 * with screen-scaled text, while each drop-down row uses its own layout. Both views reuse
 * convertView when one is given, inflate a new view otherwise, and take their text from the stored
 * list by position.
 */
package app.standard;

import android.view.LayoutInflater;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.welrora.xzwy.R;

import java.util.List;

import app.utils.ScreenUtils;
import kotlin.jvm.internal.Intrinsics;
public final class StandardSpinnerAdapter extends ArrayAdapter<String> {
    /**
     * The same list ArrayAdapter was given, so changes to it show in both; position must lie
     * within its size or get throws.
     */
    public final List<String> items;

    public StandardSpinnerAdapter(android.content.Context context, java.util.ArrayList<String> arrayList) {
        super(context, android.R.layout.simple_spinner_item, arrayList);
        Intrinsics.checkNotNullParameter(context, "context");
        this.items = arrayList;
    }

    @Override
    public android.view.View getDropDownView(int position, android.view.View convertView, android.view.ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_standard_spinner_down, parent, false);
        }
        android.widget.CheckedTextView checkedTextView = null;
        if (convertView != null) {
            // The drop-down layout's text1 view is cast to CheckedTextView, so that layout must
            // hold a view of that type under this id or the cast throws.
            checkedTextView = (CheckedTextView) convertView.findViewById(R.id.text1);
        }
        TextView textView = checkedTextView;
        // If no text view is found, the row is returned unlabeled instead of failing.
        if (textView != null) {
            textView.setText(this.items.get(position));
        }
        // Throws if no view could be inflated, so the spinner is never handed null.
        Intrinsics.checkNotNull(convertView);
        return convertView;
    }

    @Override
    public android.view.View getView(int position, android.view.View convertView, android.view.ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_spinner_item, parent, false);
        }
        TextView textView = convertView != null ? (TextView) convertView.findViewById(android.R.id.text1) : null;
        if (textView != null) {
            // Only the closed view gets the scaled size; drop-down rows keep the size set in their
            // layout.
            textView.setTextSize(ScreenUtils.scaleToScreen(18.0F));
        }
        if (textView != null) {
            textView.setText(this.items.get(position));
        }
        Intrinsics.checkNotNull(convertView);
        return convertView;
    }
}
