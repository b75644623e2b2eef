// Billing stand-in for PayPal's checkout SDK (com.paypal.checkout:android-sdk, which cannot run here):
// the checkout's user action the app names.
package com.paypal.checkout.createorder;

public enum UserAction {
    PAY_NOW
}
