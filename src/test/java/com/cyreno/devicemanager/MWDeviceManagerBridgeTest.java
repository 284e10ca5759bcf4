/*
 * Checks that MWDeviceManagerBridge's static getters read device facts from the context passed to
 * setContext and from global state such as the default Locale and Build.MANUFACTURER. Robolectric
 * shadows plant each fact first: an audio manager playing music with a wired headset, and a data
 * directory with known free space. The getters are then compared against those facts. Clearing the
 * context afterwards shows that the context-based getters fall back to an empty string or false.
 */
package com.cyreno.devicemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowStatFs;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MWDeviceManagerBridgeTest
{
    @Test
    public void deviceFactsComeFromTheContext()
    {
        Application application = RuntimeEnvironment.getApplication();
        AudioManager audioManager = (AudioManager) application.getSystemService(Context.AUDIO_SERVICE);
        // The shadow reports music as active without any player running, so the bridge can only
        // see it through the same application's audio service.
        shadowOf(audioManager).setIsMusicActive(true);
        audioManager.setWiredHeadsetOn(true);
        // 1,000,000 free blocks of 4096 bytes
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 2000000, 1000000, 1000000);

        MWDeviceManagerBridge.setContext(application);
        assertEquals("com.jigsaw.puzzle.classic", MWDeviceManagerBridge.getBundleIdentifier());
        assertEquals("1.0", MWDeviceManagerBridge.getBundleVersion());
        // 1,000,000 blocks of 4096 bytes is 4,096,000,000 bytes; divided by 1,048,576 and
        // truncated that gives 3906, so the getter reports whole mebibytes rounded down.
        assertEquals(3906, MWDeviceManagerBridge.getDiskSpaceFreeMegabytes());
        assertTrue(MWDeviceManagerBridge.getIsMusicPlaying());
        assertTrue(MWDeviceManagerBridge.getAreHeadphonesConnected());
        assertEquals(Locale.getDefault().toString(), MWDeviceManagerBridge.getLocale());
        // The expected level is the SDK that the runner simulates, so this assertion moves with
        // the test's SDK setting.
        assertEquals(35, MWDeviceManagerBridge.getAPILevel());
        assertEquals("Android", MWDeviceManagerBridge.getPlatform());

        // With no context, these four getters return empty strings and false instead of throwing.
        MWDeviceManagerBridge.setContext(null);
        assertEquals("", MWDeviceManagerBridge.getBundleIdentifier());
        assertEquals("", MWDeviceManagerBridge.getBundleVersion());
        assertFalse(MWDeviceManagerBridge.getIsMusicPlaying());
        assertFalse(MWDeviceManagerBridge.getAreHeadphonesConnected());
    }

    @Test
    public void countryWithoutThreeLetterCodeGivesEmptyISO3()
    {
        // Locale.setDefault changes the whole JVM, so the old default is put back in finally to
        // keep other tests unaffected.
        Locale saved = Locale.getDefault();
        try
        {
            Locale.setDefault(new Locale("fr", "FR"));
            assertEquals("FRA", MWDeviceManagerBridge.getLocaleISO3());
            // XK has no three-letter country form, so Locale.getISO3Country throws
            // MissingResourceException; the getter turns that into an empty string.
            Locale.setDefault(new Locale("sq", "XK"));
            assertEquals("", MWDeviceManagerBridge.getLocaleISO3());
        }
        finally
        {
            Locale.setDefault(saved);
        }
    }

    @Test
    public void storeFollowsManufacturer()
    {
        // Both getters read the manufacturer on each call, since switching it between calls flips
        // their answers.
        ShadowBuild.setManufacturer("Amazon");
        assertTrue(MWDeviceManagerBridge.getIsAmazon());
        assertFalse(MWDeviceManagerBridge.getIsGoogle());
        ShadowBuild.setManufacturer("Google");
        assertFalse(MWDeviceManagerBridge.getIsAmazon());
        assertTrue(MWDeviceManagerBridge.getIsGoogle());
    }
}
