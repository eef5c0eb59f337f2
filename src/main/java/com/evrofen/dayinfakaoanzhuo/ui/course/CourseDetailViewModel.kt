/*
 * Runs a purchase of a course or a single book. Each pay call asks PaymentRepository for a payment
 * intent, passes its data to AlipayPay.pay with the activity, and maps the outcome into three
 * StateFlows. loading stays true while a launch runs and is reset in finally, so it also clears if
 * the coroutine throws or is cancelled. msg carries error or status text, and paid turns true on
 * success; consume and consumePaid clear them once the UI has reacted.
 */
package com.evrofen.dayinfakaoanzhuo.ui.course

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evrofen.dayinfakaoanzhuo.core.AlipayPay
import com.evrofen.dayinfakaoanzhuo.core.DyResult
import com.evrofen.dayinfakaoanzhuo.data.repository.PaymentRepository
import com.evrofen.dayinfakaoanzhuo.data.repository.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * 课程 + 书籍套餐购买的共享 ViewModel
 * - payCourse(activity, courseId, amount): 课程套餐购买
 * - payBook(activity, productId, amount): 单本书籍购买
 */
@HiltViewModel
class CourseDetailViewModel @Inject constructor(
    private val payment: PaymentRepository,
    private val userRepo: UserRepository,
) : ViewModel() {

    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading

    private val _msg = MutableStateFlow<String?>(null)
    val msg: StateFlow<String?> = _msg

    /** 支付成功后填 true，调 consumePaid() 清零 */
    private val _paid = MutableStateFlow(false)
    /**
     * Being a StateFlow, a true value is replayed to any new collector until consumePaid resets
     * it.
     */
    val paid: StateFlow<Boolean> = _paid

    fun consume() { _msg.value = null }
    fun consumePaid() { _paid.value = false }

    fun payCourse(activity: Activity, courseId: Int, amount: Double) {
        viewModelScope.launch {
            // Clearing msg first keeps a message from an earlier attempt from showing during this
            // one.
            _loading.value = true; _msg.value = null
            try {
                // An Error puts the repository message into msg; any other DyResult variant ends
                // with no message and loading turned off.
                when (val r = payment.createCourseIntent(courseId, amount)) {
                    is DyResult.Success -> {
                        val intent = AlipayPay.pay(activity, r.data)
                        handleResult(intent)
                    }
                    is DyResult.Error -> _msg.value = r.message
                    else -> Unit
                }
            } finally { _loading.value = false }
        }
    }

    /**
     * Same flow as payCourse, but the intent is keyed by the string productId.
     */
    fun payBook(activity: Activity, productId: String, amount: Double) {
        viewModelScope.launch {
            _loading.value = true; _msg.value = null
            try {
                when (val r = payment.createBookIntent(productId, amount)) {
                    is DyResult.Success -> {
                        val intent = AlipayPay.pay(activity, r.data)
                        handleResult(intent)
                    }
                    is DyResult.Error -> _msg.value = r.message
                    else -> Unit
                }
            } finally { _loading.value = false }
        }
    }

    /**
     * Only Success sets paid and clears msg; every other outcome leaves paid unchanged and sets
     * msg, with Pending text prefixed.
     */
    private fun handleResult(r: AlipayPay.PayResult) {
        when (r) {
            AlipayPay.PayResult.Success       -> { _paid.value = true; _msg.value = null }
            AlipayPay.PayResult.UserCancelled -> _msg.value = "已取消支付"
            is AlipayPay.PayResult.Pending    -> _msg.value = "支付处理中：${r.message}"
            is AlipayPay.PayResult.Failed     -> _msg.value = r.message
        }
    }
}
