/*
 * Exports the game's saved settings from the "JP_Settings" shared preferences as one JSON string.
 * Each listed key that holds a string is decoded, when possible, from Base64 Java serialization
 * back into an object. Otherwise the raw string is kept, and absent keys are left out. A
 * "VerificationKey" entry records whether the preferences object was obtained, and Gson serializes
 * the finished map.
 */
package com.zalberel.jigsawpuzzle;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.util.HashMap;

public class PrefsGetter {

    /**
     * Returns null on any failure, such as bad Base64, data that is not a serialized stream or an
     * unknown class, after printing the stack trace. The caller then keeps the raw string.
     */
    static Object chsDecrypt(String inString)
    {
        Object returnObject = null;
        try
        {
            byte[] inArray = Base64.decode(inString,Base64.DEFAULT);
            ByteArrayInputStream bin = new ByteArrayInputStream(inArray);
            ObjectInputStream in = new ObjectInputStream(bin);
            returnObject = in.readObject();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return returnObject;
    }

    public String GetUserPrefsAsJSONString(Context context)
    {
        // MODE_PRIVATE keeps this file readable only by the app itself.
        SharedPreferences sPref = context.getSharedPreferences("JP_Settings" , Context.MODE_PRIVATE);
        HashMap<String, Object> dataMap = new HashMap<String, Object>();
        String verificationObject = "VerificaionFailed";
        if (sPref != null)
        {
            verificationObject = "VerificationSucceeded";
        }
        dataMap.put("VerificationKey", verificationObject);
        // The key order here does not matter, since a HashMap is serialized in its own iteration
        // order.
        addItemToJSONMap(sPref, dataMap, "JP_InProgressGameIDs");
        addItemToJSONMap(sPref, dataMap, "JP_GameSummaries");
        addItemToJSONMap(sPref, dataMap, "JP_CompletedGameSummaries");
        addItemToJSONMap(sPref, dataMap, "JP_DefaultRotatePieces");
        addItemToJSONMap(sPref, dataMap, "JP_PlaySoundEffects");
        addItemToJSONMap(sPref, dataMap, "JP_SelectedBGIndex");
        addItemToJSONMap(sPref, dataMap, "IsRepeatUser");

        Gson gson = new Gson();
        String jsonString = gson.toJson(dataMap);
        return jsonString;
    }

    private void addItemToJSONMap(SharedPreferences sPref, HashMap dataMap, String prefsKey)
    {
        if (sPref.contains(prefsKey))
        {
            String currentItemString = sPref.getString(prefsKey,null);
            // A stored null string is skipped, the same as a missing key.
            if (currentItemString == null)
                return;
            Object currentItemObject =  chsDecrypt(currentItemString);
            if (currentItemObject != null)
            {
                dataMap.put(prefsKey, currentItemObject);
            }
            else
            {
                dataMap.put(prefsKey, currentItemString);
            }
       }

    }
}
