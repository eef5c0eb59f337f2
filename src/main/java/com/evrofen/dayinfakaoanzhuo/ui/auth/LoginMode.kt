package com.evrofen.dayinfakaoanzhuo.ui.auth

/** 登录方式 */
enum class LoginMode { PhoneCode, PhonePassword, Email }
