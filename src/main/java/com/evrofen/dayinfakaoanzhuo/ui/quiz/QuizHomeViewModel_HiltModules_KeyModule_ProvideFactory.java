/*
 * Dagger factory for QuizHomeViewModel's key flag. create returns one shared instance from a
 * lazily loaded holder, and get and provide both delegate to KeyModule.provide, which returns
 * true.
 */
package com.evrofen.dayinfakaoanzhuo.ui.quiz;

import dagger.internal.Factory;

public final class QuizHomeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static QuizHomeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return QuizHomeViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final QuizHomeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new QuizHomeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
