/*
 * Replaces the context's service-intent check with one that accepts everything, for code that
 * stops or starts services by action alone.
 */
package com.dornemex.chenzao;

import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * Robolectric refuses implicit service intents at any targetSdk; a device at the app's targetSdk
 * (19) takes them, as the alarm's stopService(new Intent("...ALARM_ALERT")) needs.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
public class DeviceServiceIntents extends ShadowContextImpl {

    /**
     * The empty body checks nothing and throws nothing, whatever the intent.
     */
    @Implementation
    @Override
    protected void validateServiceIntent(Intent service) {
    }
}
