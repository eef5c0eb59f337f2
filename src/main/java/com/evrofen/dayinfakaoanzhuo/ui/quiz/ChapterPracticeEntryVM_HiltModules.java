/*
 * Binds ChapterPracticeEntryVM into Dagger's ViewModel map under its class key through
 * BindsModule. KeyModule puts a true flag under the same key in a second map, so both maps carry
 * one entry per class.
 */
package com.evrofen.dayinfakaoanzhuo.ui.quiz;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ChapterPracticeEntryVM_HiltModules {
  private ChapterPracticeEntryVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ChapterPracticeEntryVM.class)
    public abstract ViewModel binds(ChapterPracticeEntryVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ChapterPracticeEntryVM.class)
    public static boolean provide() {
      return true;
    }
  }
}
