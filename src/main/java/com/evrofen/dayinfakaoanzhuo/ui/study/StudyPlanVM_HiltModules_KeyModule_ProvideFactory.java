/*
 * Exposes StudyPlanVM's true key flag as a Factory<Boolean>. get and the static provide both
 * forward to KeyModule.provide, and create returns one shared stateless instance.
 */
package com.evrofen.dayinfakaoanzhuo.ui.study;

import dagger.internal.Factory;

public final class StudyPlanVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static StudyPlanVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return StudyPlanVM_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM creates INSTANCE when this holder is first touched.
   */
  private static final class InstanceHolder {
    private static final StudyPlanVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new StudyPlanVM_HiltModules_KeyModule_ProvideFactory();
  }
}
