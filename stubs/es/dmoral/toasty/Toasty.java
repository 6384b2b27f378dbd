// A small stand-in for the Toasty library (styled toasts), which cannot be had here.
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

/** Plain toasts for the kinds the app uses; the caller shows them. */
public final class Toasty {

    private Toasty() {
    }

    public static Toast info(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast error(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }
}
