/*
 * Checks that PrefsGetter turns the JP_Settings preferences, written as Base64 Java-serialized
 * values, into one JSON object. The test stores a list of game summaries, an int and a plain
 * string, then parses the JSON and compares each field. The key count shows that only the stored
 * keys plus a verification marker appear.
 */
package com.zalberel.jigsawpuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.util.Base64;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalberel.jigsawpuzzle.helpers.SavedGameSummary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PrefsGetterTest
{
    /** Base64 of a Java-serialized value, as the earlier version stored it. */
    static String stored(Serializable value) throws IOException
    {
        // Serializes into memory with ObjectOutputStream and encodes the bytes with
        // Base64.DEFAULT, so the value fits in a string preference.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(value);
        out.close();
        return Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);
    }

    @Test
    public void earlierSettingsBecomeJSON() throws IOException
    {
        Context context = RuntimeEnvironment.getApplication();
        ArrayList<SavedGameSummary> summaries = new ArrayList<SavedGameSummary>();
        summaries.add(new SavedGameSummary(7, "lighthouse.jpg", 6, 4, true));
        // commit writes synchronously, so the values are present when PrefsGetter reads them.
        context.getSharedPreferences("JP_Settings", Context.MODE_PRIVATE).edit()
                .putString("JP_GameSummaries", stored(summaries))
                .putString("JP_SelectedBGIndex", stored(3))
                .putString("IsRepeatUser", "yes")
                .commit();

        JsonObject json = JsonParser.parseString(new PrefsGetter().GetUserPrefsAsJSONString(context)).getAsJsonObject();

        assertEquals("VerificationSucceeded", json.get("VerificationKey").getAsString());
        JsonArray games = json.getAsJsonArray("JP_GameSummaries");
        assertEquals(1, games.size());
        JsonObject game = games.get(0).getAsJsonObject();
        assertEquals(7, game.get("gameID").getAsInt());
        assertEquals("lighthouse.jpg", game.get("sourceImage").getAsString());
        // lastPlayed is whatever the constructor set, so the test compares against the original
        // instead of a fixed number.
        assertEquals(summaries.get(0).lastPlayed, game.get("lastPlayed").getAsLong());
        assertEquals(6, game.get("piecesAcross").getAsInt());
        assertEquals(4, game.get("piecesDown").getAsInt());
        // Summary fields become JSON members under their field names; secondsElapsed was never
        // set, so it stays 0.
        assertEquals(0, game.get("secondsElapsed").getAsLong());
        assertEquals(true, game.get("rotatePieces").getAsBoolean());
        assertEquals(3, json.get("JP_SelectedBGIndex").getAsInt());
        // IsRepeatUser was stored as plain text, not through stored(), and still comes back
        // unchanged.
        assertEquals("yes", json.get("IsRepeatUser").getAsString());
        // Keys that were never stored are left out rather than written as null.
        assertFalse(json.has("JP_CompletedGameSummaries"));
        // Four members: VerificationKey plus the three stored keys.
        assertEquals(4, json.size());
    }
}
