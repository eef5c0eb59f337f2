/*
 * Singleton channel for session events, and tryEmit never suspends. With no collectors the event
 * is dropped. With collectors, up to four pending events are buffered, and later ones fail.
 */
package com.evrofen.dayinfakaoanzhuo.core

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * 会话事件总线：发出的事件由订阅方统一响应。
 * tryEmit 不挂起，缓冲区满时事件会被丢弃。
 */
@Singleton
class SessionEventBus @Inject constructor() {
    private val _events = MutableSharedFlow<SessionEvent>(extraBufferCapacity = 4)
    val events: SharedFlow<SessionEvent> = _events

    fun tryEmit(event: SessionEvent) {
        _events.tryEmit(event)
    }
}
