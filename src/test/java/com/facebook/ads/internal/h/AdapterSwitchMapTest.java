/*
 * Checks the int table that a$1 holds for enum e: indexed by each constant's ordinal, b, e, d and
 * c give the case numbers 1, 2, 3 and 4.
 */
package com.facebook.ads.internal.h;

import static org.junit.Assert.assertEquals;

import com.facebook.ads.internal.adapters.e;

import org.junit.Test;

public class AdapterSwitchMapTest
{
    @Test
    public void adapterConstantsMapToCases()
    {
        int[] map = a$1.$SwitchMap$com$facebook$ads$internal$adapters$e;
        assertEquals(1, map[e.b.ordinal()]);
        assertEquals(2, map[e.e.ordinal()]);
        assertEquals(3, map[e.d.ordinal()]);
        assertEquals(4, map[e.c.ordinal()]);
    }
}
