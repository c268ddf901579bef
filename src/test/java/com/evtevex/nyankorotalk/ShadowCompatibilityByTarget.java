/*
 * Makes Robolectric report one compatibility change, the null-key callback on clear(), the way a
 * device does: on or off by the app's manifest target. Every other change ID gets Robolectric's
 * usual answer.
 */
package com.evtevex.nyankorotalk;

import android.compat.Compatibility;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCompatibility;

/**
 * The device's part: Android hands preference listeners a null key on clear() only to apps that
 * target API 30 or later. Robolectric turns that change on for every app; this keeps it to the
 * manifest's target, as a device does.
 */
@Implements(value = Compatibility.class, isInAndroidSdk = false, minSdk = 30)
public class ShadowCompatibilityByTarget extends ShadowCompatibility {

    /** SharedPreferencesImpl.CALLBACK_ON_CLEAR_CHANGE */
    private static final long CALLBACK_ON_CLEAR_CHANGE = 119147584L;

    @Implementation
    protected static boolean isChangeEnabled(long changeId) {
        // This one ID is decided here. A targetSdkVersion of 29 gives false, and 30 or above gives
        // true.
        if (changeId == CALLBACK_ON_CLEAR_CHANGE) {
            return RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion >= 30;
        }
        return ShadowCompatibility.isChangeEnabled(changeId);
    }
}
