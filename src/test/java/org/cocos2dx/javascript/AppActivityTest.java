/*
 * Runs AppActivity through its whole lifecycle under Robolectric and reads the logs to check three
 * things. Each callback reached AndroidSdk in order. Destroying the activity stops and shuts down
 * the text-to-speech engine that playSong created, and sends onDestroy to the script. A later
 * activity gets a working engine again.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.speech.tts.TextToSpeech;

import org.cocos2dx.lib.BridgeTest;
import org.cocos2dx.lib.Cocos2dxJSSDK;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void lifecycleReachesSdkAndDestroyStopsSpeechAndTellsScript() {
        ActivityController<AppActivity> controller =
                Robolectric.buildActivity(AppActivity.class, new Intent().putExtra("from", "push")).setup();
        AppActivity activity = controller.get();
        assertEquals("push", Cocos2dxJSSDK.fromExtra());

        activity.onActivityResult(7, Activity.RESULT_OK, null);
        Cocos2dxJSSDK.playSong("hello");
        // Reads the private static engine by reflection. The playSong call on the line before is
        // what creates it.
        ShadowTextToSpeech speech = shadowOf((TextToSpeech) ReflectionHelpers.getStaticField(Cocos2dxJSSDK.class, "speech"));
        controller.pause().stop().destroy();

        // -1 is the value of Activity.RESULT_OK, and the null Intent prints as null in the log
        // line.
        assertEquals(List.of("onCreate(" + activity + ")", "onStart()", "onResume(" + activity + ")",
                "onActivityResult(7, -1, null)", "onPause()", "onStop()", "onDestroy()"), BridgeTest.sdk());
        assertTrue(speech.isStopped());
        assertTrue(speech.isShutdown());
        assertEquals(List.of("ivy.sdk.onDestroy()"), BridgeTest.script());

        Robolectric.buildActivity(AppActivity.class).setup();
        Cocos2dxJSSDK.playSong("again");
        // The old engine was shut down, so a last instance that is not shut down shows that
        // playSong built a new one after destroy.
        assertFalse(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isShutdown());
    }
}
