/*
 * Holds a list of link entries under the JSON key data, returned by getItemList; each LinkItem has
 * an id, title, link URL, publisher name and publisher logo URL.
 */
package com.elbevik.webapi.model;

import com.elbevik.webapi.model.base.ResponseBase;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LinkInfo extends ResponseBase {

    public class LinkItem {
        int id;
        String title;
        String link_url;
        String publisher;
        String publisher_logo_url;

        public String getPublisher_logo_url() {
            return publisher_logo_url;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getLink_url() {
            return link_url;
        }

        public String getPublisher() {
            return publisher;
        }
    }

    /**
     * The field name itemlist differs from the JSON key, so the annotation is what binds them;
     * without it the list stays null.
     */
    @SerializedName("data")
    private List<LinkItem> itemlist;

    public List<LinkItem> getItemList() {
        return itemlist;
    }

}
