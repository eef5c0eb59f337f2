/*
 * Factory for FeedbackVM's key flag. create returns one instance held in a lazily loaded holder
 * class, and get boxes the true value from KeyModule.provide.
 */
package com.evrofen.dayinfakaoanzhuo.ui.profile;

import dagger.internal.Factory;

public final class FeedbackVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FeedbackVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FeedbackVM_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final FeedbackVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new FeedbackVM_HiltModules_KeyModule_ProvideFactory();
  }
}
