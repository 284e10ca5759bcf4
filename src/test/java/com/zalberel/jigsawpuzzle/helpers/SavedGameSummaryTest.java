/*
 * Checks SavedGameSummary on its own. It covers rebuilding a summary from its storageDictionary
 * with every field kept, and how the reading constructor treats missing keys. It also covers the
 * comparator that puts the most recently played game first.
 */
package com.zalberel.jigsawpuzzle.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

public class SavedGameSummaryTest
{
    @Test
    public void storageDictionaryRoundTrip()
    {
        SavedGameSummary original = new SavedGameSummary(12, "barn.jpg", 8, 5, true);
        original.secondsElapsed = 95;
        // The dictionary constructor must give back every field, including secondsElapsed, which
        // was set after construction.
        SavedGameSummary copy = new SavedGameSummary(original.storageDictionary());
        assertEquals(original.gameID, copy.gameID);
        assertEquals(original.sourceImage, copy.sourceImage);
        assertEquals(original.lastPlayed, copy.lastPlayed);
        assertEquals(original.piecesAcross, copy.piecesAcross);
        assertEquals(original.piecesDown, copy.piecesDown);
        assertEquals(original.secondsElapsed, copy.secondsElapsed);
        assertEquals(original.rotatePieces, copy.rotatePieces);
    }

    @Test
    public void dictionaryKeysAreChecked()
    {
        Hashtable storage = new SavedGameSummary(1, "a.jpg", 2, 2, true).storageDictionary();
        // A missing RotatePieces key reads as false.
        storage.remove("RotatePieces");
        assertFalse(new SavedGameSummary(storage).rotatePieces);
        storage.remove("GameID");
        try
        {
            // A missing GameID must fail with NullPointerException; if it does not throw, the
            // AssertionError below ends the test, and any other exception passes through uncaught.
            new SavedGameSummary(storage);
            throw new AssertionError("a dictionary without GameID was read");
        }
        catch (NullPointerException expected)
        {
        }
    }

    @Test
    public void newestPlayedComesFirst()
    {
        SavedGameSummary older = new SavedGameSummary();
        older.lastPlayed = 1000L;
        SavedGameSummary newer = new SavedGameSummary();
        // 5,000,000,000 is beyond the int range, so the order must come from comparing the long
        // values themselves.
        newer.lastPlayed = 5000000000L;
        List<SavedGameSummary> games = Arrays.asList(older, newer);
        games.sort(SavedGameSummary.compareByLastPlayedDescending);
        assertEquals(Arrays.asList(newer, older), games);
        // Equal times compare as 0.
        assertEquals(0, SavedGameSummary.compareByLastPlayedDescending.compare(older, older));
    }
}
