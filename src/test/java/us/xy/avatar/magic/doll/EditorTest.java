/*
 * Checks the editor from the home screen onward: the tabs and entries it loads, and how a choice
 * marks its grid cell and appears in the face. It also covers how a colour tints only some items,
 * how picked pictures join the background and face tabs, how saved faces are listed, and how
 * SceneItem.clone copies. Its static helpers are shared with the other editor tests. open starts
 * the editor and settles the looper, tap selects a grid cell on a tab, entry reads an entry's
 * path, marked reads a cell's highlight and faceAt samples the drawn face.
 */
package us.xy.avatar.magic.doll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.scene.SceneItem;
import us.xy.avatar.magic.doll.gson.DataNode;
import us.xy.avatar.magic.doll.ui.activity.MainActivity;
import us.xy.avatar.magic.doll.ui.activity.MengActivity1;
import us.xy.avatar.magic.doll.ui.fragment.ImageViewFragment;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
    static MengActivity1 open() {
        MengActivity1 activity = Robolectric.setupActivity(MengActivity1.class);
        // Lets work posted during creation finish so the pager and its pages exist.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static GridView tap(MengActivity1 activity, int tab, int position) {
        // Switching first and idling lets the pager create the page's GridView; until then getView
        // returns null.
        activity.pager.setCurrentItem(tab);
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = (GridView) tab(activity, tab).getView();
        // A null view is enough for the click listener, which gets the position and an id equal to
        // it.
        grid.performItemClick(null, position, position);
        return grid;
    }

    static ImageViewFragment tab(MengActivity1 activity, int tab) {
        return (ImageViewFragment) activity.adapter.getItem(tab);
    }

    static String entry(MengActivity1 activity, int tab, int position) {
        return ((DataNode) tab(activity, tab).getAdapter().getItem(position)).getLog();
    }

    static boolean marked(GridView grid, int position) {
        // Builds a fresh cell view. A background that is not a ColorDrawable makes the cast throw,
        // and red means selected.
        return ((ColorDrawable) grid.getAdapter().getView(position, null, grid).getBackground()).getColor() == Color.RED;
    }

    /** The face view's colour at (x, y), given in its 256-pixel art's units. */
    static int faceAt(MengActivity1 activity, int x, int y) {
        Bitmap bitmap = Bitmap.createBitmap(activity.faceView.getWidth(), activity.faceView.getHeight(), Bitmap.Config.ARGB_8888);
        activity.faceView.draw(new Canvas(bitmap));
        // Uses the same square as FaceChangViewAll. In a 480 by 800 view, side is 480, so art
        // point (128, 55) maps to pixel (240, 103). Drag offsets are not applied.
        float side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        return bitmap.getPixel((int) ((bitmap.getWidth() - side) / 2 + side * x / 256), (int) (side * y / 256));
    }

    @Test
    public void homeOpensTheEditorWithTabsOfEachKind() {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        // The start button must launch the editor; the editor is then opened directly rather than
        // from that intent.
        home.findViewById(R.id.start).performClick();
        assertEquals(MengActivity1.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        MengActivity1 activity = open();
        assertEquals(5, activity.adapter.getCount());
        assertEquals("icon/add_ps.png", entry(activity, 0, 0));
        assertEquals(Arrays.asList("icon/f_add_dir.png", "bg/bg1.png", "bg/bg2.png"),
                Arrays.asList(entry(activity, 1, 0), entry(activity, 1, 1), entry(activity, 1, 2)));
        assertEquals(Arrays.asList("hair/hair1.png", "hair/hair2.png", "icon/clear.png"),
                Arrays.asList(entry(activity, 2, 0), entry(activity, 2, 1), entry(activity, 2, 2)));
        // The second hair is locked; LotteryTest covers unlocking it.
        assertTrue(((DataNode) tab(activity, 2).getAdapter().getItem(1)).isLock());
        DataNode colour = (DataNode) tab(activity, 4).getAdapter().getItem(0);
        assertEquals(2, colour.getType());
        assertEquals(Arrays.asList(121, 85, 72), colour.getColorNode());
    }

    @Test
    public void choiceMarksTheGridAndShowsInTheFace() {
        MengActivity1 activity = open();
        // Alpha 0 means nothing is drawn at that point before a choice.
        assertEquals(0, Color.alpha(faceAt(activity, 128, 55)));
        GridView grid = tap(activity, 2, 0);
        assertTrue(marked(grid, 0));
        assertFalse(marked(grid, 1));
        assertEquals("hair/hair1.png", activity.faceItems.get(activity.currentIndex).Filename);
        // The alpha is masked off so that only the colour of the hair at that point is compared.
        assertEquals(0xEEEEEE, faceAt(activity, 128, 55) & 0xFFFFFF);

        // Position 2 is the clear entry: it empties faceItems and removes the mark.
        tap(activity, 2, 2);
        assertTrue(activity.faceItems.isEmpty());
        assertFalse(marked(grid, 0));
        assertEquals(0, Color.alpha(faceAt(activity, 128, 55)));
    }

    @Test
    public void colourMarksItsTabByScenesAndTintsThem() {
        MengActivity1 activity = open();
        tap(activity, 2, 0);
        tap(activity, 3, 0);
        GridView colours = tap(activity, 4, 2);
                assertTrue(marked(colours, 2));
        SceneItem hair = activity.faceItems.get(0);
        assertEquals(Arrays.asList(198, 40, 40), hair.colorTo);
        // The other item stays untinted, so a colour reaches only some scenes.
        assertEquals(null, activity.faceItems.get(1).colorTo);
        int pixel = faceAt(activity, 128, 55);
        // Multiplying the hair's 0xEE grey by (198, 40, 40) gives about (185, 37, 37), hence these
        // bounds.
        assertTrue(Color.red(pixel) > 150 && Color.green(pixel) < 60);

        // Choosing the same hair again keeps the colour mark.
        tap(activity, 2, 0);
        assertTrue(marked(colours, 2));
    }

    @Test
    public void addedBackgroundAndFaceShowInTheirTabs() {
        MengActivity1 activity = open();
        Uri picked = Uri.parse("content://gallery/1");
        // The three bytes are not a picture; the test only checks that they end up in a file.
        shadowOf(activity.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        tap(activity, 1, 0);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Delivering the result must add a fourth entry whose path is a file on disk.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(4, tab(activity, 1).getDataCount());
        assertTrue(new File(entry(activity, 1, 3)).exists());

        // Registered again, with different bytes, for the second pick.
        shadowOf(activity.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(new byte[]{4}));
        tap(activity, 0, 0);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(2, tab(activity, 0).getDataCount());
        // Tapping the new photo entry must set photoPath on both the activity and the face view.
        tap(activity, 0, 1);
        assertEquals(entry(activity, 0, 1), activity.photoPath);
        assertEquals(activity.photoPath, activity.faceView.photoPath);
    }

    @Test
    public void savedFacesListNewestFirst() throws Exception {
        MengActivity1 activity = open();
        // Only checks that the directory name has a hyphen followed later by a digit.
        assertTrue(activity.photoDir.matches(".*-\\D*\\d.*"));
        new FileOutputStream(activity.photoDir + "/photo1000.jpg").close();
        new FileOutputStream(activity.photoDir + "/photo2000.jpg").close();
        // flushPs rereads the directory; photo2000, written last, is listed first after the add
        // entry.
        activity.adapter.flushPs();
        assertEquals(activity.photoDir + "/photo2000.jpg", entry(activity, 0, 1));
        assertEquals(activity.photoDir + "/photo1000.jpg", entry(activity, 0, 2));
        new File(activity.photoDir + "/photo1000.jpg").delete();
        new File(activity.photoDir + "/photo2000.jpg").delete();
        // With the directory itself gone, flushPs must still leave the add entry in place.
        new File(activity.photoDir).delete();
        activity.adapter.flushPs();
        assertEquals(1, tab(activity, 0).getDataCount());
    }

    @Test
    public void cloneCopiesEveryList() {
        // Every list is its own mutable copy, so adding to one in the clone shows whether it is
        // shared.
        SceneItem item = new SceneItem(2, new ArrayList<>(List.of(1)), 3, "hair/hair1.png");
        item.colorTo = new ArrayList<>(List.of(2));
        item.colorTos = new ArrayList<>(List.of(new ArrayList<>(List.of(3))));
        item.sences = new ArrayList<>(List.of(4));
        SceneItem copy = item.clone();
        copy.colorFrom.add(9);
        copy.colorTo.add(9);
        copy.colorTos.get(0).add(9);
        copy.sences.add(9);
        assertEquals(List.of(1), item.colorFrom);
        assertEquals(List.of(2), item.colorTo);
        assertEquals(List.of(List.of(3)), item.colorTos);
        assertEquals(List.of(4), item.sences);
        assertNotSame(item, copy);
        // The clone's colorTo gained a 9, so equal lists here would mean shared storage.
        assertNotEquals(item.colorTo, copy.colorTo);
    }
}
