/*
 * All three methods write the same two ints in the same order: first the marker passed by the
 * caller, then the value. A reader must take them back in that order.
 */
package com.ixsafen.blazesdk.analytics.props

import android.os.Parcel

/** Writes an optional int the way styles read it back: a 1 marker, then the value. */
internal object AnalyticsPropsParcels {
    fun writeNonNullInt(dest: Parcel, marker: Int, value: Int) {
        dest.writeInt(marker)
        dest.writeInt(value)
    }

    fun writeMarkerAndInt(dest: Parcel, marker: Int, value: Int) = writeNonNullInt(dest, marker, value)

    fun writeIntegerValue(dest: Parcel, marker: Int, value: Int) = writeNonNullInt(dest, marker, value)
}
