// Billing stand-in for PayPal's checkout SDK (com.paypal.checkout:android-sdk, which cannot run here):
// the error the app logs. The stand-in reports no error, so none is ever made.
package com.paypal.checkout.error;

public interface ErrorInfo {
    Object getError();
}
