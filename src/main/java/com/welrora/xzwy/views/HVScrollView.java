/*
 * Lets one child larger than the screen be scrolled in both directions. The child is measured with
 * no size limit, every scroll position passes through the clamped scrollTo, and an OverScroller
 * drives animated scrolls that computeScroll applies frame by frame. onInterceptTouchEvent decides
 * when a gesture becomes a drag and takes it from the child, and onTouchEvent turns each move into
 * a scroll.
 */
package com.welrora.xzwy.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.OverScroller;

/**
 * A container that scrolls its single child both horizontally and vertically (the writing page of
 * WriteActivity is larger than the screen in both directions). Dragging scrolls it, {@link
 * #smoothScrollBy(int, int)} animates, and scroll changes reach the listener set with
 * {@link View#setOnScrollChangeListener}.
 */
public class HVScrollView extends FrameLayout {
    private final OverScroller scroller;
    private final int touchSlop;
    private float lastX;
    private float lastY;
    private boolean dragging;

    public HVScrollView(Context context) {
        this(context, null);
    }

    public HVScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HVScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new OverScroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
        // An UNSPECIFIED spec lets the child take whatever size it asks for, so it can exceed the
        // parent in width and height; margins and the parent's specs are ignored.
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        child.measure(unspecified, unspecified);
    }

    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed,
                                           int parentHeightMeasureSpec, int heightUsed) {
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        child.measure(unspecified, unspecified);
    }

    private int maxScrollX() {
        if (getChildCount() == 0) return 0;
        // Child width minus the padded inner width, floored at 0: a 1500 px child in a 1080 px
        // view with no padding gives 420, and a narrower child gives 0.
        return Math.max(0, getChildAt(0).getWidth() - (getWidth() - getPaddingLeft() - getPaddingRight()));
    }

    private int maxScrollY() {
        if (getChildCount() == 0) return 0;
        return Math.max(0, getChildAt(0).getHeight() - (getHeight() - getPaddingTop() - getPaddingBottom()));
    }

    @Override
    public void scrollTo(int x, int y) {
        // Every move of the view, including drags and animation frames, passes through here, so x
        // stays within 0..maxScrollX and y within 0..maxScrollY.
        super.scrollTo(Math.max(0, Math.min(x, maxScrollX())), Math.max(0, Math.min(y, maxScrollY())));
    }

    /** Animates the scroll position by (dx, dy), kept inside the child. */
    public void smoothScrollBy(int dx, int dy) {
        int startX = getScrollX();
        int startY = getScrollY();
        // The target is clamped first so the animation never runs past an edge: at scrollX 100
        // with dx -300 the end is 0 and the scroller moves by -100.
        int endX = Math.max(0, Math.min(startX + dx, maxScrollX()));
        int endY = Math.max(0, Math.min(startY + dy, maxScrollY()));
        scroller.forceFinished(true);
        scroller.startScroll(startX, startY, endX - startX, endY - startY);
        postInvalidateOnAnimation();
    }

    /** Animates the scroll position to (x, y). */
    public void smoothScrollTo(int x, int y) {
        smoothScrollBy(x - getScrollX(), y - getScrollY());
    }

    @Override
    public void computeScroll() {
        // While the scroller runs, each frame moves to its current point and asks for another
        // frame; once it finishes, the loop stops.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                lastY = ev.getY();
                // A touch that lands while an animation is running is taken as a drag at once, so
                // the child does not receive it.
                dragging = !scroller.isFinished();
                break;
            case MotionEvent.ACTION_MOVE:
                // lastX and lastY stay at the down point, so the slop is measured from there and
                // the first drag step in onTouchEvent covers the distance already moved.
                if (Math.abs(ev.getX() - lastX) > touchSlop || Math.abs(ev.getY() - lastY) > touchSlop) {
                    dragging = true;
                }
                break;
            default:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastX = ev.getX();
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left lowers x, which gives a positive dx that raises scrollX:
                // going from lastX 300 to x 280 gives a dx of 20.
                int dx = (int) (lastX - ev.getX());
                int dy = (int) (lastY - ev.getY());
                scrollTo(getScrollX() + dx, getScrollY() + dy);
                lastX = ev.getX();
                lastY = ev.getY();
                return true;
            // Up, cancel and any other action end the drag, but the event is still reported as
            // handled.
            default:
                dragging = false;
                return true;
        }
    }
}
