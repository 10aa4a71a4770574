/*
 * Lets a model travel in a parcel with no parcel code of its own: writeToParcel stores the whole
 * object as a Serializable, and serializableCreator's creator reads it back and casts it. A type
 * must take its CREATOR from serializableCreator, since the parcel holds nothing but that one
 * object.
 */
package com.ixsafen.blazesdk.utils

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * Styles and models handed between the host, widgets and players. Each is also [Serializable], so
 * a class that writes no parcel code of its own travels, and is deep-copied, whole.
 */
interface BlazeParcelable : Parcelable, Serializable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeSerializable(this)
}

/** Parcel creator of a [BlazeParcelable] that writes itself as a whole. */
internal inline fun <reified T : BlazeParcelable> serializableCreator(): Parcelable.Creator<T> =
    object : Parcelable.Creator<T> {
        override fun createFromParcel(source: Parcel): T = source.readSerializable() as T

        override fun newArray(size: Int): Array<T?> = arrayOfNulls(size)
    }
