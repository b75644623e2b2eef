// Billing stand-in for PayPal's checkout SDK (com.paypal.checkout:android-sdk, which cannot run here):
// an order, built by TestActivity2 and never sent; its values are not kept.
package com.paypal.checkout.order;

import com.paypal.checkout.createorder.OrderIntent;

import java.util.List;

public final class Order {
    public static final class Builder {
        public Builder appContext(AppContext appContext) {
            return this;
        }

        public Builder intent(OrderIntent intent) {
            return this;
        }

        public Builder purchaseUnitList(List<PurchaseUnit> purchaseUnitList) {
            return this;
        }

        public Order build() {
            return new Order();
        }
    }
}
