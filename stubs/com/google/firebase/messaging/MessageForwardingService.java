// Stand-in for Firebase's push-message forwarding service: a plain Service that handles nothing.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class MessageForwardingService extends Service
{
    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }
}
