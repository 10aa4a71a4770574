/*
 * Builds AppPreferencesImpl objects for the Dagger graph from two providers, one for the
 * AppSettings DataStore and one for the Android Context. get() asks the datastore provider first
 * and the context provider second, then passes both values to newInstance.
 */
package at.cyvovio.storage;

import android.content.Context;

import androidx.datastore.core.DataStore;

import at.cyvovio.AppSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppPreferencesImpl_Factory implements Factory<AppPreferencesImpl> {
  private final Provider<DataStore<AppSettings>> datastoreProvider;

  private final Provider<Context> contextProvider;

  public AppPreferencesImpl_Factory(Provider<DataStore<AppSettings>> datastoreProvider,
      Provider<Context> contextProvider) {
    this.datastoreProvider = datastoreProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppPreferencesImpl get() {
    // Providers are queried on each call, not when the factory is built, so a new
    // AppPreferencesImpl results every time.
    return newInstance(datastoreProvider.get(), contextProvider.get());
  }

  public static AppPreferencesImpl_Factory create(
      Provider<DataStore<AppSettings>> datastoreProvider, Provider<Context> contextProvider) {
    return new AppPreferencesImpl_Factory(datastoreProvider, contextProvider);
  }

  /**
   * Lets callers that already hold both dependencies skip the providers.
   */
  public static AppPreferencesImpl newInstance(DataStore<AppSettings> datastore, Context context) {
    return new AppPreferencesImpl(datastore, context);
  }
}
