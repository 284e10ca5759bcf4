/*
 * Builds a table once, at class load, that turns constants of the adapters enum e into the case
 * numbers 1 to 4.
 */
package com.facebook.ads.internal.h;

// Maps adapter enum constants to switch case indices.
class a$1 {
    /**
     * Indexed by ordinal and sized to every constant, so any constant not assigned below reads 0.
     */
    static final int[] $SwitchMap$com$facebook$ads$internal$adapters$e = new int[com.facebook.ads.internal.adapters.e.values().length];

    static {
        // Each assignment sits in its own try, so a NoSuchFieldError for a missing constant leaves
        // only that slot at 0 and the rest still get set.
        try {
            $SwitchMap$com$facebook$ads$internal$adapters$e[com.facebook.ads.internal.adapters.e.b.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$facebook$ads$internal$adapters$e[com.facebook.ads.internal.adapters.e.e.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$facebook$ads$internal$adapters$e[com.facebook.ads.internal.adapters.e.d.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$facebook$ads$internal$adapters$e[com.facebook.ads.internal.adapters.e.c.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
    }
}
