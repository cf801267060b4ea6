/*
 * Supplies one fragment per LayoutNode tab for a fragment pager and builds the DataNode list each
 * tab shows. Colour tabs (negative type) read a JSON asset through getDataColorTab. Image tabs
 * read theirs through getDataImageTab, except that the "people" tab lists the saved faces in the
 * myFace folder, and the background tab (type 0) also lists the files the user has added. getItem
 * caches each fragment in listHash by tab name, renaming colour tabs to "color" plus their
 * position. setSelecteds, flushPs and addBgData later change those cached fragments' selections
 * and lists in place, and addBgData needs bgFragment, which getItem sets when it builds the type-0
 * tab.
 */
package us.xy.avatar.magic.doll.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.scene.SceneItem;
import lib.avatar.doll.core.common.util.AssetReader;
import lib.avatar.doll.core.common.util.ToastHolder;
import lib.avatar.doll.core.common.util.ImageUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import us.xy.avatar.magic.doll.data.LayoutNode;
import us.xy.avatar.magic.doll.gson.ConfigColorFromData;
import us.xy.avatar.magic.doll.gson.ConfigImageFromData;
import us.xy.avatar.magic.doll.gson.DataNode;
import us.xy.avatar.magic.doll.ui.fragment.ImageViewBgFragment;
import us.xy.avatar.magic.doll.ui.fragment.ImageViewFragment;

/**
 * Pager adapter that keeps its fragments in listHash so their data and selection can be changed
 * after the pager has created them.
 */
public class ViewPageAdapter extends FragmentPagerAdapter {
    /**
     * Fragments keyed by tab name; setSelecteds and notifySelected look them up by the same name,
     * so each tab's name must be unique, and colour tabs must already carry their "color" plus
     * position name.
     */
    public HashMap<String, ImageViewFragment> listHash = new HashMap<String, ImageViewFragment>();
    public ArrayList<LayoutNode> list;
    /**
     * Taken from list.size() in the constructor and returned by getCount, so it must be kept in
     * step if list changes.
     */
    public int count = 0;
    public AdapterView.OnItemClickListener onItemClick;
    public String iconPath;
    /**
     * Logs of items to show unlocked whatever the config says; only lists built after
     * setListUnLock see it.
     */
    public ArrayList<String> listUnLock;
    public Context context;
    /**
     * Assigned when getItem builds the type-0 tab; addBgData dereferences it.
     */
    public ImageViewBgFragment bgFragment;
    /**
     * Scene items that notifySelected uses to mark colour tabs; while it is null that marking is
     * skipped.
     */
    public ArrayList<SceneItem> listIvInfo;

    /**
     * Reads the icon path once and fixes the page count from the given list; no fragment is built
     * here.
     */
    public ViewPageAdapter(FragmentManager fm, AdapterView.OnItemClickListener onItemClick, Context context, ArrayList<LayoutNode> list) {
        super(fm);
        this.iconPath = ImageUtils.getIconPath(context);

        this.context = context;
        this.list = list;
        this.count = list.size();
        this.onItemClick = onItemClick;
    }

    /**
     * Parses the tab's JSON config into one type-2 node per colour item, each with the item's own
     * icon, log, colour list and its r, g, b as a three-entry list. Each node also gets the values
     * shared by the whole items block: scene ids, previous and next URLs, the edit flag and tips.
     * Any exception is printed, and the nodes built so far are returned, so a bad config gives a
     * shorter or empty tab.
     */
    private ArrayList<DataNode> getDataColorTab(LayoutNode layoutNode) {
        ArrayList<DataNode> listNode = new ArrayList<>();
        try {
            String configText = AssetReader.readText(context, layoutNode.configPath);
            ConfigColorFromData data = ConfigColorFromData.objectFromData(configText);
            ConfigColorFromData.ItemsBean listImgInfo = data.getItems();

            List<ConfigColorFromData.ItemsBean.ItemBean> list = listImgInfo.getItem();
            for (int i = 0; i < list.size(); i++) {
                ConfigColorFromData.ItemsBean.ItemBean itemInfo = list.get(i);
                DataNode dataNode = new DataNode();
                dataNode.setIcon(itemInfo.getIcon());
                dataNode.setLog(itemInfo.getLog());
                ArrayList<Integer> rgb =new ArrayList<>();
                rgb.add(itemInfo.getColor().getR());
                rgb.add(itemInfo.getColor().getG());
                rgb.add(itemInfo.getColor().getB());
                dataNode.setColorNode(rgb);
                dataNode.setColorNodes(itemInfo.getColors());
                dataNode.setSenceNode(listImgInfo.getSences());
                dataNode.setPreUrl(listImgInfo.getPreurl());
                dataNode.setNextUrl(listImgInfo.getNexturl());
                // edit and tips arrive as text; parseBoolean gives false for anything but "true"
                // in any case, while a non-numeric tips throws and ends the loop.
                dataNode.setEdit(Boolean.parseBoolean(listImgInfo.getEdit()));
                dataNode.setTips(Integer.parseInt(listImgInfo.getTips()));
                dataNode.setType(2);

                listNode.add(dataNode);

            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listNode;
    }



    /**
     * Builds the people tab: an add entry first, then one entry per saved face in listSavedFaces
     * order, with the file path as both log and icon. Every entry is type 1 with next URL
     * "addPeople" and the ps flag set, so a missing or empty myFace folder still gives a one-entry
     * list.
     */
    private ArrayList<DataNode> getAddedPeopleList(LayoutNode layoutNode) {
        ArrayList<DataNode> list = new ArrayList<>();
        DataNode dataNodeAdd = getDataNode(layoutNode);
        dataNodeAdd.setLog("icon/add_ps.png");
        dataNodeAdd.setIcon("icon/add_ps.png");
        dataNodeAdd.setType(1);
        dataNodeAdd.setNextUrl("addPeople");
        dataNodeAdd.setPs(true);
        list.add(dataNodeAdd);
        String[]dirs = listSavedFaces();
        if (dirs != null && dirs.length != 0)
            for (String dir : dirs) {
                DataNode dataNode = getDataNode(layoutNode);
                dataNode.setLog(dir);
                dataNode.setIcon(dir);
                dataNode.setType(1);
                dataNode.setNextUrl("addPeople");
                dataNode.setPs(true);
                list.add(dataNode);
            }
        return list;
    }
    /**
     * Returns null when the myFace folder is missing or cannot be listed, as listFiles returns
     * null then; an empty folder gives an empty array.
     */
    public String[] listSavedFaces() {
        String path = ImageUtils.getRootPath(context) + "/myFace";
        File f = new File(path);
        File[] files = f.listFiles();
        if (files == null) return null;

        // the result is the sorted full paths of the files in myFace
        String[] paths=new String[files.length];
        for (int i = 0; i < files.length; i++) {
            paths[i] = files[i].getPath();
        }

        // descending by the number contained in the file name
        Arrays.sort(paths, new Comparator<String>() {
            @Override
            public int compare(String lhs, String rhs) {
                // Every character except digits, '-' and '+' is stripped from the file name and
                // the rest is parsed, so the folder path does not count. Returning rhs minus
                // lhs sorts in descending order: "7.png" against "12.png" gives 12 - 7 = 5, so
                // "12.png" comes first.
                Double lhsValue = Double.parseDouble(new File(lhs).getName().replaceAll("[^-+\\d]", ""));
                return (int) (Double.parseDouble(new File(rhs).getName().replaceAll("[^-+\\d]", "")) - lhsValue);

            }
        });


        return paths;
    }

    /**
     * Builds an image tab in this order: an add-folder entry for a background tab (type 0), one
     * entry per config item, a clear entry if deleteAdd is set, and, for type 0, the user's added
     * backgrounds. The "people" tab returns getAddedPeopleList alone, so none of these entries
     * appear on it. An item with sub-items carries them as a child list of nodes built the same
     * way.
     */
    private ArrayList<DataNode> getDataImageTab(LayoutNode layoutNode) {
        ArrayList<DataNode> list = new ArrayList<>();
        if (layoutNode.type == 0) {
            DataNode dataNode = getDataNode(layoutNode);
            dataNode.setType(1);
            dataNode.setLog("icon/f_add_dir.png");
            dataNode.setIcon("my_wp_add1");
            list.add(dataNode);
        }
        if (layoutNode.name.equals("people")) {
            return getAddedPeopleList(layoutNode);
        }
        try {
            String configText = AssetReader.readText(context, layoutNode.configPath);
            ConfigImageFromData data = ConfigImageFromData.objectFromData(configText);
            List<ConfigImageFromData.ItemsBean> beans = data.getItems();
            for (int i = 0; i < beans.size(); i++) {
                ConfigImageFromData.ItemsBean items = beans.get(i);
                DataNode dataNode = getDataNode(layoutNode);
                ArrayList<Integer> colors =new ArrayList<>();
                // A null colour list throws here; the catch below ends the loop and keeps the
                // entries already added.
                colors.addAll(items.getColor());
                dataNode.setLog(items.getLog());
                dataNode.setIcon(items.getIcon());
                dataNode.setTips(items.getTips());
                // islock is compared as text, so only a value that prints as "true" locks the
                // item; a log found in listUnLock unlocks it on the next line.
                dataNode.setLock("true".equals("" + items.getIslock()));
                dataNode.setType(1);
                dataNode.setColorNode(colors);
                dataNode.setDelete(data.isDelete());
                if(listUnLock!=null&&listUnLock.contains(items.getLog()))dataNode.setLock(false);
                List<ConfigImageFromData.ItemsBean.ItemBean> listItems = items.getItem();
                if (listItems != null && listItems.size() > 0) {

                    ArrayList<DataNode> listNode = new ArrayList<>();
                    for (int j = 0; j < listItems.size(); j++) {
                        ConfigImageFromData.ItemsBean.ItemBean itemInfo = listItems.get(j);
                        ArrayList<Integer> itemColors =new ArrayList<>();
                        itemColors.addAll(itemInfo.getColor());
                        DataNode itemNode = getDataNode(layoutNode);
                        itemNode.setIcon(itemInfo.getIcon());
                        itemNode.setTips(itemInfo.getTips());
                        itemNode.setColorNode(itemColors);
                        itemNode.setEdit(itemInfo.isEdit());
                        itemNode.setType(1);
                        itemNode.setDelete(data.isDelete());

                        listNode.add(itemNode);
                    }
                    dataNode.setDataNode(listNode);
                }
                list.add(dataNode);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Added even when parsing failed, so a tab with deleteAdd always has its clear entry after
        // the parsed items and before any added backgrounds.
        if (layoutNode.deleteAdd) {
            DataNode dataNode = getDataNode(layoutNode);
            dataNode.setLog("icon/clear.png");
            dataNode.setDelete(false);
            dataNode.setType(1);
            list.add(dataNode);
        }
        if (layoutNode.type == 0) {
            list.addAll(getAddedBgList(layoutNode));
        }

        return list;
    }
    /**
     * Creates the added-background folder when absent and returns one type-1 entry per file, in
     * listFiles order, which is unsorted, each with next URL "addBg" and its path as log and icon.
     */
    private ArrayList<DataNode> getAddedBgList(
            LayoutNode layoutNode) {
        ArrayList<DataNode> addedDataNodes = new ArrayList<>();
        String addedDirPath = ImageUtils.getAddedBgPath(context);
        if (!new File(addedDirPath).exists()) {
            new File(addedDirPath).mkdirs();
        }
        File[] addedFiles = new File(addedDirPath).listFiles();
        if (addedFiles != null && addedFiles.length > 0) {
            for (int i = 0; i < addedFiles.length; i++) {
                DataNode dataNode = getDataNode(layoutNode);
                dataNode.setLog(addedFiles[i].getPath());
                dataNode.setIcon(addedFiles[i].getPath());
                dataNode.setType(1);
                dataNode.setNextUrl("addBg");
                addedDataNodes.add(dataNode);
            }
        }
        return addedDataNodes;
    }
    public void setListUnLock(ArrayList<String> list){
        listUnLock=list;
    }
    /**
     * Base node with the tab's defaults: next URL set to the config path, the tab's edit and
     * deleteAdd flags, tips set to the tab's type, and type 2 for colour tabs (negative type) or 1
     * otherwise; callers then overwrite most of these.
     */
    private DataNode getDataNode(LayoutNode layoutNode) {
        DataNode dataNode = new DataNode();
        dataNode.setNextUrl(layoutNode.configPath);
        dataNode.setEdit(layoutNode.edit);
        dataNode.setTips(layoutNode.type);
        dataNode.setDeleteAdd(layoutNode.deleteAdd);
        dataNode.setType(layoutNode.type < 0 ? 2 : 1);
        return dataNode;
    }

    /**
     * Marks each image tab's selection from the given scene items, skipping tabs with a negative
     * layer. For tab i the items are walked in order and the first match wins: by file name if its
     * tabPos equals i, otherwise by colour if its sencePos is among the scene ids of the tab's
     * first node. Example: an item with tabPos 3 marks tab 3 by file, and one with sencePos 5
     * marks any tab listing scene 5 by colour. Matched fragments go into updateTemp so the second
     * pass leaves them alone.
     */
    public void setSelecteds(ArrayList<SceneItem> list) {
        ArrayList<Fragment> updateTemp=new ArrayList<Fragment>();
        for (int i = 0; i < this.list.size(); i++) {
            // getItem builds a missing fragment here and, for a colour tab, re-runs notifySelected
            // before the marks below are set.
            Fragment item = this.getItem(i);


            if(getLayer(i)<0)continue;
            boolean isScened = false;
            {

                if (item instanceof ImageViewFragment) {
                    ImageViewFragment imageViewFragment = ((ImageViewFragment) this.getItem(i));

                    PuzzleViewAdapter pva = imageViewFragment.getAdapter();
                    // An image tab with an empty adapter is skipped; the clearing pass below clears it.
                    if (pva.getCount() < 1) continue;
                    DataNode mNode = (DataNode) pva.getItem(0);
                    List<Integer> senseid = mNode.getSenceNode();
                    for (int j = 0; j < list.size(); j++) {
                        SceneItem sceneItem = list.get(j);
                        if (!isScened && i == sceneItem.tabPos) {
                            isScened = true;

                            imageViewFragment.getAdapter().setSelect(sceneItem.getFilename());
                            imageViewFragment.getAdapter().notifyDataSetChanged();
                            updateTemp.add(item);
                        }
                        if (!isScened&&null!=senseid&&senseid.contains(sceneItem.sencePos)) {
                            isScened = true;
                            imageViewFragment.getAdapter().setSelect(sceneItem.getColorTo(), sceneItem.getColorTos(), sceneItem.getSencePos());
                            imageViewFragment.getAdapter().notifyDataSetChanged();
                            updateTemp.add(item);
                        }
                    }

                }
            }
        }
        // Second pass: every image tab with a layer of zero or more that was not matched above has
        // its selection cleared to -1. The fragments come from listHash, as getItem would re-run
        // notifySelected and clear the mark just set on a colour tab.
        for (int i = 0; i < this.list.size(); i++) {
            Fragment item = this.listHash.get(this.list.get(i).name);
            if(updateTemp.contains(item))continue;
            if(getLayer(i)<0)continue;
            if (item instanceof ImageViewFragment){
                ImageViewFragment imageViewFragment = ((ImageViewFragment) this.getItem(i));
                imageViewFragment.getAdapter().setSelect(-1);
                imageViewFragment.getAdapter().notifyDataSetChanged();

            }
        }
        updateTemp.clear();
    }

    /**
     * Reporting POSITION_NONE for every object makes the pager treat all pages as removed on
     * notifyDataSetChanged, so each page is instantiated again.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * Rebuilds the people list from disk, swaps it into tab 0's fragment list in place and
     * refreshes it; tab 0 must be the people tab and an ImageViewFragment.
     */
    public void flushPs() {
        ArrayList<DataNode> list = getAddedPeopleList(this.list.get(0));
        ImageViewFragment item = ((ImageViewFragment) this.getItem(0));
        item.dataList.clear();
        item.dataList.addAll(list);
        item.refresh();
    }
    /**
     * getItem must have built the background tab and its list must be non-empty, or bgFragment or
     * get(0) fails. The next URL ends as "addBg" and delete is off, which matches the entries from
     * getAddedBgList.
     */
    public void addBgData(String path){
        // the new entry copies the settings of the first background entry
        DataNode dataNode = new DataNode();
        dataNode.setNextUrl(bgFragment.bgDataList.get(0).getNextUrl());
        dataNode.setEdit(bgFragment.bgDataList.get(0).getEdit());
        dataNode.setTips(bgFragment.bgDataList.get(0).getTips());
        dataNode.setDelete(false);
        dataNode.setType(1);
        dataNode.setLog(path);
        dataNode.setIcon(path);
        dataNode.setNextUrl("addBg");
        bgFragment.bgDataList.add(dataNode);
        bgFragment.bgAdapter.notifyDataSetChanged();
    }
    /**
     * A negative layer marks a tab that both passes of setSelecteds skip.
     */
    public int getLayer(int position) {
        return list.get(position).layer;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);

    }
    /**
     * Sets a colour tab's selection from listIvInfo. The first scene item whose sencePos equals
     * the fragment's scene position gives a file name, and the fragment's indexOf turns it into an
     * index. With no match the selection is -1, and an uncached tab is left as it is.
     */
    private void notifySelected(int position) {
        {
            ImageViewFragment item = this.listHash.get(this.list.get(position).name);
            if (item == null||this.listIvInfo == null) return;
            {
                int selected = -1;
                for (int j = 0; j < this.listIvInfo.size(); j++) {
                    if (this.listIvInfo.get(j).sencePos == item.getSencePos()) {
                        selected = item.indexOf(this.listIvInfo
                                .get(j).Filename);
                        break;
                    }
                }
                item.getAdapter().setSelect(selected);
                return;
            }

        }
    }

    @Override
    public void startUpdate(ViewGroup container) {
        super.startUpdate(container);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);
    }

    /**
     * True when the tab name contains "color"; after getItem has renamed the colour tabs this
     * holds for each of them, and also for any image tab whose name contains the word.
     */
    public Boolean getIsColor(int position) {
        String result = this.list.get(position).name;
        return result.contains("color");
    }

    /**
     * Returns the cached fragment for the tab, or builds and caches one on first use. Type 0 gives
     * a background fragment, also kept in bgFragment; a positive type gives an image fragment; a
     * negative type gives a colour fragment filled by getDataColorTab. Colour tabs then have their
     * selection set by notifySelected on every call.
     */
    @Override
    public Fragment getItem(int position) {
        ImageViewFragment fragment=null;
        String key = this.list.get(position).name;
        // Colour tabs are keyed by position, and the node's name is overwritten so that lookups by
        // name elsewhere find the same entry; a colour tab at position 4 becomes "color4".
        if(this.list.get(position).type<0) {
            key = "color" + position;
            this.list.get(position).name = key;
        }


            if (listHash.containsKey(key)) {
                fragment = listHash.get(key);
                // A cached fragment whose list is empty has it rebuilt through getDataImageTab; a
                // background fragment gets both its list and its adapter's list replaced.
                if (fragment.getDataCount()<1)
                {
                    if(fragment instanceof ImageViewBgFragment){
                        ((ImageViewBgFragment) fragment).bgDataList = getDataImageTab(this.list.get(position));
                        ((ImageViewBgFragment) fragment).bgAdapter.setLoadImageList(((ImageViewBgFragment) fragment).bgDataList);
                    }else {
                        fragment.setDataList(getDataImageTab(this.list.get(position)));
                    }
                }
                // reuses the shared toast instance
                String text = "ss: " + fragment.getDataCount();
                Toast toast = ToastHolder.toast;
                if (toast == null) {
                    ToastHolder.toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
                } else {
                    toast.setText(text);
                }
            }
        if(fragment==null)
        {
            if (this.list.get(position).type == 0)
            {
                fragment = bgFragment =new ImageViewBgFragment(context, onItemClick, getDataImageTab(this.list.get(position)), 1, position);
            }
            else if (this.list.get(position).type > 0) {
                fragment = new ImageViewFragment(context, onItemClick, getDataImageTab(this.list.get(position)), 1, position);
            } else {
                fragment = new ImageViewFragment(context, onItemClick, getDataColorTab(this.list.get(position)), 2, position);
            }
            listHash.put(key, fragment);
        }
            if (this.list.get(position).type < 0) {
                notifySelected(position);
            }
        return fragment;
    }

    /**
     * Page count fixed in the constructor.
     */
    @Override
    public int getCount() {

        return count;
    }

}
