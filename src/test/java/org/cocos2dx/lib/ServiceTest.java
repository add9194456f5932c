/*
 * Checks the service calls of Cocos2dxJSSDK: GDPR, local push, remote config, scheduled tasks,
 * config, network state and the free-time exchange with the script. Most calls only pass on
 * AndroidSdk's answer. Push data and free time keep state between calls.
 */
package org.cocos2dx.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.android.client.AndroidSdk;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class ServiceTest extends BridgeTest {

    @Test
    public void gdprReachesSdk() {
        assertFalse(Cocos2dxJSSDK.hasGdpr());
        Cocos2dxJSSDK.resetGdpr();
        assertEquals(List.of("hasGDPR()", "resetGDPR()"), sdk());
    }

    @Test
    public void pushDataIsWhatSdkHandsOver() {
        Cocos2dxJSSDK.pushLocalMessage("Title", "Come back", "tick", 9, 30, true, "big", "small");
        AndroidSdk.builder.sdkResultListener.onReceiveNotificationData("{\"from\":\"push\"}");
        // The push data is whatever the SDK listener last handed over, returned unchanged.
        assertEquals("{\"from\":\"push\"}", Cocos2dxJSSDK.getPushData());
        assertEquals("pushLocalMessage(Title, Come back, tick, 9, 30, true, big, small)", sdk().get(0));
    }

    @Test
    public void remoteConfigReturnsSdkValues() {
        AndroidSdk.remoteConfig.put("on", true);
        AndroidSdk.remoteConfig.put("rate", 0.25);
        AndroidSdk.remoteConfig.put("big", 5000000000L);
        AndroidSdk.remoteConfig.put("lives", 3);
        AndroidSdk.remoteConfig.put("name", "spring");
        assertTrue(Cocos2dxJSSDK.getRemoteConfigBoolean("on"));
        assertEquals(0.25, Cocos2dxJSSDK.getRemoteConfigDouble("rate"), 0);
        // 5000000000 fits only in a long, so this shows that getRemoteConfigLong does not pass the
        // value through int.
        assertEquals(5000000000L, Cocos2dxJSSDK.getRemoteConfigLong("big"));
        assertEquals(3, Cocos2dxJSSDK.getRemoteConfigInt("lives"));
        assertEquals("spring", Cocos2dxJSSDK.getRemoteConfigString("name"));
    }

    @Test
    public void freeTimeRoundTripsThroughScript() {
        List<Long> times = new ArrayList<>();
        Cocos2dxJSSDK.getFreeTime(times::add);
        Cocos2dxJSSDK.setFreeTime("90");
        // getFreeTime asks the game through the setFreeTime script and keeps the callback. The
        // game's answer "90" is parsed to the long 90 and handed to that callback.
        assertEquals(List.of(90L), times);
        assertEquals(List.of("ivy.sdk.setFreeTime()"), script());
        // The answer must be a whole number: "1.5" makes setFreeTime throw NumberFormatException.
        assertThrows(NumberFormatException.class, () -> Cocos2dxJSSDK.setFreeTime("1.5"));
        Cocos2dxJSSDK.getFreeTime(null);
        // With a null callback the answer is not parsed, so even text that is not a number raises
        // nothing.
        Cocos2dxJSSDK.setFreeTime("not read");
    }

    @Test
    public void tasksConfigAndNetworkAreSdkAnswers() {
        assertFalse(Cocos2dxJSSDK.scheduleTask(1, "http://task", "a=1"));
        assertFalse(Cocos2dxJSSDK.cancelTask("daily", "http://task"));
        assertEquals("", Cocos2dxJSSDK.getConfig(4));
        assertEquals("", Cocos2dxJSSDK.getExtraData());
        // Robolectric reports a connected active network by default.
        assertTrue(Cocos2dxJSSDK.isNetworkAvailable());
        assertEquals(List.of("scheduleTask(1, http://task, a=1)", "cancelTask(daily, http://task)",
                "getConfig(4)", "getExtraData()", "isNetworkConnected()"), sdk());
    }
}
