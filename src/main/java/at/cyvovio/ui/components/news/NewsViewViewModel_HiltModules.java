/*
 * Registers NewsViewViewModel in two Dagger class-keyed maps. BindsModule maps the class to its
 * NewsViewViewModel.Factory, typed as Object because that factory still needs a topic and sport.
 * KeyModule maps the same class to true.
 */
package at.cyvovio.ui.components.news;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class NewsViewViewModel_HiltModules {
  private NewsViewViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(NewsViewViewModel.class)
    public abstract Object bind(NewsViewViewModel.Factory f);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(NewsViewViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
