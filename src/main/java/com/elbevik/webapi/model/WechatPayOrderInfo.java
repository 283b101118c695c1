/*
 * Maps the reply to a WeChat Pay order request. The "data" object holds the values an app payment
 * request is built from, all kept as strings, and success is read through the shared string code.
 */
package com.elbevik.webapi.model;

import com.elbevik.webapi.model.base.ResponseBase;
import com.google.gson.annotations.SerializedName;

/**
 * 微信支付下单结果
 */
public class WechatPayOrderInfo extends ResponseBase {
    /**
     * The payment values sit under the JSON key data, not under a key named wechatOrder.
     */
    @SerializedName("data")
    private OrderInfo wechatOrder;

    public OrderInfo getWechatOrder() {
        return wechatOrder;
    }

    public class OrderInfo {
        /**
         * appid is renamed to app_id here; its JSON key stays appid.
         */
        @SerializedName("appid")
        private String app_id;
        private String partnerid;
        private String prepayid;
        /**
         * package is a Java keyword, so the field takes another name and the JSON key is bound to
         * it.
         */
        @SerializedName("package")
        private String packageValue;
        private String noncestr;
        /**
         * A string, passed on as received with no parsing into a number.
         */
        private String timestamp;
        private String sign;

        public String getApp_id() {
            return app_id;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
