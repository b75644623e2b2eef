// Stand-in for RxLife's ObservableLife (com.rxjava.rxlife, not served here): what
// observable.to(RxLife.toMain(owner)) returns. Subscribing observes on the main thread and ties the
// subscription to the owner's lifecycle (disposed on ON_DESTROY, or at once if already destroyed).
// The callers pass error lambdas that read the app's ErrorInfo, so one overload takes the app's
// OnError (a Consumer<Throwable>) to give those lambdas their type.
package com.rxjava.rxlife;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import camera.cn.cp.rxhttp.OnError;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.functions.Functions;

public final class ObservableLife<T> {
    private final Observable<T> upstream;
    private final LifecycleOwner owner;

    ObservableLife(Observable<T> upstream, LifecycleOwner owner) {
        this.upstream = upstream;
        this.owner = owner;
    }

    public Disposable subscribe(Consumer<? super T> onNext) {
        return subscribe(onNext, Functions.ON_ERROR_MISSING);
    }

    public Disposable subscribe(Consumer<? super T> onNext, OnError onError) {
        return subscribe(onNext, (Consumer<? super Throwable>) onError);
    }

    public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        Disposable disposable = upstream.observeOn(AndroidSchedulers.mainThread()).subscribe(onNext, onError);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            bind(disposable);
        } else {
            AndroidSchedulers.mainThread().scheduleDirect(() -> bind(disposable));
        }
        return disposable;
    }

    private void bind(Disposable disposable) {
        Lifecycle lifecycle = owner.getLifecycle();
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            disposable.dispose();
            return;
        }
        if (disposable.isDisposed()) return;
        lifecycle.addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    disposable.dispose();
                    source.getLifecycle().removeObserver(this);
                }
            }
        });
    }
}
