/*
 * Holds the injected collaborators and exposes a volume scale and an enabled flag. It reads and
 * writes these on runtime.Registry.instance.volumeSettings, not on its own fields. Every accessor
 * is synchronized on the holder, and the setter also locks the settings object. applyPolicy goes
 * past its checks only when the policyEnabled flag reads true and the invoker reports support and
 * availability for the stored context.
 */
package app.core;

import android.content.Context;

import java.util.Objects;

import javax.annotation.concurrent.GuardedBy;

public final class ConfigHolder extends ConfigService {
    public final Context context;
    public final TimeSource time;
    public final RegionSettings regionSettings;
    public final PropertyReader<PropertyKey, PropertyValue> cacheMap;
    public final QueueStorage storage;
    public final ResourceLoader resource;
    public final AsyncInvoker asyncInvoker;
    public final EventCallback eventCallback;
    /**
     * Set to false in the constructor; the flag accessors below never read or write this field.
     */
    @GuardedBy("this")
    public boolean enabled;

    public ConfigHolder(Context context, TimeSource time, RegionSettings regionSettings, PropertyReader<PropertyKey, PropertyValue> propertyReader, QueueStorage queue, ResourceLoader resource, AsyncInvoker asyncInvoker, EventCallback eventCallback) {
        this.context = context;
        this.time = time;
        this.regionSettings = regionSettings;
        this.cacheMap = propertyReader;
        this.storage = queue;
        this.resource = resource;
        this.asyncInvoker = asyncInvoker;
        this.eventCallback = eventCallback;
        this.enabled = false;
    }

    public final synchronized float getScale() {
        return runtime.Registry.instance.volumeSettings.getScale();
    }

    public final synchronized boolean isEnabledFlag() {
        return runtime.Registry.instance.volumeSettings.isEnabled();
    }

    /**
     * Locks this holder first and then the settings object, so the write to enabled is made under
     * the same monitor other code uses on volumeSettings.
     */
    public final synchronized void setEnabledFlag(boolean flag) {
        settings.VolumeSettings volumeSettings = runtime.Registry.instance.volumeSettings;
        synchronized (volumeSettings) {
            volumeSettings.enabled = flag;
        }
    }

    public final void applyPolicy(PolicyConfig config) {
        AsyncInvoker asyncInvoker = this.asyncInvoker;
        Context context = this.context;
        // Throws NullPointerException before any flag lookup when no invoker was injected.
        Objects.requireNonNull(asyncInvoker);
        Flag<Boolean> policyEnabled = Flags.policyEnabled;
        // The && short-circuits, so isSupported and isAvailable are only queried when the flag
        // reads true.
        if (FlagRegistry.instance.reader.read(policyEnabled).booleanValue() && asyncInvoker.isSupported(context) && AsyncInvoker.isAvailable(context)) {
            // only takes and releases the invoker's lock
            synchronized (asyncInvoker.lock) {
            }
        }
    }
}
