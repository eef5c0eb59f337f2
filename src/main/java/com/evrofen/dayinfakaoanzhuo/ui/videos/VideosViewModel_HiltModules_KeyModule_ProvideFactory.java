/*
 * Wraps the VideosViewModel key module's constant boolean as a Dagger Factory. It hands out one
 * shared instance, because it keeps no fields.
 */
package com.evrofen.dayinfakaoanzhuo.ui.videos;

import dagger.internal.Factory;

public final class VideosViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static VideosViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The nested holder defers construction until the first create() call, and class
    // initialisation guarantees the instance is made only once.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return VideosViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final VideosViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VideosViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
