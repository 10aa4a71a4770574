/*
 * Registers CommentSectionViewModel in two Dagger class-keyed maps. BindsModule maps the class to
 * its CommentSectionViewModel.Factory, typed as Object because the value is a factory that still
 * needs an id, not a view model. KeyModule maps the same class to true.
 */
package at.cyvovio.ui.components.comments;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CommentSectionViewModel_HiltModules {
  private CommentSectionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CommentSectionViewModel.class)
    public abstract Object bind(CommentSectionViewModel.Factory f);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CommentSectionViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
