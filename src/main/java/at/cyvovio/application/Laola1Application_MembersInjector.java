/*
 * Fills the dependency fields of a Laola1Application object for Dagger. The constructor, or the
 * static create, which only forwards to it, stores fifteen providers. Later, injectMembers asks
 * each provider for one value and hands it to a matching static inject method, which writes it
 * straight into the application's field. The static inject methods can also be called on their own
 * to set a single field. Because they assign the fields directly, those fields must be non-private
 * and reachable from the at.cyvovio.application package.
 */
package at.cyvovio.application;

import at.cyvovio.application.repositories.AuthRepository;
import at.cyvovio.application.repositories.FavoritesRepository;
import at.cyvovio.application.repositories.HomeRepository;
import at.cyvovio.application.repositories.LikeRepository;
import at.cyvovio.application.repositories.StyleRepository;
import at.cyvovio.application.repositories.UserRepository;
import at.cyvovio.business.analytics.Analytics;
import at.cyvovio.business.analytics.oewa.OEWATrackingHelper;
import at.cyvovio.business.util.AdManager;
import at.cyvovio.business.util.SessionManager;
import at.cyvovio.business.util.TruendoManager;
import at.cyvovio.storage.AppPreferences;
import at.cyvovio.ui.manager.popup.core.PopupManager;

import coil.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Laola1Application_MembersInjector implements MembersInjector<Laola1Application> {
  private final Provider<AuthRepository> authRepositoryProvider;

  /**
   * Two providers share the type AppPreferences: this one feeds the preferences field, while
   * appPreferencesProvider feeds appPreferences. Whether both give the same object depends on how
   * the providers passed in were bound.
   */
  private final Provider<AppPreferences> preferencesProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<PopupManager> popupManagerProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<LikeRepository> likeRepositoryProvider;

  private final Provider<FavoritesRepository> favoritesRepositoryProvider;

  private final Provider<StyleRepository> styleRepositoryProvider;

  private final Provider<HomeRepository> homeRepositoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<TruendoManager> truendoManagerProvider;

  private final Provider<AdManager> adManagerProvider;

  private final Provider<OEWATrackingHelper> oewaTrackingHelperProvider;

  /**
   * Only stores the providers; no provider is asked for a value here, so nothing is built until
   * injectMembers runs. The arguments are positional, and since preferencesProvider and
   * appPreferencesProvider have the same type, swapping them would still compile but fill the
   * wrong fields.
   */
  public Laola1Application_MembersInjector(Provider<AuthRepository> authRepositoryProvider,
      Provider<AppPreferences> preferencesProvider, Provider<ImageLoader> imageLoaderProvider,
      Provider<PopupManager> popupManagerProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<LikeRepository> likeRepositoryProvider,
      Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<StyleRepository> styleRepositoryProvider,
      Provider<HomeRepository> homeRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<AppPreferences> appPreferencesProvider, Provider<Analytics> analyticsProvider,
      Provider<TruendoManager> truendoManagerProvider, Provider<AdManager> adManagerProvider,
      Provider<OEWATrackingHelper> oewaTrackingHelperProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.popupManagerProvider = popupManagerProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.likeRepositoryProvider = likeRepositoryProvider;
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
    this.styleRepositoryProvider = styleRepositoryProvider;
    this.homeRepositoryProvider = homeRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.analyticsProvider = analyticsProvider;
    this.truendoManagerProvider = truendoManagerProvider;
    this.adManagerProvider = adManagerProvider;
    this.oewaTrackingHelperProvider = oewaTrackingHelperProvider;
  }

  /**
   * Passes every argument unchanged, in the same order, to the constructor and returns the result
   * as the MembersInjector interface. Each call makes a new injector holding the given providers.
   */
  public static MembersInjector<Laola1Application> create(
      Provider<AuthRepository> authRepositoryProvider, Provider<AppPreferences> preferencesProvider,
      Provider<ImageLoader> imageLoaderProvider, Provider<PopupManager> popupManagerProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<LikeRepository> likeRepositoryProvider,
      Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<StyleRepository> styleRepositoryProvider,
      Provider<HomeRepository> homeRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<AppPreferences> appPreferencesProvider, Provider<Analytics> analyticsProvider,
      Provider<TruendoManager> truendoManagerProvider, Provider<AdManager> adManagerProvider,
      Provider<OEWATrackingHelper> oewaTrackingHelperProvider) {
    return new Laola1Application_MembersInjector(authRepositoryProvider, preferencesProvider, imageLoaderProvider, popupManagerProvider, userRepositoryProvider, likeRepositoryProvider, favoritesRepositoryProvider, styleRepositoryProvider, homeRepositoryProvider, sessionManagerProvider, appPreferencesProvider, analyticsProvider, truendoManagerProvider, adManagerProvider, oewaTrackingHelperProvider);
  }

  /**
   * Calls get() on each provider once per call and assigns the results in the listed order, from
   * authRepository to oewaTrackingHelper. If a provider throws partway, the fields set on earlier
   * lines keep their new values and the later fields are left untouched. Calling this twice on the
   * same instance asks every provider again and overwrites every field.
   */
  @Override
  public void injectMembers(Laola1Application instance) {
    injectAuthRepository(instance, authRepositoryProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectPopupManager(instance, popupManagerProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectLikeRepository(instance, likeRepositoryProvider.get());
    injectFavoritesRepository(instance, favoritesRepositoryProvider.get());
    injectStyleRepository(instance, styleRepositoryProvider.get());
    injectHomeRepository(instance, homeRepositoryProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
    // Uses its own provider rather than reusing the value passed to injectPreferences above, so
    // appPreferences and preferences are filled independently.
    injectAppPreferences(instance, appPreferencesProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectTruendoManager(instance, truendoManagerProvider.get());
    injectAdManager(instance, adManagerProvider.get());
    injectOewaTrackingHelper(instance, oewaTrackingHelperProvider.get());
  }

  /**
   * Stores the value as given, with no null check, so a null argument leaves authRepository null.
   * Every other static inject method below follows the same pattern for its own field.
   */
  public static void injectAuthRepository(Laola1Application instance,
      AuthRepository authRepository) {
    instance.authRepository = authRepository;
  }

  public static void injectPreferences(Laola1Application instance, AppPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectImageLoader(Laola1Application instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectPopupManager(Laola1Application instance, PopupManager popupManager) {
    instance.popupManager = popupManager;
  }

  public static void injectUserRepository(Laola1Application instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectLikeRepository(Laola1Application instance,
      LikeRepository likeRepository) {
    instance.likeRepository = likeRepository;
  }

  public static void injectFavoritesRepository(Laola1Application instance,
      FavoritesRepository favoritesRepository) {
    instance.favoritesRepository = favoritesRepository;
  }

  public static void injectStyleRepository(Laola1Application instance,
      StyleRepository styleRepository) {
    instance.styleRepository = styleRepository;
  }

  public static void injectHomeRepository(Laola1Application instance,
      HomeRepository homeRepository) {
    instance.homeRepository = homeRepository;
  }

  public static void injectSessionManager(Laola1Application instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  /**
   * Targets the appPreferences field, which is separate from the preferences field set by
   * injectPreferences even though both hold an AppPreferences.
   */
  public static void injectAppPreferences(Laola1Application instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  public static void injectAnalytics(Laola1Application instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectTruendoManager(Laola1Application instance,
      TruendoManager truendoManager) {
    instance.truendoManager = truendoManager;
  }

  public static void injectAdManager(Laola1Application instance, AdManager adManager) {
    instance.adManager = adManager;
  }

  public static void injectOewaTrackingHelper(Laola1Application instance,
      OEWATrackingHelper oewaTrackingHelper) {
    // Last field written by injectMembers, so it is only set once every earlier provider has
    // returned without throwing.
    instance.oewaTrackingHelper = oewaTrackingHelper;
  }
}
