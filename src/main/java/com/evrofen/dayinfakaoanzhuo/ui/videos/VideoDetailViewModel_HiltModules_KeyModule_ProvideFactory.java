/*
 * Exposes the constant boolean from the VideoDetailViewModel key module through Dagger's Factory
 * interface. The factory holds no state, so callers of create() share a single instance.
 */
package com.evrofen.dayinfakaoanzhuo.ui.videos;

import dagger.internal.Factory;

public final class VideoDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static VideoDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is initialised only when create() first touches it, so the JVM builds the
    // single instance lazily and exactly once.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return VideoDetailViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final VideoDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VideoDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
