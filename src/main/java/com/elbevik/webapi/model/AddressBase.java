/*
 * Gson decodes the "data" object into one AddressItem. AddressItem is static and Serializable, and
 * AddressInfo reuses it for its paged address lists, so changing its fields changes both
 * responses.
 */
package com.elbevik.webapi.model;

import com.elbevik.webapi.model.base.NodeResponseBase;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddressBase extends NodeResponseBase {
    public static class AddressItem implements Serializable
    {
        /**
         * The getter name differs from the field, which Gson reads from the JSON key _id.
         */
        public String getAddressId() {
            return _id;
        }

        String _id;
        public String getUid() {
            return uid;
        }

        String uid;
        public String getName() {
            return name;
        }

        String name;
        public String getAddress() {
            return address;
        }

        String address;

        public String getMobile_no() {
            return mobile_no;
        }

        String mobile_no;

        public String getTag() {
            return tag;
        }

        String tag;

        /**
         * is_default is a boxed Boolean, so it is null when the JSON leaves it out, and unboxing
         * it in a condition would then throw.
         */
        public Boolean getIs_default() {
            return is_default;
        }

        Boolean is_default;
    }

    @SerializedName("data")
    private AddressItem data;

    public AddressItem getData()
    {
        return data;
    }
}
