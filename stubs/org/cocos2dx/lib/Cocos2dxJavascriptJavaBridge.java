// Stand-in for the cocos2d-x engine's script bridge: with no script engine here, it logs the
// script text, so a run shows what reached the game's scripts.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static final String TAG = "Cocos2dxJavascriptJavaBridge";

    /**
     * Cocos2d-x declares this as a native call that returns an int.
     */
    public static void evalString(String script) {
        Log.i(TAG, script);
    }
}
