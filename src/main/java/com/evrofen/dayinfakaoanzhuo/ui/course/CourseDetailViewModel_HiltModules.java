/*
 * Registers CourseDetailViewModel with Hilt's view model lookup through two map contributions
 * keyed by its class. BindsModule supplies the instance itself, and KeyModule marks the key as
 * present with a boolean.
 */
package com.evrofen.dayinfakaoanzhuo.ui.course;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CourseDetailViewModel_HiltModules {
  private CourseDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds generates no factory of its own; the map entry reuses the existing
     * CourseDetailViewModel binding, typed as ViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(CourseDetailViewModel.class)
    public abstract ViewModel binds(CourseDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always true; the entry carries no information beyond its class key.
     */
    @Provides
    @IntoMap
    @LazyClassKey(CourseDetailViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
