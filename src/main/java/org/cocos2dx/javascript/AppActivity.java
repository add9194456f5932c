/*
 * Runs the base activity's handling of each lifecycle callback first and then passes the same
 * event to Cocos2dxJSSDK. The SDK layer therefore sees create, start, resume, pause, stop, destroy
 * and activity results in the order Android delivers them.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJSSDK;

/**
 * The game's activity: hands itself and its lifecycle to Cocos2dxJSSDK.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Cocos2dxJSSDK.onCreate(this);
        // The "from" extra comes from the launching intent. getStringExtra gives null when the
        // intent has none, as on the plain launch in BridgeTest.
        Cocos2dxJSSDK.setFromExtra(getIntent().getStringExtra("from"));
    }

    @Override
    protected void onStart() {
        super.onStart();
        Cocos2dxJSSDK.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Cocos2dxJSSDK.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Cocos2dxJSSDK.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Cocos2dxJSSDK.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Cocos2dxJSSDK.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Cocos2dxJSSDK.onActivityResult(requestCode, resultCode, data);
    }
}
