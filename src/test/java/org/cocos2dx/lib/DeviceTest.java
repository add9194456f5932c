/*
 * Checks the device-facing calls of Cocos2dxJSSDK that act through Android rather than AndroidSdk:
 * the feedback mail, opening a Facebook page, going home on quit, package checks, and toasts and
 * scripts sent from another thread. Intents the game starts are read back from the shadow
 * activity. The resolves helper registers a handler so the package manager can answer a given
 * intent.
 */
package org.cocos2dx.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.util.DisplayMetrics;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class DeviceTest extends BridgeTest {

    /**
     * Robolectric's package manager resolves nothing by default, so without this call an intent
     * looks as if no app handles it.
     */
    private void resolves(Intent intent) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "app.handler";
        info.activityInfo.name = "Handler";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    @Test
    public void sendMailStartsMailAppWithAppAndDeviceDetails() {
        resolves(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:help@game.test")));
        Cocos2dxJSSDK.sendMail("help@game.test", "Feedback", "It crashed", "Level 3");

        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:help@game.test", mail.getDataString());
        // The subject is the given one followed by the version name in brackets, with a full-width
        // closing bracket.
        assertEquals("Feedback(1.0）", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        DisplayMetrics screen = activity.getResources().getDisplayMetrics();
        // The body holds the text, six line breaks, the extra text and a separator line. One line
        // per app and device detail follows, every line ending in \r\n; note the space in "app =".
        // Package, version name and version code are the test app's manifest values.
        assertEquals("It crashed\r\n\r\n\r\n\r\n\r\n\r\nLevel 3\r\n===========================\r\n"
                + "app =org.cocos2dx.javascript\r\nVersionname=1.0\r\nVersioncode=1\r\n"
                + "android Ver=" + Build.VERSION.RELEASE + "\r\nDevice=" + Build.MODEL + "\r\n"
                + "Timezone=" + TimeZone.getDefault().getID() + "\r\n"
                + "Screen size=" + screen.widthPixels + "x" + screen.heightPixels + "\r\n"
                + "dpi=" + screen.densityDpi + "\r\nLanguage=" + Locale.getDefault().getLanguage() + "\r\n",
                mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void sendMailWithoutMailAppToasts() {
        Cocos2dxJSSDK.sendMail("help@game.test", "Feedback", "It crashed", "Level 3");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Sorry, no mail app detected", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void openFbOpensAppPageElseWebPage() {
        Cocos2dxJSSDK.openFb("123");
        assertEquals("fb://page/123", shadowOf(activity).getNextStartedActivity().getDataString());

        shadowOf(activity.getApplication()).checkActivities(true);
        resolves(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com/123")));
        Cocos2dxJSSDK.openFb("123");
        assertEquals("http://www.facebook.com/123", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void localVersionIsManifestVersionCode() {
        assertEquals(1, Cocos2dxJSSDK.getLocalVersion());
    }

    @Test
    public void quitGoesHomeAndRateReachesSdk() {
        Cocos2dxJSSDK.wordOnQuit();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        Cocos2dxJSSDK.onQuit();
        Cocos2dxJSSDK.rateUs();
        // rateInApp is expected to reach AndroidSdk as rateUs too, hence the two rateUs entries.
        Cocos2dxJSSDK.rateInApp();
        assertEquals(List.of("onQuit()", "rateUs()", "rateUs()"), sdk());
    }

    @Test
    public void isAvilibleTellsInstalledPackage() {
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        shadowOf(activity.getPackageManager()).installPackage(game);
        assertTrue(Cocos2dxJSSDK.isAvilible("com.example.game"));
        assertFalse(Cocos2dxJSSDK.isAvilible("com.example.other"));
    }

    @Test
    public void toastAndScriptsRunOnUiThread() throws InterruptedException {
        Thread worker = new Thread(() -> {
            Cocos2dxJSSDK.toast("Saved");
            Cocos2dxJSSDK.jsCallback("onSaved()");
        });
        worker.start();
        // After join both calls have returned, yet the script list is still empty. The work was
        // posted to the main looper, which runs it only when idled.
        worker.join();
        assertEquals(List.of(), script());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("ivy.sdk.onSaved()"), script());
    }
}
