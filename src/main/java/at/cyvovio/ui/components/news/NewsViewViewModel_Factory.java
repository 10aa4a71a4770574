/*
 * Builds NewsViewViewModel objects from two injected services plus a topic and a Sport given at
 * call time. get(topic, sport) resolves the MatchCenterRepository and AppReload providers and
 * calls newInstance. Like the comment section factory, it has no no-argument get, so
 * NewsViewViewModel_Factory_Impl adapts it to an interface.
 */
package at.cyvovio.ui.components.news;

import at.cyvovio.application.repositories.MatchCenterRepository;
import at.cyvovio.business.model.data.results.Sport;
import at.cyvovio.ui.reload.AppReload;

import javax.inject.Provider;

public final class NewsViewViewModel_Factory {
  private final Provider<MatchCenterRepository> matchCenterRepositoryProvider;

  private final Provider<AppReload> appReloadProvider;

  public NewsViewViewModel_Factory(Provider<MatchCenterRepository> matchCenterRepositoryProvider,
      Provider<AppReload> appReloadProvider) {
    this.matchCenterRepositoryProvider = matchCenterRepositoryProvider;
    this.appReloadProvider = appReloadProvider;
  }

  /**
   * Topic and sport pass through unchecked, so null values reach the constructor as given.
   */
  public NewsViewViewModel get(String topic, Sport sport) {
    return newInstance(matchCenterRepositoryProvider.get(), appReloadProvider.get(), topic, sport);
  }

  public static NewsViewViewModel_Factory create(
      Provider<MatchCenterRepository> matchCenterRepositoryProvider,
      Provider<AppReload> appReloadProvider) {
    return new NewsViewViewModel_Factory(matchCenterRepositoryProvider, appReloadProvider);
  }

  /**
   * Unlike the comment factory, this places the services first and the runtime values last,
   * matching the NewsViewViewModel constructor order.
   */
  public static NewsViewViewModel newInstance(MatchCenterRepository matchCenterRepository,
      AppReload appReload, String topic, Sport sport) {
    return new NewsViewViewModel(matchCenterRepository, appReload, topic, sport);
  }
}
