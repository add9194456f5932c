// Stand-in for the ad SDK's ad listener, which can't be had here: every event does nothing.
package com.android.client;

public class AdListener {

    public void onAdLoadSuccess() {
    }

    public void onAdLoadFails() {
    }

    public void onAdShow() {
    }

    public void onAdShowFails() {
    }

    public void onAdReward(boolean rewarded) {
    }

    public void onAdClosed() {
    }

    public void onAdClicked() {
    }
}
