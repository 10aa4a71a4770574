package com.velrolia.sdk_core

import android.net.Uri
import com.velrolia.sdk_core.api.entities.request.BaseGlobalParameters

/**
 * Appends a parameter to the given URI builder if the input value is not null.
 */
internal fun Uri.Builder.appendBooleanParam(key: String, bool: Boolean?) =
    apply { bool?.let { appendQueryParameter(key, if (it) "1" else "0") } }

/**
 * Appends a parameter to the given URI builder if the input value is not null or empty.
 */
internal fun Uri.Builder.appendStringParam(key: String, string: String?) =
    apply { string?.let { if (it.isNotEmpty()) appendQueryParameter(key, it) } }

/**
 * Appends a parameter if the value is not null; booleans are sent as 1 or 0.
 */
internal fun Uri.Builder.appendQueryParameterIfNotNull(key: String, value: Any?) =
    apply { value?.let { appendQueryParameter(key, if (it is Boolean) (if (it) "1" else "0") else it.toString()) } }

/**
 * Appends the given global parameters to the given URI builder.
 */
internal fun Uri.Builder.appendGlobalParams(global: BaseGlobalParameters) = this
    .appendBooleanParam("optout", global.isOptOutEnabled)
    .appendStringParam("gdpr_consent", global.gdpr?.consent)
    .appendBooleanParam("gdpr", global.gdpr?.isRulesEnabled)
    .appendStringParam("external_uid", global.externalUID?.uid)
    .appendBooleanParam("uid_stable", global.externalUID?.isStable)
    .apply {
        // Each user id becomes a separate userid[key] parameter; a null list adds nothing.
        global.userIds?.map(::UserIdParameter)?.forEach { userIdParameter ->
            appendQueryParameter(userIdParameter.key, userIdParameter.value)
        }
    }
