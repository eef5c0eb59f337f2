/*
 * Holds the fortune form, the prediction result and the paid boost flow in one state flow that the
 * UI observes. Setters clean input as it is typed. submit checks the name and three numbers, then
 * asks the repository for a prediction. buyBoost needs an existing result: it creates a payment
 * intent, runs the Alipay payment, then polls for the boost text. Errors stay in state until
 * consumeError clears them.
 */
package com.evrofen.dayinfakaoanzhuo.ui.fortune

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evrofen.dayinfakaoanzhuo.core.AlipayPay
import com.evrofen.dayinfakaoanzhuo.core.DyResult
import com.evrofen.dayinfakaoanzhuo.data.repository.FortuneRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.json.JSONObject

@HiltViewModel
class FortunePredictionViewModel @Inject constructor(
    private val repo: FortuneRepository
) : ViewModel() {

    /**
     * Every change goes through update with copy, so concurrent setters and coroutines never
     * overwrite each other's fields.
     */
    private val _state = MutableStateFlow(FortunePredictionState())
    val state: StateFlow<FortunePredictionState> = _state

    /**
     * Names longer than 20 characters are silently truncated.
     */
    fun setName(v: String) { _state.update { it.copy(name = v.take(20)) } }
    fun setNum(idx: Int, v: String) {
        _state.update {
            val next = it.nums.toMutableList()
            // idx must be a valid index into nums. Non-digits are stripped and at most 3 digits
            // kept, so "1a2b34" becomes "123".
            next[idx] = v.filter { c -> c.isDigit() }.take(3)
            it.copy(nums = next)
        }
    }
    fun setExamType(t: String) { _state.update { it.copy(examType = t) } }

    fun consumeError() { _state.update { it.copy(error = null) } }

    fun randomize() {
        // nextInt's upper bound is exclusive, so each value falls in 100..999 and always passes
        // submit's range check.
        val nums = listOf(
            kotlin.random.Random.nextInt(100, 1000).toString(),
            kotlin.random.Random.nextInt(100, 1000).toString(),
            kotlin.random.Random.nextInt(100, 1000).toString(),
        )
        _state.update { it.copy(nums = nums) }
    }

    fun submit() {
        // The snapshot taken here is what the request uses, even if fields are edited while
        // loading.
        val s = _state.value
        if (s.name.isBlank()) { _state.update { it.copy(error = "请输入姓名") }; return }
        // mapNotNull drops empty or unparsable fields, so any blank entry makes size less than 3.
        // "045" parses to 45 and then fails the range check.
        val parsed = s.nums.mapNotNull { it.toIntOrNull() }
        if (parsed.size != 3 || parsed.any { it !in 100..999 }) {
            _state.update { it.copy(error = "请输入 3 个 100-999 的数字（任意三位数即可）") }; return
        }
        viewModelScope.launch {
            _state.update { it.copy(isLoading = true, error = null) }
            // A new result clears boostInterpretation, which belonged to the previous result. Any
            // DyResult other than Success or Error changes nothing, and isLoading stays true.
            when (val r = repo.predict(s.examType, s.name, parsed)) {
                is DyResult.Success -> _state.update { st -> st.copy(isLoading = false, result = r.data, boostInterpretation = null) }
                is DyResult.Error -> _state.update { st -> st.copy(isLoading = false, error = r.message) }
                else -> {}
            }
        }
    }

    fun buyBoost(activity: Activity, amount: Double) {
        // Without a prediction result there is nothing to boost, so the call does nothing.
        val r = _state.value.result ?: return
        viewModelScope.launch {
            _state.update { it.copy(boosting = true, error = null) }
            try {
                // The millisecond timestamp makes the order number, which is also the key used to
                // poll boostResult later.
                val orderNo = "FBOOST" + System.currentTimeMillis()

                val payload = JSONObject().apply {
                    put("hexagram", r.hexagram ?: "")
                    put("chinese", r.chinese ?: "")
                    put("description", r.description ?: "")
                    // examType and name are read from the current state, not from the snapshot
                    // that produced r.
                    put("examType", _state.value.examType)
                    put("userName", _state.value.name)
                }.toString()

                when (val intent = repo.createBoostIntent(
                    orderNo, amount,
                    "大隐法考-考运加持", payload
                )) {
                    is DyResult.Success -> {
                        when (AlipayPay.pay(activity, intent.data)) {
                            AlipayPay.PayResult.Success -> {
                                // 支付成功后轮询加持结果：最多 10 次，每次间隔 3 秒
                                var text: String? = null
                                // The blank check runs before the delay, so the first poll happens
                                // after 3 seconds. At most 10 polls means about 30 seconds, and
                                // the loop stops early on non-blank text. The fallback message is
                                // shown only if the last poll returned null.
                                for (i in 0 until 10) {
                                    if (!text.isNullOrBlank()) break
                                    delay(3000L)
                                    text = repo.boostResult(orderNo)
                                }
                                _state.update { it.copy(
                                    boosting = false,
                                    boostInterpretation = text ?: "已支付成功，开运解读正在生成，稍后可在「周易记录」查看。"
                                ) }
                            }
                            AlipayPay.PayResult.UserCancelled ->
                                _state.update { it.copy(boosting = false, error = "已取消支付") }
                            is AlipayPay.PayResult.Pending ->
                                _state.update { it.copy(boosting = false, error = "支付处理中，请稍后查看记录") }
                            is AlipayPay.PayResult.Failed ->
                                _state.update { it.copy(boosting = false, error = "支付失败") }
                        }
                    }
                    is DyResult.Error ->
                        _state.update { it.copy(boosting = false, error = intent.message) }
                    else ->
                        _state.update { it.copy(boosting = false) }
                }
            } catch (e: CancellationException) {
                // Rethrown so that cancellation when the ViewModel is cleared is not swallowed by
                // the generic catch below.
                throw e
            } catch (e: Exception) {
                // Any other failure resets boosting, so the UI does not stay stuck in the busy
                // state.
                _state.update { it.copy(boosting = false, error = e.message ?: "加持失败") }
            }
        }
    }
}
