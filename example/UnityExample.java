/*
 * Runs each plug-in call once under Robolectric and prints what it left behind: the activity the
 * wrapper finds, the shadow vibrator's duration, the clipboard text and the message sent to Unity.
 * The ms, text, method and message system properties override the defaults.
 */
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Vibrator;

import com.allatro.tools.General;
import com.allatro.tools.UnityPlayer;
import com.allatro.tools.Vibration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/** Plays Unity's part: starts the game's activity, then calls the plug-in as a C# script would. */
@RunWith(RobolectricTestRunner.class)
public class UnityExample {

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Must come before any plug-in call, since the wrapper's currentActivity() falls back to
        // this static field when no test activity is set.
        com.unity3d.player.UnityPlayer.currentActivity = activity;
        System.out.println("currentActivity: " + UnityPlayer.currentActivity());

        // The ms property must parse as a long, such as -Dms=500; a non-numeric value throws
        // NumberFormatException before anything vibrates.
        Vibration.vibrate(Long.parseLong(System.getProperty("ms", "300")));
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        System.out.println("vibrating for " + shadowOf(vibrator).getMilliseconds() + " ms");

        General.setClipboard(System.getProperty("text", "hello"));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        System.out.println("clipboard: " + clipboard.getPrimaryClip().getItemAt(0).getText());

        UnityPlayer.unitySendMessage(System.getProperty("method", "OnCopied"), System.getProperty("message", "done"));
    }
}
