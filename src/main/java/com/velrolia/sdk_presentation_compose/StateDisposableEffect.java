/*
 * Runs when the Compose effect leaves composition. It sets the renderer's initialAnimation and
 * countdownEnabled flags to true, and puts the renderer's boxed close-button delay back into the
 * value state.
 */
package com.velrolia.sdk_presentation_compose;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.MutableState;

public final class StateDisposableEffect implements DisposableEffectResult {
    public final CountdownRenderer host;
    public final MutableState valueState;

    public StateDisposableEffect(CountdownRenderer host, MutableState valueState) {
        this.host = host;
        this.valueState = valueState;
    }

    @Override // androidx.compose.runtime.DisposableEffectResult
    public final void dispose() {
        this.host.initialAnimation = true;
        this.valueState.setValue(this.host.boxedCloseButtonDelay());
        this.host.countdownEnabled = true;
    }
}
