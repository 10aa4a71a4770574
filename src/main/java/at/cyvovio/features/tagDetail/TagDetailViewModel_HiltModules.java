/*
 * Registers TagDetailViewModel in two Dagger map multibindings under a lazy class key. BindsModule
 * maps the key to the injected instance as a ViewModel, and KeyModule maps the same key to true.
 * Private constructors prevent instantiation of the holder and modules.
 */
package at.cyvovio.features.tagDetail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TagDetailViewModel_HiltModules {
  private TagDetailViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TagDetailViewModel.class)
    public abstract ViewModel binds(TagDetailViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TagDetailViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
