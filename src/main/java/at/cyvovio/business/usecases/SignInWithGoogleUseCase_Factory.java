/*
 * Creates SignInWithGoogleUseCase around a CredentialManager, resolving the manager only when
 * get() runs.
 */
package at.cyvovio.business.usecases;

import androidx.credentials.CredentialManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignInWithGoogleUseCase_Factory implements Factory<SignInWithGoogleUseCase> {
  private final Provider<CredentialManager> credentialManagerProvider;

  public SignInWithGoogleUseCase_Factory(Provider<CredentialManager> credentialManagerProvider) {
    this.credentialManagerProvider = credentialManagerProvider;
  }

  @Override
  public SignInWithGoogleUseCase get() {
    // Each call builds a new use case. Whether the CredentialManager is shared depends on the
    // provider behind credentialManagerProvider.
    return newInstance(credentialManagerProvider.get());
  }

  public static SignInWithGoogleUseCase_Factory create(
      Provider<CredentialManager> credentialManagerProvider) {
    return new SignInWithGoogleUseCase_Factory(credentialManagerProvider);
  }

  public static SignInWithGoogleUseCase newInstance(CredentialManager credentialManager) {
    return new SignInWithGoogleUseCase(credentialManager);
  }
}
