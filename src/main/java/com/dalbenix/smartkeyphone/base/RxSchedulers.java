package com.dalbenix.smartkeyphone.base;

import io.reactivex.FlowableTransformer;
import io.reactivex.ab;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * RxJava Scheduler
 */
 
public class RxSchedulers {
    /**
     * Upstream work runs on the io scheduler and results arrive on the Android main thread, so
     * subscribers may touch views.
     */
    public static <T> FlowableTransformer<T, T> ioMainFlowable() {
        return (FlowableTransformer<T, T>) upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same thread split, but for CPU-bound work on the computation scheduler.
     */
    public static <T> ab<T, T> computationMainSingle() {
        return upstream -> upstream.subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ab<T, T> ioMainSingle() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
