// Billing stand-in for PayPal's checkout SDK (com.paypal.checkout:android-sdk, which cannot run here):
// the environment names the app passes.
package com.paypal.checkout.config;

public enum Environment {
    SANDBOX
}
