/*
 * A text view that applies a line height from its style or from its text appearance, unless the
 * theme sets textAppearanceLineHeightEnabled to false. A line height found directly among the
 * textViewStyle attributes takes priority. Only when none is found there does the constructor fall
 * back to the referenced appearance. setTextAppearance repeats the appearance step on every later
 * change.
 */
package view.text;

import a2.s_2;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.appcompat.widget.AppCompatTextView;

import com.welrora.xzwy.R;

import com.google.android.material.resources.MaterialResources;
public final class LineHeightTextView extends AppCompatTextView {
    public LineHeightTextView(Context context, AttributeSet attributeSet) {
        super(
                com.google.android.material.theme.overlay.MaterialThemeOverlay.wrap(
                        context, attributeSet, android.R.attr.textViewStyle, 0),
                attributeSet,
                android.R.attr.textViewStyle);
        // The wrapped context held by the superclass is the one whose theme is resolved below.
        context = getContext(); // Note: resolving this again within the scope as context is param.
        if (com.google.android.material.resources.MaterialAttributes.resolveBoolean(
                context, R.attr.textAppearanceLineHeightEnabled, true)) {
            // Load framework textViewStyle.
            Resources.Theme theme = context.getTheme();
            TypedArray attrs =
                    theme.obtainStyledAttributes(
                            attributeSet, s_2.x, android.R.attr.textViewStyle, 0);
            boolean isEmptyLineHeight;
            // Indices 1 and 2 of s_2.x are tried in order. The first size of 0 or more stops the
            // loop, and -1 means none was found.
            final int[] indices = {1, 2};
            int lineHeight = -1;
            for (int i = 0; i < 2; i++) {
                if (lineHeight >= 0) {
                    break;
                }
                lineHeight = MaterialResources.getDimensionPixelSize(context, attrs, indices[i], -1);
            }
            isEmptyLineHeight = lineHeight == -1;
            attrs.recycle();
            if (isEmptyLineHeight) {
                // Try lineHeight within textViewStyle and it doesn't exist, try lineHeight within
                // TextAppearance.
                attrs = theme.obtainStyledAttributes(
                        attributeSet, s_2.x, android.R.attr.textViewStyle, 0);

                // Index 0 is read as a resource id. -1 means none is set, and then nothing is
                // applied.
                int textAppearanceResId = attrs.getResourceId(0, -1);
                attrs.recycle();

                if (textAppearanceResId != -1) {
                    applyLineHeight(textAppearanceResId, theme);
                }
            }
        }
    }

    public final void applyLineHeight(
            @StyleRes int textAppearanceResId, @NonNull Resources.Theme theme) {
        // Because the check is >= 0, a size of 0 found at index 1 stops the loop and is applied.
        int lineHeight = -1;
        TypedArray textAppearanceAttrs =
                theme.obtainStyledAttributes(textAppearanceResId, s_2.w);
        final int[] indices = {1, 2};
        // Check for text or android "lineHeight" attributes in TextAppearance.
        for (int i = 0; i < 2; i++) {
            if (lineHeight >= 0) {
                break;
            }
            lineHeight = MaterialResources.getDimensionPixelSize(getContext(), textAppearanceAttrs, indices[i], -1);
        }

        textAppearanceAttrs.recycle();
        // A result of -1 means neither index held a size, and the current line height is kept.
        if (lineHeight >= 0) {
            setLineHeight(lineHeight);
        }
    }

    @Override
    public final void setTextAppearance(Context context, int resourceId) {
        // Runs after the superclass has applied the appearance, so the line height set below comes
        // last.
        super.setTextAppearance(context, resourceId);
        if (com.google.android.material.resources.MaterialAttributes.resolveBoolean(
                context, R.attr.textAppearanceLineHeightEnabled, true)) {
            applyLineHeight(resourceId, context.getTheme());
        }
    }
}
