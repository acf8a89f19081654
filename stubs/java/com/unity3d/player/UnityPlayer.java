// Stand-in for the Unity engine's player: a plain focusable view that logs each call the activity
// forwards to it (tag "UnityPlayer"); UnitySendMessage prints the message the game would receive.
package com.unity3d.player;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    private static final String TAG = "UnityPlayer";
    private static final String[] KEY_ACTIONS = {"ACTION_DOWN", "ACTION_UP", "ACTION_MULTIPLE"};

    public UnityPlayer(Context context, IUnityPlayerLifecycleEvents events) {
        // The events object is ignored, so unload and quit are never reported. Unity's player
        // reports them through it.
        super(context);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    /** Hands a message to a script method of a game object; here it is printed. */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        System.out.println("UnitySendMessage " + gameObject + "." + method + ": " + message);
    }

    public View getView() {
        return this;
    }

    public void newIntent(Intent intent) {
        Log.i(TAG, "newIntent " + intent.getAction() + " " + intent.getDataString());
    }

    public void quit() {
        Log.i(TAG, "quit");
    }

    public void pause() {
        Log.i(TAG, "pause");
    }

    public void resume() {
        Log.i(TAG, "resume");
    }

    public void windowFocusChanged(boolean hasFocus) {
        Log.i(TAG, "windowFocusChanged " + hasFocus);
    }

    public void configurationChanged(Configuration newConfig) {
        Log.i(TAG, "configurationChanged orientation " + newConfig.orientation);
    }

    public boolean injectEvent(KeyEvent event) {
        int action = event.getAction();
        String name = action < KEY_ACTIONS.length ? KEY_ACTIONS[action] : String.valueOf(action);
        Log.i(TAG, "injectEvent KeyEvent " + name + " keyCode " + event.getKeyCode());
        return true;
    }

    public boolean injectEvent(MotionEvent event) {
        Log.i(TAG, "injectEvent MotionEvent " + MotionEvent.actionToString(event.getAction()));
        return true;
    }

    public void lowMemory() {
        Log.i(TAG, "lowMemory");
    }
}
