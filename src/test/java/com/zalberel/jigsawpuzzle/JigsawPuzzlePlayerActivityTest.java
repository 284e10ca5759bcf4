/*
 * Launches JigsawPuzzlePlayerActivity under Robolectric and checks what it does on start and on
 * later calls. That covers which runtime permissions it requests, that it calls the Fabric and
 * app-events initializers once, and how it logs permission answers. It also covers which new
 * intents it forwards to the push service, how it silences and restores the music stream, and what
 * it reports about version and screen size. FabricInitializer, AppEventsLogger and UnityPlayer
 * only write log lines, so most checks read ShadowLog or the shadow application's record of
 * requests and started services.
 */
package com.zalberel.jigsawpuzzle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;

import com.google.firebase.messaging.MessageForwardingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class JigsawPuzzlePlayerActivityTest
{
    /** Steps the music stream by one between 0 and its maximum, as a device does. */
    @Implements(AudioManager.class)
    public static class SteppingAudioManager extends ShadowAudioManager
    {
        @Implementation
        @Override
        protected void adjustStreamVolume(int streamType, int direction, int flags)
        {
            // Direction is the step itself, e.g. -1 for lowering; from 0, lowering gives -1, which
            // the clamp below turns back into 0, and from the maximum, raising stays at the
            // maximum.
            int volume = getStreamVolume(streamType) + direction;
            setStreamVolume(streamType, Math.max(0, Math.min(volume, getStreamMaxVolume(streamType))), flags);
        }
    }

    /**
     * The same application object the activities run in, so permissions granted and services
     * started through it are the ones the activity sees.
     */
    private final Application application = RuntimeEnvironment.getApplication();

    /**
     * Matches a whole message exactly; partial text does not count.
     */
    private static boolean logged(String tag, String message)
    {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
            if (item.msg.equals(message))
                return true;
        return false;
    }

    @Test
    public void startRequestsMissingPermissionsAndStartsServices()
    {
        JigsawPuzzlePlayerActivity activity = Robolectric.buildActivity(JigsawPuzzlePlayerActivity.class).setup().get();

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(55555, request.requestCode);
        // With nothing granted, all five permissions are asked for in one request, in this order.
        assertArrayEquals(new String[] {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.INTERNET, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                request.requestedPermissions);
        // Each initializer writes one log line per call, so one entry means setup ran each of them
        // exactly once.
        assertEquals(1, ShadowLog.getLogsForTag("Fabric").size());
        assertEquals(1, ShadowLog.getLogsForTag("AppEventsLogger").size());
    }

    @Test
    public void startRequestsOnlyWhatIsMissing()
    {
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.INTERNET);
        JigsawPuzzlePlayerActivity activity = Robolectric.buildActivity(JigsawPuzzlePlayerActivity.class).setup().get();
        // The two granted permissions drop out and the rest keep their order.
        assertArrayEquals(new String[] {Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity = Robolectric.buildActivity(JigsawPuzzlePlayerActivity.class).setup().get();
        // Once every permission is granted, no request is made at all.
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void permissionAnswerLogsEachResult()
    {
        JigsawPuzzlePlayerActivity activity = Robolectric.buildActivity(JigsawPuzzlePlayerActivity.class).setup().get();
        // 0 and -1 are PERMISSION_GRANTED and PERMISSION_DENIED; each entry is logged with the
        // same text followed by its raw result.
        activity.onRequestPermissionsResult(55555, new String[] {Manifest.permission.INTERNET, Manifest.permission.ACCESS_FINE_LOCATION},
                new int[] {0, -1});
        assertTrue(logged("UnityActivity", "permission granted for: android.permission.INTERNET result is 0"));
        assertTrue(logged("UnityActivity", "permission granted for: android.permission.ACCESS_FINE_LOCATION result is -1"));
    }

    @Test
    public void pushMessageIsForwardedOnlyWithMessageId()
    {
        ActivityController<JigsawPuzzlePlayerActivity> controller = Robolectric.buildActivity(JigsawPuzzlePlayerActivity.class).setup();
        Intent message = new Intent().putExtra("google.message_id", "m1").putExtra("body", "hi").setData(Uri.parse("app://push/1"));
        controller.newIntent(message);

        // An intent carrying google.message_id is copied to an explicit RECEIVE intent for
        // MessageForwardingService, keeping its extras and data.
        Intent forwarded = shadowOf(application).getNextStartedService();
        assertEquals(MessageForwardingService.class.getName(), forwarded.getComponent().getClassName());
        assertEquals("com.google.android.c2dm.intent.RECEIVE", forwarded.getAction());
        assertEquals("m1", forwarded.getStringExtra("google.message_id"));
        assertEquals("hi", forwarded.getStringExtra("body"));
        assertEquals(Uri.parse("app://push/1"), forwarded.getData());
        // The new intent also becomes the activity's own intent.
        assertSame(message, controller.get().getIntent());

        // A plain message_id is not enough to forward, yet the intent still replaces the
        // activity's intent.
        Intent serverIdOnly = new Intent().putExtra("message_id", "m2");
        controller.newIntent(serverIdOnly);
        assertNull(shadowOf(application).getNextStartedService());
        assertSame(serverIdOnly, controller.get().getIntent());

        // An intent with no extras leaves the previous intent in place.
        controller.newIntent(new Intent("no.extras"));
        assertSame(serverIdOnly, controller.get().getIntent());
    }

    @Test
    @Config(shadows = SteppingAudioManager.class)
    public void musicIsSuppressedAndRestored()
    {
        JigsawPuzzlePlayerActivity activity = Robolectric.buildActivity(JigsawPuzzlePlayerActivity.class).setup().get();
        AudioManager audioManager = (AudioManager) application.getSystemService(Context.AUDIO_SERVICE);
        // Set after setup, so the volume the activity saves on suppressing is 5.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);

        activity.suppressAudio();
        assertEquals(0, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        // A second suppress while already silent keeps the saved 5, since restoring afterwards
        // still gives 5 rather than 0.
        activity.suppressAudio();
        activity.unsuppressAudio();
        assertEquals(5, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));

        activity.suppressAudio();
        // A volume changed while suppressed wins: unsuppress leaves 3 instead of going back to the
        // saved 5.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        activity.unsuppressAudio();
        assertEquals(3, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        activity.unsuppressAudio();
        // After the extra unsuppress, a log line reports audio as not suppressed at volume 3.
        assertTrue(logged("UnityActivity", "audioManager not supressed volume = 3"));
    }

    @Test
    public void appFactsComeFromManifestAndScreen()
    {
        JigsawPuzzlePlayerActivity activity = Robolectric.buildActivity(JigsawPuzzlePlayerActivity.class).setup().get();
        // The version code comes from the test manifest, and the default qualifiers describe a
        // normal-size screen, which is not a tablet.
        assertEquals(1, activity.getVersionCode());
        assertFalse(activity.isTablet(activity));
        // Both large and xlarge screen sizes count as a tablet; isTablet takes any Context, here
        // the application.
        RuntimeEnvironment.setQualifiers("large");
        assertTrue(activity.isTablet(application));
        RuntimeEnvironment.setQualifiers("xlarge");
        assertTrue(activity.isTablet(application));
    }
}
