// A small stand-in for the User Messaging Platform (consent SDK) FormError, which cannot be had here.
package com.google.android.ump;

/** An error from the consent service, with its message. */
public class FormError {

    private final String message;

    public FormError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
