package com.ixsafen.blazesdk.ads.custom_native.models

import com.ixsafen.blazesdk.ads.models.ui.BlazeAdInfoModel
import java.io.Serializable

/** Which ad to request: the placement of the content it is shown with. */
internal data class BlazeAdRequestData(val adInfo: BlazeAdInfoModel?) : Serializable
