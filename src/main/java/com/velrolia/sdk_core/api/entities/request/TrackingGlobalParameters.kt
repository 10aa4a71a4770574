/*
 * Declares no members of its own and takes everything from BaseGlobalParameters.
 */
package com.velrolia.sdk_core.api.entities.request

class TrackingGlobalParameters : BaseGlobalParameters()
