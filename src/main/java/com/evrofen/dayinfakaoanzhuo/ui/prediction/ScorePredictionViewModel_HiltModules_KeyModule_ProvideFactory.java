/*
 * Dagger factory for KeyModule's true flag for ScorePredictionViewModel. create returns one shared
 * instance, and both get and provide delegate to KeyModule.provide.
 */
package com.evrofen.dayinfakaoanzhuo.ui.prediction;

import dagger.internal.Factory;

public final class ScorePredictionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ScorePredictionViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ScorePredictionViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM loads this holder class, and builds the single instance, on the first create call.
   */
  private static final class InstanceHolder {
    private static final ScorePredictionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ScorePredictionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
