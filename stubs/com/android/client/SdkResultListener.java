// Stand-in for the SDK's own result listener, which can't be had here.
package com.android.client;

public interface SdkResultListener {

    void onInitialized();

    void onReceiveNotificationData(String data);

    void onReceiveServerExtra(String extra);
}
