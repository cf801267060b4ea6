/*
 * Exposes the background page's list and adapter under their own public fields. Both are copied
 * from the parent just after its constructor has built the adapter, so bgAdapter is never null
 * once construction ends.
 */
package us.xy.avatar.magic.doll.ui.fragment;

import android.content.Context;
import android.widget.AdapterView;

import java.util.ArrayList;

import us.xy.avatar.magic.doll.gson.DataNode;
import us.xy.avatar.magic.doll.ui.adapter.PuzzleViewAdapter;

/**
 * The background tab, to which added backgrounds are appended.
 */
public class ImageViewBgFragment extends ImageViewFragment {
    public ArrayList<DataNode> bgDataList;
    public PuzzleViewAdapter bgAdapter;

    public ImageViewBgFragment(Context context, AdapterView.OnItemClickListener onItemClick, ArrayList<DataNode> dataList, int type, int sencePos) {
        super(context, onItemClick, dataList, type, sencePos);
        // Set only here. A later setDataList on the parent rebinds dataList but leaves this field
        // on the list passed in.
        bgDataList = dataList;
        bgAdapter = adapter;
    }
}
