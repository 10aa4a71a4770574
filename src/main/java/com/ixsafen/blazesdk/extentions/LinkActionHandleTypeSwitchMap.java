/*
 * Precomputes a switch table indexed by BlazeLinkActionHandleType ordinal that maps DEEPLINK to 1,
 * WEB to 2, HANDLED to 3 and ordinal 3 to 4, so switches can branch on small fixed case numbers.
 */
package com.ixsafen.blazesdk.extentions;

import com.ixsafen.blazesdk.features.shared.models.ui_shared.BlazeLinkActionHandleType;

public abstract class LinkActionHandleTypeSwitchMap {
  public static final int[] $SwitchMap$com$blaze$blazesdk$features$shared$models$ui_shared$BlazeLinkActionHandleType;

  static {
    int[] mapping = new int[BlazeLinkActionHandleType.values().length];
    // Separate try blocks keep one constant that is absent at runtime from stopping the others;
    // its slot stays 0.
    try {
      mapping[BlazeLinkActionHandleType.DEEPLINK.ordinal()] = 1;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      mapping[BlazeLinkActionHandleType.WEB.ordinal()] = 2;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      mapping[BlazeLinkActionHandleType.HANDLED.ordinal()] = 3;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      // The fourth constant is mapped by its fixed ordinal
      BlazeLinkActionHandleType.Companion companion = BlazeLinkActionHandleType.Companion;
      mapping[3] = 4;
    } catch (NoSuchFieldError ignored) {
    }
    // Published only after all four slots are set, during class initialization.
    $SwitchMap$com$blaze$blazesdk$features$shared$models$ui_shared$BlazeLinkActionHandleType = mapping;
  }
}
