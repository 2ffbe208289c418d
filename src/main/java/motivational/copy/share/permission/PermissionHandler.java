/*
 * Runs an action that needs permissions: at once when they are all granted, otherwise it shows
 * why they are needed and asks Android for them.
 */
package motivational.copy.share.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.widget.Toast;

public class PermissionHandler {
    private static final int REQUEST_CODE = 1;

    public void requestPermission(Activity activity, String key, String reason, String[] permissions, Runnable callback) {
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(activity, reason, Toast.LENGTH_LONG).show();
                activity.requestPermissions(permissions, REQUEST_CODE);
                return;
            }
        }
        callback.run();
    }
}
