/*
 * Parcelable holding one int. writeToParcel frames a fixed int and the value between ParcelWriter
 * header calls.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class IntParcelable extends parcelable.ParcelableBase {
    public static final Parcelable.Creator<IntParcelable> CREATOR = new IntParcelableCreator();
    public final int value;

    public IntParcelable(int value) {
        this.value = value;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // beginHeader returns a position that finishHeader needs, so the two calls must stay
        // paired around the writes.
        int header = writers.ParcelWriter.beginHeader(dest, 20293);
        int value = this.value;
        dest.writeInt(262146);
        dest.writeInt(value);
        writers.ParcelWriter.finishHeader(dest, header);
    }
}
