/*
 * Registers DeleteAccountViewModel in two Dagger maps keyed lazily by its class. BindsModule
 * exposes it as a ViewModel, and KeyModule adds a constant true entry under the same key.
 */
package at.cyvovio.ui.manager.popup.view.account.delete;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DeleteAccountViewModel_HiltModules {
  private DeleteAccountViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @LazyClassKey(DeleteAccountViewModel.class)
    public abstract ViewModel binds(DeleteAccountViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(DeleteAccountViewModel.class)
    public static boolean provide() {
      // Only the map key matters here, since the value is always true.
      return true;
    }
  }
}
