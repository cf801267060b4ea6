/*
 * A mutable grid entry filled through its setters and read by the editor and by PuzzleViewAdapter.
 * log serves as the entry's identity: it is the unlock key saved by LotteryActivity, the match
 * used by setSelect(String), and the path the editor compares with special icons. type 2 marks a
 * colour entry in both the adapter and the editor; other types show an image. lock sends a tap to
 * the lottery screen until setLock(false) clears it.
 */
package us.xy.avatar.magic.doll.gson;

import java.util.ArrayList;
import java.util.List;

/**
 * One entry of a tab's grid.
 */
public class DataNode {
    private String icon;
    private String log;
    private String preUrl;
    private String nextUrl;
    /**
     * Red, green and blue at indexes 0 to 2; the adapter reads these for a type 2 entry, so fewer
     * than three throws there.
     */
    private ArrayList<Integer> colorNode;
    private List<List<Integer>> colorNodes;
    /**
     * The scenes a colour entry tints; the editor loops over it, so it must not be null when type
     * is 2.
     */
    private List<Integer> senceNode;
    private boolean edit;
    private boolean deleteAdd;
    private boolean delete;
    private boolean ps;
    private boolean lock;
    private int tips;
    private int type;
    private ArrayList<DataNode> dataNode;

    public String getIcon() { return icon; }
    public String getLog() { return log; }
    public String getNextUrl() { return nextUrl; }
    /**
     * Returns the list itself, so a change made by a caller also changes this entry.
     */
    public ArrayList<Integer> getColorNode() { return colorNode; }
    public List<List<Integer>> getColorNodes() { return colorNodes; }
    public List<Integer> getSenceNode() { return senceNode; }
    public boolean getEdit() { return edit; }
    public boolean isLock() { return lock; }
    public int getTips() { return tips; }
    public int getType() { return type; }

    public void setIcon(String icon) { this.icon = icon; }
    public void setLog(String log) { this.log = log; }
    public void setPreUrl(String preUrl) { this.preUrl = preUrl; }
    public void setNextUrl(String nextUrl) { this.nextUrl = nextUrl; }
    public void setColorNode(ArrayList<Integer> colorNode) { this.colorNode = colorNode; }
    public void setColorNodes(List<List<Integer>> colorNodes) { this.colorNodes = colorNodes; }
    public void setSenceNode(List<Integer> senceNode) { this.senceNode = senceNode; }
    public void setEdit(boolean edit) { this.edit = edit; }
    public void setDeleteAdd(boolean deleteAdd) { this.deleteAdd = deleteAdd; }
    public void setDelete(boolean delete) { this.delete = delete; }
    public void setPs(boolean ps) { this.ps = ps; }
    public void setLock(boolean lock) { this.lock = lock; }
    public void setTips(int tips) { this.tips = tips; }
    public void setType(int type) { this.type = type; }
    public void setDataNode(ArrayList<DataNode> dataNode) { this.dataNode = dataNode; }
}
