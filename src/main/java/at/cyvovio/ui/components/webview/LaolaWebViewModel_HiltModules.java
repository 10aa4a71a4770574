/*
 * Registers LaolaWebViewModel in two Dagger maps keyed lazily by its class. BindsModule exposes
 * the concrete model as a ViewModel, and KeyModule puts a true entry under the same class key.
 */
package at.cyvovio.ui.components.webview;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LaolaWebViewModel_HiltModules {
  private LaolaWebViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @LazyClassKey(LaolaWebViewModel.class)
    public abstract ViewModel binds(LaolaWebViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(LaolaWebViewModel.class)
    public static boolean provide() {
      // The value is a constant true, so only the entry's key carries information.
      return true;
    }
  }
}
