/*
 * Wraps KeyModule's constant true as a Dagger Factory of Boolean and shares one instance of the
 * factory.
 */
package com.evrofen.dayinfakaoanzhuo.ui.fortune;

import dagger.internal.Factory;

public final class FortunePredictionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FortunePredictionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FortunePredictionViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * The single instance is created when create first touches InstanceHolder, because the JVM
     * initializes a nested class on first use.
     */
    private static final FortunePredictionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FortunePredictionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
