/*
 * Backs one editor tab with a PuzzleViewAdapter that the constructor builds over the given
 * entries. Each time the page's view is created, that same adapter goes into a new GridView wired
 * to the shared click listener. Callers read and change the entries through the adapter methods
 * here, and these work whether or not the page has a view yet. setDataList swaps the list, and
 * refresh asks the grid to redraw.
 */
package us.xy.avatar.magic.doll.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import us.xy.avatar.magic.doll.gson.DataNode;
import us.xy.avatar.magic.doll.ui.adapter.PuzzleViewAdapter;

/**
 * A tab page: a grid of its entries. The adapter exists before the view, so selections can be set
 * on pages not shown yet.
 */
public class ImageViewFragment extends Fragment {
    public ArrayList<DataNode> dataList;
    protected final PuzzleViewAdapter adapter;
    private final AdapterView.OnItemClickListener onItemClick;
    private final int type;
    private final int sencePos;

    public ImageViewFragment(Context context, AdapterView.OnItemClickListener onItemClick, ArrayList<DataNode> dataList, int type, int sencePos) {
        this.onItemClick = onItemClick;
        this.dataList = dataList;
        this.type = type;
        this.sencePos = sencePos;
        adapter = new PuzzleViewAdapter(context, dataList);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridView grid = new GridView(getContext());
        // Pages built with type 2 get 6 columns; every other type gets 4.
        grid.setNumColumns(type == 2 ? 6 : 4);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(onItemClick);
        return grid;
    }

    public PuzzleViewAdapter getAdapter() {
        return adapter;
    }

    public int getDataCount() {
        return adapter.getCount();
    }

    public void setDataList(ArrayList<DataNode> dataList) {
        this.dataList = dataList;
        adapter.setLoadImageList(dataList);
    }

    /**
     * Needed after entries change in place, since the grid redraws only when the adapter reports a
     * change.
     */
    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    public int getSencePos() {
        return sencePos;
    }

    public int indexOf(String log) {
        return adapter.indexOf(log);
    }
}
