/*
 * Checks how Cocos2dxJSSDK wires ads to AndroidSdk: which SDK calls each bridge method makes, and
 * which ivy.sdk script each ad event becomes. AndroidSdk here has no ad on hand, unless a test
 * sets deliciousFill. It fails every show or load at once through the listener it was given and
 * keeps that listener in adListener, so a test can fire the remaining events by hand.
 */
package org.cocos2dx.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.android.client.AdListener;
import com.android.client.AndroidSdk;

import org.junit.Test;

import java.util.List;

public class AdTest extends BridgeTest {

    @Test
    public void rewardVideoEventsReachScriptWithPlacementAndVideoType() {
        assertFalse(Cocos2dxJSSDK.isRewardVideoAvailable("coins"));
        Cocos2dxJSSDK.showRewardVideo("coins");
        AdListener ad = AndroidSdk.adListener;
        ad.onAdShow();
        ad.onAdReward(true);
        ad.onAdReward(false);
        ad.onAdClicked();
        ad.onAdClosed();
        // The show failure at the head of the script list comes from showRewardAd itself, before
        // the test fires any event. Reward-video events carry the placement and the type 2.
        assertEquals(List.of("hasRewardAd(coins)", "showRewardAd(coins)"), sdk());
        assertEquals(List.of("ivy.sdk.onAdShowFails('coins', 2)", "ivy.sdk.onAdShow('coins', 2)",
                "ivy.sdk.onAdReward('coins', 2, true)", "ivy.sdk.onAdReward('coins', 2, false)",
                "ivy.sdk.onAdClicked('coins', 2)",
                "ivy.sdk.onAdClosed('coins', 2)"), script());
    }

    @Test
    public void interstitialIsShownWhetherOrNotAvailable() {
        Cocos2dxJSSDK.loadInterstitialAd("pause");
        AndroidSdk.adListener.onAdLoadSuccess();
        assertFalse(Cocos2dxJSSDK.isInterstitialAvailable("pause"));
        Cocos2dxJSSDK.showInterstitialAd("pause");
        // hasFull appears twice: once for isInterstitialAvailable and once inside
        // showInterstitialAd. showInterstitialAd still calls showFullAd although the answer was
        // false.
        assertEquals(List.of("loadFullAd(pause)", "hasFull(pause)", "hasFull(pause)", "showFullAd(pause)"), sdk());
        // Interstitial events carry type 1. The load failure is AndroidSdk's immediate answer; the
        // success is the event the test fired.
        assertEquals(List.of("ivy.sdk.onAdLoadFails('pause', 1)", "ivy.sdk.onAdLoadSuccess('pause', 1)",
                "ivy.sdk.onAdShowFails('pause', 1)"), script());
    }

    @Test
    public void nativeAndBannerReachSdk() {
        assertFalse(Cocos2dxJSSDK.isNativeAvailable("feed"));
        Cocos2dxJSSDK.showNativeAd("feed", 10.7f, 20.2f, 300.9f, 50f, "card");
        Cocos2dxJSSDK.closeNativeAd("feed");
        assertFalse(Cocos2dxJSSDK.isBannerAvailable("bottom"));
        Cocos2dxJSSDK.showBanner("bottom", 80);
        Cocos2dxJSSDK.closeBanner("bottom");
        // Float positions and sizes are cut to int, not rounded: 10.7 becomes 10 and 300.9 becomes
        // 300.
        assertEquals(List.of("hasNativeAd(feed)", "showNativeBanner(feed, 10, 20, 300, 50, card)",
                "hideNativeBanner(feed)", "hasBanner(bottom)", "showBanner(bottom, 80)", "closeBanner(bottom)"), sdk());
    }

    @Test
    public void crossPromotionShowsOnlyWhenSdkHasOne() {
        AndroidSdk.deliciousFill = false;
        Cocos2dxJSSDK.showDeliciousIconAd(1.5f, 2f, 3f, 4f, "f");
        Cocos2dxJSSDK.showDeliciousBannerAd(1.5f, 2f, 3f, 4f, "f");
        AndroidSdk.deliciousFill = true;
        Cocos2dxJSSDK.showDeliciousIconAd(1.5f, 2f, 3f, 4f, "f");
        Cocos2dxJSSDK.showDeliciousBannerAd(1.5f, 2f, 3f, 4f, "f");
        AndroidSdk.deliciousFill = false;
        Cocos2dxJSSDK.closeDeliciousIconAd();
        Cocos2dxJSSDK.closeDeliciousBannerAd();
        Cocos2dxJSSDK.showDeliciousInterstitialAd("promo");
        // With no fill, only the has-check is logged. With fill, the show follows, taking
        // raw/delicious.json as its config in place of the "f" argument, and 1 for 1.5. Closing
        // and the video ad make no check.
        assertEquals(List.of("hasDeliciousIconAd()", "hasDeliciousBannerAd()",
                "hasDeliciousIconAd()", "showDeliciousIconAd(1, 2, 3, 4, raw/delicious.json)",
                "hasDeliciousBannerAd()", "showDeliciousBannerAd(1, 2, 3, 4, raw/delicious.json)",
                "closeDeliciousIconAd()", "closeDeliciousBannerAd()", "showDeliciousVideoAd(promo)"), sdk());
    }
}
