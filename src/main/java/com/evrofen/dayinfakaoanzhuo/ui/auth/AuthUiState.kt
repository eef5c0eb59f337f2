/*
 * Holds the login form's state as a single immutable value.
 */
package com.evrofen.dayinfakaoanzhuo.ui.auth

/**
 * Updates go through copy(); the defaults give an empty, logged-out form in PhoneCode mode.
 */
data class AuthUiState(
    val loading: Boolean = false,
    val phone: String = "",
    val code: String = "",
    val password: String = "",
    val email: String = "",
    val sending: Boolean = false,
    val countdown: Int = 0,
    val errorMessage: String? = null,
    val loggedIn: Boolean = false,
    val agreed: Boolean = false,
    val mode: LoginMode = LoginMode.PhoneCode,
    val newAccountNotice: String? = null,
)
