/*
 * Supplies LinkTypeFactoryImpl objects to the dependency graph. The five providers held in fields
 * are resolved on each get() call and passed to the LinkTypeFactoryImpl constructor through
 * newInstance. create() is the static way to wire the providers in, while newInstance() builds an
 * instance straight from values that are already resolved. Nothing is cached here, so every get()
 * yields a fresh object.
 */
package at.cyvovio.application.deeplink;

import android.content.Context;

import at.cyvovio.application.repositories.MatchCenterRepository;
import at.cyvovio.application.repositories.NewsRepository;
import at.cyvovio.application.repositories.TagsRepository;
import at.cyvovio.storage.AppPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LinkTypeFactoryImpl_Factory implements Factory<LinkTypeFactoryImpl> {
  /**
   * Each provider field is read only when get() runs, so building this factory touches none of the
   * preferences, repositories or the Context.
   */
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<NewsRepository> newsRepositoryProvider;

  private final Provider<MatchCenterRepository> matchCenterRepositoryProvider;

  private final Provider<TagsRepository> tagRepositoryProvider;

  private final Provider<Context> contextProvider;

  public LinkTypeFactoryImpl_Factory(Provider<AppPreferences> appPreferencesProvider,
      Provider<NewsRepository> newsRepositoryProvider,
      Provider<MatchCenterRepository> matchCenterRepositoryProvider,
      Provider<TagsRepository> tagRepositoryProvider, Provider<Context> contextProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.newsRepositoryProvider = newsRepositoryProvider;
    this.matchCenterRepositoryProvider = matchCenterRepositoryProvider;
    this.tagRepositoryProvider = tagRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public LinkTypeFactoryImpl get() {
    // Each provider is asked once per get(), left to right in the constructor's parameter order,
    // and the results go straight to newInstance.
    return newInstance(appPreferencesProvider.get(), newsRepositoryProvider.get(), matchCenterRepositoryProvider.get(), tagRepositoryProvider.get(), contextProvider.get());
  }

  public static LinkTypeFactoryImpl_Factory create(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<NewsRepository> newsRepositoryProvider,
      Provider<MatchCenterRepository> matchCenterRepositoryProvider,
      Provider<TagsRepository> tagRepositoryProvider, Provider<Context> contextProvider) {
    return new LinkTypeFactoryImpl_Factory(appPreferencesProvider, newsRepositoryProvider, matchCenterRepositoryProvider, tagRepositoryProvider, contextProvider);
  }

  public static LinkTypeFactoryImpl newInstance(AppPreferences appPreferences,
      NewsRepository newsRepository, MatchCenterRepository matchCenterRepository,
      TagsRepository tagRepository, Context context) {
    // No null check is made on the arguments here; they are passed to the constructor exactly as
    // received.
    return new LinkTypeFactoryImpl(appPreferences, newsRepository, matchCenterRepository, tagRepository, context);
  }
}
