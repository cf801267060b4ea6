/*
 * Exercises the result screen's tools, each a view found by a plain numeric id from 0 to 4:
 * wallpaper, share, save to gallery, back to the editor and music. Every test starts MengActivity2
 * on a static resultImage, a blue picture 80 pixels high and 100 wide unless reopened wider.
 * Background work is awaited by polling the main looper. Each check compares pixels or reads the
 * shadows' records of the wallpaper, intents, inserts and toasts.
 */
package us.xy.avatar.magic.doll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;

import app.ui.dialog.MengOptionDialog;
import us.xy.avatar.magic.doll.ui.activity.MengActivity1;
import us.xy.avatar.magic.doll.ui.activity.MengActivity2;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResultTest {
    private MengActivity2 activity;

    @Before
    public void open() {
        // Gives every media source a 1000 ms duration and no prepare delay, so the shadow player
        // can prepare the background music.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        open(100);
    }

    private void open(int width) {
        Bitmap face = Bitmap.createBitmap(width, 80, Bitmap.Config.ARGB_8888);
        face.eraseColor(Color.BLUE);
        // Set before setupActivity so the screen starts with this picture.
        MengActivity2.resultImage = new BitmapDrawable(null, face);
        activity = Robolectric.setupActivity(MengActivity2.class);
    }

    private void tool(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 100 times at 20 ms, about two seconds, running the looper each time. On timeout
     * it returns quietly, and the assertions after it fail.
     */
    private void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void wallpaperIsSetToThePicture() throws Exception {
        tool(0);
        MengOptionDialog dialog = (MengOptionDialog) ShadowDialog.getLatestDialog();
        assertEquals(2131623951, dialog.imageRes);
        dialog.findViewById(R.id.button_yes).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
        // Reads the bitmap the shadow wallpaper manager stored for the system wallpaper.
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertTrue(wallpaper.sameAs(MengActivity2.resultImage.getBitmap()));
    }

    @Test
    public void shareSendsThePicture() throws Exception {
        tool(1);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The stream uri must be readable through the content resolver and decode to the same
        // pixels.
        Uri picture = send.getParcelableExtra(Intent.EXTRA_STREAM);
        Bitmap shared = BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(picture));
        assertTrue(shared.sameAs(MengActivity2.resultImage.getBitmap()));
    }

    private Bitmap saveToGallery() throws Exception {
        ByteArrayOutputStream gallery = new ByteArrayOutputStream();
        // Captures what is written to the uri the gallery insert is expected to return.
        shadowOf(activity.getContentResolver()).registerOutputStream(Uri.parse("content://media/external/images/media/1"), gallery);
        tool(2);
        ShadowDialog.getLatestDialog().findViewById(R.id.button_yes).performClick();
        // Saving counts as done when no temporary photo files remain in photoDir.
        waitFor(() -> new File(activity.photoDir).list((d, name) -> name.startsWith("photo")).length == 0);
        return BitmapFactory.decodeByteArray(gallery.toByteArray(), 0, gallery.size());
    }

    @Test
    public void saveHandsTheFileToTheGalleryOnce() throws Exception {
        // 100 pixels is within the wanted width, so the picture is saved at its own size.
        assertEquals(100, saveToGallery().getWidth());
        assertEquals(0, new File(activity.photoDir).list((d, name) -> name.startsWith("photo")).length);
        assertFalse(activity.dialogOpen);
        // Clicking yes again on the dismissed dialog must not insert a second time.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_yes).performClick();
        assertEquals(0, new File(activity.photoDir).list((d, name) -> name.startsWith("photo")).length);
        assertEquals(1, shadowOf(activity.getContentResolver()).getInsertStatements().size());
    }

    @Test
    public void aPictureWiderThanWantedIsSavedFromTheView() throws Exception {
        // 1000 pixels is above getWantW's 720, so the saved width must match the result view
        // instead.
        open(1000);
        assertEquals(MengActivity2.resultView.getWidth(), saveToGallery().getWidth());
    }

    @Test
    public void toolActionGoesBackToTheEditor() {
        tool(3);
        assertEquals(MengActivity1.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void musicToggles() {
        assertTrue(activity.bgPlayer.isPlaying());
        tool(4);
        // Each default is the opposite of the expected value, which proves the key was written.
        assertFalse(activity.prefs.getBoolean("bgIsSong", true));
        assertFalse(activity.bgPlayer.isPlaying());
        assertEquals(R.drawable.magic_bg_close, shadowOf(((ImageView) activity.findViewById(4)).getDrawable()).getCreatedFromResId());
        tool(4);
        assertTrue(activity.prefs.getBoolean("bgIsSong", false));
        assertTrue(activity.bgPlayer.isPlaying());
    }
}
