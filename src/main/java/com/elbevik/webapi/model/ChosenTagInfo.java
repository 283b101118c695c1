/*
 * Decodes a list of tags from the "data" array; each tag has a tag string, a count and a color
 * string.
 */
package com.elbevik.webapi.model;

import com.elbevik.webapi.model.base.NodeResponseBase;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChosenTagInfo extends NodeResponseBase {
    public class TagItem
    {

        public int getCount() {
            return count;
        }

        int count;


        public String getTag() {
            return tag;
        }

        String tag;


        /**
         * color stays the string sent, and nothing here turns it into a color value.
         */
        public String getColor() {
            return color;
        }

        String color;

    }

    @SerializedName("data")
    private List<TagItem>itemList;

    public List<TagItem> getItemList() {
        return itemList;
    }
}
