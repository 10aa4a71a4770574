/*
 * Device class whose lowercase value is its text form, such as phone.
 */
package com.ixsafen.blazesdk.analytics.enums

/** Device class sent with analytics events. */
enum class DeviceType(val value: String) {
    PHONE("phone"),
    TABLET("tablet"),
}
