/*
 * Shared RxJava transformers for use with compose. Both run the upstream subscription on the io
 * scheduler and differ only in where results are delivered.
 */
package com.priredor.meidianapp.mvp.base.retroft;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxSchedulers {
    /**
     * Delivers results on the Android main thread so subscribers can update views; this single raw
     * instance holds no state and is shared by every caller.
     */
    final static ObservableTransformer schedulersTransformer = new ObservableTransformer() {
        @Override
        public ObservableSource apply(Observable upstream) {
            return upstream.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
    };
    /**
     * Delivers results on a thread from Schedulers.newThread, so downstream work stays off the
     * main thread.
     */
    final static ObservableTransformer schedulersTransformerNewThread = new ObservableTransformer() {
        @Override
        public ObservableSource apply(Observable upstream) {
            return upstream.subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.newThread());
        }
    };

    /**
     * Returns the shared raw instance cast to the caller's element type; the transformer never
     * changes items, so any T works.
     */
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return schedulersTransformer;
    }


    public static <T> ObservableTransformer<T,T> applySchedulerNewThread(){
        return schedulersTransformerNewThread;
    }
}
