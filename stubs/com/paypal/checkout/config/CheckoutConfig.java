// Billing stand-in for PayPal's checkout SDK (com.paypal.checkout:android-sdk, which cannot run here):
// the settings are taken and not used.
package com.paypal.checkout.config;

import android.app.Application;

import com.paypal.checkout.createorder.CurrencyCode;
import com.paypal.checkout.createorder.UserAction;

public final class CheckoutConfig {
    public CheckoutConfig(Application application, String clientId, Environment environment, CurrencyCode currencyCode,
            UserAction userAction, String returnUrl) {
    }
}
