// A stand-in for Unity's player class, which Unity gives the game on a device; only the two
// members that the plug-in reaches by reflection.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
    /** The running activity, set by whoever plays Unity when its activity starts. */
    public static Activity currentActivity;

    /**
     * Only prints, unlike Unity's, which delivers the message to the named game object.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        System.out.println("UnitySendMessage " + gameObject + "." + method + "(" + message + ")");
    }
}
