// Billing stand-in for PayPal's checkout SDK (com.paypal.checkout:android-sdk, which cannot run here):
// the order intent the app names.
package com.paypal.checkout.createorder;

public enum OrderIntent {
    CAPTURE
}
