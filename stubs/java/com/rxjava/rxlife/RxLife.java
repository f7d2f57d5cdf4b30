// Stand-in for the RxLife library (com.rxjava.rxlife), which no registry serves: toMain(owner) hands
// results over on the main thread and disposes the subscription when the owner is destroyed.
package com.rxjava.rxlife;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableConverter;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

public final class RxLife {

    private RxLife() {
    }

    /**
     * Gives a plain Observable that more operators can follow; RxLife's own converter gives an
     * ObservableLife, which can only be subscribed to, not chained.
     */
    public static <T> ObservableConverter<T, Observable<T>> toMain(LifecycleOwner owner) {
        return upstream -> new Observable<T>() {
            @Override
            protected void subscribeActual(Observer<? super T> observer) {
                LifeObserver<T> lifeObserver = new LifeObserver<>(observer, owner.getLifecycle());
                observer.onSubscribe(lifeObserver);
                if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                    lifeObserver.dispose();
                    return;
                }
                owner.getLifecycle().addObserver(lifeObserver);
                upstream.observeOn(AndroidSchedulers.mainThread()).subscribe(lifeObserver);
            }
        };
    }

    /**
     * Passes events on until the lifecycle reaches ON_DESTROY or the downstream disposes; lifecycle
     * calls and events both run on the main thread.
     */
    private static final class LifeObserver<T> extends AtomicReference<Disposable>
            implements Observer<T>, Disposable, LifecycleEventObserver {

        private final Observer<? super T> downstream;
        private final Lifecycle lifecycle;

        LifeObserver(Observer<? super T> downstream, Lifecycle lifecycle) {
            this.downstream = downstream;
            this.lifecycle = lifecycle;
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                dispose();
            }
        }

        @Override
        public void onSubscribe(Disposable d) {
            DisposableHelper.setOnce(this, d);
        }

        @Override
        public void onNext(T t) {
            if (!isDisposed()) {
                downstream.onNext(t);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (!isDisposed()) {
                lazySet(DisposableHelper.DISPOSED);
                lifecycle.removeObserver(this);
                downstream.onError(e);
            }
        }

        @Override
        public void onComplete() {
            if (!isDisposed()) {
                lazySet(DisposableHelper.DISPOSED);
                lifecycle.removeObserver(this);
                downstream.onComplete();
            }
        }

        @Override
        public void dispose() {
            if (DisposableHelper.dispose(this)) {
                AndroidSchedulers.mainThread().scheduleDirect(() -> lifecycle.removeObserver(this));
            }
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }
    }
}
