package com.ixsafen.blazesdk.players.models

import android.os.Parcelable

/** Content shown on top of an item instead of it, such as an IMA ad. */
interface ContentSource : Parcelable
