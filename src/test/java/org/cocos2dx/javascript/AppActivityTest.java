package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.speech.tts.TextToSpeech;

import org.cocos2dx.lib.Cocos2dxJSSDK;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void lifecycleReachesSdkAndDestroyStopsSpeechAndTellsScript() {
        ActivityController<AppActivity> controller =
                Robolectric.buildActivity(AppActivity.class, new Intent().putExtra("from", "push")).setup();
        AppActivity activity = controller.get();
        assertEquals("push", Cocos2dxJSSDK.fromExtra());

        activity.onActivityResult(7, Activity.RESULT_OK, null);
        Cocos2dxJSSDK.playSong("hello");
        ShadowTextToSpeech speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        controller.pause().stop().destroy();

        assertEquals(List.of("onCreate(" + activity + ")", "onStart()", "onResume(" + activity + ")",
                "onActivityResult(7, -1, null)", "onPause()", "onStop()", "onDestroy()"), logs("AndroidSdk"));
        assertTrue(speech.isStopped());
        assertTrue(speech.isShutdown());
        assertEquals(List.of("ivy.sdk.onDestroy()"), logs("Cocos2dxJavascriptJavaBridge"));
    }
}
