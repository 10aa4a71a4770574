/*
 * Adds TeamCompetitionListViewModel to two Dagger map multibindings under a lazy class key.
 * BindsModule binds the injected instance as a ViewModel value, and KeyModule contributes the
 * constant true for the same key. The private constructors keep the outer holder and both modules
 * from being instantiated.
 */
package at.cyvovio.features.search.teamCompetitionList;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TeamCompetitionListViewModel_HiltModules {
  private TeamCompetitionListViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TeamCompetitionListViewModel.class)
    public abstract ViewModel binds(TeamCompetitionListViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TeamCompetitionListViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
