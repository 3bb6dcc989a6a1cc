/*
 * Builds the context a view should inflate with when its attributes or default style name a
 * material theme overlay. createThemeOverlayContext resolves materialThemeOverlay from the
 * attributes, default style attribute and default style resource. It returns the given context
 * unchanged when no overlay is set, or when the context is already wrapped in that same overlay.
 * Otherwise wrapContext wraps it in the overlay and applies any theme set directly on the view on
 * top.
 */
package ui.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import cn.smssdk.R;

import theming.ThemedContextWrapper;

public final class ThemeOverlayUtils {
    public static final int[] themeAttrs = {android.R.attr.theme, R.attr.theme};
    /**
     * A single-entry array, so index 0 of the TypedArray is the overlay.
     */
    public static final int[] materialOverlayAttrs = {com.welrora.xzwy.R.attr.materialThemeOverlay};

    public static Context createThemeOverlayContext(Context originalContext, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray materialA = originalContext.obtainStyledAttributes(attrs, materialOverlayAttrs, defStyleAttr, defStyleRes);
        int resId = materialA.getResourceId(0, 0);
        materialA.recycle();
        // Skipping when the wrapper already carries this overlay stops nested views from wrapping
        // the same theme again.
        boolean alreadyHasOverlayThemeId = (originalContext instanceof ThemedContextWrapper) && ((ThemedContextWrapper) originalContext).themeResId == resId;
        return (resId == 0 || alreadyHasOverlayThemeId) ? originalContext : wrapContext(originalContext, attrs, resId);
    }

    private static Context wrapContext(Context context, AttributeSet attrs, int resId) {
        ThemedContextWrapper themedContext = new ThemedContextWrapper(context, resId);
        // Read without a default style, so only a theme set in the view's own attributes applies.
        // Index 0 is android:theme and index 1 is the library's theme attribute.
        TypedArray ta = context.obtainStyledAttributes(attrs, themeAttrs);
        int attributeThemeResId = ta.getResourceId(0, 0);
        int attributeThemeOverlayResId = ta.getResourceId(1, 0);
        ta.recycle();
        // Falls back to the second theme attribute when the first one is not set
        if (attributeThemeResId == 0) {
            attributeThemeResId = attributeThemeOverlayResId;
        }
        if (attributeThemeResId != 0) {
            // force true lets this view theme override values the overlay already set.
            themedContext.getTheme().applyStyle(attributeThemeResId, true);
        }
        return themedContext;
    }
}
