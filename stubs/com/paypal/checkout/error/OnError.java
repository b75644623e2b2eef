// Billing stand-in for PayPal's checkout SDK (com.paypal.checkout:android-sdk, which cannot run here):
// the error callback, which the stand-in never calls.
package com.paypal.checkout.error;

public interface OnError {
    void onError(ErrorInfo errorInfo);
}
