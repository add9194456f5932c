// Stand-in for the SDK's social sign-in listener, which can't be had here.
package com.android.client;

public interface UserCenterListener {

    void onReceiveLoginResult(boolean result);

    void onReceiveFriends(String friends);

    void onReceiveInviteResult(boolean result);

    void onReceiveLikeResult(boolean result);

    void onReceiveChallengeResult(int result);
}
