/*
 * A plain mutable record holding a label, a timestamp, an error and two flags.
 */
package app.core;

public final class StateRecord {
    public String label;
    public long timestamp = 0L;
    public ErrorInfo error = null;
    public boolean active = false;
    public boolean enabled = false;
}
