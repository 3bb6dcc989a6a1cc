// Stand-in for Android-PickerView's wheel view (com.contrarywind:wheelview, not served by Maven Central): a
// small working wheel picker with the members the app calls. It draws the visible rows around the selected
// one and a vertical drag moves the selection one row per row height; cyclic wheels wrap around.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;

public class WheelView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WheelAdapter<?> adapter;
    private int itemsVisibleCount = 11;
    private boolean cyclic = true;
    private int initPosition = -1;
    private int selectedItem;
    private float downY;
    private int downItem;

    public WheelView(Context context) {
        this(context, null);
    }

    /**
     * Only View receives the attributes; the library's WheelView also reads its own styling
     * attributes from them, which this stub ignores.
     */
    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(18 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public final void setItemsVisibleCount(int visibleCount) {
        // The library keeps an odd count so that the selected row sits in the middle.
        if (visibleCount % 2 == 0) visibleCount += 1;
        this.itemsVisibleCount = visibleCount + 2;
        invalidate();
    }

    public final void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public final void setInitPosition(int initPosition) {
        this.initPosition = initPosition;
        this.selectedItem = initPosition;
        invalidate();
    }

    public final void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        this.selectedItem = Math.max(initPosition, 0);
        invalidate();
    }

    public final WheelAdapter<?> getAdapter() {
        return adapter;
    }

    public final int getCurrentItem() {
        if (adapter == null || adapter.getItemsCount() == 0) return 0;
        int count = adapter.getItemsCount();
        return cyclic ? Math.floorMod(selectedItem, count) : Math.max(0, Math.min(selectedItem, count - 1));
    }

    private float rowHeight() {
        int h = getHeight();
        return h > 0 ? (float) h / (itemsVisibleCount - 2) : paint.getTextSize() * 2;
    }

    /**
     * Unlike the library, which flings with inertia and then settles on a row, a drag here sets
     * the selection straight from the finger's distance: 90 px up at a 30 px row height moves it 3
     * rows on.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downItem = getCurrentItem();
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                selectedItem = downItem + Math.round((downY - event.getY()) / rowHeight());
                if (!cyclic) selectedItem = getCurrentItem();
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Rows are drawn flat, without the library's divider lines or curved look.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null || adapter.getItemsCount() == 0) return;
        int count = adapter.getItemsCount();
        int current = getCurrentItem();
        float row = rowHeight();
        int half = (itemsVisibleCount - 2) / 2;
        float centerY = getHeight() / 2f;
        for (int offset = -half; offset <= half; offset++) {
            int index = current + offset;
            if (cyclic) {
                index = Math.floorMod(index, count);
            } else if (index < 0 || index >= count) {
                continue;
            }
            paint.setColor(offset == 0 ? Color.BLACK : Color.GRAY);
            Object item = adapter.getItem(index);
            canvas.drawText(String.valueOf(item), getWidth() / 2f, centerY + offset * row + paint.getTextSize() / 3, paint);
        }
    }
}
