// Stand-in for AdMob (an ad service, not rebuilt here): a request; no ad network reads its extras.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest
{
    /** Returned as the error code of a load that has no ad unit id. */
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    public static class Builder
    {
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras)
        {
            return this;
        }

        public AdRequest build()
        {
            return new AdRequest();
        }
    }
}
