/*
 * Exposes the Measurement returned by AnalyticsModule.provideIOMBATSession() as a dependency,
 * calling the module method anew on each get() with no caching in this class.
 */
package at.cyvovio.application.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.daltalix.lib.iomb.measurements.Measurement;

public final class AnalyticsModule_ProvideIOMBATSessionFactory implements Factory<Measurement> {
  private final AnalyticsModule module;

  public AnalyticsModule_ProvideIOMBATSessionFactory(AnalyticsModule module) {
    this.module = module;
  }

  @Override
  public Measurement get() {
    return provideIOMBATSession(module);
  }

  public static AnalyticsModule_ProvideIOMBATSessionFactory create(AnalyticsModule module) {
    return new AnalyticsModule_ProvideIOMBATSessionFactory(module);
  }

  public static Measurement provideIOMBATSession(AnalyticsModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a null
    // session fails at injection time rather than later.
    return Preconditions.checkNotNullFromProvides(instance.provideIOMBATSession());
  }
}
