/*
 * Shows or hides the sound button according to visible, but only when the fragment has a binding
 * and its current item is selected.
 */
package com.ixsafen.blazesdk.features.moments.players.ui

internal class VisibilityUpdateLambda(

    private val fragment: MomentsPlayerFragment,

    private val visible: Boolean,
) {

    fun invoke() {
        fragment.binding ?: return
        if (fragment.isCurrentItemSelected()) {
            fragment.updateSoundButton(visible)
        }
    }
}
