/*
 * Drives the editor's actions through its views: touches sent straight to the face view, the save
 * button with its yes and no dialog buttons, a denied write permission and the next button. It
 * uses EditorTest's open, tap and entry helpers, so tab positions and entry orders are the ones
 * checked there. Each check reads the activity's public fields or the files under photoDir.
 */
package us.xy.avatar.magic.doll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static us.xy.avatar.magic.doll.EditorTest.entry;
import static us.xy.avatar.magic.doll.EditorTest.open;
import static us.xy.avatar.magic.doll.EditorTest.tap;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import app.scene.SceneItem;
import app.util.ImageUtils;
import us.xy.avatar.magic.doll.ui.activity.MengActivity1;
import us.xy.avatar.magic.doll.ui.activity.MengActivity2;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorActionsTest {
    /**
     * Builds an event with equal down and event times and no meta state, and sends it to the face
     * view without going through the activity's own dispatch.
     */
    private static void touch(MengActivity1 activity, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        activity.faceView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /**
     * Opens the save dialog and clicks the given button in it. It then runs the looper so any
     * posted save work finishes before the caller checks.
     */
    private static void press(MengActivity1 activity, int button) {
        activity.findViewById(R.id.save).performClick();
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void dragMovesTheCurrentItemAndKeepsIt() {
        MengActivity1 activity = open();
        tap(activity, 3, 0);
        tap(activity, 2, 0);
        SceneItem hair = activity.faceItems.get(activity.currentIndex);
        assertEquals("hair/hair1.png", hair.Filename);
        touch(activity, MotionEvent.ACTION_DOWN, 100, 50);
        touch(activity, MotionEvent.ACTION_MOVE, 130, 40);
        // Mid-drag the item keeps its stored offset; the 30 pixel move is only drawn.
        assertEquals(0, hair.movedX, 0);
        touch(activity, MotionEvent.ACTION_UP, 131, 41);
        // The committed offset is the last move's (130 - 100, 40 - 50) = (30, -10). The up event's
        // extra pixel is not added; adding it would give (31, -9).
        assertEquals(30, hair.movedX, 0);
        assertEquals(-10, hair.movedY, 0);
        // faceItems.get(0), the other item, keeps its offset, so only the current item moves.
        assertEquals(0, activity.faceItems.get(0).movedX, 0);
        // A press and release with no move must leave the stored offset as it was.
        touch(activity, MotionEvent.ACTION_DOWN, 200, 200);
        touch(activity, MotionEvent.ACTION_UP, 200, 200);
        assertEquals(30, hair.movedX, 0);
        assertEquals(-10, hair.movedY, 0);
    }

    @Test
    public void yesSavesAFaceThatListsFirstAndNoSavesNone() {
        // Granted first so the yes button can write without asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MengActivity1 activity = open();
        tap(activity, 2, 0);
        press(activity, R.id.button_no);
        assertEquals(0, new File(activity.photoDir).list().length);
        press(activity, R.id.button_yes);
        File[] saved = new File(activity.photoDir).listFiles();
        assertEquals(1, saved.length);
        // The new file is listed right after the tab's first entry.
        assertEquals(saved[0].getPath(), entry(activity, 0, 1));
        // Compares pixels, so the file must hold exactly what the face view shows.
        assertTrue(BitmapFactory.decodeFile(saved[0].getPath()).sameAs(ImageUtils.viewBitmap(activity.faceView)));
    }

    @Test
    public void deniedWriteSavesNothingAndClosingClearsDialogOpen() {
        MengActivity1 activity = open();
        activity.findViewById(R.id.save).performClick();
        // Opening the dialog raises dialogOpen; choosing yes clears it even though the save still
        // waits for permission.
        assertTrue(activity.dialogOpen);
        ShadowDialog.getLatestDialog().findViewById(R.id.button_yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.dialogOpen);
        // Request code 1 with a denial must leave photoDir empty.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(0, new File(activity.photoDir).list().length);
    }

    @Test
    public void nextOpensTheResultWithTheFaceOnceASecond() {
        MengActivity1 activity = open();
        tap(activity, 2, 0);
        activity.findViewById(R.id.next).performClick();
        // The second click comes at the same instant as the first.
        activity.findViewById(R.id.next).performClick();
        assertEquals(MengActivity2.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity hands out started intents one at a time, so null here proves only
        // one start.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // resultImage is static and is set before the start, holding the same pixels as the face
        // view.
        assertTrue(MengActivity2.resultImage.getBitmap().sameAs(ImageUtils.viewBitmap(activity.faceView)));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
