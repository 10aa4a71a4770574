/*
 * Builds the app's dependency graph as a tree of Hilt components. A Builder creates one
 * SingletonCImpl, which hands out builders for activity-retained, activity, fragment, view,
 * view-model and service components, and each of those keeps references to its ancestors. The
 * singleton component holds one Provider field per binding; each is a SwitchingProvider that picks
 * a construction branch by integer id, usually wrapped in DoubleCheck so the first result is
 * cached and shared. Nothing is built up front: the first get() of UserApi walks id 12 to the
 * authenticated Retrofit (13), its OkHttpClient (14), the token authenticator (15) and down to
 * AppPreferences (1) and DataStore (2), building each one once. View models are built per
 * ViewModelCImpl from maps keyed by class-name strings, and Laola1Application and MainActivity
 * receive their fields through member injectors.
 */
package at.cyvovio.application;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.datastore.core.DataStore;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import at.cyvovio.AppSettings;
import at.cyvovio.MainActivity;
import at.cyvovio.MainActivity_MembersInjector;
import at.cyvovio.MainViewModel;
import at.cyvovio.MainViewModel_HiltModules;
import at.cyvovio.application.auth.AuthManager;
import at.cyvovio.application.auth.AuthManagerImpl;
import at.cyvovio.application.connectivity.AppConnectivity;
import at.cyvovio.application.connectivity.ConnectivityManagerWrapper;
import at.cyvovio.application.connectivity.ConnectivityStatus;
import at.cyvovio.application.connectivity.GoogleConnectivityStatus;
import at.cyvovio.application.deeplink.LinkTypeFactory;
import at.cyvovio.application.deeplink.LinkTypeFactoryImpl;
import at.cyvovio.application.injection.AnalyticsModule;
import at.cyvovio.application.injection.AnalyticsModule_ProvideIOMBATSessionFactory;
import at.cyvovio.application.injection.AnalyticsModule_ProvideTrackerFactory;
import at.cyvovio.application.injection.AppModule;
import at.cyvovio.application.injection.AppModule_ProvideConnectivityManagerFactory;
import at.cyvovio.application.injection.AppModule_ProvideConnectivityManagerWrapperFactory;
import at.cyvovio.application.injection.AppModule_ProvideContextFactory;
import at.cyvovio.application.injection.AppModule_ProvideCoroutineScopeFactory;
import at.cyvovio.application.injection.ImageLoaderModule;
import at.cyvovio.application.injection.ImageLoaderModule_ProvideImageLoaderFactory;
import at.cyvovio.application.injection.RestModule;
import at.cyvovio.application.injection.RestModule_BindAppVersionInterceptorFactory;
import at.cyvovio.application.injection.RestModule_ProvideAuthenticatedHttpClientFactory;
import at.cyvovio.application.injection.RestModule_ProvideAuthenticatedMatchCenterRetrofitFactory;
import at.cyvovio.application.injection.RestModule_ProvideAuthenticatedRetrofitFactory;
import at.cyvovio.application.injection.RestModule_ProvideAuthenticatedVideoStreamRetrofitFactory;
import at.cyvovio.application.injection.RestModule_ProvideCommentApiFactory;
import at.cyvovio.application.injection.RestModule_ProvideConverterFactoryFactory;
import at.cyvovio.application.injection.RestModule_ProvideFavoritesApiFactory;
import at.cyvovio.application.injection.RestModule_ProvideHealthApiFactory;
import at.cyvovio.application.injection.RestModule_ProvideHomeApiFactory;
import at.cyvovio.application.injection.RestModule_ProvideHttpLoggingInterceptorFactory;
import at.cyvovio.application.injection.RestModule_ProvideLikeApiFactory;
import at.cyvovio.application.injection.RestModule_ProvideMatchCenterApiFactory;
import at.cyvovio.application.injection.RestModule_ProvideMediaLibraryApiFactory;
import at.cyvovio.application.injection.RestModule_ProvideMoshiFactory;
import at.cyvovio.application.injection.RestModule_ProvideNewsApiFactory;
import at.cyvovio.application.injection.RestModule_ProvideNonAuthenticatedHttpClientFactory;
import at.cyvovio.application.injection.RestModule_ProvideResultsApiFactory;
import at.cyvovio.application.injection.RestModule_ProvideStyleApiFactory;
import at.cyvovio.application.injection.RestModule_ProvideTagsApiFactory;
import at.cyvovio.application.injection.RestModule_ProvideUnauthenticatedHomeApiFactory;
import at.cyvovio.application.injection.RestModule_ProvideUnauthenticatedRetrofitFactory;
import at.cyvovio.application.injection.RestModule_ProvideUserApiFactory;
import at.cyvovio.application.injection.RestModule_ProvideVideoApiFactory;
import at.cyvovio.application.injection.RestModule_ProvideVideoStreamApiFactory;
import at.cyvovio.application.injection.RestModule_ProvideWinzoneApiFactory;
import at.cyvovio.application.injection.StorageModule;
import at.cyvovio.application.injection.StorageModule_ProvideDataStoreFactory;
import at.cyvovio.application.repositories.AuthRepository;
import at.cyvovio.application.repositories.AuthRepositoryImpl;
import at.cyvovio.application.repositories.CommentRepositoryImpl;
import at.cyvovio.application.repositories.FavoritesRepository;
import at.cyvovio.application.repositories.FavoritesRepositoryImpl;
import at.cyvovio.application.repositories.HomeRepository;
import at.cyvovio.application.repositories.HomeRepositoryImpl;
import at.cyvovio.application.repositories.LikeRepositoryImpl;
import at.cyvovio.application.repositories.MaintenanceRepository;
import at.cyvovio.application.repositories.MaintenanceRepositoryImpl;
import at.cyvovio.application.repositories.MatchCenterRepository;
import at.cyvovio.application.repositories.MatchCenterRepositoryImpl;
import at.cyvovio.application.repositories.MediaLibraryRepository;
import at.cyvovio.application.repositories.MediaLibraryRepositoryImpl;
import at.cyvovio.application.repositories.NewsRepository;
import at.cyvovio.application.repositories.NewsRepositoryImpl;
import at.cyvovio.application.repositories.ResultsRepository;
import at.cyvovio.application.repositories.ResultsRepositoryImpl;
import at.cyvovio.application.repositories.StyleRepository;
import at.cyvovio.application.repositories.StyleRepositoryImpl;
import at.cyvovio.application.repositories.TagsRepository;
import at.cyvovio.application.repositories.TagsRepositoryImpl;
import at.cyvovio.application.repositories.UserRepository;
import at.cyvovio.application.repositories.UserRepositoryImpl;
import at.cyvovio.application.repositories.VideoRepository;
import at.cyvovio.application.repositories.VideoRepositoryImpl;
import at.cyvovio.application.repositories.WinzoneRepository;
import at.cyvovio.application.repositories.WinzoneRepositoryImpl;
import at.cyvovio.business.analytics.AnalyticsImpl;
import at.cyvovio.business.analytics.AnalyticsViewModel;
import at.cyvovio.business.analytics.AnalyticsViewModel_HiltModules;
import at.cyvovio.business.analytics.oewa.OEWATrackingHelper;
import at.cyvovio.business.model.data.Video;
import at.cyvovio.business.model.data.results.Match;
import at.cyvovio.business.model.data.results.RegularMatch;
import at.cyvovio.business.model.data.results.Sport;
import at.cyvovio.business.rest.CommentApi;
import at.cyvovio.business.rest.FavoritesApi;
import at.cyvovio.business.rest.HealthApi;
import at.cyvovio.business.rest.HomeApi;
import at.cyvovio.business.rest.LikeApi;
import at.cyvovio.business.rest.MatchCenterApi;
import at.cyvovio.business.rest.MediaLibraryApi;
import at.cyvovio.business.rest.NewsApi;
import at.cyvovio.business.rest.ResultsApi;
import at.cyvovio.business.rest.StyleApi;
import at.cyvovio.business.rest.TagsApi;
import at.cyvovio.business.rest.UnauthenticatedHomeApi;
import at.cyvovio.business.rest.UserApi;
import at.cyvovio.business.rest.VideoApi;
import at.cyvovio.business.rest.VideoStreamApi;
import at.cyvovio.business.rest.WinzoneApi;
import at.cyvovio.business.rest.appVersion.AppVersionAppendInterceptor;
import at.cyvovio.business.rest.token.TokenAppendInterceptor;
import at.cyvovio.business.rest.token.TokenRefreshAuthenticator;
import at.cyvovio.business.rest.token.TokenRefreshInterceptor;
import at.cyvovio.business.usecases.GetRandomTagsUseCase;
import at.cyvovio.business.usecases.LoginUseCase;
import at.cyvovio.business.usecases.LogoutUseCase;
import at.cyvovio.business.util.AdManager;
import at.cyvovio.business.util.SessionManager;
import at.cyvovio.business.util.TrackingHandler;
import at.cyvovio.business.util.TruendoManager;
import at.cyvovio.features.clips.ClipsViewModel;
import at.cyvovio.features.clips.ClipsViewModel_HiltModules;
import at.cyvovio.features.favorites.FavoritesSelectionViewModel;
import at.cyvovio.features.favorites.FavoritesSelectionViewModel_HiltModules;
import at.cyvovio.features.home.HomeViewModel;
import at.cyvovio.features.home.HomeViewModel_HiltModules;
import at.cyvovio.features.home.newsDetail.NewsDetailViewModel;
import at.cyvovio.features.home.newsDetail.NewsDetailViewModel_HiltModules;
import at.cyvovio.features.home.newsDetail.comments.AllCommentsViewModel;
import at.cyvovio.features.home.newsDetail.comments.AllCommentsViewModel_HiltModules;
import at.cyvovio.features.matchDetail.MatchDetailViewModel;
import at.cyvovio.features.matchDetail.MatchDetailViewModel_HiltModules;
import at.cyvovio.features.mediaLibrary.showDetail.ShowDetailViewModel;
import at.cyvovio.features.mediaLibrary.showDetail.ShowDetailViewModel_HiltModules;
import at.cyvovio.features.mediaLibrary.tab.MediaLibraryViewModel;
import at.cyvovio.features.mediaLibrary.tab.MediaLibraryViewModel_HiltModules;
import at.cyvovio.features.mediaLibrary.videoDetail.VideoDetailViewModel;
import at.cyvovio.features.mediaLibrary.videoDetail.VideoDetailViewModel_HiltModules;
import at.cyvovio.features.mediaLibrary.videoSearch.VideoSearchViewModel;
import at.cyvovio.features.mediaLibrary.videoSearch.VideoSearchViewModel_HiltModules;
import at.cyvovio.features.onboarding.favorites.OnboardingFavoritesViewModel;
import at.cyvovio.features.onboarding.favorites.OnboardingFavoritesViewModel_HiltModules;
import at.cyvovio.features.onboarding.login.OnboardingLoginViewModel;
import at.cyvovio.features.onboarding.login.OnboardingLoginViewModel_HiltModules;
import at.cyvovio.features.onboarding.newsletter.OnboardingNewsletterViewModel;
import at.cyvovio.features.onboarding.newsletter.OnboardingNewsletterViewModel_HiltModules;
import at.cyvovio.features.onboarding.start.OnboardingStartViewModel;
import at.cyvovio.features.onboarding.start.OnboardingStartViewModel_HiltModules;
import at.cyvovio.features.profile.ProfileViewModel;
import at.cyvovio.features.profile.ProfileViewModel_HiltModules;
import at.cyvovio.features.profile.favorites.ProfileFavoritesViewModel;
import at.cyvovio.features.profile.favorites.ProfileFavoritesViewModel_HiltModules;
import at.cyvovio.features.profile.newsletter.ProfileNewsletterViewModel;
import at.cyvovio.features.profile.newsletter.ProfileNewsletterViewModel_HiltModules;
import at.cyvovio.features.profile.push.PushSettingsViewModel;
import at.cyvovio.features.profile.push.PushSettingsViewModel_HiltModules;
import at.cyvovio.features.profile.push.tag.TagPushSettingsViewModel;
import at.cyvovio.features.profile.push.tag.TagPushSettingsViewModel_HiltModules;
import at.cyvovio.features.profile.settings.ProfileSettingsViewModel;
import at.cyvovio.features.profile.settings.ProfileSettingsViewModel_HiltModules;
import at.cyvovio.features.profile.winzone.detail.WinzoneDetailViewModel;
import at.cyvovio.features.profile.winzone.detail.WinzoneDetailViewModel_HiltModules;
import at.cyvovio.features.profile.winzone.list.WinzoneListViewModel;
import at.cyvovio.features.profile.winzone.list.WinzoneListViewModel_HiltModules;
import at.cyvovio.features.results.ResultsViewModel;
import at.cyvovio.features.results.ResultsViewModel_HiltModules;
import at.cyvovio.features.search.SearchViewModel;
import at.cyvovio.features.search.SearchViewModel_HiltModules;
import at.cyvovio.features.search.teamCompetitionList.TeamCompetitionListViewModel;
import at.cyvovio.features.search.teamCompetitionList.TeamCompetitionListViewModel_HiltModules;
import at.cyvovio.features.tagDetail.TagDetailViewModel;
import at.cyvovio.features.tagDetail.TagDetailViewModel_HiltModules;
import at.cyvovio.features.tagDetail.tabs.video.VideosTabViewModel;
import at.cyvovio.features.tagDetail.tabs.video.VideosTabViewModel_HiltModules;
import at.cyvovio.storage.AppPreferences;
import at.cyvovio.storage.AppPreferencesImpl;
import at.cyvovio.ui.components.AdCellViewModel_Factory;
import at.cyvovio.ui.components.AdCellViewModel_HiltModules;
import at.cyvovio.ui.components.comments.CommentSectionViewModel;
import at.cyvovio.ui.components.comments.CommentSectionViewModel_HiltModules;
import at.cyvovio.ui.components.news.NewsViewViewModel;
import at.cyvovio.ui.components.news.NewsViewViewModel_HiltModules;
import at.cyvovio.ui.components.resultView.rankResultView.RankResultViewModel;
import at.cyvovio.ui.components.resultView.rankResultView.RankResultViewModel_HiltModules;
import at.cyvovio.ui.components.resultView.scoreResultView.ScoreResultViewModel;
import at.cyvovio.ui.components.resultView.scoreResultView.ScoreResultViewModel_HiltModules;
import at.cyvovio.ui.components.resultView.setResultView.SetResultViewModel;
import at.cyvovio.ui.components.resultView.setResultView.SetResultViewModel_HiltModules;
import at.cyvovio.features.video.VideoPlayerViewModel;
import at.cyvovio.features.video.VideoPlayerViewModel_HiltModules;
import at.cyvovio.ui.components.video.VideoPlayerWebViewModel;
import at.cyvovio.ui.components.video.VideoPlayerWebViewModel_HiltModules;
import at.cyvovio.ui.components.webview.LaolaWebViewModel;
import at.cyvovio.ui.components.webview.LaolaWebViewModel_HiltModules;
import at.cyvovio.ui.components.webview.WebViewBridge;
import at.cyvovio.ui.manager.bottomsheet.core.BottomSheetManager;
import at.cyvovio.ui.manager.bottomsheet.core.BottomSheetManagerImpl;
import at.cyvovio.ui.manager.popup.core.AppEvent;
import at.cyvovio.ui.manager.popup.core.PopupEventHandler;
import at.cyvovio.ui.manager.popup.core.PopupManager;
import at.cyvovio.ui.manager.popup.core.PopupManagerImpl;
import at.cyvovio.ui.manager.popup.handler.AppStartPopupEventHandler;
import at.cyvovio.ui.manager.popup.view.account.delete.DeleteAccountViewModel;
import at.cyvovio.ui.manager.popup.view.account.delete.DeleteAccountViewModel_HiltModules;
import at.cyvovio.ui.manager.popup.view.account.username.SetUsernameViewModel;
import at.cyvovio.ui.manager.popup.view.account.username.SetUsernameViewModel_HiltModules;
import at.cyvovio.ui.manager.popup.view.comment.ReportCommentViewModel;
import at.cyvovio.ui.manager.popup.view.comment.ReportCommentViewModel_HiltModules;
import at.cyvovio.ui.manager.popup.view.truendo.TruendoViewModel;
import at.cyvovio.ui.manager.popup.view.truendo.TruendoViewModel_HiltModules;
import at.cyvovio.ui.manager.tabbar.core.TabBarManager;
import at.cyvovio.ui.manager.tabbar.core.TabBarManagerViewModel_Factory;
import at.cyvovio.ui.manager.tabbar.core.TabBarManagerViewModel_HiltModules;
import at.cyvovio.ui.reload.AppReload;
import at.cyvovio.ui.reload.AppReloadImpl;

import coil.ImageLoader;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.squareup.moshi.Moshi;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import de.daltalix.lib.iomb.measurements.Measurement;

import java.util.Map;
import java.util.Set;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.Authenticator;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import pro.piwik.sdk.Tracker;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * The outer class only holds the static entry point and the nested component and builder classes.
 * Its private constructor means it is never instantiated, so every use starts from builder(). The
 * unchecked and rawtypes warnings are suppressed because implementation providers are cast to raw
 * Provider to serve interface types, and all switch branches cast their result to T.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerLaola1Application_HiltComponents_SingletonC {
  private DaggerLaola1Application_HiltComponents_SingletonC() {
  }

  // Returns a fresh Builder on every call. Each build() on a builder creates an independent
  // SingletonCImpl with its own DoubleCheck caches, so two separate builds give two separate sets
  // of singletons: two DataStores, two OkHttpClients and so on. Anything that must stay
  // application-wide depends on building only one root component.
  public static Builder builder() {
    return new Builder();
  }

  // Collects module instances before the root component exists. Each setter rejects null through
  // Preconditions.checkNotNull, which throws a NullPointerException, so a module can be supplied
  // or left out but never explicitly set to null. Calling a setter twice keeps only the last
  // instance. Five of the six modules are optional because build() creates defaults for them.
  public static final class Builder {
    private AnalyticsModule analyticsModule;

    private AppModule appModule;

    private ApplicationContextModule applicationContextModule;

    private ImageLoaderModule imageLoaderModule;

    private RestModule restModule;

    private StorageModule storageModule;

    private Builder() {
    }

    public Builder analyticsModule(AnalyticsModule analyticsModule) {
      this.analyticsModule = Preconditions.checkNotNull(analyticsModule);
      return this;
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * The one module build() cannot create on its own: unlike the other five, it has no default in
     * build(), so it must come through this setter before build() is called.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public Builder imageLoaderModule(ImageLoaderModule imageLoaderModule) {
      this.imageLoaderModule = Preconditions.checkNotNull(imageLoaderModule);
      return this;
    }

    public Builder restModule(RestModule restModule) {
      this.restModule = Preconditions.checkNotNull(restModule);
      return this;
    }

    public Builder storageModule(StorageModule storageModule) {
      this.storageModule = Preconditions.checkNotNull(storageModule);
      return this;
    }

    /**
     * Fills each module left unset with a new default instance, then builds the component.
     * ApplicationContextModule gets no default: checkBuilderRequirement throws
     * IllegalStateException if it was never set. For example,
     * builder().applicationContextModule(m).build() yields a component that uses m plus new
     * AnalyticsModule(), new AppModule(), new ImageLoaderModule(), new RestModule() and new
     * StorageModule(). The checks run in field order, so a missing context module is reported only
     * after the analytics and app defaults have been created.
     */
    public Laola1Application_HiltComponents.SingletonC build() {
      if (analyticsModule == null) {
        this.analyticsModule = new AnalyticsModule();
      }
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      if (imageLoaderModule == null) {
        this.imageLoaderModule = new ImageLoaderModule();
      }
      if (restModule == null) {
        this.restModule = new RestModule();
      }
      if (storageModule == null) {
        this.storageModule = new StorageModule();
      }
      // Only the component itself and its provider wrappers are created here. No binding is built
      // until something calls get() on one of its providers, so a bad module configuration shows
      // up only on first use of the affected binding.
      return new SingletonCImpl(analyticsModule, appModule, applicationContextModule, imageLoaderModule, restModule, storageModule);
    }
  }

  // The root component. It owns the six module instances and one Provider field per
  // application-wide binding. A field that wraps another field's provider in DoubleCheck either
  // gives a type one cached instance or maps an implementation onto its interface as a single
  // shared object. The bare SwitchingProvider fields are read either through such a wrapper or,
  // for the popup-handler map, through DoubleCheck.lazy.
  private static final class SingletonCImpl extends Laola1Application_HiltComponents.SingletonC {
    private final AnalyticsModule analyticsModule;

    private final StorageModule storageModule;

    private final RestModule restModule;

    private final ImageLoaderModule imageLoaderModule;

    private final AppModule appModule;

    private final ApplicationContextModule applicationContextModule;

    /**
     * Self-reference passed to every SwitchingProvider. Each branch reads sibling provider fields
     * and module fields through it at get() time, not at construction time, which is why
     * initialize() can assign the fields without regard to dependency order.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * Cached DataStore for AppSettings. Every AppPreferencesImpl built in this component shares
     * this one store, including the extra instances made by appPreferencesImpl().
     */
    private Provider<DataStore<AppSettings>> provideDataStoreProvider;

    private Provider<AppPreferencesImpl> appPreferencesImplProvider;

    /**
     * The AppPreferences instance most bindings receive. AuthRepositoryImpl, both token
     * interceptors, the token authenticator's interceptor, AuthManagerImpl, the analytics classes,
     * TruendoManager, the use cases and several view models all read this same object.
     */
    private Provider<AppPreferences> bindPreferencesHelperProvider;

    private Provider<AuthRepositoryImpl> authRepositoryImplProvider;

    private Provider<AuthRepository> bindAuthRepositoryProvider;

    private Provider<HttpLoggingInterceptor> provideHttpLoggingInterceptorProvider;

    private Provider<AppVersionAppendInterceptor> bindAppVersionInterceptorProvider;

    /**
     * Plain client built from the logging and app-version interceptors only, with no token
     * classes. The image loader (case 3) and the unauthenticated Retrofit (case 34) both receive
     * this one instance.
     */
    private Provider<OkHttpClient> provideNonAuthenticatedHttpClientProvider;

    private Provider<CoroutineScope> provideCoroutineScopeProvider;

    private Provider<ImageLoader> provideImageLoaderProvider;

    private Provider<AppStartPopupEventHandler> appStartPopupEventHandlerProvider;

    private Provider<PopupEventHandler> provideAppStartPopupEventHandlerProvider;

    /**
     * Not wrapped in DoubleCheck, so every get() builds a new one-entry ImmutableMap. The handler
     * inside is still the cached instance from provideAppStartPopupEventHandlerProvider, so each
     * map holds the same handler object.
     */
    private Provider<Map<AppEvent, PopupEventHandler>> mapOfAppEventAndPopupEventHandlerProvider;

    private Provider<PopupManagerImpl> popupManagerImplProvider;

    private Provider<PopupManager> providePopupManagerProvider;

    private Provider<ConnectivityManager> provideConnectivityManagerProvider;

    private Provider<ConnectivityManagerWrapper> provideConnectivityManagerWrapperProvider;

    private Provider<GoogleConnectivityStatus> googleConnectivityStatusProvider;

    private Provider<ConnectivityStatus> bindConnectivityStatusProvider;

    /**
     * One AppConnectivity for the whole component. Every repository built here except
     * AuthRepositoryImpl receives it, as do AuthManagerImpl, TruendoManager, LoginUseCase and
     * LogoutUseCase, so they all observe the same instance.
     */
    private Provider<AppConnectivity> appConnectivityProvider;

    private Provider<AuthManagerImpl> authManagerImplProvider;

    private Provider<AuthManager> provideAuthManagerProvider;

    private Provider<TokenRefreshAuthenticator> tokenRefreshAuthenticatorProvider;

    private Provider<Authenticator> bindTokenAuthenticatorProvider;

    private Provider<TokenAppendInterceptor> tokenAppendInterceptorProvider;

    private Provider<Interceptor> bindTokenAppendInterceptorProvider;

    private Provider<TokenRefreshInterceptor> tokenRefreshInterceptorProvider;

    private Provider<Interceptor> bindTokenRefreshInterceptorProvider;

    /**
     * Client carrying the token authenticator and both token interceptors. The general,
     * match-center and video-stream Retrofit instances (cases 13, 48 and 63) are all built on this
     * one cached client.
     */
    private Provider<OkHttpClient> provideAuthenticatedHttpClientProvider;

    private Provider<Moshi> provideMoshiProvider;

    private Provider<Converter.Factory> provideConverterFactoryProvider;

    private Provider<Retrofit> provideAuthenticatedRetrofitProvider;

    private Provider<UserApi> provideUserApiProvider;

    private Provider<UserRepositoryImpl> userRepositoryImplProvider;

    private Provider<UserRepository> bindUserRepositoryProvider;

    private Provider<LikeApi> provideLikeApiProvider;

    /**
     * Scoped directly on the implementation class with no interface binding. The application,
     * CommentRepositoryImpl, VideoRepositoryImpl, LogoutUseCase and several view models all
     * receive this same LikeRepositoryImpl instance.
     */
    private Provider<LikeRepositoryImpl> likeRepositoryImplProvider;

    private Provider<FavoritesApi> provideFavoritesApiProvider;

    private Provider<FavoritesRepositoryImpl> favoritesRepositoryImplProvider;

    private Provider<FavoritesRepository> provideFavoritesRepositoryProvider;

    private Provider<StyleApi> provideStyleApiProvider;

    private Provider<StyleRepositoryImpl> styleRepositoryImplProvider;

    private Provider<StyleRepository> provideStyleRepositoryProvider;

    private Provider<HomeApi> provideHomeApiProvider;

    /**
     * The only Retrofit built on the plain client. TagsApi, HealthApi and UnauthenticatedHomeApi
     * are created from it; every other API here uses one of the three authenticated Retrofit
     * instances.
     */
    private Provider<Retrofit> provideUnauthenticatedRetrofitProvider;

    private Provider<UnauthenticatedHomeApi> provideUnauthenticatedHomeApiProvider;

    private Provider<HomeRepositoryImpl> homeRepositoryImplProvider;

    private Provider<HomeRepository> provideHomeRepositoryProvider;

    /**
     * Single TruendoManager shared by TrackingHandler, AdManager, every WebViewBridge,
     * MainViewModel, NewsDetailViewModel, TruendoViewModel, VideoPlayerWebViewModel and
     * VideoDetailViewModel.
     */
    private Provider<TruendoManager> truendoManagerProvider;

    private Provider<TrackingHandler> trackingHandlerProvider;

    private Provider<Tracker> provideTrackerProvider;

    private Provider<AnalyticsImpl> analyticsImplProvider;

    private Provider<SessionManager> sessionManagerProvider;

    private Provider<AdManager> adManagerProvider;

    /**
     * Built by AnalyticsModule with no other dependencies, and read only by the OEWATrackingHelper
     * branch (case 41).
     */
    private Provider<Measurement> provideIOMBATSessionProvider;

    private Provider<OEWATrackingHelper> oEWATrackingHelperProvider;

    private Provider<NewsApi> provideNewsApiProvider;

    private Provider<NewsRepositoryImpl> newsRepositoryImplProvider;

    private Provider<NewsRepository> provideNewsRepositoryProvider;

    private Provider<Retrofit> provideAuthenticatedMatchCenterRetrofitProvider;

    private Provider<MatchCenterApi> provideMatchCenterApiProvider;

    private Provider<MatchCenterRepositoryImpl> matchCenterRepositoryImplProvider;

    private Provider<MatchCenterRepository> provideMatchCenterRepositoryProvider;

    private Provider<TagsApi> provideTagsApiProvider;

    private Provider<TagsRepositoryImpl> tagsRepositoryImplProvider;

    private Provider<TagsRepository> provideTagsRepositoryProvider;

    private Provider<LinkTypeFactoryImpl> linkTypeFactoryImplProvider;

    private Provider<LinkTypeFactory> provideLinkTypeFactoryProvider;

    private Provider<BottomSheetManagerImpl> bottomSheetManagerImplProvider;

    private Provider<BottomSheetManager> provideBottomSheetManagerProvider;

    private Provider<CommentApi> provideCommentApiProvider;

    /**
     * Scoped directly on the implementation, like likeRepositoryImplProvider.
     * AllCommentsViewModel, ReportCommentViewModel and each CommentSectionViewModel made by the
     * assisted factory receive this same instance.
     */
    private Provider<CommentRepositoryImpl> commentRepositoryImplProvider;

    private Provider<LoginUseCase> loginUseCaseProvider;

    private Provider<GetRandomTagsUseCase> getRandomTagsUseCaseProvider;

    private Provider<HealthApi> provideHealthApiProvider;

    private Provider<MaintenanceRepositoryImpl> maintenanceRepositoryImplProvider;

    private Provider<MaintenanceRepository> bindMaintenanceRepositoryProvider;

    private Provider<AppReloadImpl> appReloadImplProvider;

    private Provider<AppReload> bindAppReloadProvider;

    /**
     * One TabBarManager with no dependencies. MainViewModel, TabBarManagerViewModel and
     * VideoSearchViewModel all get this instance, so any state it holds is shared across them.
     */
    private Provider<TabBarManager> tabBarManagerProvider;

    private Provider<VideoApi> provideVideoApiProvider;

    private Provider<Retrofit> provideAuthenticatedVideoStreamRetrofitProvider;

    private Provider<VideoStreamApi> provideVideoStreamApiProvider;

    private Provider<VideoRepositoryImpl> videoRepositoryImplProvider;

    private Provider<VideoRepository> provideVideoRepositoryProvider;

    private Provider<MediaLibraryApi> provideMediaLibraryApiProvider;

    private Provider<MediaLibraryRepositoryImpl> mediaLibraryRepositoryImplProvider;

    private Provider<MediaLibraryRepository> provideMediaLibraryRepositoryProvider;

    private Provider<LogoutUseCase> logoutUseCaseProvider;

    private Provider<WinzoneApi> provideWinzoneApiProvider;

    private Provider<WinzoneRepositoryImpl> winzoneRepositoryImplProvider;

    private Provider<WinzoneRepository> provideWinzoneRepositoryProvider;

    private Provider<ResultsApi> provideResultsApiProvider;

    private Provider<ResultsRepositoryImpl> resultsRepositoryImplProvider;

    private Provider<ResultsRepository> provideResultsRepositoryProvider;

    /**
     * Stores the modules and then calls initialize(). The singletonCImpl field initializer has
     * already run when initialize() executes, so the self-reference handed to each
     * SwitchingProvider is set. No get() runs during construction, so no binding can be requested
     * before all provider fields are assigned.
     */
    private SingletonCImpl(AnalyticsModule analyticsModuleParam, AppModule appModuleParam,
        ApplicationContextModule applicationContextModuleParam,
        ImageLoaderModule imageLoaderModuleParam, RestModule restModuleParam,
        StorageModule storageModuleParam) {
      this.analyticsModule = analyticsModuleParam;
      this.storageModule = storageModuleParam;
      this.applicationContextModule = applicationContextModuleParam;
      this.imageLoaderModule = imageLoaderModuleParam;
      this.restModule = restModuleParam;
      this.appModule = appModuleParam;
      initialize(analyticsModuleParam, appModuleParam, applicationContextModuleParam, imageLoaderModuleParam, restModuleParam, storageModuleParam);

    }

    /**
     * Builds a new TokenRefreshInterceptor on every call. This is separate from the cached
     * instance behind bindTokenRefreshInterceptorProvider. Case 15 uses it, so the
     * TokenRefreshAuthenticator owns its own interceptor object while still sharing the
     * AppPreferences and AuthManager singletons with the cached one.
     */
    @SuppressWarnings("unchecked")
    private TokenRefreshInterceptor tokenRefreshInterceptor() {
      return new TokenRefreshInterceptor(bindPreferencesHelperProvider.get(), provideAuthManagerProvider.get());
    }

    /**
     * Returns a new AppPreferencesImpl on every call instead of the cached instance from
     * bindPreferencesHelperProvider. Only the DataStore and the application context underneath are
     * shared. MainViewModel (view-model case 8) is the caller, so each MainViewModel gets its own
     * preferences object over the one store.
     */
    @SuppressWarnings("unchecked")
    private AppPreferencesImpl appPreferencesImpl() {
      return new AppPreferencesImpl(provideDataStoreProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Passes the application context from ApplicationContextModule through AppModule's context
     * provider. Nothing caches the result. MatchDetailViewModel is the only consumer; other
     * branches pass the ApplicationContextModule context directly.
     */
    @SuppressWarnings("unchecked")
    private Context context() {
      return AppModule_ProvideContextFactory.provideContext(appModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Assigns every provider field without calling any get(), so construction stays fully lazy.
     * Order matters only where one field wraps another: DoubleCheck.provider captures the field's
     * current value and rejects null, so appPreferencesImplProvider must be assigned before
     * bindPreferencesHelperProvider, and likewise for each impl and bind pair. Each id passed to
     * SwitchingProvider must match a case in its get(); for example id 2 yields the DataStore, id
     * 1 AppPreferencesImpl and id 0 AuthRepositoryImpl.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final AnalyticsModule analyticsModuleParam,
        final AppModule appModuleParam, final ApplicationContextModule applicationContextModuleParam,
        final ImageLoaderModule imageLoaderModuleParam, final RestModule restModuleParam,
        final StorageModule storageModuleParam) {
      // DataStore is scoped: it is opened on the first request for anything that reads
      // AppPreferences and reused from then on. A second unscoped DataStore here would give two
      // stores for the same settings.
      this.provideDataStoreProvider = DoubleCheck.provider(new SwitchingProvider<DataStore<AppSettings>>(singletonCImpl, 2));
      this.appPreferencesImplProvider = new SwitchingProvider<>(singletonCImpl, 1);
      // The raw (Provider) cast lets the implementation provider serve the AppPreferences
      // interface type. DoubleCheck then caches one AppPreferencesImpl for the whole component, so
      // calling appPreferencesImplProvider.get() directly would bypass that cache and build a new
      // object.
      this.bindPreferencesHelperProvider = DoubleCheck.provider((Provider) appPreferencesImplProvider);
      this.authRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 0);
      this.bindAuthRepositoryProvider = DoubleCheck.provider((Provider) authRepositoryImplProvider);
      this.provideHttpLoggingInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<HttpLoggingInterceptor>(singletonCImpl, 5));
      this.bindAppVersionInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<AppVersionAppendInterceptor>(singletonCImpl, 6));
      this.provideNonAuthenticatedHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 4));
      this.provideImageLoaderProvider = DoubleCheck.provider(new SwitchingProvider<ImageLoader>(singletonCImpl, 3));
      this.provideCoroutineScopeProvider = DoubleCheck.provider(new SwitchingProvider<CoroutineScope>(singletonCImpl, 8));
      this.appStartPopupEventHandlerProvider = new SwitchingProvider<>(singletonCImpl, 10);
      // The app-start handler is cached through this wrapper, so every map built by id 9 contains
      // the same handler instance.
      this.provideAppStartPopupEventHandlerProvider = DoubleCheck.provider((Provider) appStartPopupEventHandlerProvider);
      // Deliberately left bare here; case 7 passes it to DoubleCheck.lazy, so each
      // PopupManagerImpl builds the map at most once and only when it first reads it.
      this.mapOfAppEventAndPopupEventHandlerProvider = new SwitchingProvider<>(singletonCImpl, 9);
      this.popupManagerImplProvider = new SwitchingProvider<>(singletonCImpl, 7);
      this.providePopupManagerProvider = DoubleCheck.provider((Provider) popupManagerImplProvider);
      this.provideConnectivityManagerProvider = DoubleCheck.provider(new SwitchingProvider<ConnectivityManager>(singletonCImpl, 19));
      this.provideConnectivityManagerWrapperProvider = DoubleCheck.provider(new SwitchingProvider<ConnectivityManagerWrapper>(singletonCImpl, 18));
      this.googleConnectivityStatusProvider = new SwitchingProvider<>(singletonCImpl, 20);
      this.bindConnectivityStatusProvider = DoubleCheck.provider((Provider) googleConnectivityStatusProvider);
      // AppConnectivity is scoped. Its branch (17) pulls in the connectivity-manager wrapper (18),
      // the ConnectivityManager (19), GoogleConnectivityStatus (20) and the shared CoroutineScope,
      // all of which are cached too.
      this.appConnectivityProvider = DoubleCheck.provider(new SwitchingProvider<AppConnectivity>(singletonCImpl, 17));
      this.authManagerImplProvider = new SwitchingProvider<>(singletonCImpl, 16);
      // AuthManager is the cached AuthManagerImpl. The token-refresh interceptors, LoginUseCase,
      // WebViewBridge and many view models all read this same instance.
      this.provideAuthManagerProvider = DoubleCheck.provider((Provider) authManagerImplProvider);
      this.tokenRefreshAuthenticatorProvider = new SwitchingProvider<>(singletonCImpl, 15);
      this.bindTokenAuthenticatorProvider = DoubleCheck.provider((Provider) tokenRefreshAuthenticatorProvider);
      this.tokenAppendInterceptorProvider = new SwitchingProvider<>(singletonCImpl, 21);
      this.bindTokenAppendInterceptorProvider = DoubleCheck.provider((Provider) tokenAppendInterceptorProvider);
      this.tokenRefreshInterceptorProvider = new SwitchingProvider<>(singletonCImpl, 22);
      this.bindTokenRefreshInterceptorProvider = DoubleCheck.provider((Provider) tokenRefreshInterceptorProvider);
      // The first get() of this client builds the token authenticator (15), the append interceptor
      // (21) and the refresh interceptor (22), and through them AppPreferences and AuthManager. So
      // the first authenticated API request also brings up the auth and connectivity stack.
      this.provideAuthenticatedHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 14));
      this.provideMoshiProvider = DoubleCheck.provider(new SwitchingProvider<Moshi>(singletonCImpl, 24));
      this.provideConverterFactoryProvider = DoubleCheck.provider(new SwitchingProvider<Converter.Factory>(singletonCImpl, 23));
      // General authenticated Retrofit. UserApi, LikeApi, FavoritesApi, StyleApi, HomeApi,
      // NewsApi, CommentApi, VideoApi, MediaLibraryApi, WinzoneApi and ResultsApi are all created
      // from it.
      this.provideAuthenticatedRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 13));
      this.provideUserApiProvider = DoubleCheck.provider(new SwitchingProvider<UserApi>(singletonCImpl, 12));
      this.userRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 11);
      this.bindUserRepositoryProvider = DoubleCheck.provider((Provider) userRepositoryImplProvider);
      this.provideLikeApiProvider = DoubleCheck.provider(new SwitchingProvider<LikeApi>(singletonCImpl, 26));
      // LikeRepositoryImpl is wrapped in DoubleCheck directly rather than through an interface
      // binding, so consumers depend on the concrete class and share one instance.
      this.likeRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<LikeRepositoryImpl>(singletonCImpl, 25));
      this.provideFavoritesApiProvider = DoubleCheck.provider(new SwitchingProvider<FavoritesApi>(singletonCImpl, 28));
      this.favoritesRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 27);
      this.provideFavoritesRepositoryProvider = DoubleCheck.provider((Provider) favoritesRepositoryImplProvider);
      this.provideStyleApiProvider = DoubleCheck.provider(new SwitchingProvider<StyleApi>(singletonCImpl, 30));
      this.styleRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 29);
      this.provideStyleRepositoryProvider = DoubleCheck.provider((Provider) styleRepositoryImplProvider);
      this.provideHomeApiProvider = DoubleCheck.provider(new SwitchingProvider<HomeApi>(singletonCImpl, 32));
      // Unauthenticated Retrofit shares converter factory 23 with the authenticated ones but uses
      // the plain client from case 4.
      this.provideUnauthenticatedRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 34));
      this.provideUnauthenticatedHomeApiProvider = DoubleCheck.provider(new SwitchingProvider<UnauthenticatedHomeApi>(singletonCImpl, 33));
      this.homeRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 31);
      this.provideHomeRepositoryProvider = DoubleCheck.provider((Provider) homeRepositoryImplProvider);
      // Analytics chain: TruendoManager (39) feeds TrackingHandler (38), which feeds both the
      // Tracker (37) and AnalyticsImpl (36); SessionManager (35) sits on top. Each is cached, so
      // the Tracker and AnalyticsImpl see the same TrackingHandler, and every part shares one
      // TruendoManager.
      this.truendoManagerProvider = DoubleCheck.provider(new SwitchingProvider<TruendoManager>(singletonCImpl, 39));
      this.trackingHandlerProvider = DoubleCheck.provider(new SwitchingProvider<TrackingHandler>(singletonCImpl, 38));
      this.provideTrackerProvider = DoubleCheck.provider(new SwitchingProvider<Tracker>(singletonCImpl, 37));
      this.analyticsImplProvider = DoubleCheck.provider(new SwitchingProvider<AnalyticsImpl>(singletonCImpl, 36));
      this.sessionManagerProvider = DoubleCheck.provider(new SwitchingProvider<SessionManager>(singletonCImpl, 35));
      this.adManagerProvider = DoubleCheck.provider(new SwitchingProvider<AdManager>(singletonCImpl, 40));
      // The Measurement session is cached, so the single OEWATrackingHelper built in case 41 and
      // everything that reads it share one session.
      this.provideIOMBATSessionProvider = DoubleCheck.provider(new SwitchingProvider<Measurement>(singletonCImpl, 42));
      this.oEWATrackingHelperProvider = DoubleCheck.provider(new SwitchingProvider<OEWATrackingHelper>(singletonCImpl, 41));
      this.provideNewsApiProvider = DoubleCheck.provider(new SwitchingProvider<NewsApi>(singletonCImpl, 45));
      this.newsRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 44);
      this.provideNewsRepositoryProvider = DoubleCheck.provider((Provider) newsRepositoryImplProvider);
      this.provideAuthenticatedMatchCenterRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 48));
      this.provideMatchCenterApiProvider = DoubleCheck.provider(new SwitchingProvider<MatchCenterApi>(singletonCImpl, 47));
      this.matchCenterRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 46);
      this.provideMatchCenterRepositoryProvider = DoubleCheck.provider((Provider) matchCenterRepositoryImplProvider);
      this.provideTagsApiProvider = DoubleCheck.provider(new SwitchingProvider<TagsApi>(singletonCImpl, 50));
      this.tagsRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 49);
      this.provideTagsRepositoryProvider = DoubleCheck.provider((Provider) tagsRepositoryImplProvider);
      // LinkTypeFactoryImpl (43) depends on the news, match-center and tags repositories. Their
      // fields are assigned above, but because no get() runs during initialize(), this placement
      // is not needed for correctness.
      this.linkTypeFactoryImplProvider = new SwitchingProvider<>(singletonCImpl, 43);
      this.provideLinkTypeFactoryProvider = DoubleCheck.provider((Provider) linkTypeFactoryImplProvider);
      this.bottomSheetManagerImplProvider = new SwitchingProvider<>(singletonCImpl, 51);
      this.provideBottomSheetManagerProvider = DoubleCheck.provider((Provider) bottomSheetManagerImplProvider);
      this.provideCommentApiProvider = DoubleCheck.provider(new SwitchingProvider<CommentApi>(singletonCImpl, 53));
      // The CommentRepositoryImpl branch also pulls the shared LikeRepositoryImpl, so comments and
      // likes work on the same like repository the application holds.
      this.commentRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<CommentRepositoryImpl>(singletonCImpl, 52));
      this.loginUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<LoginUseCase>(singletonCImpl, 54));
      this.getRandomTagsUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<GetRandomTagsUseCase>(singletonCImpl, 55));
      this.provideHealthApiProvider = DoubleCheck.provider(new SwitchingProvider<HealthApi>(singletonCImpl, 57));
      this.maintenanceRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 56);
      this.bindMaintenanceRepositoryProvider = DoubleCheck.provider((Provider) maintenanceRepositoryImplProvider);
      this.appReloadImplProvider = new SwitchingProvider<>(singletonCImpl, 58);
      // AppReload is cached, so MainViewModel, ResultsViewModel and every NewsViewViewModel made
      // by its factory share one AppReloadImpl.
      this.bindAppReloadProvider = DoubleCheck.provider((Provider) appReloadImplProvider);
      this.tabBarManagerProvider = DoubleCheck.provider(new SwitchingProvider<TabBarManager>(singletonCImpl, 59));
      this.provideVideoApiProvider = DoubleCheck.provider(new SwitchingProvider<VideoApi>(singletonCImpl, 61));
      this.provideAuthenticatedVideoStreamRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 63));
      // VideoStreamApi has its own Retrofit (63), which is still built on the authenticated client
      // and the shared converter factory.
      this.provideVideoStreamApiProvider = DoubleCheck.provider(new SwitchingProvider<VideoStreamApi>(singletonCImpl, 62));
      this.videoRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 60);
      this.provideVideoRepositoryProvider = DoubleCheck.provider((Provider) videoRepositoryImplProvider);
      this.provideMediaLibraryApiProvider = DoubleCheck.provider(new SwitchingProvider<MediaLibraryApi>(singletonCImpl, 65));
      this.mediaLibraryRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 64);
      this.provideMediaLibraryRepositoryProvider = DoubleCheck.provider((Provider) mediaLibraryRepositoryImplProvider);
      // LogoutUseCase is cached. Its branch reaches the favorites, like and user repositories, so
      // a first request for it can build the authenticated HTTP stack.
      this.logoutUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<LogoutUseCase>(singletonCImpl, 66));
      this.provideWinzoneApiProvider = DoubleCheck.provider(new SwitchingProvider<WinzoneApi>(singletonCImpl, 68));
      this.winzoneRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 67);
      this.provideWinzoneRepositoryProvider = DoubleCheck.provider((Provider) winzoneRepositoryImplProvider);
      this.provideResultsApiProvider = DoubleCheck.provider(new SwitchingProvider<ResultsApi>(singletonCImpl, 70));
      this.resultsRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 69);
      this.provideResultsRepositoryProvider = DoubleCheck.provider((Provider) resultsRepositoryImplProvider);
    }

    @Override
    public void injectLaola1Application(Laola1Application laola1Application) {
      injectLaola1Application2(laola1Application);
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.<Boolean>of();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Sets fifteen fields in order, and each get() may construct a large part of the graph. For
     * example injectUserRepository builds UserApi, which builds the authenticated Retrofit, its
     * OkHttpClient and the token classes. injectPreferences and injectAppPreferences receive the
     * same cached AppPreferences instance. If any construction throws, the exception propagates
     * and the fields after it stay unset.
     */
    private Laola1Application injectLaola1Application2(Laola1Application instance) {
      Laola1Application_MembersInjector.injectAuthRepository(instance, bindAuthRepositoryProvider.get());
      Laola1Application_MembersInjector.injectPreferences(instance, bindPreferencesHelperProvider.get());
      // The image loader's first get() builds the plain OkHttpClient with its logging and
      // app-version interceptors, which the unauthenticated Retrofit later reuses.
      Laola1Application_MembersInjector.injectImageLoader(instance, provideImageLoaderProvider.get());
      Laola1Application_MembersInjector.injectPopupManager(instance, providePopupManagerProvider.get());
      Laola1Application_MembersInjector.injectUserRepository(instance, bindUserRepositoryProvider.get());
      Laola1Application_MembersInjector.injectLikeRepository(instance, likeRepositoryImplProvider.get());
      Laola1Application_MembersInjector.injectFavoritesRepository(instance, provideFavoritesRepositoryProvider.get());
      Laola1Application_MembersInjector.injectStyleRepository(instance, provideStyleRepositoryProvider.get());
      Laola1Application_MembersInjector.injectHomeRepository(instance, provideHomeRepositoryProvider.get());
      // Resolving SessionManager builds AnalyticsImpl, the Tracker, TrackingHandler and
      // TruendoManager. The three injections after it therefore receive objects already cached by
      // this step.
      Laola1Application_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
      Laola1Application_MembersInjector.injectAppPreferences(instance, bindPreferencesHelperProvider.get());
      Laola1Application_MembersInjector.injectAnalytics(instance, analyticsImplProvider.get());
      Laola1Application_MembersInjector.injectTruendoManager(instance, truendoManagerProvider.get());
      Laola1Application_MembersInjector.injectAdManager(instance, adManagerProvider.get());
      Laola1Application_MembersInjector.injectOewaTrackingHelper(instance, oEWATrackingHelperProvider.get());
      return instance;
    }

    /**
     * One class serves all singleton bindings, ids 0 to 70. The id fixed in initialize() selects a
     * branch, and that branch builds a new object on every get(). Caching comes only from the
     * DoubleCheck wrappers around these providers, so calling get() on a bare one such as
     * authRepositoryImplProvider yields a fresh instance each time.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // An id with no matching case falls to the default and throws AssertionError. Adding a
        // binding means adding a field, a new unused id in initialize() and a case with that
        // number here.
        switch (id) {
          case 0: // at.cyvovio.application.repositories.AuthRepositoryImpl
          // AuthRepositoryImpl needs only the cached AppPreferences and has no network dependency,
          // so it can be injected without building any HTTP client.
          return (T) new AuthRepositoryImpl(singletonCImpl.bindPreferencesHelperProvider.get());

          case 1: // at.cyvovio.storage.AppPreferencesImpl
          // Same construction as appPreferencesImpl(). Both reuse the one cached DataStore and
          // take the application context from ApplicationContextModule.
          return (T) new AppPreferencesImpl(singletonCImpl.provideDataStoreProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 2: // androidx.datastore.core.DataStore<at.cyvovio.AppSettings>
          // The DataStore needs only StorageModule and the application context, so it is the root
          // of the preferences chain and has no further dependencies here.
          return (T) StorageModule_ProvideDataStoreFactory.provideDataStore(singletonCImpl.storageModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 3: // coil.ImageLoader
          // The image loader gets the plain client from case 4 rather than the authenticated
          // client from case 14, so it does not carry the token authenticator or interceptors.
          return (T) ImageLoaderModule_ProvideImageLoaderFactory.provideImageLoader(singletonCImpl.imageLoaderModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideNonAuthenticatedHttpClientProvider.get());

          case 4: // okhttp3.OkHttpClient
          // Builds the plain client from the cached logging interceptor (5) and app-version
          // interceptor (6). The same two interceptor instances are passed to the authenticated
          // client in case 14, because both come from cached providers.
          return (T) RestModule_ProvideNonAuthenticatedHttpClientFactory.provideNonAuthenticatedHttpClient(singletonCImpl.restModule, singletonCImpl.provideHttpLoggingInterceptorProvider.get(), singletonCImpl.bindAppVersionInterceptorProvider.get());

          case 5: // okhttp3.logging.HttpLoggingInterceptor
          return (T) RestModule_ProvideHttpLoggingInterceptorFactory.provideHttpLoggingInterceptor(singletonCImpl.restModule);

          case 6: // at.cyvovio.business.rest.appVersion.AppVersionAppendInterceptor
          return (T) RestModule_BindAppVersionInterceptorFactory.bindAppVersionInterceptor(singletonCImpl.restModule);

          case 7: // at.cyvovio.ui.manager.popup.core.PopupManagerImpl
          // Passes a Lazy rather than the map itself. The app-start handler and its preferences
          // are resolved only when PopupManagerImpl first reads the map, and the Lazy then returns
          // that same map on later reads.
          return (T) new PopupManagerImpl(singletonCImpl.provideCoroutineScopeProvider.get(), DoubleCheck.lazy(singletonCImpl.mapOfAppEventAndPopupEventHandlerProvider));

          case 8: // kotlinx.coroutines.CoroutineScope
          // One CoroutineScope, cached by its wrapper, is shared by PopupManagerImpl,
          // AppConnectivity, HomeRepositoryImpl, BottomSheetManagerImpl and GetRandomTagsUseCase.
          return (T) AppModule_ProvideCoroutineScopeFactory.provideCoroutineScope(singletonCImpl.appModule);

          case 9: // java.util.Map<at.cyvovio.ui.manager.popup.core.AppEvent,at.cyvovio.ui.manager.popup.core.PopupEventHandler>
          // A one-pair ImmutableMap. AppEvent.APP_START is the only key, so a map lookup for any
          // other AppEvent returns null, and ImmutableMap rejects attempts to add entries later.
          return (T) ImmutableMap.<AppEvent, PopupEventHandler>of(AppEvent.APP_START, singletonCImpl.provideAppStartPopupEventHandlerProvider.get());

          case 10: // at.cyvovio.ui.manager.popup.handler.AppStartPopupEventHandler
          return (T) new AppStartPopupEventHandler(singletonCImpl.bindPreferencesHelperProvider.get());

          case 11: // at.cyvovio.application.repositories.UserRepositoryImpl
          // UserRepositoryImpl takes the authenticated UserApi, so its first build also builds the
          // whole authenticated HTTP stack and the connectivity chain.
          return (T) new UserRepositoryImpl(singletonCImpl.provideUserApiProvider.get(), singletonCImpl.appConnectivityProvider.get(), singletonCImpl.bindPreferencesHelperProvider.get());

          case 12: // at.cyvovio.business.rest.UserApi
          return (T) RestModule_ProvideUserApiFactory.provideUserApi(singletonCImpl.restModule, singletonCImpl.provideAuthenticatedRetrofitProvider.get());

          case 13: // retrofit2.Retrofit
          // Combines client 14 with converter factory 23. Cases 48 and 63 build two more Retrofit
          // instances from the same cached pair, each through its own RestModule method.
          return (T) RestModule_ProvideAuthenticatedRetrofitFactory.provideAuthenticatedRetrofit(singletonCImpl.restModule, singletonCImpl.provideAuthenticatedHttpClientProvider.get(), singletonCImpl.provideConverterFactoryProvider.get());

          case 14: // okhttp3.OkHttpClient
          // Receives the same HttpLoggingInterceptor and AppVersionAppendInterceptor objects as
          // the plain client in case 4. The token authenticator and both token interceptors come
          // from their cached interface bindings.
          return (T) RestModule_ProvideAuthenticatedHttpClientFactory.provideAuthenticatedHttpClient(singletonCImpl.restModule, singletonCImpl.provideHttpLoggingInterceptorProvider.get(), singletonCImpl.bindTokenAuthenticatorProvider.get(), singletonCImpl.bindTokenAppendInterceptorProvider.get(), singletonCImpl.bindTokenRefreshInterceptorProvider.get(), singletonCImpl.bindAppVersionInterceptorProvider.get());

          case 15: // at.cyvovio.business.rest.token.TokenRefreshAuthenticator
          // Uses tokenRefreshInterceptor(), which builds a new interceptor, and not the cached
          // bindTokenRefreshInterceptorProvider instance that case 14 also passes to the client.
          return (T) new TokenRefreshAuthenticator(singletonCImpl.tokenRefreshInterceptor());

          case 16: // at.cyvovio.application.auth.AuthManagerImpl
          // AuthManagerImpl depends on AppConnectivity, so building it brings up the connectivity
          // wrapper, GoogleConnectivityStatus and the shared CoroutineScope.
          return (T) new AuthManagerImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.bindPreferencesHelperProvider.get(), singletonCImpl.appConnectivityProvider.get());

          case 17: // at.cyvovio.application.connectivity.AppConnectivity
          return (T) new AppConnectivity(singletonCImpl.provideConnectivityManagerWrapperProvider.get(), singletonCImpl.bindConnectivityStatusProvider.get(), singletonCImpl.provideCoroutineScopeProvider.get());

          case 18: // at.cyvovio.application.connectivity.ConnectivityManagerWrapper
          // Wraps the cached ConnectivityManager from case 19; the wrapper is scoped too, so
          // AppConnectivity always sees one wrapper around one system service handle.
          return (T) AppModule_ProvideConnectivityManagerWrapperFactory.provideConnectivityManagerWrapper(singletonCImpl.appModule, singletonCImpl.provideConnectivityManagerProvider.get());

          case 19: // android.net.ConnectivityManager
          // AppModule obtains the ConnectivityManager from the application context; only the
          // wrapper branch (18) reads this provider.
          return (T) AppModule_ProvideConnectivityManagerFactory.provideConnectivityManager(singletonCImpl.appModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 20: // at.cyvovio.application.connectivity.GoogleConnectivityStatus
          // No dependencies. It reaches consumers only through bindConnectivityStatusProvider,
          // which caches one instance for the ConnectivityStatus interface.
          return (T) new GoogleConnectivityStatus();

          case 21: // at.cyvovio.business.rest.token.TokenAppendInterceptor
          // Reads only the cached AppPreferences, so the append interceptor and the refresh
          // interceptors all work from the same preferences object.
          return (T) new TokenAppendInterceptor(singletonCImpl.bindPreferencesHelperProvider.get());

          case 22: // at.cyvovio.business.rest.token.TokenRefreshInterceptor
          // This is the cached refresh interceptor handed to the authenticated client; the
          // authenticator in case 15 holds a different instance built by
          // tokenRefreshInterceptor().
          return (T) new TokenRefreshInterceptor(singletonCImpl.bindPreferencesHelperProvider.get(), singletonCImpl.provideAuthManagerProvider.get());

          case 23: // retrofit2.Converter.Factory
          // Wraps the cached Moshi instance. All four Retrofit instances, authenticated and not,
          // share this one converter factory.
          return (T) RestModule_ProvideConverterFactoryFactory.provideConverterFactory(singletonCImpl.restModule, singletonCImpl.provideMoshiProvider.get());

          case 24: // com.squareup.moshi.Moshi
          return (T) RestModule_ProvideMoshiFactory.provideMoshi(singletonCImpl.restModule);

          case 25: // at.cyvovio.application.repositories.LikeRepositoryImpl
          // Receives the authenticated LikeApi plus the shared AppConnectivity; the result is
          // cached by likeRepositoryImplProvider.
          return (T) new LikeRepositoryImpl(singletonCImpl.provideLikeApiProvider.get(), singletonCImpl.appConnectivityProvider.get());

          case 26: // at.cyvovio.business.rest.LikeApi
          return (T) RestModule_ProvideLikeApiFactory.provideLikeApi(singletonCImpl.restModule, singletonCImpl.provideAuthenticatedRetrofitProvider.get());

          case 27: // at.cyvovio.application.repositories.FavoritesRepositoryImpl
          return (T) new FavoritesRepositoryImpl(singletonCImpl.provideFavoritesApiProvider.get(), singletonCImpl.appConnectivityProvider.get());

          case 28: // at.cyvovio.business.rest.FavoritesApi
          return (T) RestModule_ProvideFavoritesApiFactory.provideFavoritesApi(singletonCImpl.restModule, singletonCImpl.provideAuthenticatedRetrofitProvider.get());

          case 29: // at.cyvovio.application.repositories.StyleRepositoryImpl
          return (T) new StyleRepositoryImpl(singletonCImpl.provideStyleApiProvider.get(), singletonCImpl.appConnectivityProvider.get());

          case 30: // at.cyvovio.business.rest.StyleApi
          return (T) RestModule_ProvideStyleApiFactory.provideStyleApi(singletonCImpl.restModule, singletonCImpl.provideAuthenticatedRetrofitProvider.get());

          case 31: // at.cyvovio.application.repositories.HomeRepositoryImpl
          // HomeRepositoryImpl is the one repository that receives both an authenticated API (32)
          // and an unauthenticated one (33), plus the shared CoroutineScope.
          return (T) new HomeRepositoryImpl(singletonCImpl.provideHomeApiProvider.get(), singletonCImpl.provideUnauthenticatedHomeApiProvider.get(), singletonCImpl.appConnectivityProvider.get(), singletonCImpl.provideCoroutineScopeProvider.get());

          case 32: // at.cyvovio.business.rest.HomeApi
          return (T) RestModule_ProvideHomeApiFactory.provideHomeApi(singletonCImpl.restModule, singletonCImpl.provideAuthenticatedRetrofitProvider.get());

          case 33: // at.cyvovio.business.rest.UnauthenticatedHomeApi
          return (T) RestModule_ProvideUnauthenticatedHomeApiFactory.provideUnauthenticatedHomeApi(singletonCImpl.restModule, singletonCImpl.provideUnauthenticatedRetrofitProvider.get());

          case 34: // retrofit2.Retrofit
          return (T) RestModule_ProvideUnauthenticatedRetrofitFactory.provideUnauthenticatedRetrofit(singletonCImpl.restModule, singletonCImpl.provideNonAuthenticatedHttpClientProvider.get(), singletonCImpl.provideConverterFactoryProvider.get());

          case 35: // at.cyvovio.business.util.SessionManager
          // SessionManager requires AnalyticsImpl, which requires the Tracker and TrackingHandler,
          // so resolving it builds the whole analytics chain.
          return (T) new SessionManager(singletonCImpl.analyticsImplProvider.get(), singletonCImpl.bindPreferencesHelperProvider.get());

          case 36: // at.cyvovio.business.analytics.AnalyticsImpl
          return (T) new AnalyticsImpl(singletonCImpl.provideTrackerProvider.get(), singletonCImpl.bindPreferencesHelperProvider.get(), singletonCImpl.trackingHandlerProvider.get());

          case 37: // pro.piwik.sdk.Tracker
          // The Tracker receives the same TrackingHandler instance that AnalyticsImpl gets,
          // because trackingHandlerProvider is cached.
          return (T) AnalyticsModule_ProvideTrackerFactory.provideTracker(singletonCImpl.analyticsModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.bindPreferencesHelperProvider.get(), singletonCImpl.trackingHandlerProvider.get());

          case 38: // at.cyvovio.business.util.TrackingHandler
          return (T) new TrackingHandler(singletonCImpl.truendoManagerProvider.get());

          case 39: // at.cyvovio.business.util.TruendoManager
          // TruendoManager depends on AppPreferences and AppConnectivity, so building it also
          // builds the connectivity chain.
          return (T) new TruendoManager(singletonCImpl.bindPreferencesHelperProvider.get(), singletonCImpl.appConnectivityProvider.get());

          case 40: // at.cyvovio.business.util.AdManager
          // AdManager shares TruendoManager with TrackingHandler and also takes the application
          // context.
          return (T) new AdManager(singletonCImpl.truendoManagerProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 41: // at.cyvovio.business.analytics.oewa.OEWATrackingHelper
          // OEWATrackingHelper combines the cached Measurement session with the shared
          // TrackingHandler; both are singletons here.
          return (T) new OEWATrackingHelper(singletonCImpl.provideIOMBATSessionProvider.get(), singletonCImpl.trackingHandlerProvider.get());

          case 42: // de.daltalix.lib.iomb.measurements.Measurement
          return (T) AnalyticsModule_ProvideIOMBATSessionFactory.provideIOMBATSession(singletonCImpl.analyticsModule);

          case 43: // at.cyvovio.application.deeplink.LinkTypeFactoryImpl
          // Building LinkTypeFactoryImpl builds the news and match-center repositories, which use
          // authenticated APIs, and the tags repository, which uses the unauthenticated API.
          return (T) new LinkTypeFactoryImpl(singletonCImpl.bindPreferencesHelperProvider.get(), singletonCImpl.provideNewsRepositoryProvider.get(), singletonCImpl.provideMatchCenterRepositoryProvider.get(), singletonCImpl.provideTagsRepositoryProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 44: // at.cyvovio.application.repositories.NewsRepositoryImpl
          return (T) new NewsRepositoryImpl(singletonCImpl.provideNewsApiProvider.get(), singletonCImpl.appConnectivityProvider.get());

          case 45: // at.cyvovio.business.rest.NewsApi
          return (T) RestModule_ProvideNewsApiFactory.provideNewsApi(singletonCImpl.restModule, singletonCImpl.provideAuthenticatedRetrofitProvider.get());

          case 46: // at.cyvovio.application.repositories.MatchCenterRepositoryImpl
          return (T) new MatchCenterRepositoryImpl(singletonCImpl.provideMatchCenterApiProvider.get(), singletonCImpl.appConnectivityProvider.get());

          case 47: // at.cyvovio.business.rest.MatchCenterApi
          // MatchCenterApi uses its own Retrofit from case 48 rather than the general one from
          // case 13, though both are built on the same client and converter factory.
          return (T) RestModule_ProvideMatchCenterApiFactory.provideMatchCenterApi(singletonCImpl.restModule, singletonCImpl.provideAuthenticatedMatchCenterRetrofitProvider.get());

          case 48: // retrofit2.Retrofit
          return (T) RestModule_ProvideAuthenticatedMatchCenterRetrofitFactory.provideAuthenticatedMatchCenterRetrofit(singletonCImpl.restModule, singletonCImpl.provideAuthenticatedHttpClientProvider.get(), singletonCImpl.provideConverterFactoryProvider.get());

          case 49: // at.cyvovio.application.repositories.TagsRepositoryImpl
          return (T) new TagsRepositoryImpl(singletonCImpl.provideTagsApiProvider.get(), singletonCImpl.appConnectivityProvider.get());

          case 50: // at.cyvovio.business.rest.TagsApi
          // TagsApi is built on the unauthenticated Retrofit from case 34, unlike most APIs in
          // this component.
          return (T) RestModule_ProvideTagsApiFactory.provideTagsApi(singletonCImpl.restModule, singletonCImpl.provideUnauthenticatedRetrofitProvider.get());

          case 51: // at.cyvovio.ui.manager.bottomsheet.core.BottomSheetManagerImpl
          return (T) new BottomSheetManagerImpl(singletonCImpl.provideCoroutineScopeProvider.get());

          case 52: // at.cyvovio.application.repositories.CommentRepositoryImpl
          // Receives the cached LikeRepositoryImpl, the same one VideoRepositoryImpl and the
          // application receive.
          return (T) new CommentRepositoryImpl(singletonCImpl.provideCommentApiProvider.get(), singletonCImpl.appConnectivityProvider.get(), singletonCImpl.likeRepositoryImplProvider.get());

          case 53: // at.cyvovio.business.rest.CommentApi
          return (T) RestModule_ProvideCommentApiFactory.provideCommentApi(singletonCImpl.restModule, singletonCImpl.provideAuthenticatedRetrofitProvider.get());

          case 54: // at.cyvovio.business.usecases.LoginUseCase
          // LoginUseCase joins AppPreferences, AppConnectivity, AuthManager and UserRepository,
          // all cached, so every view model that logs in shares these objects.
          return (T) new LoginUseCase(singletonCImpl.bindPreferencesHelperProvider.get(), singletonCImpl.appConnectivityProvider.get(), singletonCImpl.provideAuthManagerProvider.get(), singletonCImpl.bindUserRepositoryProvider.get());

          case 55: // at.cyvovio.business.usecases.GetRandomTagsUseCase
          // GetRandomTagsUseCase uses the tags repository, which uses the unauthenticated API,
          // together with the shared CoroutineScope and the application context.
          return (T) new GetRandomTagsUseCase(singletonCImpl.provideTagsRepositoryProvider.get(), singletonCImpl.provideCoroutineScopeProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 56: // at.cyvovio.application.repositories.MaintenanceRepositoryImpl
          return (T) new MaintenanceRepositoryImpl(singletonCImpl.provideHealthApiProvider.get(), singletonCImpl.appConnectivityProvider.get());

          case 57: // at.cyvovio.business.rest.HealthApi
          // HealthApi uses the unauthenticated Retrofit, so MaintenanceRepositoryImpl does not
          // depend on any token classes.
          return (T) RestModule_ProvideHealthApiFactory.provideHealthApi(singletonCImpl.restModule, singletonCImpl.provideUnauthenticatedRetrofitProvider.get());

          case 58: // at.cyvovio.ui.reload.AppReloadImpl
          // No dependencies; the instance is cached through bindAppReloadProvider.
          return (T) new AppReloadImpl();

          case 59: // at.cyvovio.ui.manager.tabbar.core.TabBarManager
          return (T) new TabBarManager();

          case 60: // at.cyvovio.application.repositories.VideoRepositoryImpl
          // VideoRepositoryImpl combines VideoApi on the general Retrofit with VideoStreamApi on
          // the video-stream Retrofit from case 63, and it shares the cached LikeRepositoryImpl.
          return (T) new VideoRepositoryImpl(singletonCImpl.provideVideoApiProvider.get(), singletonCImpl.provideVideoStreamApiProvider.get(), singletonCImpl.appConnectivityProvider.get(), singletonCImpl.likeRepositoryImplProvider.get());

          case 61: // at.cyvovio.business.rest.VideoApi
          return (T) RestModule_ProvideVideoApiFactory.provideVideoApi(singletonCImpl.restModule, singletonCImpl.provideAuthenticatedRetrofitProvider.get());

          case 62: // at.cyvovio.business.rest.VideoStreamApi
          return (T) RestModule_ProvideVideoStreamApiFactory.provideVideoStreamApi(singletonCImpl.restModule, singletonCImpl.provideAuthenticatedVideoStreamRetrofitProvider.get());

          case 63: // retrofit2.Retrofit
          return (T) RestModule_ProvideAuthenticatedVideoStreamRetrofitFactory.provideAuthenticatedVideoStreamRetrofit(singletonCImpl.restModule, singletonCImpl.provideAuthenticatedHttpClientProvider.get(), singletonCImpl.provideConverterFactoryProvider.get());

          case 64: // at.cyvovio.application.repositories.MediaLibraryRepositoryImpl
          return (T) new MediaLibraryRepositoryImpl(singletonCImpl.provideMediaLibraryApiProvider.get(), singletonCImpl.appConnectivityProvider.get());

          case 65: // at.cyvovio.business.rest.MediaLibraryApi
          return (T) RestModule_ProvideMediaLibraryApiFactory.provideMediaLibraryApi(singletonCImpl.restModule, singletonCImpl.provideAuthenticatedRetrofitProvider.get());

          case 66: // at.cyvovio.business.usecases.LogoutUseCase
          // LogoutUseCase takes preferences, connectivity, the favorites, like and user
          // repositories, and the application context. Everything except the context comes from
          // cached providers.
          return (T) new LogoutUseCase(singletonCImpl.bindPreferencesHelperProvider.get(), singletonCImpl.appConnectivityProvider.get(), singletonCImpl.provideFavoritesRepositoryProvider.get(), singletonCImpl.likeRepositoryImplProvider.get(), singletonCImpl.bindUserRepositoryProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 67: // at.cyvovio.application.repositories.WinzoneRepositoryImpl
          return (T) new WinzoneRepositoryImpl(singletonCImpl.provideWinzoneApiProvider.get(), singletonCImpl.appConnectivityProvider.get());

          case 68: // at.cyvovio.business.rest.WinzoneApi
          return (T) RestModule_ProvideWinzoneApiFactory.provideWinzoneApi(singletonCImpl.restModule, singletonCImpl.provideAuthenticatedRetrofitProvider.get());

          case 69: // at.cyvovio.application.repositories.ResultsRepositoryImpl
          // ResultsRepositoryImpl pairs the authenticated ResultsApi with the shared
          // AppConnectivity, like the other per-feature repositories.
          return (T) new ResultsRepositoryImpl(singletonCImpl.provideResultsApiProvider.get(), singletonCImpl.appConnectivityProvider.get());

          case 70: // at.cyvovio.business.rest.ResultsApi
          return (T) RestModule_ProvideResultsApiFactory.provideResultsApi(singletonCImpl.restModule, singletonCImpl.provideAuthenticatedRetrofitProvider.get());

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Builds one ActivityRetainedCImpl per call of build(). The SavedStateHandleHolder is mandatory:
  // build() throws IllegalStateException if it was never set. The builder keeps the holder after
  // build(), so a second build() gives a second component with the same holder.
  private static final class ActivityRetainedCBuilder implements Laola1Application_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public Laola1Application_HiltComponents.ActivityRetainedC build() {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  // Carries both parent components so the built ActivityCImpl can reach singletons and create
  // view-model builders tied to the same retained component. The Activity must be set before
  // build(), or checkBuilderRequirement throws IllegalStateException.
  private static final class ActivityCBuilder implements Laola1Application_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public Laola1Application_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  // Carries the singleton, retained and activity components, so a fragment component reaches all
  // three ancestors. The Fragment is required; a missing one makes build() throw
  // IllegalStateException.
  private static final class FragmentCBuilder implements Laola1Application_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public Laola1Application_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  // Builder for views inside a fragment. It holds all four ancestors, including the fragment
  // component, and requires the View before build().
  private static final class ViewWithFragmentCBuilder implements Laola1Application_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Laola1Application_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  // Like ViewWithFragmentCBuilder but without a fragment parent, so views built here reach only
  // the singleton, retained and activity components.
  private static final class ViewCBuilder implements Laola1Application_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Laola1Application_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  // Both savedStateHandle and viewModelLifecycle must be set before build(). Each is checked
  // separately, so a missing one throws IllegalStateException naming its type. The builder is not
  // cleared after build(), so calling build() twice yields two components sharing one
  // SavedStateHandle.
  private static final class ViewModelCBuilder implements Laola1Application_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public Laola1Application_HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  // Builds a ServiceCImpl for one Service; build() throws IllegalStateException if no Service was
  // supplied.
  private static final class ServiceCBuilder implements Laola1Application_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public Laola1Application_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  // Holds references to all four ancestor components and defines nothing beyond its constructor.
  private static final class ViewWithFragmentCImpl extends Laola1Application_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  // Fragment-level component. It keeps the three ancestors and creates builders for views inside
  // the fragment.
  private static final class FragmentCImpl extends Laola1Application_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegates to the activity component, so a fragment uses the same view-model key set and
      // gets view models from a ViewModelCBuilder tied to the same retained component as its
      // activity.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  private static final class ViewCImpl extends Laola1Application_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  // Per-activity component. It injects MainActivity, supplies the set of known view-model keys,
  // and creates child builders for fragments, views and view models, each passed the same
  // singleton and retained components.
  private static final class ActivityCImpl extends Laola1Application_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      injectMainActivity2(mainActivity);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Each call builds a fresh key map and a new ViewModelCBuilder; nothing is cached here. The
      // builder is tied to this activity's retained component.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // Lists all 43 view models: the 36 built from plain providers and the 7 built through
      // assisted factories. Each value comes from that class's KeyModule.provide(). Keys are the
      // class-name strings from LazyClassKeyProvider, and LazyClassKeyMap matches a Class against
      // them by name, so a renamed class without an updated string is not found.
      return LazyClassKeyMap.<Boolean>of(ImmutableMap.<String, Boolean>builderWithExpectedSize(43).put(LazyClassKeyProvider.at_cyvovio_ui_components_AdCellViewModel, AdCellViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.at_cyvovio_features_home_newsDetail_comments_AllCommentsViewModel, AllCommentsViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.at_cyvovio_business_analytics_AnalyticsViewModel, AnalyticsViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.at_cyvovio_features_clips_ClipsViewModel, ClipsViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.at_cyvovio_ui_components_comments_CommentSectionViewModel, CommentSectionViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.at_cyvovio_ui_manager_popup_view_account_delete_DeleteAccountViewModel, DeleteAccountViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.at_cyvovio_features_favorites_FavoritesSelectionViewModel, FavoritesSelectionViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.at_cyvovio_features_home_HomeViewModel, HomeViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.at_cyvovio_ui_components_webview_LaolaWebViewModel, LaolaWebViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.at_cyvovio_MainViewModel, MainViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.at_cyvovio_features_matchDetail_MatchDetailViewModel, MatchDetailViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.at_cyvovio_features_mediaLibrary_tab_MediaLibraryViewModel, MediaLibraryViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.at_cyvovio_features_home_newsDetail_NewsDetailViewModel, NewsDetailViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.at_cyvovio_ui_components_news_NewsViewViewModel, NewsViewViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.at_cyvovio_features_onboarding_favorites_OnboardingFavoritesViewModel, OnboardingFavoritesViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.at_cyvovio_features_onboarding_login_OnboardingLoginViewModel, OnboardingLoginViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.at_cyvovio_features_onboarding_newsletter_OnboardingNewsletterViewModel, OnboardingNewsletterViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.at_cyvovio_features_onboarding_start_OnboardingStartViewModel, OnboardingStartViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.at_cyvovio_features_profile_favorites_ProfileFavoritesViewModel, ProfileFavoritesViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.at_cyvovio_features_profile_newsletter_ProfileNewsletterViewModel, ProfileNewsletterViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.at_cyvovio_features_profile_settings_ProfileSettingsViewModel, ProfileSettingsViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.at_cyvovio_features_profile_ProfileViewModel, ProfileViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.at_cyvovio_features_profile_push_PushSettingsViewModel, PushSettingsViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.at_cyvovio_ui_components_resultView_rankResultView_RankResultViewModel, RankResultViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.at_cyvovio_ui_manager_popup_view_comment_ReportCommentViewModel, ReportCommentViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.at_cyvovio_features_results_ResultsViewModel, ResultsViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.at_cyvovio_ui_components_resultView_scoreResultView_ScoreResultViewModel, ScoreResultViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.at_cyvovio_features_search_SearchViewModel, SearchViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.at_cyvovio_ui_components_resultView_setResultView_SetResultViewModel, SetResultViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.at_cyvovio_ui_manager_popup_view_account_username_SetUsernameViewModel, SetUsernameViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.at_cyvovio_features_mediaLibrary_showDetail_ShowDetailViewModel, ShowDetailViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.at_cyvovio_ui_manager_tabbar_core_TabBarManagerViewModel, TabBarManagerViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.at_cyvovio_features_tagDetail_TagDetailViewModel, TagDetailViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.at_cyvovio_features_profile_push_tag_TagPushSettingsViewModel, TagPushSettingsViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.at_cyvovio_features_search_teamCompetitionList_TeamCompetitionListViewModel, TeamCompetitionListViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.at_cyvovio_ui_manager_popup_view_truendo_TruendoViewModel, TruendoViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.at_cyvovio_features_mediaLibrary_videoDetail_VideoDetailViewModel, VideoDetailViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.at_cyvovio_features_video_VideoPlayerViewModel, VideoPlayerViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.at_cyvovio_ui_components_video_VideoPlayerWebViewModel, VideoPlayerWebViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.at_cyvovio_features_mediaLibrary_videoSearch_VideoSearchViewModel, VideoSearchViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.at_cyvovio_features_tagDetail_tabs_video_VideosTabViewModel, VideosTabViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.at_cyvovio_features_profile_winzone_detail_WinzoneDetailViewModel, WinzoneDetailViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.at_cyvovio_features_profile_winzone_list_WinzoneListViewModel, WinzoneListViewModel_HiltModules.KeyModule.provide()).build());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Each call makes a new builder, so every fragment gets its own FragmentCImpl under this
      // activity component.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Sets four singleton fields. MainActivity receives the same AuthRepository and PopupManager
     * instances as the application, since both come from cached providers.
     */
    private MainActivity injectMainActivity2(MainActivity instance) {
      MainActivity_MembersInjector.injectAuthRepository(instance, singletonCImpl.bindAuthRepositoryProvider.get());
      MainActivity_MembersInjector.injectPopupManager(instance, singletonCImpl.providePopupManagerProvider.get());
      // Resolving the link-type factory here can build the news, match-center and tags
      // repositories if nothing has requested them yet.
      MainActivity_MembersInjector.injectLinkTypeFactory(instance, singletonCImpl.provideLinkTypeFactoryProvider.get());
      MainActivity_MembersInjector.injectBottomSheetManager(instance, singletonCImpl.provideBottomSheetManagerProvider.get());
      return instance;
    }

    /**
     * String constants used as map keys in place of Class literals. Each must spell the view
     * model's fully qualified class name exactly, or lookups by Class will miss it. The same names
     * appear in ViewModelCImpl's own copy, and the two copies must stay in step.
     */
    private static final class LazyClassKeyProvider {
      static String at_cyvovio_ui_components_AdCellViewModel = "at.cyvovio.ui.components.AdCellViewModel";

      static String at_cyvovio_features_home_newsDetail_comments_AllCommentsViewModel = "at.cyvovio.features.home.newsDetail.comments.AllCommentsViewModel";

      static String at_cyvovio_business_analytics_AnalyticsViewModel = "at.cyvovio.business.analytics.AnalyticsViewModel";

      static String at_cyvovio_features_clips_ClipsViewModel = "at.cyvovio.features.clips.ClipsViewModel";

      static String at_cyvovio_ui_components_comments_CommentSectionViewModel = "at.cyvovio.ui.components.comments.CommentSectionViewModel";

      static String at_cyvovio_ui_manager_popup_view_account_delete_DeleteAccountViewModel = "at.cyvovio.ui.manager.popup.view.account.delete.DeleteAccountViewModel";

      static String at_cyvovio_features_favorites_FavoritesSelectionViewModel = "at.cyvovio.features.favorites.FavoritesSelectionViewModel";

      static String at_cyvovio_features_home_HomeViewModel = "at.cyvovio.features.home.HomeViewModel";

      static String at_cyvovio_ui_components_webview_LaolaWebViewModel = "at.cyvovio.ui.components.webview.LaolaWebViewModel";

      static String at_cyvovio_MainViewModel = "at.cyvovio.MainViewModel";

      static String at_cyvovio_features_matchDetail_MatchDetailViewModel = "at.cyvovio.features.matchDetail.MatchDetailViewModel";

      static String at_cyvovio_features_mediaLibrary_tab_MediaLibraryViewModel = "at.cyvovio.features.mediaLibrary.tab.MediaLibraryViewModel";

      static String at_cyvovio_features_home_newsDetail_NewsDetailViewModel = "at.cyvovio.features.home.newsDetail.NewsDetailViewModel";

      static String at_cyvovio_ui_components_news_NewsViewViewModel = "at.cyvovio.ui.components.news.NewsViewViewModel";

      static String at_cyvovio_features_onboarding_favorites_OnboardingFavoritesViewModel = "at.cyvovio.features.onboarding.favorites.OnboardingFavoritesViewModel";

      static String at_cyvovio_features_onboarding_login_OnboardingLoginViewModel = "at.cyvovio.features.onboarding.login.OnboardingLoginViewModel";

      static String at_cyvovio_features_onboarding_newsletter_OnboardingNewsletterViewModel = "at.cyvovio.features.onboarding.newsletter.OnboardingNewsletterViewModel";

      static String at_cyvovio_features_onboarding_start_OnboardingStartViewModel = "at.cyvovio.features.onboarding.start.OnboardingStartViewModel";

      static String at_cyvovio_features_profile_favorites_ProfileFavoritesViewModel = "at.cyvovio.features.profile.favorites.ProfileFavoritesViewModel";

      static String at_cyvovio_features_profile_newsletter_ProfileNewsletterViewModel = "at.cyvovio.features.profile.newsletter.ProfileNewsletterViewModel";

      static String at_cyvovio_features_profile_settings_ProfileSettingsViewModel = "at.cyvovio.features.profile.settings.ProfileSettingsViewModel";

      static String at_cyvovio_features_profile_ProfileViewModel = "at.cyvovio.features.profile.ProfileViewModel";

      static String at_cyvovio_features_profile_push_PushSettingsViewModel = "at.cyvovio.features.profile.push.PushSettingsViewModel";

      static String at_cyvovio_ui_components_resultView_rankResultView_RankResultViewModel = "at.cyvovio.ui.components.resultView.rankResultView.RankResultViewModel";

      static String at_cyvovio_ui_manager_popup_view_comment_ReportCommentViewModel = "at.cyvovio.ui.manager.popup.view.comment.ReportCommentViewModel";

      static String at_cyvovio_features_results_ResultsViewModel = "at.cyvovio.features.results.ResultsViewModel";

      static String at_cyvovio_ui_components_resultView_scoreResultView_ScoreResultViewModel = "at.cyvovio.ui.components.resultView.scoreResultView.ScoreResultViewModel";

      static String at_cyvovio_features_search_SearchViewModel = "at.cyvovio.features.search.SearchViewModel";

      static String at_cyvovio_ui_components_resultView_setResultView_SetResultViewModel = "at.cyvovio.ui.components.resultView.setResultView.SetResultViewModel";

      static String at_cyvovio_ui_manager_popup_view_account_username_SetUsernameViewModel = "at.cyvovio.ui.manager.popup.view.account.username.SetUsernameViewModel";

      static String at_cyvovio_features_mediaLibrary_showDetail_ShowDetailViewModel = "at.cyvovio.features.mediaLibrary.showDetail.ShowDetailViewModel";

      static String at_cyvovio_ui_manager_tabbar_core_TabBarManagerViewModel = "at.cyvovio.ui.manager.tabbar.core.TabBarManagerViewModel";

      static String at_cyvovio_features_tagDetail_TagDetailViewModel = "at.cyvovio.features.tagDetail.TagDetailViewModel";

      static String at_cyvovio_features_profile_push_tag_TagPushSettingsViewModel = "at.cyvovio.features.profile.push.tag.TagPushSettingsViewModel";

      static String at_cyvovio_features_search_teamCompetitionList_TeamCompetitionListViewModel = "at.cyvovio.features.search.teamCompetitionList.TeamCompetitionListViewModel";

      static String at_cyvovio_ui_manager_popup_view_truendo_TruendoViewModel = "at.cyvovio.ui.manager.popup.view.truendo.TruendoViewModel";

      static String at_cyvovio_features_mediaLibrary_videoDetail_VideoDetailViewModel = "at.cyvovio.features.mediaLibrary.videoDetail.VideoDetailViewModel";

      static String at_cyvovio_features_video_VideoPlayerViewModel = "at.cyvovio.features.video.VideoPlayerViewModel";

      static String at_cyvovio_ui_components_video_VideoPlayerWebViewModel = "at.cyvovio.ui.components.video.VideoPlayerWebViewModel";

      static String at_cyvovio_features_mediaLibrary_videoSearch_VideoSearchViewModel = "at.cyvovio.features.mediaLibrary.videoSearch.VideoSearchViewModel";

      static String at_cyvovio_features_tagDetail_tabs_video_VideosTabViewModel = "at.cyvovio.features.tagDetail.tabs.video.VideosTabViewModel";

      static String at_cyvovio_features_profile_winzone_detail_WinzoneDetailViewModel = "at.cyvovio.features.profile.winzone.detail.WinzoneDetailViewModel";

      static String at_cyvovio_features_profile_winzone_list_WinzoneListViewModel = "at.cyvovio.features.profile.winzone.list.WinzoneListViewModel";

      AllCommentsViewModel allCommentsViewModel2;

      AnalyticsViewModel analyticsViewModel2;

      ClipsViewModel clipsViewModel2;

      CommentSectionViewModel commentSectionViewModel2;

      DeleteAccountViewModel deleteAccountViewModel2;

      FavoritesSelectionViewModel favoritesSelectionViewModel2;

      HomeViewModel homeViewModel2;

      LaolaWebViewModel laolaWebViewModel2;

      MainViewModel mainViewModel2;

      MatchDetailViewModel matchDetailViewModel2;

      MediaLibraryViewModel mediaLibraryViewModel2;

      NewsDetailViewModel newsDetailViewModel2;

      NewsViewViewModel newsViewViewModel2;

      OnboardingFavoritesViewModel onboardingFavoritesViewModel2;

      OnboardingLoginViewModel onboardingLoginViewModel2;

      OnboardingNewsletterViewModel onboardingNewsletterViewModel2;

      OnboardingStartViewModel onboardingStartViewModel2;

      ProfileFavoritesViewModel profileFavoritesViewModel2;

      ProfileNewsletterViewModel profileNewsletterViewModel2;

      ProfileSettingsViewModel profileSettingsViewModel2;

      ProfileViewModel profileViewModel2;

      PushSettingsViewModel pushSettingsViewModel2;

      RankResultViewModel rankResultViewModel2;

      ReportCommentViewModel reportCommentViewModel2;

      ResultsViewModel resultsViewModel2;

      ScoreResultViewModel scoreResultViewModel2;

      SearchViewModel searchViewModel2;

      SetResultViewModel setResultViewModel2;

      SetUsernameViewModel setUsernameViewModel2;

      ShowDetailViewModel showDetailViewModel2;

      TagDetailViewModel tagDetailViewModel2;

      TagPushSettingsViewModel tagPushSettingsViewModel2;

      TeamCompetitionListViewModel teamCompetitionListViewModel2;

      TruendoViewModel truendoViewModel2;

      VideoDetailViewModel videoDetailViewModel2;

      VideoPlayerViewModel videoPlayerViewModel2;

      VideoPlayerWebViewModel videoPlayerWebViewModel2;

      VideoSearchViewModel videoSearchViewModel2;

      VideosTabViewModel videosTabViewModel2;

      WinzoneDetailViewModel winzoneDetailViewModel2;

      WinzoneListViewModel winzoneListViewModel2;
    }
  }

  // One instance per view-model component. Every view model it builds gets the one
  // SavedStateHandle passed in, and the providers for plain view models are unscoped, so each
  // get() makes a new view model. Assisted view models instead go through one factory each, cached
  // by SingleCheck for the life of this component.
  private static final class ViewModelCImpl extends Laola1Application_HiltComponents.ViewModelC {
    private final SavedStateHandle savedStateHandle;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Raw Provider type; it is read only through the raw cast into the view-model map, and its
     * branch builds the instance through TabBarManagerViewModel_Factory.
     */
    private Provider tabBarManagerViewModelProvider;

    private Provider<TeamCompetitionListViewModel> teamCompetitionListViewModelProvider;

    /**
     * Raw Provider type like tabBarManagerViewModelProvider; its branch builds through
     * AdCellViewModel_Factory.newInstance.
     */
    private Provider adCellViewModelProvider;

    private Provider<AllCommentsViewModel> allCommentsViewModelProvider;

    private Provider<AnalyticsViewModel> analyticsViewModelProvider;

    private Provider<ClipsViewModel> clipsViewModelProvider;

    private Provider<DeleteAccountViewModel> deleteAccountViewModelProvider;

    private Provider<FavoritesSelectionViewModel> favoritesSelectionViewModelProvider;

    private Provider<HomeViewModel> homeViewModelProvider;

    private Provider<LaolaWebViewModel> laolaWebViewModelProvider;

    private Provider<MainViewModel> mainViewModelProvider;

    private Provider<MatchDetailViewModel> matchDetailViewModelProvider;

    private Provider<MediaLibraryViewModel> mediaLibraryViewModelProvider;

    private Provider<NewsDetailViewModel> newsDetailViewModelProvider;

    private Provider<OnboardingFavoritesViewModel> onboardingFavoritesViewModelProvider;

    private Provider<OnboardingLoginViewModel> onboardingLoginViewModelProvider;

    private Provider<OnboardingNewsletterViewModel> onboardingNewsletterViewModelProvider;

    private Provider<OnboardingStartViewModel> onboardingStartViewModelProvider;

    private Provider<ProfileFavoritesViewModel> profileFavoritesViewModelProvider;

    private Provider<ProfileNewsletterViewModel> profileNewsletterViewModelProvider;

    private Provider<ProfileSettingsViewModel> profileSettingsViewModelProvider;

    private Provider<ProfileViewModel> profileViewModelProvider;

    private Provider<PushSettingsViewModel> pushSettingsViewModelProvider;

    private Provider<ReportCommentViewModel> reportCommentViewModelProvider;

    private Provider<ResultsViewModel> resultsViewModelProvider;

    private Provider<SearchViewModel> searchViewModelProvider;

    private Provider<SetUsernameViewModel> setUsernameViewModelProvider;

    private Provider<ShowDetailViewModel> showDetailViewModelProvider;

    private Provider<TagDetailViewModel> tagDetailViewModelProvider;

    private Provider<TagPushSettingsViewModel> tagPushSettingsViewModelProvider;

    private Provider<TruendoViewModel> truendoViewModelProvider;

    private Provider<VideoPlayerViewModel> videoPlayerViewModelProvider;

    private Provider<VideoPlayerWebViewModel> videoPlayerWebViewModelProvider;

    private Provider<VideoSearchViewModel> videoSearchViewModelProvider;

    private Provider<WinzoneDetailViewModel> winzoneDetailViewModelProvider;

    private Provider<WinzoneListViewModel> winzoneListViewModelProvider;

    /**
     * Holds an assisted factory rather than a view model. SingleCheck in initialize() keeps one
     * factory object for this component.
     */
    private Provider<CommentSectionViewModel.Factory> commentSectionViewModelFactoryProvider;

    private Provider<NewsViewViewModel.Factory> newsViewViewModelFactoryProvider;

    private Provider<RankResultViewModel.Factory> rankResultViewModelFactoryProvider;

    private Provider<ScoreResultViewModel.Factory> scoreResultViewModelFactoryProvider;

    private Provider<SetResultViewModel.Factory> setResultViewModelFactoryProvider;

    private Provider<VideoDetailViewModel.Factory> videoDetailViewModelFactoryProvider;

    private Provider<VideosTabViewModel.Factory> videosTabViewModelFactoryProvider;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.savedStateHandle = savedStateHandleParam;
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * A new WebViewBridge per call, built from three singletons. LaolaWebViewModel,
     * VideoPlayerWebViewModel and each VideoDetailViewModel from its factory therefore get their
     * own bridge, while the preferences, AuthManager and TruendoManager inside are shared.
     */
    @SuppressWarnings("unchecked")
    private WebViewBridge webViewBridge() {
      return new WebViewBridge(singletonCImpl.bindPreferencesHelperProvider.get(), singletonCImpl.provideAuthManagerProvider.get(), singletonCImpl.truendoManagerProvider.get());
    }

    /**
     * Ids 0 to 34 and 42 are plain view models; 35 to 41 are assisted factories wrapped in
     * SingleCheck. SingleCheck caches its first result but, unlike DoubleCheck, does not lock, so
     * it gives one instance only when first calls do not overlap.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.adCellViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.allCommentsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.analyticsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.clipsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.deleteAccountViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.favoritesSelectionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.homeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.laolaWebViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.mainViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.matchDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.mediaLibraryViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.newsDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.onboardingFavoritesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.onboardingLoginViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.onboardingNewsletterViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.onboardingStartViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.profileFavoritesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.profileNewsletterViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.profileSettingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.profileViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.pushSettingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.reportCommentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.resultsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.searchViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
      this.setUsernameViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
      this.showDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25);
      this.tabBarManagerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 26);
      this.tagDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 27);
      this.tagPushSettingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 28);
      this.teamCompetitionListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 29);
      this.truendoViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 30);
      this.videoPlayerWebViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 31);
      this.videoSearchViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 32);
      this.winzoneDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 33);
      this.winzoneListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 34);
      // Uses id 42, after the factory ids, so a new plain view model must take an id that none of
      // 0 to 42 already uses.
      this.videoPlayerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 42);
      this.commentSectionViewModelFactoryProvider = SingleCheck.provider(new SwitchingProvider<CommentSectionViewModel.Factory>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 35));
      this.newsViewViewModelFactoryProvider = SingleCheck.provider(new SwitchingProvider<NewsViewViewModel.Factory>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 36));
      this.rankResultViewModelFactoryProvider = SingleCheck.provider(new SwitchingProvider<RankResultViewModel.Factory>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 37));
      this.scoreResultViewModelFactoryProvider = SingleCheck.provider(new SwitchingProvider<ScoreResultViewModel.Factory>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 38));
      this.setResultViewModelFactoryProvider = SingleCheck.provider(new SwitchingProvider<SetResultViewModel.Factory>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 39));
      this.videoDetailViewModelFactoryProvider = SingleCheck.provider(new SwitchingProvider<VideoDetailViewModel.Factory>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 40));
      this.videosTabViewModelFactoryProvider = SingleCheck.provider(new SwitchingProvider<VideosTabViewModel.Factory>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 41));
    }

    /**
     * Builds a new 36-entry map on each call. Each value is an uncached SwitchingProvider, so
     * every get() through the map makes a new view model. The raw (Provider) casts let the
     * internal providers stand in for javax.inject.Provider<ViewModel>.
     */
    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(36).put(LazyClassKeyProvider.at_cyvovio_ui_components_AdCellViewModel, ((Provider) adCellViewModelProvider)).put(LazyClassKeyProvider.at_cyvovio_features_home_newsDetail_comments_AllCommentsViewModel, ((Provider) allCommentsViewModelProvider)).put(LazyClassKeyProvider.at_cyvovio_business_analytics_AnalyticsViewModel, ((Provider) analyticsViewModelProvider)).put(LazyClassKeyProvider.at_cyvovio_features_clips_ClipsViewModel, ((Provider) clipsViewModelProvider)).put(LazyClassKeyProvider.at_cyvovio_ui_manager_popup_view_account_delete_DeleteAccountViewModel, ((Provider) deleteAccountViewModelProvider)).put(LazyClassKeyProvider.at_cyvovio_features_favorites_FavoritesSelectionViewModel, ((Provider) favoritesSelectionViewModelProvider)).put(LazyClassKeyProvider.at_cyvovio_features_home_HomeViewModel, ((Provider) homeViewModelProvider)).put(LazyClassKeyProvider.at_cyvovio_ui_components_webview_LaolaWebViewModel, ((Provider) laolaWebViewModelProvider)).put(LazyClassKeyProvider.at_cyvovio_MainViewModel, ((Provider) mainViewModelProvider)).put(LazyClassKeyProvider.at_cyvovio_features_matchDetail_MatchDetailViewModel, ((Provider) matchDetailViewModelProvider)).put(LazyClassKeyProvider.at_cyvovio_features_mediaLibrary_tab_MediaLibraryViewModel, ((Provider) mediaLibraryViewModelProvider)).put(LazyClassKeyProvider.at_cyvovio_features_home_newsDetail_NewsDetailViewModel, ((Provider) newsDetailViewModelProvider)).put(LazyClassKeyProvider.at_cyvovio_features_onboarding_favorites_OnboardingFavoritesViewModel, ((Provider) onboardingFavoritesViewModelProvider)).put(LazyClassKeyProvider.at_cyvovio_features_onboarding_login_OnboardingLoginViewModel, ((Provider) onboardingLoginViewModelProvider)).put(LazyClassKeyProvider.at_cyvovio_features_onboarding_newsletter_OnboardingNewsletterViewModel, ((Provider) onboardingNewsletterViewModelProvider)).put(LazyClassKeyProvider.at_cyvovio_features_onboarding_start_OnboardingStartViewModel, ((Provider) onboardingStartViewModelProvider)).put(LazyClassKeyProvider.at_cyvovio_features_profile_favorites_ProfileFavoritesViewModel, ((Provider) profileFavoritesViewModelProvider)).put(LazyClassKeyProvider.at_cyvovio_features_profile_newsletter_ProfileNewsletterViewModel, ((Provider) profileNewsletterViewModelProvider)).put(LazyClassKeyProvider.at_cyvovio_features_profile_settings_ProfileSettingsViewModel, ((Provider) profileSettingsViewModelProvider)).put(LazyClassKeyProvider.at_cyvovio_features_profile_ProfileViewModel, ((Provider) profileViewModelProvider)).put(LazyClassKeyProvider.at_cyvovio_features_profile_push_PushSettingsViewModel, ((Provider) pushSettingsViewModelProvider)).put(LazyClassKeyProvider.at_cyvovio_ui_manager_popup_view_comment_ReportCommentViewModel, ((Provider) reportCommentViewModelProvider)).put(LazyClassKeyProvider.at_cyvovio_features_results_ResultsViewModel, ((Provider) resultsViewModelProvider)).put(LazyClassKeyProvider.at_cyvovio_features_search_SearchViewModel, ((Provider) searchViewModelProvider)).put(LazyClassKeyProvider.at_cyvovio_ui_manager_popup_view_account_username_SetUsernameViewModel, ((Provider) setUsernameViewModelProvider)).put(LazyClassKeyProvider.at_cyvovio_features_mediaLibrary_showDetail_ShowDetailViewModel, ((Provider) showDetailViewModelProvider)).put(LazyClassKeyProvider.at_cyvovio_ui_manager_tabbar_core_TabBarManagerViewModel, ((Provider) tabBarManagerViewModelProvider)).put(LazyClassKeyProvider.at_cyvovio_features_tagDetail_TagDetailViewModel, ((Provider) tagDetailViewModelProvider)).put(LazyClassKeyProvider.at_cyvovio_features_profile_push_tag_TagPushSettingsViewModel, ((Provider) tagPushSettingsViewModelProvider)).put(LazyClassKeyProvider.at_cyvovio_features_search_teamCompetitionList_TeamCompetitionListViewModel, ((Provider) teamCompetitionListViewModelProvider)).put(LazyClassKeyProvider.at_cyvovio_ui_manager_popup_view_truendo_TruendoViewModel, ((Provider) truendoViewModelProvider)).put(LazyClassKeyProvider.at_cyvovio_features_video_VideoPlayerViewModel, ((Provider) videoPlayerViewModelProvider)).put(LazyClassKeyProvider.at_cyvovio_ui_components_video_VideoPlayerWebViewModel, ((Provider) videoPlayerWebViewModelProvider)).put(LazyClassKeyProvider.at_cyvovio_features_mediaLibrary_videoSearch_VideoSearchViewModel, ((Provider) videoSearchViewModelProvider)).put(LazyClassKeyProvider.at_cyvovio_features_profile_winzone_detail_WinzoneDetailViewModel, ((Provider) winzoneDetailViewModelProvider)).put(LazyClassKeyProvider.at_cyvovio_features_profile_winzone_list_WinzoneListViewModel, ((Provider) winzoneListViewModelProvider)).build());
    }

    /**
     * Calls get() on all seven factory providers while building the map, so every assisted factory
     * is created here, though none builds a view model until its create method runs. Because of
     * SingleCheck, later calls to this method return the same factory objects.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return LazyClassKeyMap.<Object>of(ImmutableMap.<String, Object>builderWithExpectedSize(7).put(LazyClassKeyProvider.at_cyvovio_ui_components_comments_CommentSectionViewModel, commentSectionViewModelFactoryProvider.get()).put(LazyClassKeyProvider.at_cyvovio_ui_components_news_NewsViewViewModel, newsViewViewModelFactoryProvider.get()).put(LazyClassKeyProvider.at_cyvovio_ui_components_resultView_rankResultView_RankResultViewModel, rankResultViewModelFactoryProvider.get()).put(LazyClassKeyProvider.at_cyvovio_ui_components_resultView_scoreResultView_ScoreResultViewModel, scoreResultViewModelFactoryProvider.get()).put(LazyClassKeyProvider.at_cyvovio_ui_components_resultView_setResultView_SetResultViewModel, setResultViewModelFactoryProvider.get()).put(LazyClassKeyProvider.at_cyvovio_features_mediaLibrary_videoDetail_VideoDetailViewModel, videoDetailViewModelFactoryProvider.get()).put(LazyClassKeyProvider.at_cyvovio_features_tagDetail_tabs_video_VideosTabViewModel, videosTabViewModelFactoryProvider.get()).build());
    }

    /**
     * This component's own copy of the key strings, ordered by package. The values must equal
     * those in ActivityCImpl's copy, because the activity's key map and the maps here are looked
     * up with the same classes.
     */
    private static final class LazyClassKeyProvider {
      static String at_cyvovio_MainViewModel = "at.cyvovio.MainViewModel";

      static String at_cyvovio_business_analytics_AnalyticsViewModel = "at.cyvovio.business.analytics.AnalyticsViewModel";

      static String at_cyvovio_features_clips_ClipsViewModel = "at.cyvovio.features.clips.ClipsViewModel";

      static String at_cyvovio_features_favorites_FavoritesSelectionViewModel = "at.cyvovio.features.favorites.FavoritesSelectionViewModel";

      static String at_cyvovio_features_home_HomeViewModel = "at.cyvovio.features.home.HomeViewModel";

      static String at_cyvovio_features_home_newsDetail_NewsDetailViewModel = "at.cyvovio.features.home.newsDetail.NewsDetailViewModel";

      static String at_cyvovio_features_home_newsDetail_comments_AllCommentsViewModel = "at.cyvovio.features.home.newsDetail.comments.AllCommentsViewModel";

      static String at_cyvovio_features_matchDetail_MatchDetailViewModel = "at.cyvovio.features.matchDetail.MatchDetailViewModel";

      static String at_cyvovio_features_mediaLibrary_showDetail_ShowDetailViewModel = "at.cyvovio.features.mediaLibrary.showDetail.ShowDetailViewModel";

      static String at_cyvovio_features_mediaLibrary_tab_MediaLibraryViewModel = "at.cyvovio.features.mediaLibrary.tab.MediaLibraryViewModel";

      static String at_cyvovio_features_mediaLibrary_videoDetail_VideoDetailViewModel = "at.cyvovio.features.mediaLibrary.videoDetail.VideoDetailViewModel";

      static String at_cyvovio_features_mediaLibrary_videoSearch_VideoSearchViewModel = "at.cyvovio.features.mediaLibrary.videoSearch.VideoSearchViewModel";

      static String at_cyvovio_features_onboarding_favorites_OnboardingFavoritesViewModel = "at.cyvovio.features.onboarding.favorites.OnboardingFavoritesViewModel";

      static String at_cyvovio_features_onboarding_login_OnboardingLoginViewModel = "at.cyvovio.features.onboarding.login.OnboardingLoginViewModel";

      static String at_cyvovio_features_onboarding_newsletter_OnboardingNewsletterViewModel = "at.cyvovio.features.onboarding.newsletter.OnboardingNewsletterViewModel";

      static String at_cyvovio_features_onboarding_start_OnboardingStartViewModel = "at.cyvovio.features.onboarding.start.OnboardingStartViewModel";

      static String at_cyvovio_features_profile_ProfileViewModel = "at.cyvovio.features.profile.ProfileViewModel";

      static String at_cyvovio_features_profile_favorites_ProfileFavoritesViewModel = "at.cyvovio.features.profile.favorites.ProfileFavoritesViewModel";

      static String at_cyvovio_features_profile_newsletter_ProfileNewsletterViewModel = "at.cyvovio.features.profile.newsletter.ProfileNewsletterViewModel";

      static String at_cyvovio_features_profile_push_PushSettingsViewModel = "at.cyvovio.features.profile.push.PushSettingsViewModel";

      static String at_cyvovio_features_profile_push_tag_TagPushSettingsViewModel = "at.cyvovio.features.profile.push.tag.TagPushSettingsViewModel";

      static String at_cyvovio_features_profile_settings_ProfileSettingsViewModel = "at.cyvovio.features.profile.settings.ProfileSettingsViewModel";

      static String at_cyvovio_features_profile_winzone_detail_WinzoneDetailViewModel = "at.cyvovio.features.profile.winzone.detail.WinzoneDetailViewModel";

      static String at_cyvovio_features_profile_winzone_list_WinzoneListViewModel = "at.cyvovio.features.profile.winzone.list.WinzoneListViewModel";

      static String at_cyvovio_features_results_ResultsViewModel = "at.cyvovio.features.results.ResultsViewModel";

      static String at_cyvovio_features_search_SearchViewModel = "at.cyvovio.features.search.SearchViewModel";

      static String at_cyvovio_features_search_teamCompetitionList_TeamCompetitionListViewModel = "at.cyvovio.features.search.teamCompetitionList.TeamCompetitionListViewModel";

      static String at_cyvovio_features_tagDetail_TagDetailViewModel = "at.cyvovio.features.tagDetail.TagDetailViewModel";

      static String at_cyvovio_features_tagDetail_tabs_video_VideosTabViewModel = "at.cyvovio.features.tagDetail.tabs.video.VideosTabViewModel";

      static String at_cyvovio_ui_components_AdCellViewModel = "at.cyvovio.ui.components.AdCellViewModel";

      static String at_cyvovio_ui_components_comments_CommentSectionViewModel = "at.cyvovio.ui.components.comments.CommentSectionViewModel";

      static String at_cyvovio_ui_components_news_NewsViewViewModel = "at.cyvovio.ui.components.news.NewsViewViewModel";

      static String at_cyvovio_ui_components_resultView_rankResultView_RankResultViewModel = "at.cyvovio.ui.components.resultView.rankResultView.RankResultViewModel";

      static String at_cyvovio_ui_components_resultView_scoreResultView_ScoreResultViewModel = "at.cyvovio.ui.components.resultView.scoreResultView.ScoreResultViewModel";

      static String at_cyvovio_ui_components_resultView_setResultView_SetResultViewModel = "at.cyvovio.ui.components.resultView.setResultView.SetResultViewModel";

      static String at_cyvovio_features_video_VideoPlayerViewModel = "at.cyvovio.features.video.VideoPlayerViewModel";

      static String at_cyvovio_ui_components_video_VideoPlayerWebViewModel = "at.cyvovio.ui.components.video.VideoPlayerWebViewModel";

      static String at_cyvovio_ui_components_webview_LaolaWebViewModel = "at.cyvovio.ui.components.webview.LaolaWebViewModel";

      static String at_cyvovio_ui_manager_popup_view_account_delete_DeleteAccountViewModel = "at.cyvovio.ui.manager.popup.view.account.delete.DeleteAccountViewModel";

      static String at_cyvovio_ui_manager_popup_view_account_username_SetUsernameViewModel = "at.cyvovio.ui.manager.popup.view.account.username.SetUsernameViewModel";

      static String at_cyvovio_ui_manager_popup_view_comment_ReportCommentViewModel = "at.cyvovio.ui.manager.popup.view.comment.ReportCommentViewModel";

      static String at_cyvovio_ui_manager_popup_view_truendo_TruendoViewModel = "at.cyvovio.ui.manager.popup.view.truendo.TruendoViewModel";

      static String at_cyvovio_ui_manager_tabbar_core_TabBarManagerViewModel = "at.cyvovio.ui.manager.tabbar.core.TabBarManagerViewModel";

      MainViewModel mainViewModel2;

      AnalyticsViewModel analyticsViewModel2;

      ClipsViewModel clipsViewModel2;

      FavoritesSelectionViewModel favoritesSelectionViewModel2;

      HomeViewModel homeViewModel2;

      NewsDetailViewModel newsDetailViewModel2;

      AllCommentsViewModel allCommentsViewModel2;

      MatchDetailViewModel matchDetailViewModel2;

      ShowDetailViewModel showDetailViewModel2;

      MediaLibraryViewModel mediaLibraryViewModel2;

      VideoDetailViewModel videoDetailViewModel2;

      VideoSearchViewModel videoSearchViewModel2;

      OnboardingFavoritesViewModel onboardingFavoritesViewModel2;

      OnboardingLoginViewModel onboardingLoginViewModel2;

      OnboardingNewsletterViewModel onboardingNewsletterViewModel2;

      OnboardingStartViewModel onboardingStartViewModel2;

      ProfileViewModel profileViewModel2;

      ProfileFavoritesViewModel profileFavoritesViewModel2;

      ProfileNewsletterViewModel profileNewsletterViewModel2;

      PushSettingsViewModel pushSettingsViewModel2;

      TagPushSettingsViewModel tagPushSettingsViewModel2;

      ProfileSettingsViewModel profileSettingsViewModel2;

      WinzoneDetailViewModel winzoneDetailViewModel2;

      WinzoneListViewModel winzoneListViewModel2;

      ResultsViewModel resultsViewModel2;

      SearchViewModel searchViewModel2;

      TeamCompetitionListViewModel teamCompetitionListViewModel2;

      TagDetailViewModel tagDetailViewModel2;

      VideosTabViewModel videosTabViewModel2;

      CommentSectionViewModel commentSectionViewModel2;

      NewsViewViewModel newsViewViewModel2;

      RankResultViewModel rankResultViewModel2;

      ScoreResultViewModel scoreResultViewModel2;

      SetResultViewModel setResultViewModel2;

      VideoPlayerViewModel videoPlayerViewModel2;

      VideoPlayerWebViewModel videoPlayerWebViewModel2;

      LaolaWebViewModel laolaWebViewModel2;

      DeleteAccountViewModel deleteAccountViewModel2;

      SetUsernameViewModel setUsernameViewModel2;

      ReportCommentViewModel reportCommentViewModel2;

      TruendoViewModel truendoViewModel2;
    }

    /**
     * Per-view-model-component switch. Each branch reads singletons through singletonCImpl and the
     * shared SavedStateHandle or WebViewBridge helper through viewModelCImpl, and builds a new
     * object on every call.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // at.cyvovio.ui.components.AdCellViewModel
          // Built through AdCellViewModel_Factory.newInstance with the cached AdManager, so every
          // AdCellViewModel shares one AdManager.
          return (T) AdCellViewModel_Factory.newInstance(singletonCImpl.adManagerProvider.get());

          case 1: // at.cyvovio.features.home.newsDetail.comments.AllCommentsViewModel
          // AllCommentsViewModel gets this component's SavedStateHandle first, then seven
          // singletons. Its comment and like repositories are the same instances the
          // CommentSectionViewModel factory uses.
          return (T) new AllCommentsViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.providePopupManagerProvider.get(), singletonCImpl.commentRepositoryImplProvider.get(), singletonCImpl.likeRepositoryImplProvider.get(), singletonCImpl.bindAuthRepositoryProvider.get(), singletonCImpl.provideAuthManagerProvider.get(), singletonCImpl.bindUserRepositoryProvider.get(), singletonCImpl.loginUseCaseProvider.get());

          case 2: // at.cyvovio.business.analytics.AnalyticsViewModel
          return (T) new AnalyticsViewModel(singletonCImpl.analyticsImplProvider.get());

          case 3: // at.cyvovio.features.clips.ClipsViewModel
          return (T) new ClipsViewModel(singletonCImpl.bindUserRepositoryProvider.get());

          case 4: // at.cyvovio.ui.manager.popup.view.account.delete.DeleteAccountViewModel
          return (T) new DeleteAccountViewModel(singletonCImpl.bindUserRepositoryProvider.get(), singletonCImpl.providePopupManagerProvider.get());

          case 5: // at.cyvovio.features.favorites.FavoritesSelectionViewModel
          return (T) new FavoritesSelectionViewModel(singletonCImpl.providePopupManagerProvider.get(), singletonCImpl.provideTagsRepositoryProvider.get(), singletonCImpl.provideFavoritesRepositoryProvider.get(), singletonCImpl.provideHomeRepositoryProvider.get(), singletonCImpl.analyticsImplProvider.get());

          case 6: // at.cyvovio.features.home.HomeViewModel
          // HomeViewModel takes eleven singletons. Building it for the first time can build the
          // home, news, favorites and match-center repositories and the random-tags use case, if
          // nothing has requested them yet.
          return (T) new HomeViewModel(singletonCImpl.bindAuthRepositoryProvider.get(), singletonCImpl.bindUserRepositoryProvider.get(), singletonCImpl.providePopupManagerProvider.get(), singletonCImpl.provideHomeRepositoryProvider.get(), singletonCImpl.provideNewsRepositoryProvider.get(), singletonCImpl.provideFavoritesRepositoryProvider.get(), singletonCImpl.provideMatchCenterRepositoryProvider.get(), singletonCImpl.getRandomTagsUseCaseProvider.get(), singletonCImpl.provideAuthManagerProvider.get(), singletonCImpl.loginUseCaseProvider.get(), singletonCImpl.oEWATrackingHelperProvider.get());

          case 7: // at.cyvovio.ui.components.webview.LaolaWebViewModel
          // Each LaolaWebViewModel gets a new WebViewBridge from webViewBridge(), while the style
          // repository and popup manager are shared.
          return (T) new LaolaWebViewModel(viewModelCImpl.webViewBridge(), singletonCImpl.provideStyleRepositoryProvider.get(), singletonCImpl.providePopupManagerProvider.get());

          case 8: // at.cyvovio.MainViewModel
          // MainViewModel receives a new AppPreferencesImpl from appPreferencesImpl() rather than
          // the shared bindPreferencesHelperProvider instance; both read the one cached DataStore.
          return (T) new MainViewModel(singletonCImpl.bindMaintenanceRepositoryProvider.get(), singletonCImpl.appPreferencesImpl(), singletonCImpl.truendoManagerProvider.get(), singletonCImpl.providePopupManagerProvider.get(), singletonCImpl.bindAppReloadProvider.get(), singletonCImpl.tabBarManagerProvider.get());

          case 9: // at.cyvovio.features.matchDetail.MatchDetailViewModel
          // The Context comes through context(), so it passes through AppModule's provider, while
          // other branches pass ApplicationContextModule's context directly.
          return (T) new MatchDetailViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.context(), singletonCImpl.provideMatchCenterRepositoryProvider.get(), singletonCImpl.oEWATrackingHelperProvider.get(), singletonCImpl.provideVideoRepositoryProvider.get());

          case 10: // at.cyvovio.features.mediaLibrary.tab.MediaLibraryViewModel
          return (T) new MediaLibraryViewModel(singletonCImpl.provideMediaLibraryRepositoryProvider.get(), singletonCImpl.provideFavoritesRepositoryProvider.get(), singletonCImpl.oEWATrackingHelperProvider.get());

          case 11: // at.cyvovio.features.home.newsDetail.NewsDetailViewModel
          return (T) new NewsDetailViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.bindUserRepositoryProvider.get(), singletonCImpl.providePopupManagerProvider.get(), singletonCImpl.provideNewsRepositoryProvider.get(), singletonCImpl.bindAuthRepositoryProvider.get(), singletonCImpl.provideAuthManagerProvider.get(), singletonCImpl.loginUseCaseProvider.get(), singletonCImpl.oEWATrackingHelperProvider.get(), singletonCImpl.truendoManagerProvider.get());

          case 12: // at.cyvovio.features.onboarding.favorites.OnboardingFavoritesViewModel
          return (T) new OnboardingFavoritesViewModel(singletonCImpl.providePopupManagerProvider.get(), singletonCImpl.getRandomTagsUseCaseProvider.get());

          case 13: // at.cyvovio.features.onboarding.login.OnboardingLoginViewModel
          // The SavedStateHandle is the last argument here, while AllCommentsViewModel takes it
          // first; each branch follows its own constructor's parameter order, so reordering a
          // constructor means updating its branch.
          return (T) new OnboardingLoginViewModel(singletonCImpl.providePopupManagerProvider.get(), singletonCImpl.loginUseCaseProvider.get(), singletonCImpl.provideAuthManagerProvider.get(), singletonCImpl.getRandomTagsUseCaseProvider.get(), singletonCImpl.provideFavoritesRepositoryProvider.get(), singletonCImpl.analyticsImplProvider.get(), viewModelCImpl.savedStateHandle);

          case 14: // at.cyvovio.features.onboarding.newsletter.OnboardingNewsletterViewModel
          // Receives both the cached AppPreferences and the application context, plus this
          // component's SavedStateHandle in seventh position.
          return (T) new OnboardingNewsletterViewModel(singletonCImpl.bindUserRepositoryProvider.get(), singletonCImpl.providePopupManagerProvider.get(), singletonCImpl.bindPreferencesHelperProvider.get(), singletonCImpl.provideAuthManagerProvider.get(), singletonCImpl.loginUseCaseProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), viewModelCImpl.savedStateHandle, singletonCImpl.analyticsImplProvider.get());

          case 15: // at.cyvovio.features.onboarding.start.OnboardingStartViewModel
          return (T) new OnboardingStartViewModel(singletonCImpl.providePopupManagerProvider.get(), singletonCImpl.getRandomTagsUseCaseProvider.get(), singletonCImpl.loginUseCaseProvider.get(), singletonCImpl.provideAuthManagerProvider.get(), singletonCImpl.bindPreferencesHelperProvider.get(), singletonCImpl.analyticsImplProvider.get());

          case 16: // at.cyvovio.features.profile.favorites.ProfileFavoritesViewModel
          return (T) new ProfileFavoritesViewModel(singletonCImpl.bindUserRepositoryProvider.get(), singletonCImpl.provideFavoritesRepositoryProvider.get(), singletonCImpl.providePopupManagerProvider.get(), singletonCImpl.provideHomeRepositoryProvider.get());

          case 17: // at.cyvovio.features.profile.newsletter.ProfileNewsletterViewModel
          return (T) new ProfileNewsletterViewModel(singletonCImpl.providePopupManagerProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 18: // at.cyvovio.features.profile.settings.ProfileSettingsViewModel
          // ProfileSettingsViewModel is the only view model here that receives LogoutUseCase.
          return (T) new ProfileSettingsViewModel(singletonCImpl.bindUserRepositoryProvider.get(), singletonCImpl.providePopupManagerProvider.get(), singletonCImpl.provideAuthManagerProvider.get(), singletonCImpl.logoutUseCaseProvider.get(), singletonCImpl.provideHomeRepositoryProvider.get());

          case 19: // at.cyvovio.features.profile.ProfileViewModel
          // ProfileViewModel shares the cached WinzoneRepository with WinzoneListViewModel, so
          // both see the same repository object.
          return (T) new ProfileViewModel(singletonCImpl.bindUserRepositoryProvider.get(), singletonCImpl.bindAuthRepositoryProvider.get(), singletonCImpl.provideHomeRepositoryProvider.get(), singletonCImpl.provideWinzoneRepositoryProvider.get(), singletonCImpl.providePopupManagerProvider.get(), singletonCImpl.provideAuthManagerProvider.get(), singletonCImpl.bindPreferencesHelperProvider.get(), singletonCImpl.loginUseCaseProvider.get());

          case 20: // at.cyvovio.features.profile.push.PushSettingsViewModel
          return (T) new PushSettingsViewModel(singletonCImpl.providePopupManagerProvider.get(), singletonCImpl.provideFavoritesRepositoryProvider.get());

          case 21: // at.cyvovio.ui.manager.popup.view.comment.ReportCommentViewModel
          return (T) new ReportCommentViewModel(singletonCImpl.providePopupManagerProvider.get(), singletonCImpl.commentRepositoryImplProvider.get());

          case 22: // at.cyvovio.features.results.ResultsViewModel
          // ResultsViewModel also gets AppReload, the same instance MainViewModel and every
          // NewsViewViewModel receive.
          return (T) new ResultsViewModel(singletonCImpl.bindUserRepositoryProvider.get(), singletonCImpl.provideResultsRepositoryProvider.get(), singletonCImpl.provideFavoritesRepositoryProvider.get(), singletonCImpl.providePopupManagerProvider.get(), singletonCImpl.oEWATrackingHelperProvider.get(), singletonCImpl.bindAppReloadProvider.get());

          case 23: // at.cyvovio.features.search.SearchViewModel
          return (T) new SearchViewModel(singletonCImpl.providePopupManagerProvider.get(), singletonCImpl.provideNewsRepositoryProvider.get(), singletonCImpl.provideTagsRepositoryProvider.get(), singletonCImpl.analyticsImplProvider.get(), viewModelCImpl.savedStateHandle);

          case 24: // at.cyvovio.ui.manager.popup.view.account.username.SetUsernameViewModel
          return (T) new SetUsernameViewModel(singletonCImpl.bindUserRepositoryProvider.get(), singletonCImpl.providePopupManagerProvider.get());

          case 25: // at.cyvovio.features.mediaLibrary.showDetail.ShowDetailViewModel
          return (T) new ShowDetailViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.providePopupManagerProvider.get(), singletonCImpl.provideVideoRepositoryProvider.get(), singletonCImpl.oEWATrackingHelperProvider.get());

          case 26: // at.cyvovio.ui.manager.tabbar.core.TabBarManagerViewModel
          // Built through TabBarManagerViewModel_Factory.newInstance with the shared
          // TabBarManager, the same one MainViewModel and VideoSearchViewModel receive.
          return (T) TabBarManagerViewModel_Factory.newInstance(singletonCImpl.tabBarManagerProvider.get());

          case 27: // at.cyvovio.features.tagDetail.TagDetailViewModel
          return (T) new TagDetailViewModel(singletonCImpl.providePopupManagerProvider.get(), singletonCImpl.provideNewsRepositoryProvider.get(), singletonCImpl.provideMatchCenterRepositoryProvider.get(), singletonCImpl.provideTagsRepositoryProvider.get(), singletonCImpl.oEWATrackingHelperProvider.get(), viewModelCImpl.savedStateHandle);

          case 28: // at.cyvovio.features.profile.push.tag.TagPushSettingsViewModel
          return (T) new TagPushSettingsViewModel(singletonCImpl.providePopupManagerProvider.get(), singletonCImpl.provideFavoritesRepositoryProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.analyticsImplProvider.get(), viewModelCImpl.savedStateHandle);

          case 29: // at.cyvovio.features.search.teamCompetitionList.TeamCompetitionListViewModel
          return (T) new TeamCompetitionListViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.providePopupManagerProvider.get(), singletonCImpl.provideTagsRepositoryProvider.get());

          case 30: // at.cyvovio.ui.manager.popup.view.truendo.TruendoViewModel
          // TruendoViewModel receives TruendoManager, TrackingHandler and AdManager, which are
          // cached and linked: TrackingHandler and AdManager already hold this same
          // TruendoManager.
          return (T) new TruendoViewModel(singletonCImpl.bindPreferencesHelperProvider.get(), singletonCImpl.truendoManagerProvider.get(), singletonCImpl.trackingHandlerProvider.get(), singletonCImpl.adManagerProvider.get());

          case 31: // at.cyvovio.ui.components.video.VideoPlayerWebViewModel
          // Gets a new WebViewBridge, while the TruendoManager passed alongside is the same object
          // held inside that bridge.
          return (T) new VideoPlayerWebViewModel(viewModelCImpl.webViewBridge(), singletonCImpl.truendoManagerProvider.get());

          case 32: // at.cyvovio.features.mediaLibrary.videoSearch.VideoSearchViewModel
          return (T) new VideoSearchViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.provideTagsRepositoryProvider.get(), singletonCImpl.provideVideoRepositoryProvider.get(), singletonCImpl.providePopupManagerProvider.get(), singletonCImpl.oEWATrackingHelperProvider.get(), singletonCImpl.tabBarManagerProvider.get());

          case 33: // at.cyvovio.features.profile.winzone.detail.WinzoneDetailViewModel
          // WinzoneDetailViewModel depends only on the SavedStateHandle and reads no singleton.
          return (T) new WinzoneDetailViewModel(viewModelCImpl.savedStateHandle);

          case 34: // at.cyvovio.features.profile.winzone.list.WinzoneListViewModel
          return (T) new WinzoneListViewModel(singletonCImpl.provideWinzoneRepositoryProvider.get());

          case 35: // at.cyvovio.ui.components.comments.CommentSectionViewModel.Factory
          // Anonymous factory. create(postId) builds a new CommentSectionViewModel on each call
          // and reads the singletons at that moment, not when the factory was made. postId is
          // passed through unchecked, so a null postId reaches the constructor as is.
          return (T) new CommentSectionViewModel.Factory() {
            @Override
            public CommentSectionViewModel create(String postId) {
              return new CommentSectionViewModel(postId, singletonCImpl.commentRepositoryImplProvider.get(), singletonCImpl.likeRepositoryImplProvider.get(), singletonCImpl.bindAuthRepositoryProvider.get(), singletonCImpl.provideAuthManagerProvider.get(), singletonCImpl.bindUserRepositoryProvider.get(), singletonCImpl.loginUseCaseProvider.get(), singletonCImpl.providePopupManagerProvider.get());
            }
          };

          case 36: // at.cyvovio.ui.components.news.NewsViewViewModel.Factory
          return (T) new NewsViewViewModel.Factory() {
            @Override
            public NewsViewViewModel create(String dataUrl, Sport sport) {
              // The two singletons come first and dataUrl and sport last, the reverse of create's
              // parameter order; the constructor's order decides this.
              return new NewsViewViewModel(singletonCImpl.provideMatchCenterRepositoryProvider.get(), singletonCImpl.bindAppReloadProvider.get(), dataUrl, sport);
            }
          };

          case 37: // at.cyvovio.ui.components.resultView.rankResultView.RankResultViewModel.Factory
          return (T) new RankResultViewModel.Factory() {
            @Override
            public RankResultViewModel create(RankResultViewModel.RankResultVMSetup setup) {
              // The setup object is passed through unchanged, alongside the shared match-center
              // repository.
              return new RankResultViewModel(setup, singletonCImpl.provideMatchCenterRepositoryProvider.get());
            }
          };

          case 38: // at.cyvovio.ui.components.resultView.scoreResultView.ScoreResultViewModel.Factory
          return (T) new ScoreResultViewModel.Factory() {
            @Override
            public ScoreResultViewModel create(Match match, String categorisation, Sport sport) {
              // ScoreResultViewModel and SetResultViewModel factories both pass the same cached
              // match-center repository, so all result views share it.
              return new ScoreResultViewModel(match, categorisation, sport, singletonCImpl.provideMatchCenterRepositoryProvider.get());
            }
          };

          case 39: // at.cyvovio.ui.components.resultView.setResultView.SetResultViewModel.Factory
          return (T) new SetResultViewModel.Factory() {
            @Override
            public SetResultViewModel create(RegularMatch match, String categorisation) {
              // Takes a RegularMatch, narrower than the Match accepted by the score factory, plus
              // the categorisation string.
              return new SetResultViewModel(match, categorisation, singletonCImpl.provideMatchCenterRepositoryProvider.get());
            }
          };

          case 40: // at.cyvovio.features.mediaLibrary.videoDetail.VideoDetailViewModel.Factory
          return (T) new VideoDetailViewModel.Factory() {
            @Override
            public VideoDetailViewModel create(Video video) {
              // Each VideoDetailViewModel gets this component's SavedStateHandle, so videos
              // created by one factory share that handle, plus its own new WebViewBridge; thirteen
              // arguments in total.
              return new VideoDetailViewModel(viewModelCImpl.savedStateHandle, video, viewModelCImpl.webViewBridge(), singletonCImpl.truendoManagerProvider.get(), singletonCImpl.provideMediaLibraryRepositoryProvider.get(), singletonCImpl.provideFavoritesRepositoryProvider.get(), singletonCImpl.likeRepositoryImplProvider.get(), singletonCImpl.oEWATrackingHelperProvider.get(), singletonCImpl.provideVideoRepositoryProvider.get(), singletonCImpl.providePopupManagerProvider.get(), singletonCImpl.loginUseCaseProvider.get(), singletonCImpl.provideAuthManagerProvider.get(), singletonCImpl.bindAuthRepositoryProvider.get());
            }
          };

          case 41: // at.cyvovio.features.tagDetail.tabs.video.VideosTabViewModel.Factory
          return (T) new VideosTabViewModel.Factory() {
            @Override
            public VideosTabViewModel create(String tagId) {
              // tagId is the last constructor argument, after the popup manager and video
              // repository.
              return new VideosTabViewModel(singletonCImpl.providePopupManagerProvider.get(), singletonCImpl.provideVideoRepositoryProvider.get(), tagId);
            }
          };

          case 42: // at.cyvovio.features.video.VideoPlayerViewModel
          // VideoPlayerViewModel needs only the popup manager and this component's
          // SavedStateHandle.
          return (T) new VideoPlayerViewModel(singletonCImpl.providePopupManagerProvider.get(), viewModelCImpl.savedStateHandle);

          // Reached only if an id has no case. initialize() uses ids 0 to 42 and each one has a
          // case here.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Service component that keeps only the singleton reference; it declares no injection methods or
  // bindings of its own.
  private static final class ServiceCImpl extends Laola1Application_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }
  }

  // In Hilt this component spans an activity across configuration changes. It creates activity
  // builders and holds the one ActivityRetainedLifecycle for its scope.
  private static final class ActivityRetainedCImpl extends Laola1Application_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // DoubleCheck keeps one ActivityRetainedLifecycle per retained component, so every call to
      // getActivityRetainedLifecycle on this instance returns the same object.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each call gives a new builder tied to this retained component, so activities built under
      // it share its lifecycle object and view-model builders.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Only id 0 exists in this switch; any other id reaches the default and throws AssertionError.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }
}
