/*
 * Wires the networking layer into the application-wide Hilt component. Moshi is built with the
 * project's custom adapters and wrapped in a Retrofit converter factory. That factory goes with an
 * OkHttpClient into each Retrofit builder, and every API interface is then created from an
 * injected Retrofit. The three OkHttpClient variants differ in their interceptors and
 * authenticator but share one timeout. Every provider is @Singleton, so each object is built once
 * and shared, and Dagger orders construction from the parameters.
 */
package at.cyvovio.application.injection

import at.cyvovio.business.model.data.TvSection
import at.cyvovio.business.model.data.TvTagSliderSection
import at.cyvovio.business.model.data.TvVideoListCompactSection
import at.cyvovio.business.model.data.TvVideoListSection
import at.cyvovio.business.model.data.TvVideoSliderSection
import at.cyvovio.business.model.data.TvWscClipsSection
import at.cyvovio.business.model.data.TvWscStoriesSection
import at.cyvovio.business.rest.CommentApi
import at.cyvovio.business.rest.FavoritesApi
import at.cyvovio.business.rest.HealthApi
import at.cyvovio.business.rest.HomeApi
import at.cyvovio.business.rest.LikeApi
import at.cyvovio.business.rest.MatchCenterApi
import at.cyvovio.business.rest.MediaLibraryApi
import at.cyvovio.business.rest.NewsApi
import at.cyvovio.business.rest.ResultsApi
import at.cyvovio.business.rest.StyleApi
import at.cyvovio.business.rest.TagsApi
import at.cyvovio.business.rest.UnauthenticatedHomeApi
import at.cyvovio.business.rest.UserApi
import at.cyvovio.business.rest.UserSessionApi
import at.cyvovio.business.rest.VideoApi
import at.cyvovio.business.rest.VideoStreamApi
import at.cyvovio.business.rest.WinzoneApi
import at.cyvovio.business.rest.adapter.BigDecimalAdapter
import at.cyvovio.business.rest.adapter.CaseInsensitiveFieldAdapterFactory
import at.cyvovio.business.rest.adapter.EmptyArrayToNullAdapter
import at.cyvovio.business.rest.adapter.EmptyStringToNullAdapter
import at.cyvovio.business.rest.adapter.InstantAdapter
import at.cyvovio.business.rest.adapter.LineupEventTypeJsonAdapter
import at.cyvovio.business.rest.adapter.LineupPlayerTypeJsonAdapter
import at.cyvovio.business.rest.adapter.LineupPositionJsonAdapter
import at.cyvovio.business.rest.adapter.LiveTickerPlayerTypeJsonAdapter
import at.cyvovio.business.rest.adapter.LiveTickerTypeJsonAdapter
import at.cyvovio.business.rest.adapter.LocalDateAdapter
import at.cyvovio.business.rest.adapter.LocalDateTimeAdapter
import at.cyvovio.business.rest.adapter.MatchJsonAdapter
import at.cyvovio.business.rest.adapter.MatchStatusJsonAdapter
import at.cyvovio.business.rest.adapter.MatchTagsAdapter
import at.cyvovio.business.rest.adapter.MatchTypeJsonAdapter
import at.cyvovio.business.rest.adapter.NewsElementAdapter
import at.cyvovio.business.rest.adapter.NumberToBooleanAdapterFactory
import at.cyvovio.business.rest.adapter.OffsetDateTimeAdapter
import at.cyvovio.business.rest.adapter.RouteTypeJsonAdapter
import at.cyvovio.business.rest.adapter.SeasonFieldAdapter
import at.cyvovio.business.rest.adapter.SkiWorldcupStandingsJsonAdapter
import at.cyvovio.business.rest.adapter.SportJsonAdapter
import at.cyvovio.business.rest.adapter.StringIdAdapter
import at.cyvovio.business.rest.adapter.StringToBooleanAdapter
import at.cyvovio.business.rest.adapter.TournamentFieldAdapter
import at.cyvovio.business.rest.adapter.TvTagSliderSectionAdapter
import at.cyvovio.business.rest.adapter.WinConditionJsonAdapter
import at.cyvovio.business.rest.appVersion.AppVersionAppendInterceptor
import at.cyvovio.extensions.asProgressResponseBody
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import timber.log.Timber

@Module
@InstallIn(SingletonComponent::class)
class RestModule {
    @Provides
    @Singleton
    fun provideUserApi(retrofit: Retrofit) = retrofit.create<UserApi>(UserApi::class.java)

    @Provides
    @Singleton
    fun provideHealthApi(retrofit: Retrofit) = retrofit.create<HealthApi>(HealthApi::class.java)

    @Provides
    @Singleton
    fun provideUserSessionApi(retrofit: Retrofit) =
        retrofit.create<UserSessionApi>(UserSessionApi::class.java)

    /**
     * Joins the injected client and converter under the base URL that backendUrl returns for the
     * literal. Retrofit rejects a base URL whose path lacks a trailing slash, and relative
     * endpoint paths resolve against that path, so the slash must survive any change here.
     */
    @Provides
    @Singleton
    fun provideAuthenticatedRetrofit(
        httpClient: OkHttpClient,
        converterFactory: Converter.Factory
    ) = Retrofit.Builder()
        .client(httpClient)
        .baseUrl(backendUrl("https://api.sportportal.example/postings/api/v1/"))
        .addConverterFactory(converterFactory)
        .build()

    /**
     * Same construction as above; only the base URL differs, so endpoints resolve under the video
     * service's versioned path.
     */
    @Provides
    @Singleton
    fun provideAuthenticatedVideoStreamRetrofit(
        httpClient: OkHttpClient,
        converterFactory: Converter.Factory
    ) = Retrofit.Builder()
        .client(httpClient)
        .baseUrl(backendUrl("https://video.sportportal.example/api/v3/"))
        .addConverterFactory(converterFactory)
        .build()

    /**
     * Same construction with the match-center data path as base; an endpoint path starting with a
     * slash would drop that path and resolve from the host root.
     */
    @Provides
    @Singleton
    fun provideAuthenticatedMatchCenterRetrofit(
        httpClient: OkHttpClient,
        converterFactory: Converter.Factory
    ) = Retrofit.Builder()
        .client(httpClient)
        .baseUrl(backendUrl("https://matchcenter.sportportal.example/data/"))
        .addConverterFactory(converterFactory)
        .build()

    /**
     * Download calls resolve against the same base path as the authenticated Retrofit above.
     */
    @Provides
    @Singleton
    fun provideAuthenticatedDownloadRetrofit(
        httpClient: OkHttpClient,
        converterFactory: Converter.Factory
    ) = Retrofit.Builder()
        .client(httpClient)
        .baseUrl(backendUrl("https://api.sportportal.example/postings/api/v1/"))
        .addConverterFactory(converterFactory)
        .build()

    @Provides
    @Singleton
    fun provideUnauthenticatedRetrofit(
        httpClient: OkHttpClient,
        converterFactory: Converter.Factory
    ) = Retrofit.Builder()
        .client(httpClient)
        .baseUrl(backendUrl("https://api.sportportal.example/postings/api/v1/"))
        .addConverterFactory(converterFactory)
        .build()

    @Provides
    @Singleton
    fun provideTagsApi(retrofit: Retrofit) = retrofit.create<TagsApi>(TagsApi::class.java)

    @Provides
    @Singleton
    fun provideNewsApi(retrofit: Retrofit) = retrofit.create<NewsApi>(NewsApi::class.java)

    @Provides
    @Singleton
    fun provideHomeApi(retrofit: Retrofit) = retrofit.create<HomeApi>(HomeApi::class.java)

    @Provides
    @Singleton
    fun provideUnauthenticatedHomeApi(retrofit: Retrofit) =
        retrofit.create<UnauthenticatedHomeApi>(UnauthenticatedHomeApi::class.java)

    @Provides
    @Singleton
    fun provideFavoritesApi(retrofit: Retrofit) =
        retrofit.create<FavoritesApi>(FavoritesApi::class.java)

    @Provides
    @Singleton
    fun provideCommentApi(retrofit: Retrofit) =
        retrofit.create<CommentApi>(CommentApi::class.java)

    @Provides
    @Singleton
    fun provideVideoApi(retrofit: Retrofit) =
        retrofit.create<VideoApi>(VideoApi::class.java)

    @Provides
    @Singleton
    fun provideVideoStreamApi(retrofit: Retrofit) =
        retrofit.create<VideoStreamApi>(VideoStreamApi::class.java)

    @Provides
    @Singleton
    fun provideLikeApi(retrofit: Retrofit) =
        retrofit.create<LikeApi>(LikeApi::class.java)

    @Provides
    @Singleton
    fun provideMatchCenterApi(retrofit: Retrofit) =
        retrofit.create<MatchCenterApi>(MatchCenterApi::class.java)

    @Provides
    @Singleton
    fun provideStyleApi(retrofit: Retrofit) =
        retrofit.create<StyleApi>(StyleApi::class.java)

    @Provides
    @Singleton
    fun provideResultsApi(retrofit: Retrofit) =
        retrofit.create<ResultsApi>(ResultsApi::class.java)

    @Provides
    @Singleton
    fun provideWinzoneApi(retrofit: Retrofit) =
        retrofit.create<WinzoneApi>(WinzoneApi::class.java)

    @Provides
    @Singleton
    fun provideMediaLibraryApi(retrofit: Retrofit) =
        retrofit.create<MediaLibraryApi>(MediaLibraryApi::class.java)

    /**
     * Application interceptors run in the order added, so each of interceptor,
     * tokenRefreshInterceptor and appVersionInterceptor sees the request as left by the ones
     * before, and the logger, added last, records what goes on to the network layer. OkHttp
     * consults the authenticator only on a 401 response, to get a retried request or give up on
     * null.
     */
    @Provides
    @Singleton
    fun provideAuthenticatedHttpClient(
        logger: HttpLoggingInterceptor,
        authenticator: Authenticator,
        interceptor: Interceptor,
        tokenRefreshInterceptor: Interceptor,
        appVersionInterceptor: AppVersionAppendInterceptor,
    ) = OkHttpClient.Builder()
        .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
        .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
        .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
        .authenticator(authenticator)
        .addInterceptor(interceptor)
        .addInterceptor(tokenRefreshInterceptor)
        .addInterceptor(appVersionInterceptor)
        .addInterceptor(logger)
        .build()

    /**
     * Uses the same authentication chain as the general client but no logging interceptor, and
     * adds a network interceptor for progress. The read timeout applies between successive reads,
     * not to the whole download, so a long transfer that keeps receiving data does not time out.
     */
    @Provides
    @Singleton
    fun provideAuthenticatedDownloadHttpClient(
        authenticator: Authenticator,
        interceptor: Interceptor,
        tokenRefreshInterceptor: Interceptor,
        appVersionInterceptor: AppVersionAppendInterceptor,
    ) = OkHttpClient.Builder()
        .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
        .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
        .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
        .authenticator(authenticator)
        .addInterceptor(interceptor)
        .addInterceptor(tokenRefreshInterceptor)
        .addInterceptor(appVersionInterceptor)
        // Wraps each response body so that its read progress can be observed
        .addNetworkInterceptor {
            // Network interceptors sit below the application interceptors, so the wrapped body is
            // what those interceptors and the caller receive; this block also runs again for each
            // redirect hop.
            val response = it.proceed(it.request())
            val originalBody = response.body
            // A response without a body keeps a null body because the safe call skips the
            // wrapping; newBuilder copies the status and headers unchanged.
            return@addNetworkInterceptor response.newBuilder()
                .body(originalBody?.asProgressResponseBody())
                .build()
        }
        .build()

    /**
     * Has no authenticator, so a 401 reaches the caller as is. The logger is added before
     * appVersionInterceptor, so unlike in the authenticated client it sees the request before that
     * interceptor runs.
     */
    @Provides
    @Singleton
    fun provideNonAuthenticatedHttpClient(
        logger: HttpLoggingInterceptor,
        appVersionInterceptor: AppVersionAppendInterceptor,
    ) = OkHttpClient.Builder()
        .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
        .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
        .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
        .addInterceptor(logger)
        .addInterceptor(appVersionInterceptor)
        .build()

    /**
     * Retrofit serializes request bodies and parses responses through the shared Moshi, so every
     * custom adapter below applies to each API built with this factory.
     */
    @Provides
    @Singleton
    fun provideConverterFactory(moshi: Moshi): Converter.Factory {
        return MoshiConverterFactory.create(moshi)
    }

    /**
     * The polymorphic factory at the end picks the TvSection subtype from the "type" field, e.g.
     * {"type":"videoSlider"} becomes a TvVideoSliderSection; with no default set, an unregistered
     * label fails with a JsonDataException.
     */
    @Provides
    @Singleton
    fun provideMoshi(): Moshi {
        // Moshi asks these adapters in the order they were added, before its built-in ones, and
        // the first that handles a type and qualifier wins, so moving an entry can change decoding
        // where two adapters overlap.
        return Moshi.Builder()
            .add(StringIdAdapter())
            .add(StringToBooleanAdapter())
            .add(LocalDateAdapter())
            .add(InstantAdapter())
            .add(TournamentFieldAdapter())
            .add(SeasonFieldAdapter())
            .add(OffsetDateTimeAdapter())
            .add(LocalDateTimeAdapter())
            .add(BigDecimalAdapter())
            .add(NewsElementAdapter())
            .add(MatchTagsAdapter())
            .add(MatchTypeJsonAdapter())
            .add(RouteTypeJsonAdapter())
            .add(MatchStatusJsonAdapter())
            .add(SportJsonAdapter())
            .add(CaseInsensitiveFieldAdapterFactory())
            .add(MatchJsonAdapter.Factory())
            .add(SkiWorldcupStandingsJsonAdapter.Factory())
            .add(NumberToBooleanAdapterFactory())
            .add(EmptyStringToNullAdapter())
            .add(EmptyArrayToNullAdapter())
            .add(WinConditionJsonAdapter())
            .add(LiveTickerTypeJsonAdapter())
            .add(LiveTickerPlayerTypeJsonAdapter())
            .add(LineupPlayerTypeJsonAdapter())
            .add(LineupEventTypeJsonAdapter())
            .add(LineupPositionJsonAdapter())
            .add(TvTagSliderSectionAdapter.Factory())
            .add(
                PolymorphicJsonAdapterFactory.of(TvSection::class.java, "type")
                    .withSubtype(TvVideoListSection::class.java, "videoList")
                    .withSubtype(TvVideoListCompactSection::class.java, "videoListCompact")
                    .withSubtype(TvWscClipsSection::class.java, "wscClips")
                    .withSubtype(TvWscStoriesSection::class.java, "wscStories")
                    .withSubtype(TvVideoSliderSection::class.java, "videoSlider")
                    .withSubtype(TvTagSliderSection::class.java, "tagSlider")
            ).build()
    }

    @Provides
    @Singleton
    fun provideHttpLoggingInterceptor(): HttpLoggingInterceptor {
        // Each log line goes to Timber under a fixed tag, so the output follows whatever Timber
        // trees are planted.
        val logging = HttpLoggingInterceptor {
            Timber.tag("HttpLoggingInterceptor").d(it)
        }
        // At level NONE requests pass through with nothing logged; raising the level turns logging
        // on for both clients that include this interceptor.
        logging.level = HttpLoggingInterceptor.Level.NONE
        return logging
    }

    @Provides
    @Singleton
    fun bindAppVersionInterceptor(): AppVersionAppendInterceptor {
        return AppVersionAppendInterceptor()
    }

    companion object {
        /**
         * Seconds, used for the connect, write and read timeouts of all three clients; each limit
         * applies per operation, not per whole call.
         */
        private const val DEFAULT_TIMEOUT = 15L
    }
}
