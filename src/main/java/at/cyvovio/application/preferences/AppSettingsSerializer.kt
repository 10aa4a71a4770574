/*
 * Plugs the AppSettings protobuf message into Jetpack DataStore. DataStore falls back to the
 * default instance when no file exists.
 */
package at.cyvovio.application.preferences

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import at.cyvovio.AppSettings
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

object AppSettingsSerializer : Serializer<AppSettings> {
    override val defaultValue: AppSettings
        get() = AppSettings.getDefaultInstance()

    override suspend fun writeTo(t: AppSettings, output: OutputStream) = t.writeTo(output)

    override suspend fun readFrom(input: InputStream) =
        try {
            AppSettings.parseFrom(input)
        } catch (ex: InvalidProtocolBufferException) {
            // Rethrowing as CorruptionException lets DataStore's corruption handler take over.
            throw CorruptionException("Cannot read proto.", ex)
        }
}
