/*
 * Builds BookReaderViewModel for Dagger. The factory keeps providers for ApiService and
 * HighlightStore, and get() asks each one for a value in that order, then hands both to the
 * constructor through newInstance.
 */
package com.evrofen.dayinfakaoanzhuo.ui.bookreader;

import com.evrofen.dayinfakaoanzhuo.data.local.HighlightStore;
import com.evrofen.dayinfakaoanzhuo.data.remote.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookReaderViewModel_Factory implements Factory<BookReaderViewModel> {
  private final Provider<ApiService> apiProvider;

  private final Provider<HighlightStore> highlightStoreProvider;

  public BookReaderViewModel_Factory(Provider<ApiService> apiProvider,
      Provider<HighlightStore> highlightStoreProvider) {
    this.apiProvider = apiProvider;
    this.highlightStoreProvider = highlightStoreProvider;
  }

  @Override
  public BookReaderViewModel get() {
    // Providers are read on every call rather than at construction, so each view model gets what
    // the graph supplies at that moment.
    return newInstance(apiProvider.get(), highlightStoreProvider.get());
  }

  public static BookReaderViewModel_Factory create(Provider<ApiService> apiProvider,
      Provider<HighlightStore> highlightStoreProvider) {
    return new BookReaderViewModel_Factory(apiProvider, highlightStoreProvider);
  }

  /**
   * Static path for callers that already hold both dependencies.
   */
  public static BookReaderViewModel newInstance(ApiService api, HighlightStore highlightStore) {
    return new BookReaderViewModel(api, highlightStore);
  }
}
