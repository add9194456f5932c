// Stand-in for the SDK's Google Play games result listener, which can't be had here.
package com.android.client;

public interface GoogleListener {

    void onSuccess(String accountId, String googleId);

    void onFails();
}
