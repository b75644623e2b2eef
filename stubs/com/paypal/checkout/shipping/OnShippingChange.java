// Billing stand-in for PayPal's checkout SDK (com.paypal.checkout:android-sdk, which cannot run here):
// the shipping callback, which the stand-in never calls.
package com.paypal.checkout.shipping;

public interface OnShippingChange {
    void onShippingChanged(ShippingChangeData shippingChangeData, ShippingChangeActions shippingChangeActions);
}
