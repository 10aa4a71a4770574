/*
 * Singleton function returning AdResult.Success(Unit) on each call, like UnitSuccessProvider.
 */
package com.velrolia.sdk_core

import com.velrolia.sdk_core.api.entities.exception.AdResult

object UnitSuccessResult : () -> AdResult<Unit> {
    override fun invoke(): AdResult<Unit> {
        return AdResult.Success(Unit)
    }
}
