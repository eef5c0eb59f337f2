/*
 * Wraps KeyModule's constant true as a Dagger Factory of Boolean, shared as one instance.
 */
package com.evrofen.dayinfakaoanzhuo.ui.law;

import dagger.internal.Factory;

public final class LawListVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LawListVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LawListVM_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * The JVM creates this instance once, when create first touches the holder class.
     */
    private static final LawListVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new LawListVM_HiltModules_KeyModule_ProvideFactory();
  }
}
