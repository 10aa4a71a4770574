/*
 * Assembles ReportOrStorePushTokenUseCase from a DeviceRepository, AppPreferences,
 * FirebaseMessaging and AuthRepository. The four providers are kept unresolved. get() resolves
 * each one and passes the results, in the order the constructor declares, to newInstance, which
 * calls the use case constructor.
 */
package at.cyvovio.business.usecases;

import at.cyvovio.application.repositories.AuthRepository;
import at.cyvovio.application.repositories.DeviceRepository;
import at.cyvovio.storage.AppPreferences;

import com.google.firebase.messaging.FirebaseMessaging;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportOrStorePushTokenUseCase_Factory implements Factory<ReportOrStorePushTokenUseCase> {
  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<AppPreferences> preferencesProvider;

  private final Provider<FirebaseMessaging> firebaseMessagingProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public ReportOrStorePushTokenUseCase_Factory(
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<AppPreferences> preferencesProvider,
      Provider<FirebaseMessaging> firebaseMessagingProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.firebaseMessagingProvider = firebaseMessagingProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public ReportOrStorePushTokenUseCase get() {
    // Nothing is cached: each call resolves all four providers and creates a new use case. Whether
    // the dependencies themselves are shared between use cases is decided by each provider.
    return newInstance(deviceRepositoryProvider.get(), preferencesProvider.get(), firebaseMessagingProvider.get(), authRepositoryProvider.get());
  }

  public static ReportOrStorePushTokenUseCase_Factory create(
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<AppPreferences> preferencesProvider,
      Provider<FirebaseMessaging> firebaseMessagingProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new ReportOrStorePushTokenUseCase_Factory(deviceRepositoryProvider, preferencesProvider, firebaseMessagingProvider, authRepositoryProvider);
  }

  /**
   * Lets a caller that already holds the four dependencies build the use case without providers.
   * Arguments are passed straight to the constructor with no null check in this method.
   */
  public static ReportOrStorePushTokenUseCase newInstance(DeviceRepository deviceRepository,
      AppPreferences preferences, FirebaseMessaging firebaseMessaging,
      AuthRepository authRepository) {
    return new ReportOrStorePushTokenUseCase(deviceRepository, preferences, firebaseMessaging, authRepository);
  }
}
