/*
 * Describes one saved jigsaw game: its ID, source image, piece grid, elapsed seconds, rotation
 * setting and last-played time. It is Java-serializable with a fixed serialVersionUID. It can also
 * round-trip through a Hashtable keyed by field names, which storageDictionary writes and the
 * Hashtable constructor reads. The comparator orders summaries with the most recently played
 * first.
 */
package com.zalberel.jigsawpuzzle.helpers;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Hashtable;

public class SavedGameSummary implements Serializable
{
    /**
     * Fixed so that stored serialized summaries stay readable; changing it makes older data fail
     * to deserialize.
     */
    private static final long serialVersionUID = -4773928273731472271L;

    public int gameID;
    public String sourceImage;
    /**
     * Milliseconds since the epoch, taken from System.currentTimeMillis when the summary is
     * created.
     */
    public long lastPlayed;
    public int piecesAcross;
    public int piecesDown;
    public long secondsElapsed;
    boolean rotatePieces;

    public SavedGameSummary()
    {
        sourceImage = "";
        lastPlayed =  System.currentTimeMillis();
        rotatePieces = false;
    }

    public SavedGameSummary(int gameIdentifier, String imageName, int across, int down, boolean rotate)
    {
        gameID = gameIdentifier;
        sourceImage = imageName;
        lastPlayed = System.currentTimeMillis();
        piecesAcross = across;
        piecesDown = down;
        secondsElapsed = 0;
        rotatePieces = rotate;
    }

    /**
     * Every key except RotatePieces must be present with the boxed type that storageDictionary
     * writes, or the unboxing casts throw. A missing RotatePieces leaves it false.
     */
    public SavedGameSummary(Hashtable storageDictionary) {
        gameID = (Integer) storageDictionary.get("GameID");
        lastPlayed = (Long) storageDictionary.get("LastPlayed");
        piecesAcross = (Integer) storageDictionary.get("PiecesAcross");
        piecesDown = (Integer) storageDictionary.get("PiecesDown");
        secondsElapsed = (Long) storageDictionary.get("SecondsElapsed");
        sourceImage = (String) storageDictionary.get("SourceImage");
        Object rotateNumber = storageDictionary.get("RotatePieces");
        if (rotateNumber != null)
        {
            rotatePieces = (Boolean) rotateNumber;
        }
    }

    public Hashtable storageDictionary() {
        Hashtable<String, Object> storage = new Hashtable<String, Object>();
        storage.put("GameID", gameID);
        storage.put("LastPlayed", lastPlayed);
        storage.put("PiecesAcross", piecesAcross);
        storage.put("PiecesDown", piecesDown);
        storage.put("SecondsElapsed", secondsElapsed);
        storage.put("SourceImage", sourceImage);
        storage.put("RotatePieces", rotatePieces);

        return storage;
    }

    public static Comparator<SavedGameSummary> compareByLastPlayedDescending = new Comparator<SavedGameSummary>() {
        @Override
        public int compare(SavedGameSummary lhs, SavedGameSummary rhs) {
            // Example: lastPlayed 200 against 100 gives -1, so the newer game sorts first;
            // comparing instead of subtracting cannot overflow a long.
            return rhs.lastPlayed < lhs.lastPlayed ? -1 : rhs.lastPlayed > lhs.lastPlayed ? 1 : 0;
        }
    };
}
