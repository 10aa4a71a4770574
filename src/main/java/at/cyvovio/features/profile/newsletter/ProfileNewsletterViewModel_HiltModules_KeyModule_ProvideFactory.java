/*
 * Wraps KeyModule's constant true flag in a Factory<Boolean>; get() boxes the static provide(),
 * which delegates to ProfileNewsletterViewModel_HiltModules.KeyModule.provide().
 */
package at.cyvovio.features.profile.newsletter;

import dagger.internal.Factory;

public final class ProfileNewsletterViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Returns the one shared instance; the factory holds no state, so a single object serves every
   * caller.
   */
  public static ProfileNewsletterViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ProfileNewsletterViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ProfileNewsletterViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProfileNewsletterViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
