/*
 * Stand-in for the MobSDK base SDK (not served here): result of an operation.
 */
package com.mob;

public abstract class OperationCallback<T> {
    public void onComplete(T data) {
    }

    public void onFailure(Throwable t) {
    }
}
