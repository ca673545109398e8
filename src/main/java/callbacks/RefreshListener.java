package callbacks;

/**
 * Told when the calendar's settings change.
 */
public interface RefreshListener {
    void reloadCalendar();
}
