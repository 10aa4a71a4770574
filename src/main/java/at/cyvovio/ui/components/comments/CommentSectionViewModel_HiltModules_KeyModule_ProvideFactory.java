/*
 * Supplies the Boolean value of the KeyModule map entry for CommentSectionViewModel as a Dagger
 * Factory by delegating to KeyModule.provide(), which returns true. create() hands back one shared
 * instance held in a nested class that is initialized on first use.
 */
package at.cyvovio.ui.components.comments;

import dagger.internal.Factory;

public final class CommentSectionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CommentSectionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CommentSectionViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final CommentSectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CommentSectionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
