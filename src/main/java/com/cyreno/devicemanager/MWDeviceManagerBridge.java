/*
 * Answers device and app queries through static methods: locale, package name and version, API
 * level, free storage, store vendor and audio state. One shared Context, set through setContext,
 * backs the package and audio getters. Until it is set, those getters return an empty string or
 * false instead of throwing. The locale, API level, storage and vendor queries need no context.
 */
package com.cyreno.devicemanager;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.media.AudioManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import java.io.File;
import java.util.Locale;

// Device Bridge Class
public class MWDeviceManagerBridge
{
    /**
     * Shared by every context-dependent getter and stays null until setContext runs.
     */
    private static Context mContext = null;

    // must be called before the context-dependent getters can return real values
    public static void setContext( Context context )
    {
        mContext = context;
    }

    
    public static String getLocale()
    {
        return Locale.getDefault().toString();
    }


    public static String getLocaleISO3()
    {
        String returnValue = "";
        
        try
        {
            // getISO3Country throws when the country has no three-letter code; the error is logged
            // and the empty string is returned.
            returnValue = Locale.getDefault().getISO3Country();
        }
        catch ( Exception ex)
        {
            Log.e( "device", "Error getLocaleISO3() " + ex.toString() );
        }
        
        return returnValue;
    }


    public static String getBundleIdentifier()
    {
        String returnValue = "";

        if ( mContext != null )
        {
            returnValue = mContext.getPackageName();
        }

        return returnValue;
    }


    public static String getBundleVersion()
    {
        String returnValue = "";

        if ( mContext != null )
        {
            try
            {
                // Flags of 0 request only basic package info; a failed lookup is logged and leaves
                // the empty string.
                PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo( mContext.getPackageName(), 0 );
                returnValue = packageInfo.versionName;
            }
            catch ( Exception ex )
            {
                Log.e( "device", "Error getBundleVersion() " + ex.toString() );
            }
        }

        return returnValue;
    }


    public static int getAPILevel()
    {
        return Build.VERSION.SDK_INT;
    }

    public static int getDiskSpaceFreeMegabytes()
    {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs( path.getPath() );
        
        @SuppressWarnings( "deprecation" )
        int availBlocks = stat.getAvailableBlocks();

        @SuppressWarnings( "deprecation" )
        int blockSize = stat.getBlockSize();
        
        // Widening to long before multiplying avoids int overflow; e.g. 1,000,000 blocks of 4096
        // bytes give 4,096,000,000 bytes, which is 3906 megabytes after the two divisions by 1024.
        long free_space_bytes = ( long )availBlocks * blockSize;
        return (int) ( free_space_bytes / 1024 / 1024 );
    }


    public static String getPlatform()
    {
        return "Android";
    }


    public static boolean getIsAmazon()
    {
    	// Amazon's Fire devices report Amazon as their manufacturer.
    	return "Amazon".equals( Build.MANUFACTURER );
    }
    

    public static boolean getIsGoogle()
    {
    	// Any manufacturer other than Amazon counts as Google.
    	return !getIsAmazon();
    }
    
    
    public static boolean getIsMusicPlaying()
    {
        boolean returnValue = false;
        
        if ( mContext != null )
        {
            // The audio service is fetched on each call rather than cached.
            AudioManager audioManager = ( AudioManager ) mContext.getSystemService( Context.AUDIO_SERVICE );
            returnValue = audioManager.isMusicActive();
        }
        
        return returnValue;
    }
    
    
    public static boolean getAreHeadphonesConnected()
    {
        boolean returnValue = false;
        
        if ( mContext != null )
        {
            AudioManager audioManager = ( AudioManager ) mContext.getSystemService( Context.AUDIO_SERVICE );
            returnValue = audioManager.isWiredHeadsetOn();
        }
        
        return returnValue;
    }

}
