/*
 * Holds the name of the app's custom C2D message permission as a constant.
 */
package com.zalberel.jigsawpuzzle;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.jigsaw.puzzle.classic.permission.C2D_MESSAGE";
    }
}
