// Billing stand-in for PayPal's checkout SDK (com.paypal.checkout:android-sdk, which cannot run here):
// the answers to a shipping change, which never happens here.
package com.paypal.checkout.shipping;

public interface ShippingChangeActions {
}
