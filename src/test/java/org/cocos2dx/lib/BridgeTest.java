/*
 * Base for the bridge tests: every test starts from a freshly set up AppActivity. It then inspects
 * two Robolectric log streams as plain message lists: AndroidSdk's calls and the scripts sent to
 * the game.
 */
package org.cocos2dx.lib;

import com.android.client.AndroidSdk;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

/** Starts AppActivity as the game does; the logs then hold only what the test's calls send. */
@RunWith(RobolectricTestRunner.class)
public abstract class BridgeTest {

    protected AppActivity activity;

    @Before
    public void startApp() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // setup() logs onCreate, onStart and onResume to AndroidSdk. Clearing the logs here keeps
        // those entries out of every test's expected lists.
        ShadowLog.clear();
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /** The calls that reached the SDK stand-in. */
    public static List<String> sdk() {
        return logs(AndroidSdk.TAG);
    }

    /** The scripts that reached the game. */
    public static List<String> script() {
        return logs(Cocos2dxJavascriptJavaBridge.TAG);
    }
}
