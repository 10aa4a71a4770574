/*
 * Hilt_Laola1Application.hiltInternalInject casts the singleton component to this interface and
 * calls injectLaola1Application once, before Application.onCreate continues, which fills the
 * application's @Inject fields.
 */
package at.cyvovio.application;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which the singleton component injects Laola1Application.
 */
@OriginatingElement(
    topLevelClass = Laola1Application.class
)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface Laola1Application_GeneratedInjector {
  void injectLaola1Application(Laola1Application laola1Application);
}
