/*
 * Turns KeyModule.provide for SetUsernameViewModel into a Dagger Factory of Boolean. create hands
 * out one shared stateless instance.
 */
package at.cyvovio.ui.manager.popup.view.account.username;

import dagger.internal.Factory;

public final class SetUsernameViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SetUsernameViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SetUsernameViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Class-initialization laziness creates the single instance only when create first runs, and
   * does so once even under concurrent access.
   */
  private static final class InstanceHolder {
    private static final SetUsernameViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SetUsernameViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
