/*
 * Checks that each logEvent form reaches the matching AndroidSdk.track overload.
 */
package org.cocos2dx.lib;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.List;

public class EventTest extends BridgeTest {

    @Test
    public void logEventFormsReachTrack() {
        Cocos2dxJSSDK.logEvent("start");
        Cocos2dxJSSDK.logEvent("level", "5");
        Cocos2dxJSSDK.logEvent("buy", "spring", "coins", 3000000000L);
        // The long value is narrowed to int: 3000000000 - 4294967296 = -1294967296.
        assertEquals(List.of("track(start)", "track(level, 5)", "track(buy, spring, coins, -1294967296)"), sdk());
    }

    @Test
    public void logEventWithDataTracksPairsDroppingLoneLastItemAndNothingForNull() {
        Cocos2dxJSSDK.logEventWithData("level_end", "level,3,stars,2,extra");
        Cocos2dxJSSDK.logEventWithData("none", null);
        // The data string is read as key,value pairs: "level,3,stars,2,extra" gives level=3 and
        // stars=2. The unpaired extra is dropped, and null tracks nothing.
        assertEquals(List.of("track(level_end, {level=3, stars=2})"), sdk());
    }
}
