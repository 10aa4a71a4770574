/*
 * Holds two Dagger modules for TabBarManagerViewModel. One binds the view model into a map of
 * ViewModel values keyed by its class. The other puts true into a Boolean map under the same class
 * key.
 */
package at.cyvovio.ui.manager.tabbar.core;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TabBarManagerViewModel_HiltModules {
  private TabBarManagerViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TabBarManagerViewModel.class)
    public abstract ViewModel binds(TabBarManagerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TabBarManagerViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
