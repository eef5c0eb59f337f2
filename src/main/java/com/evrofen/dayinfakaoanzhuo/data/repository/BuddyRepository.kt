/*
 * Exposes each buddy endpoint of ApiService as a suspend call that returns DyResult instead of
 * throwing. Every method follows the same ladder: call the api, then (except profile and
 * wechatBinding) turn a false success flag into a thrown IllegalStateException, then map the
 * exceptions. HttpException keeps its status code and friendly text. IOException gets a fixed
 * network message. CancellationException is rethrown, and anything else is reported by its own
 * message or a generic fallback. The only state is the injected api, so methods may be called in
 * any order and concurrently.
 */
package com.evrofen.dayinfakaoanzhuo.data.repository

import com.evrofen.dayinfakaoanzhuo.core.DyResult
import com.evrofen.dayinfakaoanzhuo.core.friendlyHttpMessage
import com.evrofen.dayinfakaoanzhuo.data.remote.api.ApiService
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.BuddyBindingDto
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.BuddyInboxItemDto
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.BuddyMatchDto
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.BuddyMessageDto
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.BuddyProfileDto
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.BuddyUserDetailDto
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.SendBuddyMessageRequest
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.UpdateBuddyProfileRequest
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.HttpException

/**
 * 搭子相关接口的仓库：资料、匹配、收件箱与消息、举报 / 屏蔽、微信绑定。
 */
@Singleton
class BuddyRepository @Inject constructor(
    private val api: ApiService,
) {

    /**
     * Does not check res.success, so a response the server marks as failed still comes back as
     * Success carrying res.data, which may be null.
     */
    suspend fun profile(): DyResult<BuddyProfileDto?> {
        return try {
            val res = api.buddyProfile()
            DyResult.Success(res.data)
        } catch (e: HttpException) {
            DyResult.Error(message = e.friendlyHttpMessage(), code = e.code(), throwable = e)
        } catch (e: IOException) {
            DyResult.Error(message = "网络连接失败，请检查网络后重试", throwable = e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // A null or blank message falls back to the generic text. A message such as the one
            // thrown for a false success flag is shown verbatim.
            DyResult.Error(message = e.message?.takeIf { it.isNotBlank() } ?: "出错了，请稍后再试", throwable = e)
        }
    }

    /**
     * Sends the whole request object and returns the profile the server echoes back, which may be
     * null even on success.
     */
    suspend fun updateProfile(req: UpdateBuddyProfileRequest): DyResult<BuddyProfileDto?> {
        return try {
            val res = api.updateBuddyProfile(req)
            // Throwing inside the try routes this case into the Throwable clause below. With
            // res.message = null the caller sees "保存失败"; with a server message, that message is
            // shown instead.
            if (!res.success) throw IllegalStateException(res.message ?: "保存失败")
            DyResult.Success(res.data)
        } catch (e: HttpException) {
            DyResult.Error(message = e.friendlyHttpMessage(), code = e.code(), throwable = e)
        } catch (e: IOException) {
            DyResult.Error(message = "网络连接失败，请检查网络后重试", throwable = e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            DyResult.Error(message = e.message?.takeIf { it.isNotBlank() } ?: "出错了，请稍后再试", throwable = e)
        }
    }

    /**
     * A false success flag becomes Error through the same throw-and-catch route as updateProfile.
     */
    suspend fun matches(): DyResult<List<BuddyMatchDto>> {
        return try {
            val res = api.buddyMatches()
            if (!res.success) throw IllegalStateException(res.message ?: "获取失败")
            // orEmpty turns a null data list into an empty one, so Success here always holds a
            // list and callers need no null check.
            DyResult.Success(res.data.orEmpty())
        } catch (e: HttpException) {
            DyResult.Error(message = e.friendlyHttpMessage(), code = e.code(), throwable = e)
        } catch (e: IOException) {
            DyResult.Error(message = "网络连接失败，请检查网络后重试", throwable = e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            DyResult.Error(message = e.message?.takeIf { it.isNotBlank() } ?: "出错了，请稍后再试", throwable = e)
        }
    }

    /**
     * Same envelope handling as matches: null data yields Success(emptyList()).
     */
    suspend fun inbox(): DyResult<List<BuddyInboxItemDto>> {
        return try {
            val res = api.buddyInbox()
            if (!res.success) throw IllegalStateException(res.message ?: "获取失败")
            DyResult.Success(res.data.orEmpty())
        } catch (e: HttpException) {
            DyResult.Error(message = e.friendlyHttpMessage(), code = e.code(), throwable = e)
        } catch (e: IOException) {
            DyResult.Error(message = "网络连接失败，请检查网络后重试", throwable = e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            DyResult.Error(message = e.message?.takeIf { it.isNotBlank() } ?: "出错了，请稍后再试", throwable = e)
        }
    }

    /**
     * userId is passed straight to the api with no range check. An empty conversation and a null
     * data field both produce Success(emptyList()).
     */
    suspend fun messagesWith(userId: Int): DyResult<List<BuddyMessageDto>> {
        return try {
            val res = api.buddyMessages(userId)
            if (!res.success) throw IllegalStateException(res.message ?: "获取失败")
            DyResult.Success(res.data.orEmpty())
        } catch (e: HttpException) {
            DyResult.Error(message = e.friendlyHttpMessage(), code = e.code(), throwable = e)
        } catch (e: IOException) {
            DyResult.Error(message = "网络连接失败，请检查网络后重试", throwable = e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            DyResult.Error(message = e.message?.takeIf { it.isNotBlank() } ?: "出错了，请稍后再试", throwable = e)
        }
    }

    /**
     * The target id goes into toUserId of the request body. Content is sent unmodified, so blank
     * text is not rejected here.
     */
    suspend fun send(userId: Int, content: String): DyResult<BuddyMessageDto?> {
        return try {
            val res = api.sendBuddyMessage(SendBuddyMessageRequest(toUserId = userId, content = content))
            if (!res.success) throw IllegalStateException(res.message ?: "发送失败")
            // res.data may be null even when success is true, which is why the return type is
            // nullable.
            DyResult.Success(res.data)
        } catch (e: HttpException) {
            DyResult.Error(message = e.friendlyHttpMessage(), code = e.code(), throwable = e)
        } catch (e: IOException) {
            DyResult.Error(message = "网络连接失败，请检查网络后重试", throwable = e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            DyResult.Error(message = e.message?.takeIf { it.isNotBlank() } ?: "出错了，请稍后再试", throwable = e)
        }
    }

    /**
     * Unlike the other getters, the result type is non-null, which is guaranteed by the check
     * below.
     */
    suspend fun user(userId: Int): DyResult<BuddyUserDetailDto> {
        return try {
            val res = api.buddyUser(userId)
            // Null data counts as failure alongside a false flag. For example, success = true with
            // data = null yields Error with the server message or "获取失败".
            if (!res.success || res.data == null) throw IllegalStateException(res.message ?: "获取失败")
            DyResult.Success(res.data)
        } catch (e: HttpException) {
            DyResult.Error(message = e.friendlyHttpMessage(), code = e.code(), throwable = e)
        } catch (e: IOException) {
            DyResult.Error(message = "网络连接失败，请检查网络后重试", throwable = e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            DyResult.Error(message = e.message?.takeIf { it.isNotBlank() } ?: "出错了，请稍后再试", throwable = e)
        }
    }

    /**
     * Returns Unit on success, so callers learn only whether the report was accepted.
     */
    suspend fun report(userId: Int, reason: String): DyResult<Unit> {
        return try {
            // The reason travels as a one-entry map under the key "reason", so the body holds
            // exactly that field.
            val res = api.buddyReport(userId, mapOf("reason" to reason))
            if (!res.success) throw IllegalStateException(res.message ?: "举报失败")
            DyResult.Success(Unit)
        } catch (e: HttpException) {
            DyResult.Error(message = e.friendlyHttpMessage(), code = e.code(), throwable = e)
        } catch (e: IOException) {
            DyResult.Error(message = "网络连接失败，请检查网络后重试", throwable = e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            DyResult.Error(message = e.message?.takeIf { it.isNotBlank() } ?: "出错了，请稍后再试", throwable = e)
        }
    }

    /**
     * Block and unblock share the same shape, and only their failure fallback texts differ.
     */
    suspend fun block(userId: Int): DyResult<Unit> {
        return try {
            val res = api.buddyBlock(userId)
            if (!res.success) throw IllegalStateException(res.message ?: "屏蔽失败")
            DyResult.Success(Unit)
        } catch (e: HttpException) {
            DyResult.Error(message = e.friendlyHttpMessage(), code = e.code(), throwable = e)
        } catch (e: IOException) {
            DyResult.Error(message = "网络连接失败，请检查网络后重试", throwable = e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            DyResult.Error(message = e.message?.takeIf { it.isNotBlank() } ?: "出错了，请稍后再试", throwable = e)
        }
    }

    /**
     * No local record of blocked users is kept, so state is whatever the server reports
     * afterwards.
     */
    suspend fun unblock(userId: Int): DyResult<Unit> {
        return try {
            val res = api.buddyUnblock(userId)
            if (!res.success) throw IllegalStateException(res.message ?: "取消屏蔽失败")
            DyResult.Success(Unit)
        } catch (e: HttpException) {
            DyResult.Error(message = e.friendlyHttpMessage(), code = e.code(), throwable = e)
        } catch (e: IOException) {
            DyResult.Error(message = "网络连接失败，请检查网络后重试", throwable = e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            DyResult.Error(message = e.message?.takeIf { it.isNotBlank() } ?: "出错了，请稍后再试", throwable = e)
        }
    }

    /**
     * Like profile, this skips the success check. A null binding is returned as Success(null)
     * rather than as an Error.
     */
    suspend fun wechatBinding(): DyResult<BuddyBindingDto?> {
        return try {
            val res = api.buddyMyWechatBinding()
            DyResult.Success(res.data)
        } catch (e: HttpException) {
            DyResult.Error(message = e.friendlyHttpMessage(), code = e.code(), throwable = e)
        } catch (e: IOException) {
            DyResult.Error(message = "网络连接失败，请检查网络后重试", throwable = e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            DyResult.Error(message = e.message?.takeIf { it.isNotBlank() } ?: "出错了，请稍后再试", throwable = e)
        }
    }

    /**
     * A false success flag yields Error with the server message or "解绑失败". A successful unbind
     * returns Unit.
     */
    suspend fun removeWechatBinding(): DyResult<Unit> {
        return try {
            val res = api.buddyRemoveWechatBinding()
            if (!res.success) throw IllegalStateException(res.message ?: "解绑失败")
            DyResult.Success(Unit)
        } catch (e: HttpException) {
            DyResult.Error(message = e.friendlyHttpMessage(), code = e.code(), throwable = e)
        } catch (e: IOException) {
            DyResult.Error(message = "网络连接失败，请检查网络后重试", throwable = e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            DyResult.Error(message = e.message?.takeIf { it.isNotBlank() } ?: "出错了，请稍后再试", throwable = e)
        }
    }

}
