/*
 * A genre named by one string, written to and read back from a Parcel by hand.
 */
package com.simplecityapps.shuttle.model

import android.os.Parcel
import android.os.Parcelable

/** Parcelable so it can travel as a navigation argument. */
data class Genre(val name: String) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(name)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Genre> {
            // !! throws if the parcel holds null here; writeToParcel always writes the non-null
            // name.
            override fun createFromParcel(source: Parcel) = Genre(source.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<Genre>(size)
        }
    }
}
