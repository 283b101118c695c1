/*
 * Holds one boolean result, read from the JSON key result and exposed through isResult.
 */
package com.elbevik.webapi.model;

public class HifiAlreadyBuyResultInfo {

    private boolean result;

    public boolean isResult() {
        return result;
    }
}
