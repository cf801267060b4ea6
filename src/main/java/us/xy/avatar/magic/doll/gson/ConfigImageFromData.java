/*
 * Gson maps an image tab's JSON onto these fields by name, so the field names must match the keys.
 * Missing keys leave lists and strings null, tips zero and flags false. Each group in items
 * carries its own list of item entries.
 */
package us.xy.avatar.magic.doll.gson;

import com.google.gson.Gson;

import java.util.List;

/**
 * An image tab's config file.
 */
public class ConfigImageFromData {
    private boolean delete;
    private List<ItemsBean> items;

    public static ConfigImageFromData objectFromData(String str) {
        return new Gson().fromJson(str, ConfigImageFromData.class);
    }

    public boolean isDelete() { return delete; }
    public List<ItemsBean> getItems() { return items; }

    public static class ItemsBean {
        private String log;
        private String icon;
        /**
         * A string rather than a boolean, so the JSON must hold it as text.
         */
        private String islock;
        private int tips;
        /**
         * Integer lists copied into DataNode colour fields; the grid reads the first three as red,
         * green and blue.
         */
        private List<Integer> color;
        private List<ItemBean> item;

        public String getLog() { return log; }
        public String getIcon() { return icon; }
        public String getIslock() { return islock; }
        public int getTips() { return tips; }
        public List<Integer> getColor() { return color; }
        public List<ItemBean> getItem() { return item; }

        public static class ItemBean {
            private String icon;
            private int tips;
            private boolean edit;
            private List<Integer> color;

            public String getIcon() { return icon; }
            public int getTips() { return tips; }
            public boolean isEdit() { return edit; }
            public List<Integer> getColor() { return color; }
        }
    }
}
