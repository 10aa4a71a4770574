package com.ixsafen.blazesdk.delegates

/**
 * What the host hears from a widget's players (data loads, the player appearing and closing,
 * call-to-action taps and links); every method has a default, so a host overrides only what it
 * takes over.
 */
interface BlazeWidgetDelegate : BlazePlayerEntryPointDelegate
