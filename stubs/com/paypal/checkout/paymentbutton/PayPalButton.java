// Billing stand-in for PayPal's checkout SDK (com.paypal.checkout:android-sdk, which cannot run here):
// a plain button that shows the word PayPal.
package com.paypal.checkout.paymentbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class PayPalButton extends Button {
    public PayPalButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("PayPal");
    }
}
