package permission;

import android.Manifest;
import android.view.View;

/**
 * The welcome page's permission button: asks for fine and then coarse location with request
 * code 0, the pair and order that WelcomeActivity_newintro.onRequestPermissionsResult handles.
 */
public class PermissionClickListener implements View.OnClickListener {
    public final PermissionHost host;

    public PermissionClickListener(PermissionHost host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        host.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, 0);
    }
}
