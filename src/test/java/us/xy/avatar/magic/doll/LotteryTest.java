/*
 * Follows a locked entry from the editor through LotteryActivity and back. Tapping the locked
 * second hair places nothing and starts the lottery for a result. There the action button stays
 * disabled after the first click until queued work runs, and the second click finishes with
 * RESULT_OK. Passing that result back unlocks the entry, and a fresh editor can then place it, so
 * the unlock outlives the first editor.
 */
package us.xy.avatar.magic.doll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static us.xy.avatar.magic.doll.EditorTest.open;
import static us.xy.avatar.magic.doll.EditorTest.tab;
import static us.xy.avatar.magic.doll.EditorTest.tap;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import us.xy.avatar.magic.doll.gson.DataNode;
import us.xy.avatar.magic.doll.ui.activity.LotteryActivity;
import us.xy.avatar.magic.doll.ui.activity.MengActivity1;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LotteryTest {
    @Test
    public void theRewardVideoUnlocksAnEntryForGood() {
        MengActivity1 editor = open();
        // Held so its lock flag can be read after the result arrives.
        DataNode hair2 = (DataNode) tab(editor, 2).getAdapter().getItem(1);
        tap(editor, 2, 1);
        assertTrue(editor.faceItems.isEmpty());
        Intent lottery = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(LotteryActivity.class.getName(), lottery.getComponent().getClassName());

        // Built from the editor's own intent so it sees the same extras.
        LotteryActivity activity = Robolectric.buildActivity(LotteryActivity.class, lottery).setup().get();
        activity.actionButton.performClick();
        assertFalse(activity.actionButton.isEnabled());
        assertFalse(activity.isFinishing());
        // Running the looper completes the posted work that enables the button again.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.actionButton.isEnabled());
        activity.actionButton.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // A null data intent is enough; only the result code is delivered.
        shadowOf(editor).receiveResult(lottery, Activity.RESULT_OK, null);
        assertFalse(hair2.isLock());
        // A new editor instance shows the unlock is not kept only in the first one's state.
        MengActivity1 next = open();
        tap(next, 2, 1);
        assertEquals("hair/hair2.png", next.faceItems.get(0).Filename);
    }
}
