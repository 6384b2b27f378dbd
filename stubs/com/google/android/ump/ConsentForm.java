// A small stand-in for the User Messaging Platform (consent SDK) ConsentForm, which cannot be had here.
package com.google.android.ump;

import android.app.Activity;

/** A consent form; none is ever loaded here (see UserMessagingPlatform.loadConsentForm). */
public interface ConsentForm {

    void show(Activity activity, OnConsentFormDismissedListener listener);

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
