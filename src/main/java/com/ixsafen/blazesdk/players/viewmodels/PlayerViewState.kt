/*
 * Empty sealed base type for player view states, declaring no members.
 */
package com.ixsafen.blazesdk.players.viewmodels

sealed class PlayerViewState
