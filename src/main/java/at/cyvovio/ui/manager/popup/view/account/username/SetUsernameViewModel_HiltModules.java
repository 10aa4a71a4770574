/*
 * Registers SetUsernameViewModel in two Dagger maps keyed lazily by its class. BindsModule binds
 * the concrete class as a ViewModel, and KeyModule supplies a true marker under the same key.
 */
package at.cyvovio.ui.manager.popup.view.account.username;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SetUsernameViewModel_HiltModules {
  private SetUsernameViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @LazyClassKey(SetUsernameViewModel.class)
    public abstract ViewModel binds(SetUsernameViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(SetUsernameViewModel.class)
    public static boolean provide() {
      // Constant true, so the entry's presence under the class key is its only content.
      return true;
    }
  }
}
