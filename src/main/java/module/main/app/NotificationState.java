package module.main.app;

public final class NotificationState {

    /**
     * Set before the notification-access settings screen opens; the listener service logs the
     * grant when it connects and clears it.
     */
    public static boolean pendingPermission;

    private NotificationState() {
    }
}
