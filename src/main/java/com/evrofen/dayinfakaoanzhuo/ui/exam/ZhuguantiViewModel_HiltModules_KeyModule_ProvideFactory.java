/*
 * Presents ZhuguantiViewModel_HiltModules.KeyModule.provide as a stateless Dagger factory of
 * Boolean, and get boxes the fixed true.
 */
package com.evrofen.dayinfakaoanzhuo.ui.exam;

import dagger.internal.Factory;

public final class ZhuguantiViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ZhuguantiViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the single shared instance; a factory without fields can serve all callers.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ZhuguantiViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built lazily on the first create call, and class initialization makes sure that
   * happens only once.
   */
  private static final class InstanceHolder {
    private static final ZhuguantiViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ZhuguantiViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
