/*
 * Wraps KeyModule's true flag for PracticeAnalyticsViewModel as a Factory<Boolean>. get and the
 * static provide both return the value that KeyModule.provide returns. create hands out one
 * stateless instance.
 */
package com.evrofen.dayinfakaoanzhuo.ui.stats;

import dagger.internal.Factory;

public final class PracticeAnalyticsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PracticeAnalyticsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PracticeAnalyticsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Lazy holder: INSTANCE is built the first time create reads it, and the JVM runs that class
   * initialization only once.
   */
  private static final class InstanceHolder {
    private static final PracticeAnalyticsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PracticeAnalyticsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
