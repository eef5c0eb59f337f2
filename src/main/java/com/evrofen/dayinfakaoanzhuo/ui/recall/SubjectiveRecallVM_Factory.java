/*
 * Builds a SubjectiveRecallVM each time the dependency graph asks for one. get pulls a
 * UserRepository from the held provider and passes it through newInstance, which is the only place
 * the constructor is called.
 */
package com.evrofen.dayinfakaoanzhuo.ui.recall;

import com.evrofen.dayinfakaoanzhuo.data.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubjectiveRecallVM_Factory implements Factory<SubjectiveRecallVM> {
  private final Provider<UserRepository> userRepoProvider;

  public SubjectiveRecallVM_Factory(Provider<UserRepository> userRepoProvider) {
    this.userRepoProvider = userRepoProvider;
  }

  @Override
  public SubjectiveRecallVM get() {
    // The provider is asked again on every call, so whether callers share one repository depends
    // on that provider's binding, not on this factory.
    return newInstance(userRepoProvider.get());
  }

  public static SubjectiveRecallVM_Factory create(Provider<UserRepository> userRepoProvider) {
    return new SubjectiveRecallVM_Factory(userRepoProvider);
  }

  public static SubjectiveRecallVM newInstance(UserRepository userRepo) {
    return new SubjectiveRecallVM(userRepo);
  }
}
