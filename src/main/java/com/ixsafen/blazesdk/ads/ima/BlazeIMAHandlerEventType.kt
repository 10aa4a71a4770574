/*
 * Orders an IMA ad's life from loading through start to the end of all ads.
 */
package com.ixsafen.blazesdk.ads.ima

/** The IMA ad events reported to the presenter and to BlazeIMADelegate.onIMAAdEvent. */
enum class BlazeIMAHandlerEventType {
    AD_LOADED,
    AD_STARTED,
    AD_COMPLETED,
    ALL_ADS_COMPLETED,
}
