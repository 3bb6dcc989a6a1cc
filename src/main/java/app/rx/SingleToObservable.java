/*
 * Adapts a Single into an Observable that emits the single value and then completes, or signals
 * the error. The inner observer is itself the Disposable handed downstream, so disposing from
 * downstream also cancels the upstream Single.
 */
package app.rx;

import rxutil.DisposableHelper;

import observers.DeferredScalarDisposable;

import plugins.RxJavaPlugins;

import reactive.Observable;
import reactive.Observer;
import reactive.Single;
import reactive.SingleObserver;
import reactive.SingleSource;

import disposables.Disposable;

public final class SingleToObservable<T> extends Observable<T> {
    public final SingleSource<? extends T> source;


    public SingleToObservable(Single single) {
        this.source = single;
    }

    @Override
    public final void subscribeActual(Observer<? super T> t) {
        this.source.subscribe(new ToObservableObserver(t));
    }


    public static final class ToObservableObserver<T> extends DeferredScalarDisposable<T> implements SingleObserver<T> {
        private static final long serialVersionUID = 3786543492451018833L;
        /**
         * Set in onSubscribe and disposed together with this observer.
         */
        public Disposable upstream;

        public ToObservableObserver(Observer<? super T> downstream) {
            super(downstream);
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate refuses a second upstream while one is already set, so downstream receives
            // onSubscribe only once.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T value) {
            // complete emits the value and then completes, unless this observer was already
            // disposed.
            complete(value);
        }

        @Override
        public void onError(Throwable e) {
            // A late error goes to the global handler
            if ((get() & 54) != 0) {
                RxJavaPlugins.onError(e);
            } else {
                // Setting state 2 before forwarding means a second error sees 2 & 54 = 2, which is
                // nonzero, and goes to the global handler instead of downstream.
                lazySet(2);
                this.downstream.onError(e);
            }
        }

        @Override
        public void dispose() {
            // super.dispose marks this observer disposed so a later value is dropped, and the
            // upstream Single is then cancelled.
            super.dispose();
            this.upstream.dispose();
        }
    }
}
