/*
 * Parcelable saved state that carries a superclass state plus a string-keyed map of Bundles.
 * writeToParcel writes the super state, a count, a keys array and a Bundle array, and the
 * constructor, reached through CREATOR, reads them back in the same order.
 */
package app.savedstate;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.collection.IndexedMap;
import app.customview.SavedStateBase;

public class ExtendableSavedState extends SavedStateBase {

	public ExtendableSavedState(Parcel in, ClassLoader superLoader) {
		super(in, superLoader);

		// Reads after super(...) must follow writeToParcel's order after superState: count, then
		// keys, then Bundles, each array presized to the count.
		int size = in.readInt();
		String[] keys = new String[size];
		in.readStringArray(keys);
		Bundle[] values = new Bundle[size];
		in.readTypedArray(values, Bundle.CREATOR);

		bundles = new IndexedMap<String, Bundle>(size);
		// Pairs keys and values by index; for example, keys {a, b} with values {x, y} give a→x and
		// b→y.
		for(int i = 0; i < size; i++)
			bundles.put(keys[i], values[i]);
	}

	public final IndexedMap<String, Bundle> bundles;

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeParcelable(superState, flags);

		int size = this.bundles.size;
		out.writeInt(size);
		String keys[] = new String[size];
		Bundle values[] = new Bundle[size];
		// Flattens the map by index into parallel arrays so the reader can pair them again.
		for(int i = 0; i < size; i++) {
			keys[i] = this.bundles.keyAt(i);
			values[i] = this.bundles.valueAt(i);
		}
		out.writeStringArray(keys);
		out.writeTypedArray(values, 0);
	}

	@Override
	public String toString() {
		return "ExtendableSavedState{"
		+ Integer.toHexString(System.identityHashCode(this))
		+ " states="
		+ bundles + "}";
	}

	public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new Parcelable.ClassLoaderCreator<ExtendableSavedState>() {

		@Override
		public ExtendableSavedState createFromParcel(Parcel in, ClassLoader loader) {
			return new ExtendableSavedState(in, loader);
		}

		@Override
		public ExtendableSavedState createFromParcel(Parcel in) {
			return new ExtendableSavedState(in, null);
		}

		@Override
		public ExtendableSavedState[] newArray(int size) {
			return new ExtendableSavedState[size];
		}

	};
}
