// Billing stand-in for PayPal's checkout SDK (com.paypal.checkout:android-sdk, which cannot run here):
// the callback through which every checkout ends.
package com.paypal.checkout.cancel;

public interface OnCancel {
    void onCancel();
}
