/*
 * Exposes the true key flag for DailyCheckInViewModel through a Factory<Boolean>. get forwards to
 * the static provide, which reads KeyModule.provide. create returns a single shared instance that
 * holds no state.
 */
package com.evrofen.dayinfakaoanzhuo.ui.study;

import dagger.internal.Factory;

public final class DailyCheckInViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DailyCheckInViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DailyCheckInViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: INSTANCE is created only when create first reads it.
   */
  private static final class InstanceHolder {
    private static final DailyCheckInViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DailyCheckInViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
