/*
 * Factory for QuestionChaptersVM's key flag. create always returns one instance kept in a holder
 * class loaded on first use, and get boxes KeyModule's true value.
 */
package com.evrofen.dayinfakaoanzhuo.ui.quiz;

import dagger.internal.Factory;

public final class QuestionChaptersVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static QuestionChaptersVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return QuestionChaptersVM_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final QuestionChaptersVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new QuestionChaptersVM_HiltModules_KeyModule_ProvideFactory();
  }
}
