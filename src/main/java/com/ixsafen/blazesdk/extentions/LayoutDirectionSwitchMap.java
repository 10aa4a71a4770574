/*
 * Builds, once at class initialization, an int table indexed by BlazeLayoutDirection ordinal that
 * maps LTR to 1 and RTL to 2, for use as switch case numbers; constants left unmapped read 0.
 */
package com.ixsafen.blazesdk.extentions;

import com.ixsafen.blazesdk.shared.models.BlazeLayoutDirection;
import com.ixsafen.blazesdk.utils.models.CorrectnessState;

public abstract class LayoutDirectionSwitchMap {
  public static final int[] $SwitchMap$com$blaze$blazesdk$utils$models$CorrectnessState;

  static {
    int[] stateMapping = new int[CorrectnessState.values().length];
    try {
      stateMapping[0] = 1;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      CorrectnessState state = CorrectnessState.CORRECT;
      stateMapping[2] = 2;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      CorrectnessState state = CorrectnessState.CORRECT;
      stateMapping[1] = 3;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      CorrectnessState state = CorrectnessState.CORRECT;
      stateMapping[3] = 4;
    } catch (NoSuchFieldError ignored) {
    }
    int[] directionMapping = new int[BlazeLayoutDirection.values().length];
    // Each entry sits in its own try, so a constant missing at runtime raises NoSuchFieldError
    // only for that entry and leaves it 0 while the rest still fill.
    try {
      directionMapping[BlazeLayoutDirection.LTR.ordinal()] = 1;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      directionMapping[BlazeLayoutDirection.RTL.ordinal()] = 2;
    } catch (NoSuchFieldError ignored) {
    }
    // Only the layout direction mapping is published
    $SwitchMap$com$blaze$blazesdk$utils$models$CorrectnessState = directionMapping;
  }
}
