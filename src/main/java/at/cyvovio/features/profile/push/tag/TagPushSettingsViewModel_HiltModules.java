/*
 * Registers TagPushSettingsViewModel in two Dagger map multibindings under a lazy class key:
 * BindsModule contributes the view model as a ViewModel, and KeyModule contributes a Boolean for
 * the same class.
 */
package at.cyvovio.features.profile.push.tag;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TagPushSettingsViewModel_HiltModules {
  private TagPushSettingsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TagPushSettingsViewModel.class)
    public abstract ViewModel binds(TagPushSettingsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TagPushSettingsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
