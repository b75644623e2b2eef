// Billing stand-in for PayPal's checkout SDK (com.paypal.checkout:android-sdk, which cannot run here):
// takes the order id from the app's CreateOrder; no checkout opens for it.
package com.paypal.checkout.createorder;

public final class CreateOrderActions {
    public void set(String orderId) {
    }
}
