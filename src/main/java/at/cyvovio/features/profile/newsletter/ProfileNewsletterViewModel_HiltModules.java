/*
 * Registers ProfileNewsletterViewModel in two Dagger map multibindings under a lazy class key:
 * BindsModule maps the class to the view model as a ViewModel, and KeyModule maps it to a Boolean.
 */
package at.cyvovio.features.profile.newsletter;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ProfileNewsletterViewModel_HiltModules {
  /**
   * The constructor is private, so this class, which only groups the two nested modules, cannot be
   * instantiated from outside.
   */
  private ProfileNewsletterViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ProfileNewsletterViewModel.class)
    public abstract ViewModel binds(ProfileNewsletterViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ProfileNewsletterViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
