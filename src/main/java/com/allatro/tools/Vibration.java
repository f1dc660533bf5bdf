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
        // The application context (so no activity is kept) and vibrator are cached after the first
        // call; a null current activity here makes this line throw.
        if(context == null)
            context = UnityPlayer.currentActivity().getApplicationContext();

        if(vibrator == null) 
            vibrator = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);

        vibrator.vibrate(milliseconds);
    }

}
