// Stand-in for RxLife for RxJava3 (com.rxjava.rxlife, not served here): toMain(owner) makes an
// Observable deliver on Android's main thread and disposes it when the owner is destroyed.
package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.core.ObservableConverter;

public final class RxLife {
    private RxLife() {
    }

    /** Use as observable.to(RxLife.toMain(this)).subscribe(onNext, onError). */
    public static <T> ObservableConverter<T, ObservableLife<T>> toMain(LifecycleOwner owner) {
        return upstream -> new ObservableLife<>(upstream, owner);
    }
}
