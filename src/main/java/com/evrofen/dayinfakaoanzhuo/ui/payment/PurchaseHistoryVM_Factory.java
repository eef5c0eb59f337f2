/*
 * Builds PurchaseHistoryVM instances for Dagger: get pulls a UserRepository from the provider held
 * since construction and passes it to newInstance, which calls the constructor; the static create
 * offers the same factory.
 */
package com.evrofen.dayinfakaoanzhuo.ui.payment;

import com.evrofen.dayinfakaoanzhuo.data.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PurchaseHistoryVM_Factory implements Factory<PurchaseHistoryVM> {
  private final Provider<UserRepository> repoProvider;

  public PurchaseHistoryVM_Factory(Provider<UserRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public PurchaseHistoryVM get() {
    // The provider is consulted on every call, so whether instances share a repository is decided
    // by its binding.
    return newInstance(repoProvider.get());
  }

  public static PurchaseHistoryVM_Factory create(Provider<UserRepository> repoProvider) {
    return new PurchaseHistoryVM_Factory(repoProvider);
  }

  public static PurchaseHistoryVM newInstance(UserRepository repo) {
    return new PurchaseHistoryVM(repo);
  }
}
