/*
 * Reads the products array of a ResponseBase response into a list of PrizeItem entries, each with
 * an id, a name, an image URL, a position and a type.
 */
package com.elbevik.webapi.model;

import com.elbevik.webapi.model.base.ResponseBase;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PrizeInfo extends ResponseBase
{
    @SerializedName("products")
    private List<PrizeItem> listData;

    public List<PrizeItem> getListData()
    {
        return listData;
    }

    /**
     * PrizeItem implements Serializable so entries can go through Java serialization; all its
     * fields are ints and strings.
     */
    public class PrizeItem implements Serializable
    {
        int id;
        String name;
        String img_url;
        int position;
        int type;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImg_url() {
            return img_url;
        }

        public int getPosition() {
            return position;
        }

        public int getType() {
            return type;
        }
    }
}
