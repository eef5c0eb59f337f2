/*
 * Turns QaDetailViewModel_HiltModules.KeyModule.provide() into a Dagger factory with one shared,
 * lazily built instance.
 */
package com.evrofen.dayinfakaoanzhuo.ui.ai;

import dagger.internal.Factory;

public final class QaDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Returns provide() boxed as a Boolean, always true.
    return provide();
  }

  public static QaDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return QaDetailViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built on the first read through create(), and JVM class initialization makes that
   * happen once.
   */
  private static final class InstanceHolder {
    private static final QaDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new QaDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
