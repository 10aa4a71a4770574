package com.velrolia.sdk_core.api.entities.request

/**
 * Open so subclasses such as AdRequestGlobalParameters add request settings on top of these shared
 * ones. All fields start null, meaning not set.
 */
open class BaseGlobalParameters {
    /**
     * List of the UserId=known and computed algorithmic values of a user. Routing of the userIds depends on
     * the ddp status of the user:
     * - In ddp-send mode the userIds are routed.
     * - In ddp-blocked mode the userIds are aggregated and routed if the minimum amount of ids was reached.
     */
    var userIds: List<UserIdType>? = null

    /**
     * Signals Advice by Publishers to Advertising Partners about
     * Transparency to Users
     */
    var externalUID: ExternalUID? = null

    /** This parameter specifies the GDPR settings and can also be used without an opt-out handler. */
    var gdpr: GDPR? = null

    /**
     * The optOut indicates whether the user is willing to have his data used (false) or not (true).
     *
     * Important:
     * **Don't** track your users, if optOut == true, no exceptions!
     */
    var isOptOutEnabled: Boolean? = null
}
