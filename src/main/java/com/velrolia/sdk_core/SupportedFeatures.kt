/*
 * A JsCommand that carries a list of supported features, with equality and hashing based on that
 * list alone, so two instances with equal lists compare equal.
 */
package com.velrolia.sdk_core

internal class SupportedFeatures(val features: List<SupportedFeature>) : JsCommand() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SupportedFeatures) return false
        if (features != other.features) return false
        return true
    }

    override fun hashCode(): Int {
        return features.hashCode()
    }

    override fun toString(): String {
        return "InjectSupportedFeatures(features=$features)"
    }
}
