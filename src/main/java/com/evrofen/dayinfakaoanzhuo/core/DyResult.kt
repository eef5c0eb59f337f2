package com.evrofen.dayinfakaoanzhuo.core

/** 通用结果与错误语义层级 */
sealed interface DyResult<out T> {
    data class Success<T>(val data: T) : DyResult<T>
    /**
     * code is set only for HTTP failures by runCatchingDy.
     */
    data class Error(
        val message: String,
        val code: Int? = null,
        val throwable: Throwable? = null,
    ) : DyResult<Nothing>
    data object Loading : DyResult<Nothing>
}
