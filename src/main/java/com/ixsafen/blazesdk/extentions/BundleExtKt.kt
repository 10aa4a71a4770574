package com.ixsafen.blazesdk.extentions

import android.os.Bundle

/** True when there is saved state: the screen is recreated and has to continue from it. */
internal fun Bundle?.isNotHandled(): Boolean = isNotNull()
