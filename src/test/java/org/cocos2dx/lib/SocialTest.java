/*
 * Checks the social calls: sharing and invites, sign-in and profile fields, and Google Play Games.
 * AndroidSdk here fails every sign-in and every Google call at once through the listener it gets.
 * The failure scripts therefore appear before any event the test fires itself.
 */
package org.cocos2dx.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.android.client.AndroidSdk;

import org.junit.Test;

import java.util.List;

public class SocialTest extends BridgeTest {

    @Test
    public void shareAndInviteReachSdkAndShareFrendStartsChooser() {
        Cocos2dxJSSDK.invite();
        Cocos2dxJSSDK.share();
        Cocos2dxJSSDK.shareContent("t", "d", "u");
        // shareContent and shareSheet reach AndroidSdk as a bare share(); their title, description
        // and link are not passed on.
        Cocos2dxJSSDK.shareSheet("t", "d", "u");
        Cocos2dxJSSDK.shareFrend("play with me");

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("play with me", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(List.of("invite()", "share()", "share()", "share()", "share(play with me)"), sdk());
    }

    @Test
    public void loginResultReachesScript() {
        assertFalse(Cocos2dxJSSDK.isLogin());
        assertFalse(Cocos2dxJSSDK.isGoogleLogin());
        Cocos2dxJSSDK.login();
        // login already produced the failure script through AndroidSdk. This fires a success by
        // hand, which adds snsLoginSuccess.
        AndroidSdk.builder.userCenterListener.onReceiveLoginResult(true);
        Cocos2dxJSSDK.logout();
        assertEquals(List.of("isLogin()", "isGoogleLogin()", "login()", "logout()"), sdk());
        assertEquals(List.of("ivy.sdk.snsLoginFailure()", "ivy.sdk.snsLoginSuccess()"), script());
    }

    @Test
    public void profileFieldsReadFromSdkProfile() {
        AndroidSdk.profile = "{\"id\":\"42\",\"name\":\"Ann Lee\",\"picture\":\"http://pic/42\"}";
        assertEquals(AndroidSdk.profile, Cocos2dxJSSDK.me());
        assertEquals("[]", Cocos2dxJSSDK.friends());
        assertEquals("42", Cocos2dxJSSDK.meId());
        assertEquals("Ann Lee", Cocos2dxJSSDK.meName());
        // First name and last name both return the whole name field; the name is not split.
        assertEquals("Ann Lee", Cocos2dxJSSDK.meFirstName());
        assertEquals("Ann Lee", Cocos2dxJSSDK.meLastName());
        assertEquals("http://pic/42", Cocos2dxJSSDK.mePictureURL());
    }

    @Test
    public void profileNotJsonOrWithoutFieldGivesEmpty() {
        AndroidSdk.profile = "{\"id\":\"42\"}";
        assertEquals("", Cocos2dxJSSDK.meName());
        AndroidSdk.profile = "not json";
        assertEquals("", Cocos2dxJSSDK.meId());
        // A profile that is not JSON, or that lacks the field, yields an empty string rather than
        // an error.
        assertEquals("", Cocos2dxJSSDK.mePictureURL());
    }

    @Test
    public void googleGamesAnswerScriptWithTag() {
        Cocos2dxJSSDK.loginGoogle("in");
        Cocos2dxJSSDK.silentLoginGoogle("silent");
        Cocos2dxJSSDK.logoutGoogle("out");
        Cocos2dxJSSDK.updateGoogleAchievement("ach", 2, "ach");
        Cocos2dxJSSDK.updateGoogleLeaderBoard("board", 300, "board");
        // GoogleHandler can be built directly with a tag. On success only that tag reaches the
        // script, not the account arguments.
        new Cocos2dxJSSDK.GoogleHandler("won").onSuccess("account", "google");
        Cocos2dxJSSDK.showGoogleLeaderBoards();
        Cocos2dxJSSDK.showGoogleAchievements();
        assertEquals(List.of("ivy.sdk.onFails('in')", "ivy.sdk.onFails('silent')", "ivy.sdk.onFails('out')",
                "ivy.sdk.onFails('ach')", "ivy.sdk.onFails('board')", "ivy.sdk.onSuccess('won')"), script());
        assertEquals(List.of("updateGoogleAchievement(ach, 2)", "updateGoogleLeaderBoard(board, 300)",
                "showGoogleLeaderBoards()", "showGoogleAchievements()"), sdk().subList(3, 7));
    }
}
