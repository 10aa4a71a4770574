/*
 * Declares two Dagger modules that enter ShowDetailViewModel into class-keyed maps. BindsModule
 * maps the class to the view model itself as a ViewModel, and KeyModule maps the same class key to
 * the constant true.
 */
package at.cyvovio.features.mediaLibrary.showDetail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ShowDetailViewModel_HiltModules {
  private ShowDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Dagger implements this abstract method by adding the injected ShowDetailViewModel to the
     * ViewModel map under its class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ShowDetailViewModel.class)
    public abstract ViewModel binds(ShowDetailViewModel viewModel);
  }

  /**
   * Registers {@link ShowDetailViewModel} in the view model key map.
   */
  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The map value is always true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ShowDetailViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
