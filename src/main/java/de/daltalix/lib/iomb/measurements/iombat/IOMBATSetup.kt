package de.daltalix.lib.iomb.measurements.iombat

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import de.daltalix.lib.iomb.SetupRegistry
import de.daltalix.lib.iomb.measurements.Measurement

/**
 * Setup of the IOMB_AT measurement
 * @property baseUrl base of the event server url
 * @property offerIdentifier identifies the product, at most 255 characters
 * @property hybridIdentifier further identification for your app (optional), at most 255 characters
 * @property customerData customer data (optional), at most 255 characters
 */
@JsonClass(generateAdapter = true)
data class IOMBATSetup @JvmOverloads constructor(
    val baseUrl: String,
    @Json(name = "offerIdentifier") override val offerIdentifier: String,
    @Json(name = "hybridIdentifier") override val hybridIdentifier: String? = null,
    @Json(name = "customerData") override val customerData: String? = null
) : Measurement.Setup {


    /**
     * Limits are checked on construction, so an over-long value throws IllegalArgumentException
     * rather than reaching the server.
     */
    init {
        require(offerIdentifier.length <= 255)
        hybridIdentifier?.let { require(it.length <= 255) }
        customerData?.let { require(it.length <= 255) }
    }

    /**
     * The getter is fixed to the IOMB_AT default, so a set value is never stored; SetupRegistry
     * only receives it with the current one.
     */
    override var identifier: String
        get() = Measurement.Type.IOMB_AT.defaultIdentifier
        set(value) {
            SetupRegistry.onValueSet(value, identifier)
        }

    override var type: Measurement.Type
        get() = Measurement.Type.IOMB_AT
        set(value) {
            SetupRegistry.onValueSet(value, type)
        }

    @Json(name = "configServerUrl")
    override val configServerUrl: String
        get() = ""

    @Json(name = "eventServerUrl")
    override val eventServerUrl: String
        get() = "$baseUrl/base.io"
}
