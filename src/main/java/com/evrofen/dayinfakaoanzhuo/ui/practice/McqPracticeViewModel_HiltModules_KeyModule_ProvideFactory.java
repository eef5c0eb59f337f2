/*
 * Exposes the McqPracticeViewModel KeyModule value as a Dagger Factory of Boolean: get and the
 * static provide both delegate to KeyModule.provide, which returns true.
 */
package com.evrofen.dayinfakaoanzhuo.ui.practice;

import dagger.internal.Factory;

public final class McqPracticeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static McqPracticeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The shared instance is held in a nested class, so the JVM builds it once, lazily and
    // thread-safely, on first access.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return McqPracticeViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final McqPracticeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new McqPracticeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
