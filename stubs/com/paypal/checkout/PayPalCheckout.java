// Billing stand-in for PayPal's checkout SDK (com.paypal.checkout:android-sdk, which cannot run here):
// no checkout opens and nothing is ever paid; every checkout ends cancelled by the buyer.
package com.paypal.checkout;

import android.os.Handler;
import android.os.Looper;

import com.paypal.checkout.approve.OnApprove;
import com.paypal.checkout.cancel.OnCancel;
import com.paypal.checkout.config.CheckoutConfig;
import com.paypal.checkout.createorder.CreateOrder;
import com.paypal.checkout.createorder.CreateOrderActions;
import com.paypal.checkout.error.OnError;
import com.paypal.checkout.shipping.OnShippingChange;

public final class PayPalCheckout {
    private static OnCancel onCancel;

    private PayPalCheckout() {
    }

    public static void setConfig(CheckoutConfig config) {
    }

    /** Only onCancel is ever called: nothing is approved, no shipping changes and no error. */
    public static void registerCallbacks(OnApprove onApprove, OnShippingChange onShippingChange, OnCancel onCancel,
            OnError onError) {
        PayPalCheckout.onCancel = onCancel;
    }

    /** Asks createOrder for the order id, then reports on the main thread that the buyer cancelled. */
    public static void startCheckout(CreateOrder createOrder) {
        createOrder.create(new CreateOrderActions());
        new Handler(Looper.getMainLooper()).post(() -> onCancel.onCancel());
    }
}
