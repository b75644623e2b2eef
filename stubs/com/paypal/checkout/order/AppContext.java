// Billing stand-in for PayPal's checkout SDK (com.paypal.checkout:android-sdk, which cannot run here):
// an order's app context, built by TestActivity2; its values are not kept.
package com.paypal.checkout.order;

import com.paypal.checkout.createorder.UserAction;

public final class AppContext {
    public static final class Builder {
        public Builder userAction(UserAction userAction) {
            return this;
        }

        public Builder locale(String locale) {
            return this;
        }

        public AppContext build() {
            return new AppContext();
        }
    }
}
