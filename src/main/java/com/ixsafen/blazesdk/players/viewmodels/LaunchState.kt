/*
 * Three singleton launch phases; they carry no fields, so each is compared by identity.
 */
package com.ixsafen.blazesdk.players.viewmodels

/** How far a player screen got in its start: not started, running, or recreated and waiting. */
internal sealed class LaunchState

internal object LaunchStateInitial : LaunchState()

internal object LaunchStateActive : LaunchState()

internal object LaunchStateRecreated : LaunchState()
