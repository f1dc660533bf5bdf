package com.allatro.tools;

import android.content.Context;
import android.os.Vibrator;

public class Vibration {
    private static Context context;
    private static Vibrator vibrator;

    /** 
     * Vibrates the Unity device for 'milliseconds' long.
     */    
    public static void vibrate(long milliseconds){
        // Context and vibrator are cached after the first call; a null current activity here makes
        // the next line throw.
        if(context == null)
            context = UnityPlayer.currentActivity();

        if(vibrator == null) 
            vibrator = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);

        vibrator.vibrate(milliseconds);
    }

}
