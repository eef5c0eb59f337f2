package com.evrofen.dayinfakaoanzhuo.core

/** 会话事件 */
sealed interface SessionEvent {
    /** 未登录 */
    data object NotLoggedIn : SessionEvent
    /** 登录已失效 */
    data object SessionExpired : SessionEvent
}
