/*
 * Adapts a tab's list of entries into square grid cells. setSelect records which cell to frame,
 * and getView draws each cell as either a colour swatch or a loaded image. setSelect does not
 * redraw, so the new frame appears only when the grid next asks for its views.
 */
package us.xy.avatar.magic.doll.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import lib.avatar.doll.core.common.util.ImageUtils;
import us.xy.avatar.magic.doll.gson.DataNode;

/**
 * A tab's grid: images (type 1) or colours (type 2); the selected entry is framed, locked ones faded.
 */
public class PuzzleViewAdapter extends BaseAdapter {
    private final Context context;
    private ArrayList<DataNode> list;
    /**
     * -1 means no cell is framed.
     */
    private int select = -1;

    public PuzzleViewAdapter(Context context, ArrayList<DataNode> list) {
        this.context = context;
        this.list = list;
    }

    public void setLoadImageList(ArrayList<DataNode> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setSelect(int select) {
        this.select = select;
    }

    public void setSelect(String log) {
        select = indexOf(log);
    }

    /**
     * Scans every entry, so when several entries match, the last one is framed; when none match,
     * the frame is cleared.
     */
    public void setSelect(List<Integer> colorTo, List<List<Integer>> colorTos, int sencePos) {
        select = -1;
        for (int i = 0; i < list.size(); i++) {
            if (Objects.equals(list.get(i).getColorNode(), colorTo) && Objects.equals(list.get(i).getColorNodes(), colorTos)) select = i;
        }
    }

    public int indexOf(String log) {
        for (int i = 0; i < list.size(); i++) {
            if (Objects.equals(list.get(i).getLog(), log)) return i;
        }
        return -1;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells are reused as they are; only new cells get their size and padding.
        ImageView view = (ImageView) convertView;
        if (view == null) {
            view = new ImageView(context);
            // 64 dp converted to pixels, for example 128 pixels at a density of 2.
            int size = (int) (64 * context.getResources().getDisplayMetrics().density);
            view.setLayoutParams(new AbsListView.LayoutParams(size, size));
            view.setPadding(6, 6, 6, 6);
        }
        DataNode node = list.get(position);
        List<Integer> c = node.getColorNode();
        // A colour entry draws its first three colour values as red, green and blue.
        if (node.getType() == 2) view.setImageDrawable(new ColorDrawable(Color.rgb(c.get(0), c.get(1), c.get(2))));
        else view.setImageBitmap(ImageUtils.loadBitmap(context, node.getIcon() != null ? node.getIcon() : node.getLog()));
        view.setBackgroundColor(position == select ? Color.RED : Color.TRANSPARENT);
        // Locked entries are drawn at 70 of 255 alpha, about 27% opaque.
        view.setImageAlpha(node.isLock() ? 70 : 255);
        return view;
    }
}
