/*
 * Produces QuestionnaireVM instances from a held ApiService provider. get fetches the service and
 * passes it to newInstance, which calls the constructor. create builds a factory around a given
 * provider.
 */
package com.evrofen.dayinfakaoanzhuo.ui.study;

import com.evrofen.dayinfakaoanzhuo.data.remote.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuestionnaireVM_Factory implements Factory<QuestionnaireVM> {
  private final Provider<ApiService> apiProvider;

  public QuestionnaireVM_Factory(Provider<ApiService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public QuestionnaireVM get() {
    // The ApiService is fetched anew on every call; any reuse depends on the provider.
    return newInstance(apiProvider.get());
  }

  public static QuestionnaireVM_Factory create(Provider<ApiService> apiProvider) {
    return new QuestionnaireVM_Factory(apiProvider);
  }

  public static QuestionnaireVM newInstance(ApiService api) {
    return new QuestionnaireVM(api);
  }
}
