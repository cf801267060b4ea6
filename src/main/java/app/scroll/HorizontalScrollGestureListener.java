/*
 * Gesture callback that turns drag scrolling into smooth horizontal scrolling of the given view at
 * about half the finger's travel, and ignores flings and taps.
 */
package app.scroll;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class HorizontalScrollGestureListener implements GestureDetector.OnGestureListener {
    public HorizontalScrollView scrollView=null;
    public HorizontalScrollGestureListener(HorizontalScrollView scrollView)
    {
        this.scrollView=scrollView;
    }
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
    {
        // distanceX is the travel since the last scroll event; for example 10.5 gives (10.5 - 0.5)
        // / 2 = 5 pixels, and the cast truncates toward zero.
        scrollView.smoothScrollBy((int) ((distanceX - 0.5) / 2), 0);
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1,MotionEvent e2,float velocityX,float velocityY)
    {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent event)
    {

    }

    /**
     * Returning true on down lets the detector go on to report scroll events.
     */
    @Override
    public boolean onDown(MotionEvent event)
    {
        return true;
    }

    @Override
    public void onShowPress(MotionEvent event)
    {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent event)
    {
        return false;
    }
}
