// Stand-in for the ad, billing and sign-in SDK, which can't be had here. It logs every call with
// its arguments under one tag and answers as a service with nothing to give: no ad fills, nothing
// is paid, nobody is signed in. Only cacheUrl and isNetworkConnected do real work.
package com.android.client;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class AndroidSdk {

    public static final String TAG = "AndroidSdk";

    /** Error code of the failure answered to every payment: there is no billing service. */
    public static final int PAYMENT_UNAVAILABLE = -1;

    public static Activity activity;
    public static Builder builder;
    /** The last ad listener handed over, so a test can play the ad's events. */
    public static AdListener adListener;
    /** The signed-in user's profile as JSON; a test may set it. */
    public static String profile = "{}";
    public static final Map<String, Object> remoteConfig = new HashMap<>();
    /** Whether a cross-promotion ad is on hand: none, unless a test sets it. */
    public static boolean deliciousFill;

    public static class Builder {
        public PaymentSystemListener paymentListener;
        public SdkResultListener sdkResultListener;
        public UrlListener urlListener;
        public UserCenterListener userCenterListener;

        public Builder setPaymentListener(PaymentSystemListener listener) {
            paymentListener = listener;
            return this;
        }

        public Builder setSdkResultListener(SdkResultListener listener) {
            sdkResultListener = listener;
            return this;
        }

        public Builder setUrlListener(UrlListener listener) {
            urlListener = listener;
            return this;
        }

        public Builder setUserCenterListener(UserCenterListener listener) {
            userCenterListener = listener;
            return this;
        }
    }

    private static void log(String call, Object... args) {
        String list = Arrays.deepToString(args);
        Log.i(TAG, call + "(" + list.substring(1, list.length() - 1) + ")");
    }

    public static void onCreate(Activity activity, Builder builder) {
        log("onCreate", activity);
        AndroidSdk.activity = activity;
        AndroidSdk.builder = builder;
    }

    public static void onResume(Activity activity) {
        log("onResume", activity);
    }

    public static void onPause() {
        log("onPause");
    }

    public static void onStart() {
        log("onStart");
    }

    public static void onStop() {
        log("onStop");
    }

    public static void onDestroy() {
        log("onDestroy");
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        log("onActivityResult", requestCode, resultCode, data);
    }

    public static void track(String event) {
        log("track", event);
    }

    public static void track(String event, String data) {
        log("track", event, data);
    }

    public static void track(String event, String label, String valueName, int value) {
        log("track", event, label, valueName, value);
    }

    public static void track(String event, Map<String, Object> data) {
        log("track", event, data);
    }

    public static void invite() {
        log("invite");
    }

    public static void share() {
        log("share");
    }

    public static void share(String text) {
        log("share", text);
    }

    public static boolean isLogin() {
        log("isLogin");
        return false;
    }

    public static boolean isGoogleLogin() {
        log("isGoogleLogin");
        return false;
    }

    public static void login() {
        log("login");
        builder.userCenterListener.onReceiveLoginResult(false);
    }

    public static void logout() {
        log("logout");
    }

    public static String me() {
        log("me");
        return profile;
    }

    public static String friends() {
        log("friends");
        return "[]";
    }

    public static void pay(int index) {
        log("pay", index);
        builder.paymentListener.onPaymentFail(PAYMENT_UNAVAILABLE);
    }

    public static void query(int index) {
        log("query", index);
    }

    public static boolean hasRewardAd(String placement) {
        log("hasRewardAd", placement);
        return false;
    }

    public static void showRewardAd(String placement, AdListener listener) {
        log("showRewardAd", placement);
        adListener = listener;
        listener.onAdShowFails();
    }

    public static void loadFullAd(String placement, AdListener listener) {
        log("loadFullAd", placement);
        adListener = listener;
        listener.onAdLoadFails();
    }

    public static boolean hasFull(String placement) {
        log("hasFull", placement);
        return false;
    }

    public static void showFullAd(String placement, AdListener listener) {
        log("showFullAd", placement);
        adListener = listener;
        listener.onAdShowFails();
    }

    public static boolean hasNativeAd(String placement) {
        log("hasNativeAd", placement);
        return false;
    }

    public static void showNativeBanner(String placement, int x, int y, int width, int height, String layout) {
        log("showNativeBanner", placement, x, y, width, height, layout);
    }

    public static void hideNativeBanner(String placement) {
        log("hideNativeBanner", placement);
    }

    public static boolean hasBanner(String placement) {
        log("hasBanner", placement);
        return false;
    }

    public static void showBanner(String placement, int gravity) {
        log("showBanner", placement, gravity);
    }

    public static void closeBanner(String placement) {
        log("closeBanner", placement);
    }

    public static boolean hasDeliciousIconAd() {
        log("hasDeliciousIconAd");
        return deliciousFill;
    }

    public static void showDeliciousIconAd(int x, int y, int width, int height, String config) {
        log("showDeliciousIconAd", x, y, width, height, config);
    }

    public static void closeDeliciousIconAd() {
        log("closeDeliciousIconAd");
    }

    public static boolean hasDeliciousBannerAd() {
        log("hasDeliciousBannerAd");
        return deliciousFill;
    }

    public static void showDeliciousBannerAd(int x, int y, int width, int height, String config) {
        log("showDeliciousBannerAd", x, y, width, height, config);
    }

    public static void closeDeliciousBannerAd() {
        log("closeDeliciousBannerAd");
    }

    public static void showDeliciousVideoAd(String adId) {
        log("showDeliciousVideoAd", adId);
    }

    public static boolean hasGDPR() {
        log("hasGDPR");
        return false;
    }

    public static void resetGDPR() {
        log("resetGDPR");
    }

    public static void pushLocalMessage(String title, String message, String ticker, int hour, int min,
                                        boolean repeat, String largeIcon, String smallIcon) {
        log("pushLocalMessage", title, message, ticker, hour, min, repeat, largeIcon, smallIcon);
    }

    private static Object remoteConfig(String key, Object missing) {
        log("getRemoteConfig", key);
        Object value = remoteConfig.get(key);
        return value != null ? value : missing;
    }

    public static boolean getRemoteConfigBoolean(String key) {
        return (Boolean) remoteConfig(key, false);
    }

    public static double getRemoteConfigDouble(String key) {
        return ((Number) remoteConfig(key, 0)).doubleValue();
    }

    public static long getRemoteConfigLong(String key) {
        return ((Number) remoteConfig(key, 0)).longValue();
    }

    public static int getRemoteConfigInt(String key) {
        return ((Number) remoteConfig(key, 0)).intValue();
    }

    public static String getRemoteConfigString(String key) {
        return String.valueOf(remoteConfig(key, ""));
    }

    public static void loginGoogle(GoogleListener listener) {
        log("loginGoogle");
        listener.onFails();
    }

    public static void silentLoginGoogle(GoogleListener listener) {
        log("silentLoginGoogle");
        listener.onFails();
    }

    public static void logoutGoogle(GoogleListener listener) {
        log("logoutGoogle");
        listener.onFails();
    }

    public static void showGoogleLeaderBoards() {
        log("showGoogleLeaderBoards");
    }

    public static void showGoogleAchievements() {
        log("showGoogleAchievements");
    }

    public static void updateGoogleAchievement(String key, int step, GoogleListener listener) {
        log("updateGoogleAchievement", key, step);
        listener.onFails();
    }

    public static void updateGoogleLeaderBoard(String key, int score, GoogleListener listener) {
        log("updateGoogleLeaderBoard", key, score);
        listener.onFails();
    }

    public static boolean scheduleTask(int code, String url, String params) {
        log("scheduleTask", code, url, params);
        return false;
    }

    public static boolean cancelTask(String tag, String url) {
        log("cancelTask", tag, url);
        return false;
    }

    /** Copies the url's content into the activity's cache folder; "" when it can't be read. */
    public static String cacheUrl(String url) {
        log("cacheUrl", url);
        File copy = new File(activity.getCacheDir(), Integer.toHexString(url.hashCode()));
        try (InputStream in = new URL(url).openStream()) {
            Files.copy(in, copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return copy.getPath();
        } catch (Exception e) {
            Log.w(TAG, "cacheUrl: " + e);
            return "";
        }
    }

    public static void cacheUrl(int tag, String url) {
        log("cacheUrl", tag, url);
        String path = cacheUrl(url);
        if (path.isEmpty()) {
            builder.urlListener.onFailure(tag);
        } else {
            builder.urlListener.onSuccess(tag, path);
        }
    }

    public static String getConfig(int key) {
        log("getConfig", key);
        return "";
    }

    public static String getExtraData() {
        log("getExtraData");
        return "";
    }

    public static void rateUs() {
        log("rateUs");
    }

    public static void onQuit() {
        log("onQuit");
    }

    public static boolean isNetworkConnected() {
        log("isNetworkConnected");
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Activity.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
