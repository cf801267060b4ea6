/*
 * Touch handler that drags the selected face item in the activity's face view. A down event
 * records the start point. Each move passes the offset from that point to setLcationMove, and the
 * up event passes the final offset to setLcationEnd. The points are kept in the activity's fields
 * between events.
 */
package app.ui.listener;

import android.view.MotionEvent;
import android.view.View;

import us.xy.avatar.magic.doll.ui.activity.MengActivity1;

public class FaceDragTouchListener implements View.OnTouchListener {

    public final MengActivity1 activity;

    public FaceDragTouchListener(MengActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                System.out.println("---action down-----");
                // The move point starts at the down point, so a tap commits no offset.
                activity.moveX = activity.downX = motionEvent.getX();
                activity.moveY = activity.downY = motionEvent.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                System.out.println("---action move-----");
                activity.moveX = motionEvent.getX();
                activity.moveY = motionEvent.getY();
                // Offsets are measured from the down point, not from the previous move; down at
                // (100, 50) then a move to (130, 40) gives (30, -10).
                activity.faceView.setLcationMove(activity.faceItems.get(activity.currentIndex).type, activity.currentIndex, activity.moveX - activity.downX, activity.moveY - activity.downY);
                break;
            case MotionEvent.ACTION_UP:
                System.out.println("---action up-----");
                activity.faceView.setLcationEnd(activity.faceItems.get(activity.currentIndex).type, activity.currentIndex, activity.moveX - activity.downX, activity.moveY - activity.downY);
                break;
        }
        // Consuming every event keeps move and up events coming to this view.
        return true;
    }
}
