/*
 * Checks song playback by text-to-speech. playSong creates the engine on first use and keeps it in
 * a static field. It speaks only after the engine reports a successful init with UK English
 * available. It sends onSongEnd to the script whenever an utterance finishes, fails or is stopped.
 */
package org.cocos2dx.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Locale;

public class SpeechTest extends BridgeTest {

    @Before
    public void noEngineYet() {
        // The engine is static and outlives a test, so each test clears it to make playSong build
        // a new one.
        ReflectionHelpers.setStaticField(Cocos2dxJSSDK.class, "speech", null);
    }

    private static ShadowTextToSpeech engine() {
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
    }

    @Test
    public void firstSongSpeaksOnceReadyInUkEnglishAndLaterSongsAtOnce() {
        ShadowTextToSpeech.addLanguageAvailability(Locale.UK);
        Cocos2dxJSSDK.playSong("one");
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The requested engine package is read from TextToSpeech by reflection.
        assertEquals("com.google.android.tts", ReflectionHelpers.getField(tts, "mRequestedEngine"));
        // Text played before init is held back, not spoken.
        assertEquals(List.of(), engine().getSpokenTextList());

        engine().getOnInitListener().onInit(TextToSpeech.SUCCESS);
        Cocos2dxJSSDK.playSong("two");
        assertEquals(Locale.UK, engine().getCurrentLanguage());
        // The queued "one" is spoken at init, and "two" at once afterwards.
        assertEquals(List.of("one", "two"), engine().getSpokenTextList());

        Cocos2dxJSSDK.stopSong();
        assertTrue(engine().isStopped());
        UtteranceProgressListener progress = engine().getUtteranceProgressListener();
        progress.onDone("u");
        progress.onError("u");
        progress.onStop("u", true);
        assertEquals(3, script().stream().filter("ivy.sdk.onSongEnd()"::equals).count());
    }

    @Test
    public void initFailureOrMissingLanguageSpeaksNothing() {
        Cocos2dxJSSDK.playSong("one");
        engine().getOnInitListener().onInit(TextToSpeech.ERROR);
        noEngineYet();
        // This is a second engine. UK English was not made available this time, so even a
        // successful init speaks nothing.
        Cocos2dxJSSDK.playSong("two");
        engine().getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(List.of(), engine().getSpokenTextList());
    }

    @Test
    public void canSongWhenEnginePackageInstalled() {
        assertFalse(Cocos2dxJSSDK.canSong());
        PackageInfo tts = new PackageInfo();
        tts.packageName = "com.google.android.tts";
        shadowOf(activity.getPackageManager()).installPackage(tts);
        assertTrue(Cocos2dxJSSDK.canSong());
    }
}
