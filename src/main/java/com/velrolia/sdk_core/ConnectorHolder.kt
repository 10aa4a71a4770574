/*
 * Takes an SdkHelper at construction but keeps no property for it.
 */
package com.velrolia.sdk_core

internal class ConnectorHolder internal constructor(urlConnector: SdkHelper)
