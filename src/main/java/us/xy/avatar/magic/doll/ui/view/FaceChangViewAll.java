/*
 * Builds the face on every draw from items and photoPath. It sorts a copy of the items by
 * sencePos, so the stored order is untouched, then draws the type-0 items, the photo and the rest,
 * in that order. Each picture is scaled into a square centred across the view's width. A drag
 * works in two steps: setLcationMove only records a live offset for one item index and redraws,
 * and setLcationEnd folds that offset into the item's moved position. The item itself therefore
 * changes only when a drag ends.
 */
package us.xy.avatar.magic.doll.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.scene.SceneItem;
import lib.avatar.doll.core.common.util.ImageUtils;

/**
 * Draws the face: backgrounds, the photo, then the other scenes by scene id, each at its drag
 * offset and tinted with its colour.
 */
public class FaceChangViewAll extends View {
    public List<SceneItem> items = new ArrayList<>();
    public String photoPath;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /**
     * Index into items, not into the sorted copy, of the item being dragged; -1 means none and
     * turns the live offset off.
     */
    private int moveIndex = -1;
    private float moveX;
    private float moveY;

    public FaceChangViewAll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The width a saved picture is wanted at. */
    public static int getWantW() {
        return 720;
    }

    public void setLcationMove(int type, int index, float dx, float dy) {
        moveIndex = index;
        moveX = dx;
        moveY = dy;
        invalidate();
    }

    public void setLcationEnd(int type, int index, float dx, float dy) {
        // Throws if index is outside items. Example: movedX 0 and a final dx of 30 leave movedX at
        // 30, and the next drag starts from there.
        SceneItem item = items.get(index);
        item.setMovedX(item.getMovedX() + dx);
        item.setMovedY(item.getMovedY() + dy);
        moveIndex = -1;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        List<SceneItem> sorted = new ArrayList<>(items);
        // List.sort is stable, so items with equal sencePos keep their order in items, and later
        // ones draw on top.
        sorted.sort((a, b) -> a.sencePos - b.sencePos);
        for (SceneItem item : sorted) if (item.type == 0) draw(canvas, item);
        // The photo is drawn with no offset and no tint, between the two passes.
        if (photoPath != null) draw(canvas, photoPath, 0, 0, null);
        for (SceneItem item : sorted) if (item.type != 0) draw(canvas, item);
    }

    private void draw(Canvas canvas, SceneItem item) {
        // Looked up by position in items, so the index given to setLcationMove must count in that
        // same list.
        boolean moving = items.indexOf(item) == moveIndex;
        draw(canvas, item.Filename, item.movedX + (moving ? moveX : 0), item.movedY + (moving ? moveY : 0), item.colorTo);
    }

    private void draw(Canvas canvas, String path, float dx, float dy, List<Integer> color) {
        // A null path or a bitmap that fails to load draws nothing and leaves the paint as it was.
        Bitmap bitmap = path == null ? null : ImageUtils.loadBitmap(getContext(), path);
        if (bitmap == null) return;
        // The paint is shared, so the filter is reset on every call; otherwise one item's tint
        // would carry into the next untinted one. MULTIPLY scales each channel by colour/255, so a
        // 238 grey pixel under (198, 40, 40) becomes about (185, 37, 37). The colour list needs at
        // least three entries.
        paint.setColorFilter(color == null ? null : new PorterDuffColorFilter(Color.rgb(color.get(0), color.get(1), color.get(2)), PorterDuff.Mode.MULTIPLY));
        // The square takes the smaller side. In a 1920 by 1080 view, side is 1080 and left is
        // (1920 - 1080) / 2 = 420, plus dx. The top is dy alone, so the square is never centred
        // vertically.
        float side = Math.min(getWidth(), getHeight());
        float left = (getWidth() - side) / 2 + dx;
        canvas.drawBitmap(bitmap, null, new RectF(left, dy, left + side, dy + side), paint);
    }
}
