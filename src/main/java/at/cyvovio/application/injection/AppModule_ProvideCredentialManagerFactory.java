/*
 * Supplies a CredentialManager to the dependency graph by asking AppModule to build one from the
 * Context given by contextProvider. get() pulls a Context on each call and hands it with the
 * module to the static provideCredentialManager, which rejects a null result.
 */
package at.cyvovio.application.injection;

import android.content.Context;

import androidx.credentials.CredentialManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideCredentialManagerFactory implements Factory<CredentialManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideCredentialManagerFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public CredentialManager get() {
    return provideCredentialManager(module, contextProvider.get());
  }

  public static AppModule_ProvideCredentialManagerFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideCredentialManagerFactory(module, contextProvider);
  }

  public static CredentialManager provideCredentialManager(AppModule instance,
      Context context) {
    // Throws NullPointerException if the module method returns null, so a null never reaches the
    // code that receives the manager.
    return Preconditions.checkNotNullFromProvides(instance.provideCredentialManager(context));
  }
}
