/*
 * Provides the retrofit Converter.Factory built by RestModule.provideConverterFactory() from a
 * Moshi instance. It resolves Moshi from its provider on every get() and passes it with the module
 * to the static helper.
 */
package at.cyvovio.application.injection;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Converter;

public final class RestModule_ProvideConverterFactoryFactory implements Factory<Converter.Factory> {
  private final RestModule module;

  /**
   * Moshi is fetched only when get() runs.
   */
  private final Provider<Moshi> moshiProvider;

  public RestModule_ProvideConverterFactoryFactory(RestModule module,
      Provider<Moshi> moshiProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public Converter.Factory get() {
    return provideConverterFactory(module, moshiProvider.get());
  }

  public static RestModule_ProvideConverterFactoryFactory create(RestModule module,
      Provider<Moshi> moshiProvider) {
    return new RestModule_ProvideConverterFactoryFactory(module, moshiProvider);
  }

  public static Converter.Factory provideConverterFactory(RestModule instance, Moshi moshi) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideConverterFactory(moshi));
  }
}
