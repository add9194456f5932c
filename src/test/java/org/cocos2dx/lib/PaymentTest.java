/*
 * Checks which payment events reach the game's script. AndroidSdk answers pay with an immediate
 * failure, and the test then fires the other listener events by hand.
 */
package org.cocos2dx.lib;

import static org.junit.Assert.assertEquals;

import com.android.client.AndroidSdk;
import com.android.client.PaymentSystemListener;

import org.junit.Test;

import java.util.List;

public class PaymentTest extends BridgeTest {

    @Test
    public void paymentAnswersReachScriptButSystemErrorsAndPricesDont() {
        Cocos2dxJSSDK.pay(3);
        Cocos2dxJSSDK.query(3);
        PaymentSystemListener listener = AndroidSdk.builder.paymentListener;
        listener.onPaymentSuccess(3);
        listener.onPaymentCanceled(4);
        listener.onPaymentSystemValid();
        listener.onPaymentSystemError(5, "down");
        listener.onReceiveBillPrices("{}");
        assertEquals(List.of("pay(3)", "query(3)"), sdk());
        // onPaymentSystemValid becomes onPaymentReady. The system error and the bill prices
        // produce no script.
        assertEquals(List.of("ivy.sdk.onPaymentFailure(" + AndroidSdk.PAYMENT_UNAVAILABLE + ")",
                "ivy.sdk.onPaymentSuccess(3)", "ivy.sdk.onPaymentCanceled(4)", "ivy.sdk.onPaymentReady()"), script());
    }
}
