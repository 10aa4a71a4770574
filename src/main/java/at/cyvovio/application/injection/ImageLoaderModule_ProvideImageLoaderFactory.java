/*
 * Produces a coil ImageLoader by passing a Context and an OkHttpClient, each resolved from its
 * provider, into ImageLoaderModule.provideImageLoader(). get() queries both providers on each call
 * and delegates to the static helper, which does the null check; no loader is cached here.
 */
package at.cyvovio.application.injection;

import android.content.Context;

import coil.ImageLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ImageLoaderModule_ProvideImageLoaderFactory implements Factory<ImageLoader> {
  private final ImageLoaderModule module;

  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  public ImageLoaderModule_ProvideImageLoaderFactory(ImageLoaderModule module,
      Provider<Context> contextProvider, Provider<OkHttpClient> httpClientProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public ImageLoader get() {
    // The Context is resolved before the OkHttpClient, matching the parameter order of
    // provideImageLoader.
    return provideImageLoader(module, contextProvider.get(), httpClientProvider.get());
  }

  public static ImageLoaderModule_ProvideImageLoaderFactory create(ImageLoaderModule module,
      Provider<Context> contextProvider, Provider<OkHttpClient> httpClientProvider) {
    return new ImageLoaderModule_ProvideImageLoaderFactory(module, contextProvider, httpClientProvider);
  }

  public static ImageLoader provideImageLoader(ImageLoaderModule instance, Context context,
      OkHttpClient httpClient) {
    // Throws a NullPointerException if the module returns no loader.
    return Preconditions.checkNotNullFromProvides(instance.provideImageLoader(context, httpClient));
  }
}
