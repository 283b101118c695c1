/*
 * create wraps a source so it subscribes on the io scheduler and delivers to the Android main
 * thread, returning the result typed as a ResultObservable.
 */
package com.elbevik.webapi.helper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 接口请求在 io 线程执行，结果回到主线程
 */
public abstract class ObservableExtension<T> extends Observable<T> {

    public static <T> ResultObservable<T> create(Observable<T> observable) {
        return new ResultObservable<>(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()));
    }

    /**
     * Lets create return this class's type. Subscribing forwards the observer unchanged to the
     * already scheduled source.
     */
    public static class ResultObservable<T> extends ObservableExtension<T> {
        private final Observable<T> source;

        /**
         * Package-private, so outside code gets instances only through create.
         */
        ResultObservable(Observable<T> source) {
            this.source = source;
        }

        @Override
        protected void subscribeActual(Observer<? super T> observer) {
            source.subscribe(observer);
        }
    }
}
