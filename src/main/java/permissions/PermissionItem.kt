/*
 * Lets a permission row pass through a Parcel as two strings.
 */
package permissions

import android.os.Parcel
import android.os.Parcelable

// One row of the privacy dialog's permission list.
class PermissionItem(val title: String, val description: String) : Parcelable {
    /**
     * No file descriptors are parcelled, hence 0.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(description)
    }

    companion object CREATOR : Parcelable.Creator<PermissionItem> {
        /**
         * Reads follow writeToParcel's order, title then description; a null string read back
         * becomes empty.
         */
        override fun createFromParcel(source: Parcel) = PermissionItem(source.readString() ?: "", source.readString() ?: "")
        override fun newArray(size: Int) = arrayOfNulls<PermissionItem>(size)
    }
}
