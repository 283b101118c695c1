package com.elbevik.webapi.model;

import com.elbevik.webapi.model.base.ResponseBase;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Evaluation tags of earphoneeval/tag_list, grouped by tag type; the groups sit in the "data"
 * array.
 */
public class TagInfo extends ResponseBase {
    @SerializedName("data")
    private List<TagItem> itemList;

    public List<TagItem> getItemList() {
        return itemList;
    }

    /**
     * One tag type and the tags that belong to it.
     */
    public class TagItem {
        private int tag_type_id;
        private String tag_type_name;
        private List<Tag> tags;

        public int getTag_type_id() {
            return tag_type_id;
        }

        public String getTag_type_name() {
            return tag_type_name;
        }

        public List<Tag> getTags() {
            return tags;
        }
    }

    public class Tag {
        /**
         * int, since callers compare it with int ids and keep it in List&lt;Integer&gt;.
         */
        private int id;
        private String tag_value;

        public int getId() {
            return id;
        }

        public String getTag_value() {
            return tag_value;
        }
    }
}
