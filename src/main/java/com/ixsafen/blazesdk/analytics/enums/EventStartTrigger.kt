/*
 * Start trigger of story, moment and video props, made Parcelable so it can travel inside a
 * Parcel: it is written as its constant name and read back with valueOf.
 */
package com.ixsafen.blazesdk.analytics.enums

import android.os.Parcel
import android.os.Parcelable

/** What started a player, sent with its start events. */
enum class EventStartTrigger : Parcelable {
    USER_GESTURE,
    ENTRYPOINT,
    APP_FOREGROUND,
    NATIVE_BUFFERED;

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(name)

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EventStartTrigger> = object : Parcelable.Creator<EventStartTrigger> {
            // A null string, or a name that matches no constant, throws here.
            override fun createFromParcel(source: Parcel): EventStartTrigger = valueOf(source.readString()!!)

            override fun newArray(size: Int): Array<EventStartTrigger?> = arrayOfNulls(size)
        }
    }
}
