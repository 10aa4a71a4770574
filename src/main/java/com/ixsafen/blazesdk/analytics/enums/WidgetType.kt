/*
 * Widget layout with a lowercase value; as a Parcelable it writes its constant name, not that
 * value, and reads it back with valueOf.
 */
package com.ixsafen.blazesdk.analytics.enums

import android.os.Parcel
import android.os.Parcelable

/** Layout of the widget a player was opened from; sent as the entry type of events. */
enum class WidgetType(val value: String) : Parcelable {
    ROW("row"),
    GRID("grid");

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(name)

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WidgetType> = object : Parcelable.Creator<WidgetType> {
            // A null string, or a name that matches no constant, throws here.
            override fun createFromParcel(source: Parcel): WidgetType = valueOf(source.readString()!!)

            override fun newArray(size: Int): Array<WidgetType?> = arrayOfNulls(size)
        }
    }
}
