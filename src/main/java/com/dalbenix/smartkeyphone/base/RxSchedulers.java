/*
 * Transformers for compose() that subscribe upstream on an RxJava background scheduler (io or
 * computation) and deliver results on the Android main thread.
 */
package com.dalbenix.smartkeyphone.base;

import io.reactivex.FlowableTransformer;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * RxJava Scheduler
 */
 
public class RxSchedulers {
    public static <T> FlowableTransformer<T, T> ioMainFlowable() {
        return (FlowableTransformer<T, T>) upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<T, T> computationMainSingle() {
        // Suits CPU-bound work, since the computation pool is sized to the processor count.
        return upstream -> upstream.subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<T, T> ioMainSingle() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * ioMain, applySchedulers and io_main return the same transformer as ioMainSingle, and
     * applyFlowableSchedulers returns ioMainFlowable's, so callers can use either name.
     */
    public static <T> ObservableTransformer<T, T> ioMain() { return ioMainSingle(); }

    public static <T> ObservableTransformer<T, T> applySchedulers() { return ioMainSingle(); }

    public static <T> ObservableTransformer<T, T> io_main() { return ioMainSingle(); }

    public static <T> FlowableTransformer<T, T> applyFlowableSchedulers() { return ioMainFlowable(); }
}
