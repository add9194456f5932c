/*
 * Connects a Cocos2d-x JavaScript game to the AndroidSdk layer for ads, payments, logins,
 * analytics, remote config, sharing and text-to-speech. The game calls static methods here, and
 * most of them forward straight to AndroidSdk. Results come back through the nested listener
 * classes. Each listener formats a JavaScript call and passes it to jsCallback, which runs it on
 * the GL thread as ivy.sdk.<call>. onCreate must run first: it stores the activity that
 * jsCallback, toast, sendMail, playSong and the package lookups all read, and it registers the
 * listeners. Other static state holds the speech engine, the latest push data, an extra string and
 * a pending free-time callback.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;
import android.widget.Toast;

import com.android.client.AdListener;
import com.android.client.AndroidSdk;
import com.android.client.GoogleListener;
import com.android.client.PaymentSystemListener;
import com.android.client.SdkResultListener;
import com.android.client.UrlListener;
import com.android.client.UserCenterListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class Cocos2dxJSSDK {

    /**
     * Ad type codes. Each AdHandler is given one of these, and every ad callback echoes it as its
     * second argument, so the script can tell an interstitial (1) from a reward video (2) for the
     * same placement.
     */
    public static final int SDK_ADTYPE_INTERTITIAL = 1;
    public static final int SDK_ADTYPE_VIDEO = 2;
    public static final int SDK_ADTYPE_BANNER = 3;
    public static final int SDK_ADTYPE_ICON = 4;
    public static final int SDK_ADTYPE_NATIVE = 5;
    public static final int SDK_ADTYPE_GIFICON=6;



    /**
     * The activity must be stored before any callback can reach the script, because jsCallback and
     * toast do nothing while it is null.
     */
    public static void onCreate(Cocos2dxActivity activity) {
        cocos2dxActivity = activity;

        // All listeners are set on the builder before AndroidSdk.onCreate consumes it. One
        // SdkHandler object serves as the result, URL and user-center listener at once.
        AndroidSdk.Builder builder = new AndroidSdk.Builder();
        SdkHandler handler = new SdkHandler();
        builder.setPaymentListener(new PaymentHandler())
                .setSdkResultListener(handler)
                .setUrlListener(handler)
                .setUserCenterListener(handler);

        AndroidSdk.onCreate(activity, builder);

    }

    /**
     * The lifecycle methods from here to onStop only forward to AndroidSdk. The host activity has
     * to call each one from its matching lifecycle callback.
     */
    public static void onResume(Activity activity) {
        AndroidSdk.onResume(activity);
    }

    public static void onPause() {
        AndroidSdk.onPause();
    }

    public static void onDestroy() {
        AndroidSdk.onDestroy();
        // Stops any speech in progress and releases the engine.
        if (speech != null) {
            speech.stop();
            speech.shutdown();
            // Clearing the field makes the next playSong build and initialise a new engine instead
            // of using the one that was shut down.
            speech = null;
        }
        // The notice is only queued on the GL thread, so it reaches the script only if that thread
        // still runs the queued task.
        jsCallback("onDestroy()");
    }

    public static void onStart() {
        AndroidSdk.onStart();
    }

    public static void onStop() {
        AndroidSdk.onStop();
    }
    public static void rateInApp(){
        rateUs();

    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data){
        AndroidSdk.onActivityResult(requestCode,resultCode,data);
    }

    //<<<<<<<<<<<<<<<<<<<_______________________________ivy________________________________________>>>>>>>>>>>>>>>>>>>>
    public static void logEvent(String eventName) {
        AndroidSdk.track(eventName);
    }


    public static void logEvent(String eventName, String param) {
        AndroidSdk.track(eventName, param);
    }


    public static void logEvent(String eventId, String campaign, String valueName, long value) {
        // The long is narrowed to int, so large values wrap around. For example, 3000000000L
        // arrives as -1294967296.
        AndroidSdk.track(eventId, campaign, valueName, (int) value);
    }



    /**
     * A null param tracks nothing. Otherwise the comma-separated string is tracked as a map of
     * key/value pairs: "k1,v1,k2,v2" gives {k1: v1, k2: v2}, and a lone last item is dropped.
     */
    public static void logEventWithData(String eventName, String param) {
        if (param != null) {
            String[] items = param.split(",");
            Map<String, Object> params = new HashMap<>();
            // Keys are read from even positions and values from the odd position after each key. A
            // repeated key keeps its last value: "k,1,k,2" gives {k: 2}. An empty param splits
            // into one empty item, so the loop does not run and an empty map is tracked.
            for (int i = 0; i + 1 < items.length; ) {
                params.put(items[i], items[i + 1]);
                i = i + 2;
            }
            AndroidSdk.track(eventName, params);
        }
    }
    /******** invite *************/
    public static void invite() {
        AndroidSdk.invite();
    }

    public static void share() {
        AndroidSdk.share();
    }

    public static void shareContent(String title, String desc, String url) {
        AndroidSdk.share();
    }

    public static void shareSheet(String title, String desc, String url) {
        AndroidSdk.share();
    }

    /*************** login start ***********/
    public static boolean isLogin() {
        return AndroidSdk.isLogin();
    }

    public static boolean isGoogleLogin() {
        return AndroidSdk.isGoogleLogin();
    }

    public static void login() {
        AndroidSdk.login();
    }

    public static void logout() {
        AndroidSdk.logout();
    }

    /*************** login end ***********/

    /*************** user info start ***********/
    public static String me() {
        return AndroidSdk.me();
    }

    public static String friends() {
        return AndroidSdk.friends();
    }

    /**
     * Parses the JSON string returned by me() and reads one field. Both a missing "id" key and
     * unparsable text give "".
     */
    public static String meId() {
        String user = me();
        try {
            JSONObject json = new JSONObject(user);
            return json.optString("id", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String meName() {
        String user = me();
        try {
            JSONObject json = new JSONObject(user);
            return json.optString("name", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns the whole name exactly as meName gives it. meLastName behaves the same way, and
     * neither one splits the name.
     */
    public static String meFirstName() {
        return meName();
    }

    public static String meLastName() {
        return meName();
    }

    public static String mePictureURL() {
        String user = me();
        try {
            JSONObject json = new JSONObject(user);
            return json.optString("picture", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /*************** user info end ***********/

    /*************** payment start ***********/

    public static void pay(int index) {
        AndroidSdk.pay(index);
    }

    public static void query(int index) {
        AndroidSdk.query(index);
    }

    /***************payment end ***********/

    /*************** ads start ***********/
    public static void loadRewardVideo(String placement) {

    }

    public static boolean isRewardVideoAvailable(String placement) {
        return AndroidSdk.hasRewardAd(placement);
    }

    public static void showRewardVideo(String placement) {
        // Each show or load call creates a new AdHandler holding the placement and type, so the
        // callbacks name the ad they belong to.
        AndroidSdk.showRewardAd(placement, new AdHandler(placement, SDK_ADTYPE_VIDEO));
    }

    public static void loadInterstitialAd(String placement) {
        AndroidSdk.loadFullAd(placement, new AdHandler(placement, SDK_ADTYPE_INTERTITIAL));
    }

    public static boolean isInterstitialAvailable(String placement) {
        return AndroidSdk.hasFull(placement);
    }

    public static void showInterstitialAd(String placement) {
        // This availability check only decides which message is logged. showFullAd is called in
        // both cases.
        if (AndroidSdk.hasFull(placement)){
            Log.e("jfy","调用全屏广告");
        }else{
            Log.e("jfy","全屏广告no fill");
        }

        AndroidSdk.showFullAd(placement, new AdHandler(placement, SDK_ADTYPE_INTERTITIAL));
    }

    public static void loadNativeAd(String placement) {

    }

    public static boolean isNativeAvailable(String placement) {
        return AndroidSdk.hasNativeAd(placement);
    }

    public static void showNativeAd(String placement, float x, float y, float width, float height, String layout) {
        // Float coordinates are cut toward zero by the casts, so 10.9 becomes 10.
        AndroidSdk.showNativeBanner(placement, (int) x, (int) y, (int) width, (int) height, layout);
    }

    public static void closeNativeAd(String placement) {
        AndroidSdk.hideNativeBanner(placement);
    }

    public static boolean isAdsEnabled() {
        return true;
    }

    public static void setAdsEnable(boolean enable) {

    }

    public static boolean isBannerAvailable(String placement) {
        return AndroidSdk.hasBanner(placement);
    }

    public static void showBanner(String placement, int gravity) {
        AndroidSdk.showBanner(placement, gravity);
    }

    public static void closeBanner(String placement) {
        AndroidSdk.closeBanner(placement);
    }

    public static void showIconAd(float x, float y, float size) {

    }

    public static void closeIconAd() {

    }

    public static void showDeliciousIconAd(float x, float y, float width, float height,String file){
        // The ad is shown only when AndroidSdk reports that one is available. Otherwise only a log
        // line is written. The coordinates are truncated to int before use.
        if(AndroidSdk.hasDeliciousIconAd()) {
            float scale = cocos2dxActivity.getResources().getDisplayMetrics().density;
            AndroidSdk.showDeliciousIconAd((int) x, (int) y, (int) width, (int) height, "raw/delicious.json");
            Log.e("cocos", "hasDeliciousIconAd====交叉推广====有" + scale);
        }
        else{
            Log.e("cocos", "hasDeliciousIconAd====交叉推广====没有");
        }
    }

    public static void closeDeliciousIconAd(){
        AndroidSdk.closeDeliciousIconAd();
    }

    public static void showDeliciousBannerAd(float x,float y,float width,float height,String file){
        // Works the same way as showDeliciousIconAd, but for the banner variant and its own
        // availability check.
        if(AndroidSdk.hasDeliciousBannerAd()) {
            float scale = cocos2dxActivity.getResources().getDisplayMetrics().density;
            AndroidSdk.showDeliciousBannerAd((int) x, (int) y, (int) width, (int) height, "raw/delicious.json");
            Log.e("cocos", "hasDeliciousBannerAd====交叉推广====有" + scale);
        }
        else{
            Log.e("cocos", "hasDeliciousBannerAd====交叉推广====没有");
        }
    }

    public static void closeDeliciousBannerAd(){
        AndroidSdk.closeDeliciousBannerAd();
    }

    public static boolean hasGdpr() {
        return AndroidSdk.hasGDPR();
    }

    public static void resetGdpr() {
        AndroidSdk.resetGDPR();
    }

    public static void fetchFriends(boolean permission) {
    }

    public static void fetchScores() {
    }

    public static void registerPush() {
    }

    public static boolean isPushRegistered() {
        return true;
    }

    public static void pushLocalMessage(String title, String message, String ticker, int hour, int min, boolean repeat, String largeIcon, String smallIcon) {
        AndroidSdk.pushLocalMessage(title, message, ticker, hour, min, repeat, largeIcon, smallIcon);
    }

    public static void showDeliciousInterstitialAd(String adId){
        AndroidSdk.showDeliciousVideoAd(adId);
    }

    public static void restorePayments() {
    }

    public static void getStoreVersion() {
    }

    public static void isSubscriptionActive() {
    }

    /*************** ads end ***********/

    public static void showPopupIconAds() {

    }

    public static void hidePopupIconAds() {

    }

    public static void shareFrend(String text) {
        // Opens the system chooser for plain text and then also hands the same text to
        // AndroidSdk.share, so both share paths run on every call.
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, text);
        cocos2dxActivity.startActivity(Intent.createChooser(share, "Share"));
        AndroidSdk.share(text);
    }

    public static boolean getRemoteConfigBoolean(String key) {
        return AndroidSdk.getRemoteConfigBoolean(key);
    }

    public static double getRemoteConfigDouble(String key) {
        return AndroidSdk.getRemoteConfigDouble(key);
    }

    public static long getRemoteConfigLong(String key) {
        return AndroidSdk.getRemoteConfigLong(key);
    }

    public static int getRemoteConfigInt(String key) {
        return AndroidSdk.getRemoteConfigInt(key);
    }

    public static String getRemoteConfigString(String key) {
        return AndroidSdk.getRemoteConfigString(key);
    }

    /**
     * Set only in onCreate. Every method that starts activities, reads packages or shows toasts
     * dereferences it.
     */
    private static Cocos2dxActivity cocos2dxActivity;
    /**
     * Created lazily by playSong, and shut down and cleared by onDestroy.
     */
    private static TextToSpeech speech;

    /**
     * On the first call this creates an engine bound to the Google TTS package. The speech engine
     * starts up asynchronously, so the first text is spoken inside onInit once the engine is
     * ready. Later calls reuse the engine and speak at once. QUEUE_FLUSH drops any text still
     * queued, so a new call cuts off the previous one.
     */
    public static void playSong(final String text) {
        if (speech == null) {
            speech = new TextToSpeech(cocos2dxActivity, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    Log.e("cocos", status + "==onInit============1");
                    // If the engine fails to start, or UK English is missing or unsupported, the
                    // first text is never spoken and no onSongEnd() reaches the script.
                    if (status != TextToSpeech.SUCCESS) {
                        return;
                    }
                    Log.e("cocos", status + "==onInit============2");
                    int result = speech.setLanguage(Locale.UK);
                    if (result == TextToSpeech.LANG_MISSING_DATA
                            || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("cocos", status + "==onInit============3");
                        return;
                    }
                    Log.e("cocos", status + "==onInit============4");
                    if (speech != null) {
                        // 系统版本不低于21
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            // Pitch 0.8 is slightly lower than normal, and rate 0.5 is half the
                            // normal speed.
                            speech.setPitch(0.8f);
                            speech.setSpeechRate(0.5f);
                            speech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "utteranceid");
                        } else {
                            HashMap<String, String> hashMap = new HashMap<String, String>();
                            hashMap.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "utterance");
                            speech.speak(text, TextToSpeech.QUEUE_FLUSH, hashMap);
                        }
                    }
                }
            }, "com.google.android.tts");
            // The listener is attached straight after construction, before any text is spoken.
            // Finishing, failing and being stopped or flushed all send the same onSongEnd() to the
            // script, so the script sees one end signal whichever way the speech ends.
            speech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onDone(String s) {
                    jsCallback("onSongEnd()");
                }

                @Override
                public void onError(String s) {
                    jsCallback("onSongEnd()");
                }

                @Override
                public void onStart(String s) {

                }

                @Override
                public void onStop(String utteranceId, boolean interrupted) {
                    super.onStop(utteranceId, interrupted);
                    jsCallback("onSongEnd()");
                }
            });
        } else {
            if (speech != null) {
                // 系统版本不低于21
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    speech.setPitch(0.8f);
                    speech.setSpeechRate(0.5f);
                    speech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "utteranceid");
                } else {
                    HashMap<String, String> hashMap = new HashMap<String, String>();
                    hashMap.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "utterance");
                    speech.speak(text, TextToSpeech.QUEUE_FLUSH, hashMap);
                }
            }
        }
    }

    /**
     * Stopping the engine triggers the listener's onStop, which reports onSongEnd(). The engine is
     * kept for reuse, unlike in onDestroy.
     */
    public static void stopSong() {
        if (speech != null) {
            speech.stop();
        }
    }

    public static void loginGoogle(String tag) {
        // Each Google request gets a new GoogleHandler holding the caller's tag. The reply carries
        // only that tag, so the script matches replies to requests by tag.
        AndroidSdk.loginGoogle(new GoogleHandler(tag));
    }

    public static void silentLoginGoogle(String tag) {
        AndroidSdk.silentLoginGoogle(new GoogleHandler(tag));
    }


    public static void logoutGoogle(String tag){
        AndroidSdk.logoutGoogle(new GoogleHandler(tag));
    }


    public static void showGoogleLeaderBoards() {
        AndroidSdk.showGoogleLeaderBoards();
    }


    public static void showGoogleAchievements() {
        AndroidSdk.showGoogleAchievements();
    }


    public static void updateGoogleAchievement(String key, int step, String tag) {
        AndroidSdk.updateGoogleAchievement(key, step, new GoogleHandler(tag));
    }


    public static void updateGoogleLeaderBoard(String key, int score, String tag) {
        AndroidSdk.updateGoogleLeaderBoard(key, score, new GoogleHandler(tag));
    }


    /**
     * Written by SdkHandler.onReceiveNotificationData, and each new payload replaces the last. It
     * stays null until a payload arrives.
     */
    private static String _pushData;

    public static String getPushData() {

        return _pushData;
    }

    private static String _fromExtra;

    public static void setFromExtra(String fromExtra) {
        _fromExtra = fromExtra;
    }

    public static String fromExtra() {
        return _fromExtra;
    }

    /**
     * Receives a free-time value parsed from the text that setFreeTime is given.
     */
    public interface FreeTimeCallback {
        void freeTime(long freeTime);
    }

    private static FreeTimeCallback freeTimeCallback;

    /**
     * The callback is stored, and then the script is asked through ivy.sdk.setFreeTime(). Only one
     * callback is held at a time, so a second request made before a value arrives replaces the
     * first. The callback is not cleared after use.
     */
    public static void getFreeTime(FreeTimeCallback callback) {

        freeTimeCallback = callback;
        jsCallback("setFreeTime()");
    }

    /**
     * The text must be an integer such as "3600". Text like "12.5", or null, makes Long.parseLong
     * throw NumberFormatException. Nothing happens if no callback has been stored.
     */
    public static void setFreeTime(String freeTime) {
        if (freeTimeCallback != null) {
            freeTimeCallback.freeTime(Long.parseLong(freeTime));
        }
    }

    public static String getPaymentDatas() {
        return "{}";
    }

    public static boolean scheduleTask(int code, String url, String params) {
        return AndroidSdk.scheduleTask(code, url, params);
    }

    public static boolean cancelTask(String tag,String url) {
        return AndroidSdk.cancelTask(tag,url);
    }

    /**
     * The tag must be a numeric id: "42" is passed on as 42. Non-numeric text is caught and
     * logged, and nothing is cached.
     */
    public static void cacheUrlWithTag(String url, String tag) {
        try {
            AndroidSdk.cacheUrl(Integer.parseInt(tag), url);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns whatever AndroidSdk gives back for the URL at once, whereas cacheUrlWithTag reports
     * later through the UrlListener callbacks in SdkHandler.
     */
    public static String cacheUrl(String url) {
        return AndroidSdk.cacheUrl(url);
    }

    public static String getConfig(int key) {
        return AndroidSdk.getConfig(key);
    }

    public static String getExtraData() {
        return AndroidSdk.getExtraData();
    }

    /**
     * The mail body holds the caller's text, six blank lines, the subject line, a separator and
     * then app, version, OS, device, timezone, screen, dpi and language details, one per
     * CRLF-terminated line. The mail subject is the title followed by the app version in brackets.
     */
    public static void sendMail(String mail, String title, String data, String subject) {
        StringBuffer sb = new StringBuffer(data + "\r\n\r\n\r\n\r\n\r\n\r\n");
        sb.append(subject + "\r\n");
        sb.append("===========================" + "\r\n");

        sb.append("app =" + cocos2dxActivity.getPackageName() + "\r\n");
        sb.append("Versionname=" + Cocos2dxHelper.getVersion() + "\r\n");
        sb.append("Versioncode=" + Cocos2dxHelper.getVersionCode() + "\r\n");
        sb.append("android Ver=" + Build.VERSION.RELEASE + "\r\n");
        sb.append("Device=" + Build.MODEL + "\r\n");
        sb.append("Timezone=" + Cocos2dxHelper.getCurrentTimeZone() + "\r\n");
        sb.append("Screen size=" + Cocos2dxHelper.getDisplayMetrics() + "\r\n");
        sb.append("dpi=" + Cocos2dxHelper.getDisplayDpi() + "\r\n");
        sb.append("Language=" + Cocos2dxHelper.getLanguage() + "\r\n");


        // ACTION_SENDTO with a mailto: URI matches only apps that handle mail addresses. When none
        // resolves, the user gets a toast instead of a crash.
        Intent mailIntent = new Intent(Intent.ACTION_SENDTO);
        mailIntent.setData(Uri.parse("mailto:" + mail));
        mailIntent.putExtra(Intent.EXTRA_EMAIL, mail);
        mailIntent.putExtra(Intent.EXTRA_SUBJECT, title + "("+Cocos2dxHelper.getVersion()+"）");
        mailIntent.putExtra(Intent.EXTRA_TEXT, sb.toString());
        try{
            if (mailIntent.resolveActivity(cocos2dxActivity.getPackageManager()) != null) {
                cocos2dxActivity.startActivity(mailIntent);
            } else {
                Log.e("cocos", "没有邮箱");
                toast("Sorry, no mail app detected");
            }
        }catch(Exception e){
            Log.e("cocos", "没有邮箱邮箱");
            toast("Sorry, no mail app detected");
        }
    }

    /**
     * True only when the same TTS package that playSong binds to is installed.
     */
    public static boolean canSong() {
        return isAvilible("com.google.android.tts");
    }

    public static void openFb(String url) {
        Log.e("cocos",url+"=====fb=");
        try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/" + url));
                cocos2dxActivity.startActivity(intent);
                return;
            } catch (Exception e) {
                // If we got here, there is no Facebook app. Use the web URL instead.
            }

        try {
            // If the browser fallback also fails, the exception is only printed and the user sees
            // nothing.
            cocos2dxActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com/" + url)));
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads this app's own versionCode from the package manager. It returns -1 only if that lookup
     * throws.
     */
    public static int getLocalVersion() {
        PackageManager packageManager = cocos2dxActivity.getPackageManager();
        try {
            PackageInfo packInfo = packageManager.getPackageInfo(cocos2dxActivity.getPackageName(), 0);
            return packInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Starts the home screen without finishing the activity, so the game goes to the background
     * instead of quitting.
     */
    public static void wordOnQuit() {

        Intent startMain = new Intent();
        startMain.setAction(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        cocos2dxActivity.startActivity(startMain);
    }

    public static void rateUs() {
        AndroidSdk.rateUs();
    }

    public static void onQuit() {
        AndroidSdk.onQuit();
    }

    public static boolean isNetworkAvailable() {
        return AndroidSdk.isNetworkConnected();
    }

    /**
     * Collects the name of every installed package and checks for an exact match. This is a linear
     * scan done on each call, and a null package list gives false.
     */
    public static boolean isAvilible(String packageName) {
        PackageManager packageManager = cocos2dxActivity.getPackageManager();
        //获取手机上所有安装包
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        List<String> pName = new ArrayList<String>();
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packageName);
    }

    /**
     * Adds the "ivy.sdk." prefix and evaluates the result on the GL thread, where the JavaScript
     * engine runs. For example, "onSongEnd()" becomes ivy.sdk.onSongEnd(). The script is passed as
     * a format argument, so any '%' inside it is not treated as format syntax. Nothing happens
     * before onCreate stores the activity.
     */
    static void jsCallback(final String jsscript) {
        if (cocos2dxActivity != null) {
            cocos2dxActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Cocos2dxJavascriptJavaBridge.evalString(String.format("ivy.sdk.%s", jsscript));
                    } catch (Throwable ex) {
                        // Catching Throwable keeps a failing script from ending the GL thread's
                        // task with an uncaught error. The error is only printed.
                        ex.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Toasts have to be shown from the UI thread, so the call is posted there. It is silently
     * skipped before onCreate.
     */
    public static void toast(final String msg) {
        if (cocos2dxActivity != null) {
            cocos2dxActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(cocos2dxActivity, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * One instance is registered in onCreate for three listener roles. Only the URL, login and
     * notification callbacks pass anything on.
     */
    static class SdkHandler implements UrlListener, SdkResultListener, UserCenterListener {

        @Override
        public void onSuccess(int taskCode, String path) {

            // For example, taskCode 7 and path "/a/b.png" produce ivy.sdk.cacheUrlSuccess(7,
            // '/a/b.png'), with the path placed inside single quotes.
            jsCallback(String.format("cacheUrlSuccess(%d, '%s')", taskCode, path));
        }

        @Override
        public void onFailure(int errCode) {
            jsCallback(String.format("cacheUrlFailure(%d)", errCode));
        }

        @Override
        public void onReceiveFriends(String friends) {

        }

        @Override
        public void onReceiveLoginResult(boolean result) {
            // The login outcome is turned into one of two parameterless script calls.
            if (result) {
                jsCallback("snsLoginSuccess()");
            } else {
                jsCallback("snsLoginFailure()");
            }
        }

        @Override
        public void onReceiveInviteResult(boolean result) {

        }

        @Override
        public void onReceiveLikeResult(boolean result) {

        }

        @Override
        public void onReceiveNotificationData(String data) {
            _pushData = data;
            Log.d("cocos2d-x", data+"===================onCreate success!" + _pushData);
        }

        @Override
        public void onReceiveChallengeResult(int i) {

        }

        @Override
        public void onInitialized() {

        }

        @Override
        public void onReceiveServerExtra(String extra) {

        }
    }

    /**
     * Each instance is bound to one placement and one ad type. Every callback first runs the
     * AdListener default and then reports to the script with both values. For example, a reward
     * from showRewardVideo("main") gives ivy.sdk.onAdReward('main', 2, true). %b prints true or
     * false, which are valid script literals.
     */
    static class AdHandler extends AdListener {

        private String tag;
        private int adType;

        public AdHandler(String adId, int type) {
            tag = adId;
            adType = type;
        }

        @Override
        public void onAdLoadSuccess() {
            super.onAdLoadSuccess();
            jsCallback(String.format("onAdLoadSuccess('%s', %d)", tag, adType));
        }

        @Override
        public void onAdLoadFails() {
            super.onAdLoadFails();
            jsCallback(String.format("onAdLoadFails('%s', %d)", tag, adType));
        }

        @Override
        public void onAdShow() {
            super.onAdShow();
            jsCallback(String.format("onAdShow('%s', %d)", tag, adType));
        }

        @Override
        public void onAdShowFails() {
            super.onAdShowFails();
            jsCallback(String.format("onAdShowFails('%s', %d)", tag, adType));
        }

        @Override
        public void onAdReward(boolean rewarded) {
            super.onAdReward(rewarded);

            jsCallback(String.format("onAdReward('%s', %d, %b)", tag, adType, rewarded));
        }

        @Override
        public void onAdClosed() {
            super.onAdClosed();
            jsCallback(String.format("onAdClosed('%s', %d)", tag, adType));
        }

        @Override
        public void onAdClicked() {
            super.onAdClicked();
            jsCallback(String.format("onAdClicked('%s', %d)", tag, adType));
        }
    }

    /**
     * Only the tag is passed to the script. The account id and Google id from onSuccess are not
     * forwarded.
     */
    static class GoogleHandler implements GoogleListener {

        private String tag;

        public GoogleHandler(String tag) {
            this.tag = tag;
        }

        @Override
        public void onSuccess(String accountId, String googleId) {
            jsCallback(String.format("onSuccess('%s')", tag));
        }

        @Override
        public void onFails() {
            jsCallback(String.format("onFails('%s')", tag));
        }


    }

    /**
     * Registered once in onCreate as the payment listener. Success, failure, cancel and readiness
     * reach the script. Note that the failure callback is named onPaymentFailure on the script
     * side, not onPaymentFail.
     */
    static class PaymentHandler extends PaymentSystemListener {

        @Override
        public void onPaymentSuccess(int index) {
            super.onPaymentSuccess(index);
            jsCallback(String.format("onPaymentSuccess(%d)", index));
        }

        @Override
        public void onPaymentFail(int errorCode) {
            super.onPaymentFail(errorCode);
            jsCallback(String.format("onPaymentFailure(%d)", errorCode));
        }

        @Override
        public void onPaymentCanceled(int index) {
            super.onPaymentCanceled(index);
            jsCallback(String.format("onPaymentCanceled(%d)", index));
        }

        @Override
        public void onPaymentSystemError(int errorResultCode, String message) {
            super.onPaymentSystemError(errorResultCode, message);
        }

        @Override
        public void onReceiveBillPrices(String billPrices) {
            super.onReceiveBillPrices(billPrices);
        }

        @Override
        public void onPaymentSystemValid() {
            super.onPaymentSystemValid();

            // Tells the script that the payment system reported itself valid, under the name
            // onPaymentReady().
            jsCallback("onPaymentReady()");
        }

    }
}
