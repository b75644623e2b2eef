// Billing stand-in for PayPal's checkout SDK (com.paypal.checkout:android-sdk, which cannot run here):
// an order's amount, built by TestActivity2; its values are not kept.
package com.paypal.checkout.order;

import com.paypal.checkout.createorder.CurrencyCode;

public final class Amount {
    public static final class Builder {
        public Builder value(String value) {
            return this;
        }

        public Builder currencyCode(CurrencyCode currencyCode) {
            return this;
        }

        public Amount build() {
            return new Amount();
        }
    }
}
