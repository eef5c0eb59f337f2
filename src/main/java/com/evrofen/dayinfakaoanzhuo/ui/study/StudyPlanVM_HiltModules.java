/*
 * Registers StudyPlanVM in two class-keyed map multibindings. BindsModule maps the lazy key to the
 * view model as a ViewModel. KeyModule maps that same key to true, so the class appears among the
 * registered keys.
 */
package com.evrofen.dayinfakaoanzhuo.ui.study;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class StudyPlanVM_HiltModules {
  private StudyPlanVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(StudyPlanVM.class)
    public abstract ViewModel binds(StudyPlanVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(StudyPlanVM.class)
    public static boolean provide() {
      return true;
    }
  }
}
