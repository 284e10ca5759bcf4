/*
 * Acts as the Unity game's main activity, extending a Unity player activity. On creation it
 * requests whichever location, network-state, internet and storage permissions are not yet
 * granted, then initializes Fabric and caches the AudioManager. onResume reports app activation to
 * the Facebook events logger. onNewIntent hands push-message intents that carry both a sender and
 * a message ID to Firebase's MessageForwardingService. It also offers the app's version code,
 * tablet detection, and a paired suppressAudio/unsuppressAudio that mutes and restores the music
 * stream using the volume saved in audioVolume.
 */
package com.zalberel.jigsawpuzzle;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.messaging.MessageForwardingService;

import io.fabric.unity.android.FabricInitializer;

import java.util.ArrayList;
import java.util.List;

public class JigsawPuzzlePlayerActivity extends com.prime31.UnityPlayerNativeActivity
{
	private static final String EXTRA_FROM = "google.message_id";
	private static final String EXTRA_MESSAGE_ID_KEY = "google.message_id";
	/**
	 * Fallback key, tried when no message ID is found under EXTRA_MESSAGE_ID_KEY.
	 */
	private static final String EXTRA_MESSAGE_ID_KEY_SERVER = "message_id";

	private AudioManager audioManager;
	/**
	 * Request code passed to requestPermissions; onRequestPermissionsResult here does not check
	 * it.
	 */
	private final int MY_PERMISSIONS_REQUEST_CODE = 55555;

	@Override
	protected void onNewIntent(Intent intent)
	{
		// getExtras returns null for an intent with no extras; such an intent is ignored and not
		// stored with setIntent.
		Bundle extras = intent.getExtras();
		if (extras != null)
		{
			String from = extras.getString(EXTRA_FROM);
			String messageId = extras.getString(EXTRA_MESSAGE_ID_KEY);

			if (messageId == null)
				messageId = extras.getString(EXTRA_MESSAGE_ID_KEY_SERVER);

			if (from != null && messageId != null)
			{
				// If the intent contains the information we need, start
				// the service and send it a MESSAGE_RECEIVED event
				Intent receivedIntent= new Intent(this, MessageForwardingService.class);
				// The RECEIVE action, together with the original extras and data, lets the
				// forwarding service treat this as an incoming message.
				receivedIntent.setAction("com.google.android.c2dm.intent.RECEIVE");
				receivedIntent.putExtras(intent);
				receivedIntent.setData(intent.getData());
				startService(receivedIntent);
			}

			// Stores the new intent so later getIntent calls return it instead of the intent that
			// first launched the activity.
			setIntent(intent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Location is checked only through the fine permission, but when it is missing both coarse
		// and fine are requested.
		int hasLocationPermission = ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION);
		int hasInternetPermission = ContextCompat.checkSelfPermission(this, android.Manifest.permission.INTERNET);
		int hasNetworkStatePermission = ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_NETWORK_STATE);
		int hasWriteExternalStoragePermission = ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

		List<String> permissions = new ArrayList<String>();
		Log.d("UnityActivity", "Location Permission Check : " + hasLocationPermission);
		if (hasLocationPermission != PackageManager.PERMISSION_GRANTED)
		{
			permissions.add(android.Manifest.permission.ACCESS_COARSE_LOCATION);
			permissions.add(android.Manifest.permission.ACCESS_FINE_LOCATION);
		}

		Log.d("UnityActivity", "NetworkState Permission Check : " + hasNetworkStatePermission);
		if (hasNetworkStatePermission != PackageManager.PERMISSION_GRANTED)
		{
			permissions.add(android.Manifest.permission.ACCESS_NETWORK_STATE);
		}

		Log.d("UnityActivity", "Internet Permission Check : " + hasInternetPermission);
		if (hasInternetPermission != PackageManager.PERMISSION_GRANTED)
		{
			permissions.add(android.Manifest.permission.INTERNET);
		}

		Log.d("UnityActivity", "Storage Permission Check : " + hasWriteExternalStoragePermission);
		if (hasWriteExternalStoragePermission != PackageManager.PERMISSION_GRANTED)
		{
			permissions.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
		}

		// When every permission is already granted the list is empty and no request is made.
		String[] permissionsArray = permissions.toArray(new String[permissions.size()]);

		if (permissionsArray.length > 0) {
			ActivityCompat.requestPermissions(this, permissionsArray, MY_PERMISSIONS_REQUEST_CODE);
		}

		FabricInitializer.initializeFabric(this, FabricInitializer.Caller.Unity);

		// suppressAudio and unsuppressAudio depend on this, so they cannot be used before
		// onCreate.
		audioManager = (AudioManager)getApplicationContext().getSystemService(AUDIO_SERVICE);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
										   String permissions[], int[] grantResults) {
		// A cancelled request delivers empty arrays, so nothing is logged.
		for(int i=0;i<permissions.length;i++) {
			Log.d("UnityActivity", "permission granted for: " + permissions[i] + " result is " + grantResults[i]);
		}
		super.onRequestPermissionsResult( requestCode, permissions, grantResults );
	}

	/**
	 * Returns the installed package's versionCode, or 0 if the lookup throws
	 * NameNotFoundException.
	 */
	public int getVersionCode()
	{
		int result = 0;
		PackageManager manager = this.getPackageManager();
		PackageInfo info = null;
		try
		{
			info = manager.getPackageInfo(this.getPackageName(), 0);
			result = info.versionCode;
		}
		catch(PackageManager.NameNotFoundException nameNotFoundException)
		{
		}

		return result;
	}

	public boolean isTablet(Context context)
	{
		// Masks the size bits of screenLayout, so large and xlarge screens count as tablets and
		// small and normal screens do not.
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	/**
	 * -999 means not suppressed; any other value is the music volume saved by suppressAudio.
	 */
	private int audioVolume = -999;

	public void suppressAudio()
	{
		int curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		// A second call while already suppressed keeps the first saved volume instead of
		// overwriting it with the muted level.
		if (audioVolume != -999)
		{
			Log.d("UnityActivity", "audioManager already supressed volume = " + curVolume);
		}
		else
		{
			audioVolume = curVolume;
			// Lowers the volume one step per saved unit, e.g. volume 7 takes 7 ADJUST_LOWER calls
			// to reach 0; flag 0 shows no volume UI.
			for (int i = 0; i < audioVolume; i++)
			{
				audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, 0);
			}
			Log.d("UnityActivity", "audioManager supressed to " + audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
		}
	}

	public void unsuppressAudio()
	{
		int curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		if (audioVolume == -999)
		{
			Log.d("UnityActivity", "audioManager not supressed volume = " + curVolume);
		}
		else
		{
			// Restores the volume only if the stream is still at 0, so a level the user raised in
			// the meantime is kept; the saved value is cleared either way.
			if (curVolume == 0 )
			{
				// Raises the volume by the saved step count, e.g. 7 steps from 0 back to 7.
				for (int i = 0; i < audioVolume; i++)
				{
					audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, 0);
				}
			}
			Log.d("UnityActivity", "audioManager unsupressed to " + audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
			audioVolume = -999;
		}
	}


	@Override
	public void onResume(){
		super.onResume();
		AppEventsLogger.activateApp(this);
	}
}
