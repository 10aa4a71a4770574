/*
 * Binds a single Coil ImageLoader that shares the app's injected OkHttpClient, so images use the
 * same connection pool and client settings. Laola1Application.newImageLoader returns this instance
 * to Coil.
 */
package at.cyvovio.application.injection

import android.content.Context
import coil.ImageLoader
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.OkHttpClient

/**
 * Provides the one Coil image loader of the app, which loads through the app's HTTP client.
 */
@Module
@InstallIn(SingletonComponent::class)
class ImageLoaderModule {
    @Provides
    @Singleton
    fun provideImageLoader(@ApplicationContext context: Context, httpClient: OkHttpClient): ImageLoader =
        ImageLoader.Builder(context)
            .okHttpClient(httpClient)
            .build()
}
