/*
 * Wraps KeyModule.provide as a Dagger Factory of Boolean, so the LaolaWebViewModel marker entry
 * can be requested like any other binding.
 */
package at.cyvovio.ui.components.webview;

import dagger.internal.Factory;

public final class LaolaWebViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LaolaWebViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LaolaWebViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class defers building the single shared factory until create first touches it,
   * relying on the JVM's lazy class initialization.
   */
  private static final class InstanceHolder {
    private static final LaolaWebViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LaolaWebViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
