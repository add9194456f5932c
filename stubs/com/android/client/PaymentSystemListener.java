// Stand-in for the billing SDK's payment listener, which can't be had here: every event does nothing.
package com.android.client;

public class PaymentSystemListener {

    public void onPaymentSuccess(int index) {
    }

    public void onPaymentFail(int errorCode) {
    }

    public void onPaymentCanceled(int index) {
    }

    public void onPaymentSystemError(int errorResultCode, String message) {
    }

    public void onReceiveBillPrices(String billPrices) {
    }

    public void onPaymentSystemValid() {
    }
}
