/*
 * Describes home tabs: a base URL string plus a list of HomeTabItem, each with a name, an int type
 * and a list of HomeTabViewItem title and action URL pairs. View items can be changed through
 * setters. A tab's view list can be grown with addViewItem, which creates the list on first use.
 */
package com.elbevik.webapi.model;

import java.util.ArrayList;
import java.util.List;

public class HomeTabsInfo {
    private String wap_baseurl;
    private List<HomeTabItem> data;

    public String getWap_baseurl() {
        return wap_baseurl;
    }

    public List<HomeTabItem> getData() {
        return data;
    }

    public class HomeTabViewItem {
        private String title;
        private String action_url;

        public String getTitle() {
            return title;
        }

        public String getAction_url() {
            return action_url;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setAction_url(String action_url) {
            this.action_url = action_url;
        }
    }

    public class HomeTabItem {
        private String tabname;
        private int type;
        private List<HomeTabViewItem> data;

        public String getTabname() {
            return tabname;
        }

        public int getType() {
            return type;
        }

        public List<HomeTabViewItem> getData() {
            return data;
        }

        /**
         * The parameter shadows the field, hence this.data; a null argument is still appended as
         * an element.
         */
        public void addViewItem(HomeTabViewItem data) {
            if (this.data == null) {
                this.data = new ArrayList<>();
            }
            this.data.add(data);
        }
    }
}
