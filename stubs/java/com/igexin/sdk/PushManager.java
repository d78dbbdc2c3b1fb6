// Stand-in for the GeTui push SDK (com.igexin.sdk.PushManager): starts the app's push service and keeps the service classes it was given.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;

public class PushManager {

    private static final PushManager instance = new PushManager();

    private Class<?> pushServiceClass;
    private Class<?> pushIntentServiceClass;

    public static PushManager getInstance() {
        return instance;
    }

    public void initialize(Context context, Class<?> serviceClass) {
        pushServiceClass = serviceClass;
        context.startService(new Intent(context, serviceClass));
    }

    public void registerPushIntentService(Context context, Class<?> intentServiceClass) {
        pushIntentServiceClass = intentServiceClass;
    }

    public Class<?> getPushServiceClass() {
        return pushServiceClass;
    }

    /** The service that receives the push messages. */
    public Class<?> getPushIntentServiceClass() {
        return pushIntentServiceClass;
    }
}
