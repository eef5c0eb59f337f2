package com.evrofen.dayinfakaoanzhuo.ui.profile

import androidx.lifecycle.ViewModel

import com.evrofen.dayinfakaoanzhuo.data.repository.AuthRepository
import com.evrofen.dayinfakaoanzhuo.data.repository.UserRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

/**
 * 意见反馈 ViewModel
 */
@HiltViewModel
class FeedbackVM @Inject constructor(
    val userRepo: UserRepository,
    authRepo: AuthRepository
) : ViewModel()
