/*
 * Supplies the true flag from TeamCompetitionListViewModel_HiltModules.KeyModule as a Dagger
 * Factory. create() returns one shared instance kept in a nested holder class, which the JVM
 * initialises only on first access. get() boxes the result of the static provide().
 */
package at.cyvovio.features.search.teamCompetitionList;

import dagger.internal.Factory;

public final class TeamCompetitionListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TeamCompetitionListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TeamCompetitionListViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final TeamCompetitionListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TeamCompetitionListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
