/*
 * Slides the last child sideways by setting its translationX, clamped between minus the first
 * child's width and zero, so that dragging left uncovers the first child pinned to the right edge.
 * A gesture starts in onInterceptTouchEvent, which records the down point and the current offset
 * and claims the touch only for a mostly horizontal move past the touch slop. onTouchEvent then
 * follows the finger and, on release, snaps through open() or close(). Those two methods also
 * report the new state to the listener. onLayout reapplies the offset from the opened flag after
 * every layout.
 */
package camera.cn.cp.ui.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A row whose last child (the main view) slides left under the finger to reveal the first child (the
 * secondary view, e.g. a delete button) lying beneath it at the right edge. Released past half the
 * secondary view's width it stays open, else it closes.
 */
public class SwipeRevealLayout extends FrameLayout {

    interface OnStateChangeListener {
        void onStateChanged(SwipeRevealLayout layout, boolean opened);
    }

    private OnStateChangeListener stateListener;
    private boolean opened;
    private float downX;
    private float downY;
    /**
     * Holds the main view's translation when the gesture began. Each move is added to it, so a
     * drag that starts from the open position continues from there.
     */
    private float startOffset;
    private boolean dragging;
    private final int touchSlop;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    void setOnStateChangeListener(OnStateChangeListener listener) {
        stateListener = listener;
    }

    void open() {
        setOffset(-revealWidth());
        setOpened(true);
    }

    void close() {
        setOffset(0);
        setOpened(false);
    }

    private View mainView() {
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    /**
     * With fewer than two children there is nothing to reveal: revealWidth is 0 and setOffset pins
     * the main view at 0.
     */
    private View secondaryView() {
        return getChildCount() > 1 ? getChildAt(0) : null;
    }

    private int revealWidth() {
        View secondary = secondaryView();
        return secondary == null ? 0 : secondary.getWidth();
    }

    private void setOffset(float offset) {
        View main = mainView();
        if (main != null) {
            // Clamps the offset to the range [-revealWidth, 0]. With a 120px secondary view, -200
            // becomes -120 and +30 becomes 0, so the row can neither slide right nor slide past
            // the button.
            main.setTranslationX(Math.max(-revealWidth(), Math.min(0, offset)));
        }
    }

    private void setOpened(boolean value) {
        // The listener is called on every open() and close(), even when the state does not change.
        opened = value;
        if (stateListener != null) {
            stateListener.onStateChanged(this, value);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View secondary = secondaryView();
        if (secondary != null) {
            // the secondary view lies at the right edge, under the main view
            int width = right - left;
            // Keeps the top and bottom that FrameLayout gave the secondary view and moves it so
            // that it ends at this layout's right edge, in local coordinates.
            secondary.layout(width - secondary.getMeasuredWidth(), secondary.getTop(), width, secondary.getBottom());
        }
        // Reapplies the offset from the opened flag, so an open row stays exactly the secondary
        // view's current width open after a relayout or resize.
        setOffset(opened ? -revealWidth() : 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                View main = mainView();
                startOffset = main == null ? 0 : main.getTranslationX();
                dragging = false;
                // Returning false lets the children receive the down event; the gesture is only
                // claimed on a move.
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // Claims the gesture once horizontal travel exceeds both the slop and the vertical
                // travel. With a slop of 8, dx 20 and dy 5 drags, while dx 20 and dy 30 is left to
                // a scrolling parent.
                dragging = Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY);
                if (dragging) {
                    // Stops the parent, such as a list, from intercepting the rest of this
                    // horizontal drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return dragging;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                View main = mainView();
                startOffset = main == null ? 0 : main.getTranslationX();
                // Returning true keeps the following moves and the up event coming here when no
                // child has taken the touch.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Measures from the gesture's start rather than from the last move, so the row
                // tracks the finger without drift; setOffset does the clamping.
                setOffset(startOffset + ev.getX() - downX);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                View view = mainView();
                // Opens only when more than half the secondary view is uncovered. With a 120px
                // button, -61 opens and -60 closes; ACTION_CANCEL settles the same way.
                if (view != null && -view.getTranslationX() > revealWidth() / 2f) {
                    open();
                } else {
                    close();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
