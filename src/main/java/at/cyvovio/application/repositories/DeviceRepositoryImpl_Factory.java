/*
 * Supplies DeviceRepositoryImpl instances to a Dagger graph. On each call, get() pulls an
 * AppPreferences object from the stored provider and hands it to newInstance, which runs the
 * constructor. create() builds the factory around that provider, and no repository is cached.
 */
package at.cyvovio.application.repositories;

import at.cyvovio.storage.AppPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceRepositoryImpl_Factory implements Factory<DeviceRepositoryImpl> {
  private final Provider<AppPreferences> preferencesProvider;

  public DeviceRepositoryImpl_Factory(Provider<AppPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public DeviceRepositoryImpl get() {
    return newInstance(preferencesProvider.get());
  }

  public static DeviceRepositoryImpl_Factory create(
      Provider<AppPreferences> preferencesProvider) {
    return new DeviceRepositoryImpl_Factory(preferencesProvider);
  }

  public static DeviceRepositoryImpl newInstance(AppPreferences preferences) {
    return new DeviceRepositoryImpl(preferences);
  }
}
