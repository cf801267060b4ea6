/*
 * The editor reads layout.json from the assets into tabs, shows one ViewPager page per tab through
 * ViewPageAdapter, and adds a tappable label for each tab in a scrolling strip. Grid taps come
 * back through onItemClick, which changes faceItems; that one list object is shared with faceView
 * and the adapter, so it is only ever changed, never replaced. scene() keeps one SceneItem per
 * scene number. Locked entries go to LotteryActivity, and picked images are copied into private
 * storage before the adapter is refreshed in onActivityResult. The next button snapshots the face
 * into MengActivity2.resultImage before the throttled listener moves on.
 */
package us.xy.avatar.magic.doll.ui.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import app.scene.SceneItem;
import app.scroll.HorizontalScrollGestureListener;
import app.ui.dialog.MengOptionDialog;
import app.ui.listener.FaceDragTouchListener;
import app.ui.listener.MengButtonClickListener;
import app.ui.listener.MengDismissMuteListener;
import app.ui.listener.ThrottledGotoMeng2Listener;
import lib.avatar.doll.core.common.util.AssetReader;
import lib.avatar.doll.core.common.util.ImageUtils;
import us.xy.avatar.magic.doll.R;
import us.xy.avatar.magic.doll.base.BaseActivity;
import us.xy.avatar.magic.doll.data.LayoutNode;
import us.xy.avatar.magic.doll.gson.DataNode;
import us.xy.avatar.magic.doll.ui.adapter.ViewPageAdapter;
import us.xy.avatar.magic.doll.ui.view.FaceChangViewAll;

/**
 * The editor: tabs of entries from the assets over a ViewPager; the chosen entries, one
 * SceneItem a scene, make the face.
 */
public class MengActivity1 extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Distinct request codes let onActivityResult tell the background picker, the people picker
     * and the lottery apart.
     */
    private static final int PICK_BG = 2;
    private static final int PICK_PEOPLE = 3;
    private static final int LOTTERY = 4;
    public float downX;
    public float downY;
    public float moveX;
    public float moveY;
    public FaceChangViewAll faceView;
    /**
     * At most one item per sencePos, because every lookup goes through scene().
     */
    public ArrayList<SceneItem> faceItems = new ArrayList<>();
    /**
     * The index in faceItems of the last changed item; it becomes -1 when clear empties the list.
     */
    public int currentIndex;
    public String photoPath;
    public String photoDir;
    public SoundPool soundPool;
    public int clickSoundId;
    public boolean dialogOpen;
    public static long lastClickTime;
    public ViewPageAdapter adapter;
    public ViewPager pager;
    private ArrayList<LayoutNode> tabs;
    /**
     * The entry sent to LotteryActivity; its lock is cleared only when that screen returns
     * RESULT_OK.
     */
    private DataNode locked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meng1);
        photoDir = ImageUtils.getRootPath(this) + "/myFace";
        // Makes sure the folder for copied photos exists; if it already exists, mkdirs returns
        // false, and that is fine.
        new File(photoDir).mkdirs();
        soundPool = new SoundPool.Builder().build();
        // Loading is asynchronous, so a play call made before it finishes may produce no sound.
        clickSoundId = soundPool.load(this, R.raw.click, 1);
        faceView = findViewById(R.id.face);
        faceView.items = faceItems;
        findViewById(R.id.save).setOnClickListener(v -> saveDialog());
        final ThrottledGotoMeng2Listener next = new ThrottledGotoMeng2Listener(this);
        findViewById(R.id.next).setOnClickListener(v -> {
            soundPool.play(clickSoundId, 1, 1, 0, 0, 1);
            // The snapshot has to exist before the next screen is opened, because that screen
            // reads resultImage in its onCreate.
            MengActivity2.resultImage = new BitmapDrawable(getResources(), app.util.ImageUtils.viewBitmap(faceView));
            next.onClick(v);
        });
        try {
            tabs = new ArrayList<>(Arrays.asList(new Gson().fromJson(AssetReader.readText(this, "layout.json"), LayoutNode[].class)));
        } catch (IOException e) {
            // The screen cannot work without its tab list, so a missing layout.json stops it here.
            throw new IllegalStateException(e);
        }
        adapter = new ViewPageAdapter(getSupportFragmentManager(), this, this, tabs);
        adapter.listIvInfo = faceItems;
        // The unlock keys saved by LotteryActivity are copied into a list for the adapter.
        adapter.setListUnLock(new ArrayList<>(getSharedPreferences("doll", MODE_PRIVATE).getStringSet("unlock", new HashSet<>())));
        pager = findViewById(R.id.pager);
        pager.setAdapter(adapter);
        final HorizontalScrollView strip = findViewById(R.id.strip);
        final GestureDetector detector = new GestureDetector(this, new HorizontalScrollGestureListener(strip));
        // The gesture listener does the strip's scrolling; taps still reach the tab labels.
        View.OnTouchListener feed = (v, e) -> {
            detector.onTouchEvent(e);
            // Returning true consumes the strip's own touches, so the detector alone scrolls it;
            // labels return false, so their click still fires.
            return v == strip;
        };
        strip.setOnTouchListener(feed);
        LinearLayout labels = findViewById(R.id.tabs);
        for (int i = 0; i < tabs.size(); i++) {
            // A final copy of the index for the lambda, so each label selects its own page.
            final int tab = i;
            TextView label = new TextView(this);
            label.setText(tabs.get(i).name);
            label.setPadding(32, 16, 32, 16);
            label.setOnClickListener(v -> pager.setCurrentItem(tab));
            label.setOnTouchListener(feed);
            labels.addView(label);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The order of checks below matters: locked entries come first, so a locked entry never
        // changes the face.
        soundPool.play(clickSoundId, 1, 1, 0, 0, 1);
        int tab = pager.getCurrentItem();
        LayoutNode node = tabs.get(tab);
        DataNode data = (DataNode) parent.getItemAtPosition(position);
        if (data.isLock()) {
            locked = data;
            startActivityForResult(new Intent(this, LotteryActivity.class).putExtra("log", data.getLog()), LOTTERY);
            return;
        }
        if ("addPeople".equals(data.getNextUrl())) {
            // Position 0 of the people tab opens the picker; any other entry sets its log as the
            // photo path on both the activity and the view.
            if (position == 0) pick(PICK_PEOPLE);
            else photoPath = faceView.photoPath = data.getLog();
        } else if ("icon/f_add_dir.png".equals(data.getLog())) {
            pick(PICK_BG);
        } else if ("icon/clear.png".equals(data.getLog())) {
            // scene() adds an item when the layer has none, and remove then takes it away again,
            // so clearing an empty layer changes nothing.
            faceItems.remove(scene(node.layer));
            // For example, three items with one cleared leave two, so the index is 1; clearing the
            // only item gives -1.
            currentIndex = faceItems.size() - 1;
        } else if (data.getType() == 2) {
            // A colour entry tints every scene it lists; scenes not yet present are created with
            // no file, so they only carry the colour.
            for (int sence : data.getSenceNode()) {
                SceneItem item = scene(sence);
                item.setColorTo(data.getColorNode());
                item.setColorTos(data.getColorNodes());
            }
        } else {
            // An image entry replaces the file shown in its tab's layer scene and records the tab
            // and type with it.
            SceneItem item = scene(node.layer);
            item.setFilename(data.getLog());
            item.setTabPos(tab);
            item.type = node.type;
            currentIndex = faceItems.indexOf(item);
        }
        adapter.setSelecteds(faceItems);
        faceView.invalidate();
        // Dragging is enabled only while there is something on the face to move.
        faceView.setOnTouchListener(faceItems.isEmpty() ? null : new FaceDragTouchListener(this));
    }

    private void saveDialog() {
        soundPool.play(clickSoundId, 1, 1, 0, 0, 1);
        // While the flag is set, a second press shows no second dialog.
        if (dialogOpen) return;
        dialogOpen = true;
        MengOptionDialog dialog = new MengOptionDialog(this);
        dialog.setOnClickListener(new MengButtonClickListener(this));
        dialog.setOnDismissListener(new MengDismissMuteListener(this));
        dialog.show();
    }

    public void savePhoto(String path) {
        // The success result is ignored.
        app.util.ImageUtils.saveViewPng(faceView, path);
    }

    /** 1: a face was saved, so the people tab is read again. */
    public static void onDialogResult(MengActivity1 activity, int result) {
        // Any other result is ignored.
        if (result == 1) activity.adapter.flushPs();
    }

    /** The SceneItem of a scene, added when the scene has none yet. */
    private SceneItem scene(int sencePos) {
        // A linear search by scene number. For example, with scenes [3, 5], scene(5) returns the
        // existing item, while scene(7) appends a new one and the list grows to three.
        for (SceneItem item : faceItems) {
            if (item.sencePos == sencePos) return item;
        }
        // A new item starts with tab -1 and no file.
        SceneItem item = new SceneItem(sencePos, -1, null);
        faceItems.add(item);
        return item;
    }

    private void pick(int requestCode) {
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or lottery leaves everything unchanged.
        if (resultCode != RESULT_OK) return;
        if (requestCode == LOTTERY) {
            // Clears the lock only in memory; the saved key keeps it unlocked after a restart.
            locked.setLock(false);
            adapter.notifyDataSetChanged();
            return;
        }
        // The current time in milliseconds makes the name unique; backgrounds go to the
        // added-background folder, and people photos go to photoDir.
        String path = (requestCode == PICK_BG ? ImageUtils.getAddedBgPath(this) : photoDir) + "/photo" + System.currentTimeMillis() + ".jpg";
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            // Files.copy fails if the target already exists; the IOException branch then returns
            // without refreshing the adapter.
            Files.copy(in, new File(path).toPath());
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // A new background is added to its tab; a new people photo makes that tab reload from the
        // folder.
        if (requestCode == PICK_BG) adapter.addBgData(path);
        else adapter.flushPs();
    }
}
