/*
 * Copies text to the system clipboard using the legacy text ClipboardManager, and runs the copy on
 * the UI thread of the activity resolved by UnityPlayer.
 */
package com.allatro.tools;

import android.content.Context;
import android.text.ClipboardManager;

public class General {
    
    public static void setClipboard(final String text){
        // A null current activity makes this call throw before anything is posted.
        UnityPlayer.currentActivity().runOnUiThread(new Runnable() {
            
            @SuppressWarnings("deprecation")
            @Override
            public void run() {
                ClipboardManager clipboard = (ClipboardManager)UnityPlayer.currentActivity().getSystemService(Context.CLIPBOARD_SERVICE); 
                clipboard.setText(text);
            }
        });
    }
    
}
