/*
 * Text field that shows a clear icon at its right edge while it has focus and holds text, and
 * empties itself when a tap is released over that icon. Focus and text changes both route through
 * setDrawableVisible, which swaps only the right compound drawable. With phone input on, each
 * focused edit reports the raw length to the listener, then rewrites the text into groups of
 * three, four and four characters and moves the cursor past any inserted space.
 */
package com.welrora.xzwy.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.welrora.xzwy.R;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
public final class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {

    public Drawable clearIcon;
    public Function1<? super Integer, Unit> lengthListener;
    public boolean focused;
    public boolean phoneInput;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // An icon set in the layout as the right drawable is reused; otherwise the bundled icon is
        // loaded.
        this.clearIcon = getCompoundDrawables()[2];
        if (this.clearIcon == null) {
            this.clearIcon = getResources().getDrawable(R.drawable.ic_clear_text, null);
        }
        Drawable drawable = this.clearIcon;
        if (drawable != null) {
            int intrinsicWidth = drawable.getIntrinsicWidth();
            Drawable clearDrawable = this.clearIcon;
            // setCompoundDrawables draws each drawable at its own bounds, so without this the icon
            // would have zero size.
            drawable.setBounds(0, 0, intrinsicWidth, clearDrawable.getIntrinsicHeight());
        }
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
        setDrawableVisible(false);
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.focused = hasFocus;
        if (hasFocus) {
            CharSequence text = getText();
            if (text.length() > 0) {
                setDrawableVisible(true);
                return;
            }
        }
        setDrawableVisible(false);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Skipped when unfocused, so text set before focus neither shows the icon nor gets
        // reformatted.
        if (this.focused) {
            setDrawableVisible(s.length() > 0);
            if (this.phoneInput) {
                Function1<? super Integer, Unit> listener = this.lengthListener;
                if (listener != null) {
                    // The reported length includes spaces, because it is taken before
                    // reformatting.
                    listener.invoke(Integer.valueOf(s.length()));
                }
                if (s.length() == 0) {
                    return;
                }
                // Reformat as "xxx xxxx xxxx", keeping spaces only at positions 3 and 8.
                StringBuilder sb = new StringBuilder();
                int length = s.length();
                for (int i = 0; i < length; i++) {
                    if (i == 3 || i == 8 || s.charAt(i) != ' ') {
                        sb.append(s.charAt(i));
                        // Typing "1234" appends the 4 at length 4, so a space is inserted before
                        // it, giving "123 4"; a space already at index 3 or 8 passes the i checks
                        // and is kept.
                        if (sb.length() == 4 || sb.length() == 9) {
                            if (sb.charAt(sb.length() - 1) != ' ') {
                                sb.insert(sb.length() - 1, ' ');
                            }
                        }
                    }
                }
                // setText below re-enters this method with text that is already formatted, and
                // this match ends that second pass.
                if (sb.toString().equals(s.toString())) {
                    return;
                }
                int selection = start + 1;
                // After typing "4" at start 3, index 3 of "123 4" is the space, so the cursor goes
                // to 5, after the digit; a one-character deletion keeps the cursor at start.
                if (start < sb.length() && sb.charAt(start) == ' ') {
                    if (before == 0) {
                        selection = start + 2;
                    } else {
                        selection = start;
                    }
                } else if (before == 1) {
                    selection = start;
                }
                setText(sb.toString());
                setSelection(Math.min(selection, sb.length()));
            }
        }
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouchEvent(MotionEvent event) {
        // Action 1 is ACTION_UP; the right drawable is null while hidden, so taps on that area
        // then do nothing.
        if (event.getAction() == 1 && getCompoundDrawables()[2] != null) {
            int areaRight = getWidth() - getPaddingRight();
            Drawable drawable = getCompoundDrawables()[2];
            int iconLeft = areaRight - drawable.getIntrinsicWidth();
            int width = getWidth();
            float left = iconLeft;
            // The hit area runs from the icon's left edge to the full view width, so the right
            // padding also counts as part of the icon.
            if (event.getX() > left && event.getX() < width) {
                setText("");
            }
        }
        return super.onTouchEvent(event);
    }

    public final void setDrawableVisible(boolean focused) {
        Drawable drawable;
        if (focused) {
            drawable = this.clearIcon;
        } else {
            drawable = null;
        }
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], drawable, getCompoundDrawables()[3]);
    }

    public final void setOnLengthListener(Function1<? super Integer, Unit> mOnLengthListener) {
        this.lengthListener = mOnLengthListener;
    }

    public final void setPhoneInput(boolean isPhone) {
        this.phoneInput = isPhone;
    }
}
