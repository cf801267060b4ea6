/*
 * Serializable, cloneable data holder for one scene entry: its position, its tab, a file name, and
 * a fill given as a solid color, a two-color gradient, a multi-color gradient or a color file,
 * plus drag offsets. A null fill field means that fill is unset. Fields are public and also
 * reached through getters and setters, so both paths read and write the same state. clone() gives
 * the copy its own lists, so editing a copy's colors leaves the source unchanged.
 */
package app.scene;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SceneItem implements Serializable, Cloneable {
    /**
     * Starts at -1, but each constructor overwrites it.
     */
    public int sencePos = -1;//场景序号
    public float[] color = null;//纯色
    public List<Integer> colorFrom = null;//颜色渐变-起始色
    public List<Integer> colorTo = null;//颜色渐变-结束色
    public List<List<Integer>> colorTos = null;//多色渐变
    public String colorFile = null;
    public List<Integer> sences = null;
    public int tabPos;
    public String Filename;
    public int type;//所在标签页的类型

    public float getMovedX() {
        return movedX;
    }

    public void setMovedX(float x) {
        this.movedX = x;
    }

    public float getMovedY() {
        return movedY;
    }

    public void setMovedY(float y) {
        this.movedY = y;
    }

    /**
     * Drag offsets start at 0 and change only through the setters or direct writes.
     */
    public float movedX = 0;
    public float movedY = 0;

    /**
     * Delegates to the three-argument constructor, then stores the solid color array by reference.
     */
    public SceneItem(int sencePos, int tabPos, String filename, float[] color) {
        this(sencePos, tabPos, filename);
        this.color = color;
    }

    /**
     * Sets only the gradient start; colorTo stays null until it is set separately.
     */
    public SceneItem(int sencePos, List<Integer> from, int tabPos, String filename) {
        this.sencePos = sencePos;
        this.colorFrom = from;
        this.tabPos = tabPos;
        Filename = filename;
    }

    public SceneItem(int sencePos, int tabPos, String filename) {
        this.sencePos = sencePos;
        this.tabPos = tabPos;
        Filename = filename;
    }

    public float[] getColor() {
        return color;
    }

    public String getColorFile() {
        return colorFile;
    }

    public List<Integer> getColorFrom() {
        return colorFrom;
    }

    public List<Integer> getColorTo() {
        return colorTo;
    }

    public List<List<Integer>> getColorTos() {
        return colorTos;
    }

    public String getFilename() {
        return Filename;
    }

    public int getSencePos() {
        return sencePos;
    }

    public List<Integer> getSences() {
        return sences;
    }

    public int getTabPos() {
        return tabPos;
    }

    public void setColor(float[] color) {
        this.color = color;
    }

    public void setColorFile(String colorFile) {
        this.colorFile = colorFile;
    }

    public void setColorFrom(List<Integer> colorFrom) {
        this.colorFrom = colorFrom;
    }

    public void setColorTo(List<Integer> colorTo) {
        this.colorTo = colorTo;
    }

    public void setColorTos(List<List<Integer>> colorTos) {
        this.colorTos = colorTos;
    }

    public void setFilename(String filename) {
        Filename = filename;
    }

    public void setSencePos(int sencePos) {
        this.sencePos = sencePos;
    }

    public void setSences(List<Integer> sences) {
        this.sences = sences;
    }

    public void setTabPos(int tabPos) {
        this.tabPos = tabPos;
    }

    @Override
    public SceneItem clone() {
        SceneItem o = null;
        try {
            // super.clone copies every field shallowly, so the color array stays shared with the
            // source.
            o = (SceneItem) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        if (colorFrom != null) {
            o.colorFrom = new ArrayList<>(this.colorFrom);
        }
        if (colorTo != null) {
            o.colorTo = new ArrayList<>(this.colorTo);
        }
        // colorTos is copied two levels deep, so changing the copy's colorTos.get(0) leaves the
        // source's first inner list as it was.
        if (colorTos != null) {
            o.colorTos = new ArrayList<>();
            for (int i = 0; i < colorTos.size(); i++) {
                o.colorTos.add(new ArrayList<>(colorTos.get(i)));
            }
        }
        if (sences != null) {
            o.sences = new ArrayList<>(this.sences);
        }

        return o;
    }
}
