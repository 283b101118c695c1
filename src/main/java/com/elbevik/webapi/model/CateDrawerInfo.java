/*
 * Decodes a three-level tree from the "data" array: each CateItem holds DrawerItems, and each
 * DrawerItem holds LinkItems with a name, price, content, image URL and link URL. All three levels
 * read their own id from the JSON key _id, each exposed under a different getter name.
 */
package com.elbevik.webapi.model;

import com.elbevik.webapi.model.base.NodeResponseBase;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CateDrawerInfo extends NodeResponseBase {
    /**
     * LinkItem is the only level of this tree marked Serializable.
     */
    public class LinkItem implements Serializable
    {

        public String getLink_id() {
            return _id;
        }

        String _id;

        public String getName() {
            return name;
        }

        String name;
        /**
         * price is a float and reads as 0.0f when absent.
         */
        public float getPrice() {
            return price;
        }

        float price;

        public String getContent() {
            return content;
        }

        String content;

        public String getImg_url() {
            return img_url;
        }

        String img_url;

        public String getLink_url() {
            return link_url;
        }

        String link_url;

    }
    /**
     * DrawerItem carries its own cate_id next to _id, and nothing here checks it against the id of
     * the CateItem that contains it.
     */
    public class DrawerItem
    {

        public String getDrawer_id() {
            return _id;
        }

        String _id;

        public String getCate_id() {
            return cate_id;
        }

        String cate_id;

        public String getTitle() {
            return title;
        }

        String title;

        public List<LinkItem> getLinks() {
            return links;
        }

        List<LinkItem> links;

    }
    public class CateItem
    {

        public String getCate_id() {
            return _id;
        }

        String _id;

        public String getTitle() {
            return title;
        }

        String title;


        /**
         * drawers and links are null, not empty, when absent, so walking the tree needs a null
         * check at each level.
         */
        public List<DrawerItem> getDrawers() {
            return drawers;
        }

        List<DrawerItem> drawers;

    }
    @SerializedName("data")
    private List<CateItem>data;

    public List<CateItem> getData() {
        return data;
    }
}
