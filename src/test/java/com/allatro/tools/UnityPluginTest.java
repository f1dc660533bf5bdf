/*
 * Checks the plug-in's entry points against Robolectric's Android framework. Before each test a
 * fresh activity becomes Unity's current activity, and each call's effect is then read back
 * through that activity's system services or through captured standard output. All static state is
 * cleared after every test, so no test sees another test's activity or looked-up service.
 */
package com.allatro.tools;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Vibrator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UnityPluginTest {
    private Activity activity;

    @Before
    public void startUnity() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        com.unity3d.player.UnityPlayer.currentActivity = activity;
    }

    @After
    public void reset() throws Exception {
        com.unity3d.player.UnityPlayer.currentActivity = null;
        UnityPlayer.setTestActivity(null);
        // Vibration holds its context and vibrator in static fields that outlive a test; nulling
        // them by reflection lets the next test look them up again from its own new activity.
        for (String cached : new String[] {"context", "vibrator"}) {
            Field field = Vibration.class.getDeclaredField(cached);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    @Test
    public void vibrateRunsTheActivitysVibratorForTheGivenTime() {
        Vibration.vibrate(250);

        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());
        // The shadow records the requested duration, so the 250 passed in must come back
        // unchanged.
        assertEquals(250, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void setClipboardPutsTheTextOnTheClipboard() {
        General.setClipboard("copied text");

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("copied text", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void currentActivityComesFromUnityUnlessATestActivityIsSet() {
        assertSame(activity, UnityPlayer.currentActivity());

        // While set, the test activity takes precedence over Unity's field; clearing both
        // afterwards shows the lookup returns null when neither exists.
        Activity testActivity = Robolectric.buildActivity(Activity.class).get();
        UnityPlayer.setTestActivity(testActivity);
        assertSame(testActivity, UnityPlayer.currentActivity());

        UnityPlayer.setTestActivity(null);
        com.unity3d.player.UnityPlayer.currentActivity = null;
        assertNull(UnityPlayer.currentActivity());
    }

    @Test
    public void unitySendMessageReachesTheManagerObject() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush sends each println to the buffer at once, and the finally block restores the
        // real stream even if the call throws.
        System.setOut(new PrintStream(printed, true));
        try {
            UnityPlayer.unitySendMessage("OnCopied", "done");
        } finally {
            System.setOut(out);
        }
        // Only the method and the message are passed in, so the wrapper supplies the target game
        // object name itself.
        assertEquals("UnitySendMessage GameguruManager.OnCopied(done)", printed.toString().trim());
    }
}
