// Billing stand-in for PayPal's checkout SDK (com.paypal.checkout:android-sdk, which cannot run here):
// an approval's members that the app reads. The stand-in approves nothing, so none is ever made.
package com.paypal.checkout.approve;

public interface Approval {
    Data getData();

    interface Data {
        Object component1();

        Object component2();

        Object component3();

        Object component4();

        Object component5();

        Object component6();

        Object component7();

        String getOrderId();
    }
}
