package permission;

/**
 * A screen that can ask for runtime permissions; the answer comes back to its
 * onRequestPermissionsResult.
 */
public interface PermissionHost {
    void requestPermissions(String[] permissions, int requestCode);
}
