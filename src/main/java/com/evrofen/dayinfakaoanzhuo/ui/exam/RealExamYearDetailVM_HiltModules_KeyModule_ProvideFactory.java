/*
 * Exposes RealExamYearDetailVM_HiltModules.KeyModule.provide as a stateless Dagger factory of
 * Boolean, returning the boxed constant true from get.
 */
package com.evrofen.dayinfakaoanzhuo.ui.exam;

import dagger.internal.Factory;

public final class RealExamYearDetailVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RealExamYearDetailVM_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the shared singleton, since a factory with no fields needs no separate copies.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RealExamYearDetailVM_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class loads only when create first reads INSTANCE, so the object is built lazily
   * and only once.
   */
  private static final class InstanceHolder {
    private static final RealExamYearDetailVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new RealExamYearDetailVM_HiltModules_KeyModule_ProvideFactory();
  }
}
