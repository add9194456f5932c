// Stand-in for the SDK's URL-cache result listener, which can't be had here.
package com.android.client;

public interface UrlListener {

    void onSuccess(int tag, String path);

    void onFailure(int tag);
}
