/*
 * Builds CreateSupportEmailUseCase objects from an Android Context and a DeviceRepository. get()
 * reads both providers each time it runs and forwards the results to newInstance, which calls the
 * constructor with the context first. create() only wraps the providers and reads neither, so
 * nothing is resolved until get() runs.
 */
package at.cyvovio.business.usecases;

import android.content.Context;

import at.cyvovio.application.repositories.DeviceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateSupportEmailUseCase_Factory implements Factory<CreateSupportEmailUseCase> {
  /**
   * Supplies the Context passed as the first constructor argument.
   */
  private final Provider<Context> contextProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  public CreateSupportEmailUseCase_Factory(Provider<Context> contextProvider,
      Provider<DeviceRepository> deviceRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
  }

  @Override
  public CreateSupportEmailUseCase get() {
    return newInstance(contextProvider.get(), deviceRepositoryProvider.get());
  }

  public static CreateSupportEmailUseCase_Factory create(Provider<Context> contextProvider,
      Provider<DeviceRepository> deviceRepositoryProvider) {
    return new CreateSupportEmailUseCase_Factory(contextProvider, deviceRepositoryProvider);
  }

  public static CreateSupportEmailUseCase newInstance(Context context,
      DeviceRepository deviceRepository) {
    return new CreateSupportEmailUseCase(context, deviceRepository);
  }
}
