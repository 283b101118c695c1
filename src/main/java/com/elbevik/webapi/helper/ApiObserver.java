/*
 * RxJava observer base class that passes each emitted value to accept and treats a null value as
 * empty. Every Throwable goes to onError(String) with a user-facing message chosen by exception
 * type, so subclasses only override accept and the string form of onError.
 */
package com.elbevik.webapi.helper;

import io.reactivex.observers.DefaultObserver;

import java.net.UnknownHostException;

import retrofit2.HttpException;

public abstract class ApiObserver<T> extends DefaultObserver<T> {
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onNext(T t) {
        // Exceptions thrown by accept or onEmpty are reported through onError rather than
        // propagated to the stream.
        try {
            if (t == null) {
                onEmpty(t);
            } else {
                accept(t);
            }
        } catch (Throwable e) {
            onError(e);
        }
    }


    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();

        // ApiException messages come from the interceptors and are passed on unchanged; other
        // types get a fixed or prefixed message.
        if (e instanceof ApiException) {
            onError(e.getMessage());
        } else if (e instanceof HttpException) {
            onError("服务器发生错误，错误码：" + ((HttpException) e).code());
        } else if (e instanceof UnknownHostException){
            onError("网络连接错误，请检查网络连接");
        }else {
            onError("发生错误：" + e.getMessage());
        }
    }

    protected abstract void accept(T t);

    /**
     * By default an empty value is reported as an error with a fixed no-data message.
     */
    protected void onEmpty(T t) {
        onError("没有数据");
    }

    protected void onError(String message) {

    }
}
