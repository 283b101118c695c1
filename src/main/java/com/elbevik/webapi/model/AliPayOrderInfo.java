/*
 * Holds the order string and the integer order_id from an order response, both read-only through
 * getters.
 */
package com.elbevik.webapi.model;

import com.elbevik.webapi.model.base.ResponseBase;

/**
 * 阿里支订单返回
 */
public class AliPayOrderInfo extends ResponseBase {
    public String getOrder() {
        return order;
    }

    public int getOrder_id() {
        return order_id;
    }

    private String order;
    private int order_id;

}
