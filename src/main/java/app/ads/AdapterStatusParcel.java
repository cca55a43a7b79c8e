/*
 * Carries one adapter's status across a Binder as a Parcelable: writeToParcel writes the name,
 * ready as 0 or 1, and the description, and CREATOR reads them back in that same order.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

/** One adapter's initialization status. */
public final class AdapterStatusParcel implements Parcelable {
    public final String name;
    public final boolean ready;
    public final String description;

    public AdapterStatusParcel(String name, boolean ready, String description) {
        this.name = name;
        this.ready = ready;
        this.description = description;
    }

    public static final Creator<AdapterStatusParcel> CREATOR = new Creator<AdapterStatusParcel>() {
        @Override
        public AdapterStatusParcel createFromParcel(Parcel in) {
            // Any nonzero int reads as ready; the read order must match writeToParcel.
            return new AdapterStatusParcel(in.readString(), in.readInt() != 0, in.readString());
        }

        @Override
        public AdapterStatusParcel[] newArray(int size) {
            return new AdapterStatusParcel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        out.writeInt(ready ? 1 : 0);
        out.writeString(description);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }
}
