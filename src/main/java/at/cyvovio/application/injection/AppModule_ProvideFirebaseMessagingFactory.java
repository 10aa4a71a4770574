/*
 * Supplies FirebaseMessaging by delegating to AppModule.provideFirebaseMessaging(); get(),
 * create() and the static helper all lead to that one module call.
 */
package at.cyvovio.application.injection;

import com.google.firebase.messaging.FirebaseMessaging;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideFirebaseMessagingFactory implements Factory<FirebaseMessaging> {
  private final AppModule module;

  public AppModule_ProvideFirebaseMessagingFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public FirebaseMessaging get() {
    return provideFirebaseMessaging(module);
  }

  public static AppModule_ProvideFirebaseMessagingFactory create(AppModule module) {
    return new AppModule_ProvideFirebaseMessagingFactory(module);
  }

  public static FirebaseMessaging provideFirebaseMessaging(AppModule instance) {
    // A null return from the module fails here with NullPointerException instead of being handed
    // out.
    return Preconditions.checkNotNullFromProvides(instance.provideFirebaseMessaging());
  }
}
