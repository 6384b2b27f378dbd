// A small stand-in for the InAppUpdate helper library (in.myinnos), which cannot be had here; it
// drives the real Play Core AppUpdateManager.
package in.myinnos.inappupdate;

import android.app.Activity;
import android.content.IntentSender;
import android.util.Log;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

/** Starts an immediate in-app update when Play offers one, and resumes one left in progress. */
public final class InAppUpdate {

    private static final String TAG = "InAppUpdate";
    private static final int REQUEST_CODE_IMMEDIATE_UPDATE = 17362;

    private InAppUpdate() {
    }

    /** Starts the immediate update flow when an update is available and may be immediate. */
    public static void setImmediateUpdate(AppUpdateManager appUpdateManager, Activity activity) {
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(info -> {
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                startImmediateUpdate(appUpdateManager, info, activity);
            }
        });
    }

    /** Brings back the immediate update flow when one started by the app is still in progress. */
    public static void setImmediateUpdateOnResume(AppUpdateManager appUpdateManager, Activity activity) {
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(info -> {
            if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                startImmediateUpdate(appUpdateManager, info, activity);
            }
        });
    }

    private static void startImmediateUpdate(AppUpdateManager appUpdateManager, AppUpdateInfo info,
                                             Activity activity) {
        try {
            appUpdateManager.startUpdateFlowForResult(info, activity,
                    AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE), REQUEST_CODE_IMMEDIATE_UPDATE);
        } catch (IntentSender.SendIntentException e) {
            Log.e(TAG, "Could not start the update flow", e);
        }
    }
}
