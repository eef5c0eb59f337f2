/*
 * Wraps each server call in a suspend function that returns DyResult, so callers get either a
 * Success payload or an Error with a readable message instead of an exception. Each method calls
 * ApiService and checks the response's success flag, and usually also that the payload is present.
 * On failure it throws with the server's message, or with a fixed fallback when the server sends
 * none. The shared catch chain then maps HTTP errors, I/O errors and everything else to
 * DyResult.Error, and lets coroutine cancellation through. Only currentUserId skips the network
 * and reads TokenStore.
 */
package com.evrofen.dayinfakaoanzhuo.data.repository

import com.evrofen.dayinfakaoanzhuo.core.DyResult
import com.evrofen.dayinfakaoanzhuo.core.friendlyHttpMessage
import com.evrofen.dayinfakaoanzhuo.data.local.TokenStore
import com.evrofen.dayinfakaoanzhuo.data.remote.api.ApiService
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.AvatarResponse
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.DailyQuoteDto
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.FeedbackRequest
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.FullUserProfileDto
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.PurchaseRecordDto
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.UpdateProfileRequest
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.UserDto
import java.io.File
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.cancellation.CancellationException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.MultipartBody
import retrofit2.HttpException

/**
 * One shared instance serves all callers; the methods keep no fields of their own beyond the two
 * injected collaborators, so calls do not depend on each other's order.
 */
@Singleton
class UserRepository @Inject constructor(
    private val api: ApiService,
    private val tokenStore: TokenStore
) {
    suspend fun userInfo(): DyResult<UserDto> = try {
        val env = api.userInfo()
        // error() throws IllegalStateException, which lands in the final Throwable branch, so the
        // server's message becomes the Error text; since error() never returns, reaching Success
        // means data was non-null.
        if (!env.success || env.data == null) error(env.message ?: "获取用户信息失败")
        DyResult.Success(env.data)
    } catch (e: HttpException) {
        // Retrofit throws HttpException for non-2xx responses; the status code (for example 401)
        // is passed along so callers can react to it apart from the message.
        DyResult.Error(e.friendlyHttpMessage(), e.code(), e)
    } catch (e: IOException) {
        DyResult.Error("网络连接失败，请检查网络后重试", cause = e)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        // A blank message falls back to the generic text, e.g. a server reply with success=false
        // and message "" yields the fallback rather than an empty error.
        DyResult.Error(e.message?.takeIf { it.isNotBlank() } ?: "出错了，请稍后再试", cause = e)
    }

    suspend fun fullProfile(): DyResult<FullUserProfileDto> = try {
        val r = api.fullUserProfile()
        // This endpoint carries its payload in user rather than data, so the null check targets
        // that field.
        if (!r.success || r.user == null) error(r.message ?: "获取资料失败")
        DyResult.Success(r.user)
    } catch (e: HttpException) {
        DyResult.Error(e.friendlyHttpMessage(), e.code(), e)
    } catch (e: IOException) {
        DyResult.Error("网络连接失败，请检查网络后重试", cause = e)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        DyResult.Error(e.message?.takeIf { it.isNotBlank() } ?: "出错了，请稍后再试", cause = e)
    }

    suspend fun dailyQuote(): DyResult<DailyQuoteDto> = try {
        val env = api.dailyQuote()
        if (!env.success || env.data == null) error(env.message ?: "获取每日法言失败")
        DyResult.Success(env.data)
    } catch (e: HttpException) {
        DyResult.Error(e.friendlyHttpMessage(), e.code(), e)
    } catch (e: IOException) {
        DyResult.Error("网络连接失败，请检查网络后重试", cause = e)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        DyResult.Error(e.message?.takeIf { it.isNotBlank() } ?: "出错了，请稍后再试", cause = e)
    }

    suspend fun updateProfile(req: UpdateProfileRequest): DyResult<Unit> = try {
        val env = api.updateProfile(req)
        if (!env.success) error(env.message ?: "更新失败")
        DyResult.Success(Unit)
    } catch (e: HttpException) {
        DyResult.Error(e.friendlyHttpMessage(), e.code(), e)
    } catch (e: IOException) {
        DyResult.Error("网络连接失败，请检查网络后重试", cause = e)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        DyResult.Error(e.message?.takeIf { it.isNotBlank() } ?: "出错了，请稍后再试", cause = e)
    }

    suspend fun uploadAvatar(file: File): DyResult<String> = try {
        // The file's bytes are sent with a wildcard image type, under the form field avatar and
        // with the local file name as the filename.
        val body = file.asRequestBody("image/*".toMediaTypeOrNull())
        val part = MultipartBody.Part.createFormData("avatar", file.name, body)
        val r: AvatarResponse = api.uploadAvatar(part)
        // isNullOrBlank also rejects an empty URL, so Success always carries a non-blank string.
        if (!r.success || r.avatarUrl.isNullOrBlank()) error(r.message ?: "上传失败")
        DyResult.Success(r.avatarUrl)
    } catch (e: HttpException) {
        DyResult.Error(e.friendlyHttpMessage(), e.code(), e)
    } catch (e: IOException) {
        DyResult.Error("网络连接失败，请检查网络后重试", cause = e)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        DyResult.Error(e.message?.takeIf { it.isNotBlank() } ?: "出错了，请稍后再试", cause = e)
    }

    /** 购买记录（无记录时 data 为空列表） */
    suspend fun purchaseHistory(): DyResult<List<PurchaseRecordDto>> = try {
        val env = api.purchaseHistory()
        if (!env.success) error(env.message ?: "获取失败")
        // Unlike the other reads, a missing list is not a failure: with success=true and data null
        // the caller gets an empty list.
        DyResult.Success(env.data ?: emptyList())
    } catch (e: HttpException) {
        DyResult.Error(e.friendlyHttpMessage(), e.code(), e)
    } catch (e: IOException) {
        DyResult.Error("网络连接失败，请检查网络后重试", cause = e)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        DyResult.Error(e.message?.takeIf { it.isNotBlank() } ?: "出错了，请稍后再试", cause = e)
    }

    suspend fun submitFeedback(title: String, content: String, contact: String? = null): DyResult<Unit> = try {
        val env = api.submitFeedback(FeedbackRequest(title = title, feedbackContent = content, contactInfo = contact))
        if (!env.success) error(env.message ?: "提交失败")
        DyResult.Success(Unit)
    } catch (e: HttpException) {
        DyResult.Error(e.friendlyHttpMessage(), e.code(), e)
    } catch (e: IOException) {
        DyResult.Error("网络连接失败，请检查网络后重试", cause = e)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        DyResult.Error(e.message?.takeIf { it.isNotBlank() } ?: "出错了，请稍后再试", cause = e)
    }

    suspend fun deleteAccount(): DyResult<Unit> = try {
        // The request body is a single map entry confirm=true.
        val env = api.deleteAccount(mapOf("confirm" to true))
        if (!env.success) error(env.message ?: "注销失败")
        DyResult.Success(Unit)
    } catch (e: HttpException) {
        DyResult.Error(e.friendlyHttpMessage(), e.code(), e)
    } catch (e: IOException) {
        DyResult.Error("网络连接失败，请检查网络后重试", cause = e)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        DyResult.Error(e.message?.takeIf { it.isNotBlank() } ?: "出错了，请稍后再试", cause = e)
    }

    /**
     * Yields null both when no id is stored and when the stored text is not an Int, e.g. "abc" or
     * "3000000000", which overflows Int.
     */
    suspend fun currentUserId(): Int? = tokenStore.userId()?.toIntOrNull()
}
