// Billing stand-in for PayPal's checkout SDK (com.paypal.checkout:android-sdk, which cannot run here):
// an order's purchase unit, built by TestActivity2; its values are not kept.
package com.paypal.checkout.order;

public final class PurchaseUnit {
    public static final class Builder {
        public Builder amount(Amount amount) {
            return this;
        }

        public PurchaseUnit build() {
            return new PurchaseUnit();
        }
    }
}
