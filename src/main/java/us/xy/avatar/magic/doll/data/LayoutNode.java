/*
 * Gson fills these fields from layout.json by their names; the editor reads name, type and layer.
 */
package us.xy.avatar.magic.doll.data;

/**
 * One editor tab: type 0 backgrounds, above 0 images, below 0 colours; layer is the scene its
 * images fill.
 */
public class LayoutNode {
    public String name;
    public String configPath;
    public int type;
    public boolean edit;
    public boolean deleteAdd;
    public int layer;
}
