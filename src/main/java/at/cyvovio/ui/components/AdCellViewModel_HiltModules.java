/*
 * Registers AdCellViewModel in two Dagger map multibindings keyed by its class. BindsModule puts
 * the instance, typed as ViewModel, into one map, and KeyModule maps the same class to true in a
 * parallel map. The private constructors keep every holder here from being instantiated.
 */
package at.cyvovio.ui.components;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AdCellViewModel_HiltModules {
  private AdCellViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AdCellViewModel.class)
    public abstract ViewModel binds(AdCellViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AdCellViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
