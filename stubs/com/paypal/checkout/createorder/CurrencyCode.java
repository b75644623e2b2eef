// Billing stand-in for PayPal's checkout SDK (com.paypal.checkout:android-sdk, which cannot run here):
// the currency the app names.
package com.paypal.checkout.createorder;

public enum CurrencyCode {
    USD
}
