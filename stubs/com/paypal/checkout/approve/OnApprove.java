// Billing stand-in for PayPal's checkout SDK (com.paypal.checkout:android-sdk, which cannot run here):
// the approval callback, which the stand-in never calls.
package com.paypal.checkout.approve;

public interface OnApprove {
    void onApprove(Approval approval);
}
