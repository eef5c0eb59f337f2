package com.evrofen.dayinfakaoanzhuo.ui.profile

import com.evrofen.dayinfakaoanzhuo.data.remote.dto.UserDto

/** 个人中心 VM 状态 —— [user] 为当前用户；[loading]=true 表示加载中 */
data class ProfileState(
    val user: UserDto? = null,
    val loading: Boolean = true
)
