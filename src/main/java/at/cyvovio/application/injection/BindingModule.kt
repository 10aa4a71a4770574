/*
 * Maps interfaces used across the app to their concrete classes in Hilt's singleton component, so
 * any class asking for an interface receives the matching implementation. Each method only
 * declares a binding and has no body; Dagger generates the wiring at build time. The Singleton
 * scope on every binding means one shared instance of each implementation per application
 * component. Each implementation class must itself be obtainable from the graph, for example
 * through an Inject constructor, or the build fails.
 */
package at.cyvovio.application.injection

import at.cyvovio.application.auth.AuthManager
import at.cyvovio.application.auth.AuthManagerImpl
import at.cyvovio.application.connectivity.ConnectivityStatus
import at.cyvovio.application.connectivity.GoogleConnectivityStatus
import at.cyvovio.application.deeplink.LinkTypeFactory
import at.cyvovio.application.deeplink.LinkTypeFactoryImpl
import at.cyvovio.application.repositories.AuthRepository
import at.cyvovio.application.repositories.AuthRepositoryImpl
import at.cyvovio.application.repositories.CommentRepository
import at.cyvovio.application.repositories.CommentRepositoryImpl
import at.cyvovio.application.repositories.DeviceRepository
import at.cyvovio.application.repositories.DeviceRepositoryImpl
import at.cyvovio.application.repositories.FavoritesRepository
import at.cyvovio.application.repositories.FavoritesRepositoryImpl
import at.cyvovio.application.repositories.HomeRepository
import at.cyvovio.application.repositories.HomeRepositoryImpl
import at.cyvovio.application.repositories.LikeRepository
import at.cyvovio.application.repositories.LikeRepositoryImpl
import at.cyvovio.application.repositories.MaintenanceRepository
import at.cyvovio.application.repositories.MaintenanceRepositoryImpl
import at.cyvovio.application.repositories.MatchCenterRepository
import at.cyvovio.application.repositories.MatchCenterRepositoryImpl
import at.cyvovio.application.repositories.MediaLibraryRepository
import at.cyvovio.application.repositories.MediaLibraryRepositoryImpl
import at.cyvovio.application.repositories.NewsRepository
import at.cyvovio.application.repositories.NewsRepositoryImpl
import at.cyvovio.application.repositories.ResultsRepository
import at.cyvovio.application.repositories.ResultsRepositoryImpl
import at.cyvovio.application.repositories.StyleRepository
import at.cyvovio.application.repositories.StyleRepositoryImpl
import at.cyvovio.application.repositories.TagsRepository
import at.cyvovio.application.repositories.TagsRepositoryImpl
import at.cyvovio.application.repositories.UserRepository
import at.cyvovio.application.repositories.UserRepositoryImpl
import at.cyvovio.application.repositories.VideoRepository
import at.cyvovio.application.repositories.VideoRepositoryImpl
import at.cyvovio.application.repositories.WinzoneRepository
import at.cyvovio.application.repositories.WinzoneRepositoryImpl
import at.cyvovio.business.analytics.Analytics
import at.cyvovio.business.analytics.AnalyticsImpl
import at.cyvovio.business.rest.token.TokenAppendInterceptor
import at.cyvovio.business.rest.token.TokenRefreshAuthenticator
import at.cyvovio.business.rest.token.TokenRefreshInterceptor
import at.cyvovio.storage.AppPreferences
import at.cyvovio.storage.AppPreferencesImpl
import at.cyvovio.ui.reload.AppReload
import at.cyvovio.ui.reload.AppReloadImpl

import dagger.Binds
import dagger.Module

import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

import okhttp3.Authenticator
import okhttp3.Interceptor

/**
 * Binds methods must be abstract, hence an interface; internal limits its visibility to this
 * Kotlin module.
 */
@Module
@InstallIn(SingletonComponent::class)
internal interface BindingModule {
    /**
     * OkHttp consults an Authenticator when a server answers with an authentication challenge, so
     * wherever Authenticator is injected, TokenRefreshAuthenticator is the class that answers.
     */
    @Binds
    @Singleton
    fun bindTokenAuthenticator(authenticator: TokenRefreshAuthenticator): Authenticator

    /**
     * An OkHttp Interceptor runs on each call passing through the client's chain; here the token
     * refresh class is exposed under that interface.
     */
    @Binds
    @Singleton
    fun bindTokenRefreshInterceptor(interceptor: TokenRefreshInterceptor): Interceptor

    @Binds
    @Singleton
    fun bindTokenAppendInterceptor(interceptor: TokenAppendInterceptor): Interceptor

    /**
     * AnalyticsModule's provideTracker gets its AppPreferences through this binding, so the user
     * id it sets on the Tracker comes from AppPreferencesImpl.
     */
    @Binds
    @Singleton
    fun bindPreferencesHelper(deviceRepository: AppPreferencesImpl): AppPreferences

    @Binds
    @Singleton
    fun bindAuthRepository(authRepository: AuthRepositoryImpl): AuthRepository

    /**
     * Singleton scope makes UserRepositoryImpl one shared instance, so any state it holds is seen
     * by every class injecting UserRepository for the life of the application component.
     */
    @Binds
    @Singleton
    fun bindUserRepository(authRepository: UserRepositoryImpl): UserRepository

    @Binds
    @Singleton
    fun bindDeviceRepository(deviceRepository: DeviceRepositoryImpl): DeviceRepository

    @Binds
    @Singleton
    fun bindMaintenanceRepository(maintenanceRepository: MaintenanceRepositoryImpl): MaintenanceRepository

    /**
     * Callers depend only on ConnectivityStatus, so replacing GoogleConnectivityStatus with
     * another class needs a change here alone.
     */
    @Binds
    @Singleton
    fun bindConnectivityStatus(connectivityStatus: GoogleConnectivityStatus): ConnectivityStatus

    /**
     * AppReload callers share one AppReloadImpl across the whole app.
     */
    @Binds
    @Singleton
    fun bindAppReload(appReload: AppReloadImpl): AppReload

    /**
     * Despite the provide prefix, this and the following methods are Binds declarations; Dagger
     * ignores method names here and only uses the parameter and return types.
     */
    @Binds
    @Singleton
    fun provideHomeRepository(homeRepository: HomeRepositoryImpl): HomeRepository

    @Binds
    @Singleton
    fun provideMatchCenterRepository(matchCenterRepository: MatchCenterRepositoryImpl): MatchCenterRepository

    @Binds
    @Singleton
    fun provideNewsRepository(newsRepository: NewsRepositoryImpl): NewsRepository

    @Binds
    @Singleton
    fun provideWinzoneRepository(winzoneRepository: WinzoneRepositoryImpl): WinzoneRepository

    @Binds
    @Singleton
    fun provideMediaLibraryRepository(mediaLibraryRepository: MediaLibraryRepositoryImpl): MediaLibraryRepository

    @Binds
    @Singleton
    fun provideVideoRepository(videoRepository: VideoRepositoryImpl): VideoRepository

    /**
     * AuthManagerImpl is shared app-wide, so every class injecting AuthManager works with the same
     * instance.
     */
    @Binds
    @Singleton
    fun provideAuthManager(authManager: AuthManagerImpl): AuthManager

    @Binds
    @Singleton
    fun provideStyleRepository(styleRepository: StyleRepositoryImpl): StyleRepository

    /**
     * Link handling code receives LinkTypeFactoryImpl through the LinkTypeFactory interface.
     */
    @Binds
    @Singleton
    fun provideLinkTypeFactory(linkTypeFactory: LinkTypeFactoryImpl): LinkTypeFactory

    @Binds
    @Singleton
    fun provideFavoritesRepository(favoritesRepository: FavoritesRepositoryImpl): FavoritesRepository

    @Binds
    @Singleton
    fun provideTagsRepository(tagsRepository: TagsRepositoryImpl): TagsRepository

    @Binds
    @Singleton
    fun provideLikeRepository(likeRepository: LikeRepositoryImpl): LikeRepository

    @Binds
    @Singleton
    fun provideCommentRepository(commentRepository: CommentRepositoryImpl): CommentRepository

    @Binds
    @Singleton
    fun provideResultsRepository(resultsRepository: ResultsRepositoryImpl): ResultsRepository

    /**
     * Exposes AnalyticsImpl under the Analytics interface, shared app-wide in the same component
     * as the Tracker and Measurement singletons from AnalyticsModule.
     */
    @Binds
    @Singleton
    fun provideAnalytics(analyticsImpl: AnalyticsImpl): Analytics
}
