/*
 * Warns when code tries to change a measurement setup value, which keeps its old value. Setting an
 * equal value is silent; for example, "a" over "a" logs nothing.
 */
package de.daltalix.lib.iomb

import android.util.Log

/**
 * A measurement's setup values are fixed; an attempt to change one is logged and ignored.
 */
internal object SetupRegistry {
    fun <T> onValueSet(value: T, current: T) {
        if (value != current) Log.w("IOMB", "Setup value $current can't be changed to $value")
    }
}
