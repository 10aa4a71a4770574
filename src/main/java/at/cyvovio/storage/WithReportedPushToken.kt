/*
 * Returns a copy of the settings with the push token wrapped in a StringValue, replacing any
 * earlier token.
 */
package at.cyvovio.storage

import at.cyvovio.AppSettings
import com.google.protobuf.StringValue

fun withReportedPushToken(token: String, settings: AppSettings): AppSettings {
    return settings
        .toBuilder()
        .setPushToken(StringValue.of(token))
        .build()
}
