/*
 * Holds two Dagger modules for ReportCommentViewModel. One binds the view model into a map of
 * ViewModel values keyed by its class. The other puts true into a Boolean map under the same class
 * key.
 */
package at.cyvovio.ui.manager.popup.view.comment;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ReportCommentViewModel_HiltModules {
  private ReportCommentViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ReportCommentViewModel.class)
    public abstract ViewModel binds(ReportCommentViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ReportCommentViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
