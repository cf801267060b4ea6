/*
 * Gson maps JSON keys onto these private fields by their exact names, so spellings such as sences
 * and preurl must match the file's keys. Keys that are missing leave objects and strings null and
 * numbers zero. The nested types mirror the nesting of the JSON: items, then a list of item, each
 * with a color and colors.
 */
package us.xy.avatar.magic.doll.gson;

import com.google.gson.Gson;

import java.util.List;

/**
 * A colour tab's config file; sences are the scenes its colours tint.
 */
public class ConfigColorFromData {
    private ItemsBean items;

    /**
     * Creates a new Gson on each call; malformed text throws JsonSyntaxException.
     */
    public static ConfigColorFromData objectFromData(String str) {
        return new Gson().fromJson(str, ConfigColorFromData.class);
    }

    public ItemsBean getItems() { return items; }

    public static class ItemsBean {
        /**
         * Scene numbers, matched against SceneItem.sencePos when a colour entry is applied.
         */
        private List<Integer> sences;
        private String preurl;
        private String nexturl;
        private String edit;
        private String tips;
        private List<ItemBean> item;

        public List<Integer> getSences() { return sences; }
        public String getPreurl() { return preurl; }
        public String getNexturl() { return nexturl; }
        public String getEdit() { return edit; }
        public String getTips() { return tips; }
        public List<ItemBean> getItem() { return item; }

        public static class ItemBean {
            private String icon;
            private String log;
            private ColorBean color;
            /**
             * A list of lists of integers, passed on unchanged as DataNode.colorNodes.
             */
            private List<List<Integer>> colors;

            public String getIcon() { return icon; }
            public String getLog() { return log; }
            public ColorBean getColor() { return color; }
            public List<List<Integer>> getColors() { return colors; }

            public static class ColorBean {
                /**
                 * Plain ints with no range check, so values outside 0 to 255 pass through as read.
                 */
                private int r;
                private int g;
                private int b;

                public int getR() { return r; }
                public int getG() { return g; }
                public int getB() { return b; }
            }
        }
    }
}
