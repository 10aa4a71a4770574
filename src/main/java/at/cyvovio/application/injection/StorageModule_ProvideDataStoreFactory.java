/*
 * Supplies a DataStore<AppSettings> to Dagger from StorageModule.provideDataStore, using an
 * Android Context taken from contextProvider. The module and provider are fixed at construction.
 * get() caches nothing, so every call fetches the Context again and reaches the module method
 * again.
 */
package at.cyvovio.application.injection;

import android.content.Context;

import androidx.datastore.core.DataStore;

import at.cyvovio.AppSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StorageModule_ProvideDataStoreFactory implements Factory<DataStore<AppSettings>> {
  private final StorageModule module;

  private final Provider<Context> contextProvider;

  public StorageModule_ProvideDataStoreFactory(StorageModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DataStore<AppSettings> get() {
    // The Context is resolved on each call before the module runs.
    return provideDataStore(module, contextProvider.get());
  }

  public static StorageModule_ProvideDataStoreFactory create(StorageModule module,
      Provider<Context> contextProvider) {
    return new StorageModule_ProvideDataStoreFactory(module, contextProvider);
  }

  public static DataStore<AppSettings> provideDataStore(StorageModule instance, Context context) {
    // A null DataStore from the module raises NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideDataStore(context));
  }
}
