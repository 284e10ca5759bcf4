// Stand-in for the Facebook ad SDK's adapter enum: the constants that the switch map names.
package com.facebook.ads.internal.adapters;

public enum e
{
    b, c, d, e
}
