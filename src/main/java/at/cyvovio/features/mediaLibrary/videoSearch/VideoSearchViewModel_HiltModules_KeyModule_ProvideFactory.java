/*
 * Supplies the constant true from KeyModule.provide as a boxed Boolean for the key map entry,
 * through one shared factory instance.
 */
package at.cyvovio.features.mediaLibrary.videoSearch;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VideoSearchViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static VideoSearchViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return VideoSearchViewModel_HiltModules.KeyModule.provide();
  }

  // Holder idiom: the JVM creates INSTANCE only on first access from create, and class
  // initialization makes that single creation thread-safe.
  private static final class InstanceHolder {
    private static final VideoSearchViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VideoSearchViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
