package com.evrofen.dayinfakaoanzhuo.core

/** 通用结果与错误语义层级 */
sealed interface DyResult<out T> {
    data class Success<T>(val data: T) : DyResult<T>
    /**
     * code is set only for HTTP failures. Callers also name them httpCode and cause.
     */
    data class Error(
        val message: String,
        val code: Int? = null,
        val throwable: Throwable? = null,
    ) : DyResult<Nothing> {
        constructor(message: String, code: Int? = null, httpCode: Int? = code, cause: Throwable?) :
            this(message, httpCode, cause)
    }
}
