/*
 * Single operator that applies a mapper to the upstream success value and emits the mapped result
 * downstream. Subscribing wraps the downstream observer in a SingleMapObserver and subscribes that
 * wrapper to the source. Subscription and error signals pass through to downstream unchanged.
 */
package app.rx;

import rxfunctions.Function;

import rxhelpers.FunctionAdapters;
import rxhelpers.ObjectHelper;

import shared.Coroutines;

import reactive.Single;
import reactive.SingleObserver;
import reactive.SingleSource;

import disposables.Disposable;

public final class SingleMap<T, R> extends Single<R> {
    public final Function<? super T, ? extends R> mapper;
    public final SingleSource<? extends T> source;

    /**
     * Only stores the source and mapper; nothing subscribes until subscribeActual runs.
     */
    public SingleMap(SingleSource source, FunctionAdapters.Mapper mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public final void subscribeActual(SingleObserver<? super R> t) {
        this.source.subscribe(new SingleMapObserver(t, this.mapper));
    }

    public static final class SingleMapObserver<T, R> implements SingleObserver<T> {
        public final SingleObserver<? super R> downstream;
        public final Function<? super T, ? extends R> mapper;

        public SingleMapObserver(SingleObserver<? super R> actual, Function<? super T, ? extends R> mapper) {
            this.downstream = actual;
            this.mapper = mapper;
        }

        @Override
        public void onSubscribe(Disposable d) {
            this.downstream.onSubscribe(d);
        }

        @Override
        public void onSuccess(T value) {
            R v;
            try {
                // A null mapper result becomes an exception here, so downstream never receives
                // null and instead takes the same error path as a mapper that throws.
                v = (R) ObjectHelper.requireNonNull((R) this.mapper.apply(value), "The mapper function returned a null value.");
            } catch (Throwable e) {
                // After throwIfFatal has seen the error, it is routed to this observer's onError,
                // which forwards it downstream.
                Coroutines.throwIfFatal(e);
                onError(e);
                // Returning here keeps a success signal from following the error.
                return;
            }
            this.downstream.onSuccess((R) v);
        }

        @Override
        public void onError(Throwable e) {
            this.downstream.onError(e);
        }
    }
}
