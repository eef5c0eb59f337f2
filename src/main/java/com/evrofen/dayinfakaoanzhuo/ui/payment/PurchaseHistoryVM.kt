/*
 * Fetches the user's purchase history once, when the view model is created, and publishes it as a
 * pair of a loading flag and the record list; any result other than success ends loading with an
 * empty list.
 */
package com.evrofen.dayinfakaoanzhuo.ui.payment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evrofen.dayinfakaoanzhuo.core.DyResult
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.PurchaseRecordDto
import com.evrofen.dayinfakaoanzhuo.data.repository.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class PurchaseHistoryVM @Inject constructor(val repo: UserRepository) : ViewModel() {
    // first = still loading, second = purchase records
    private val _state = MutableStateFlow(true to emptyList<PurchaseRecordDto>())
    val state: StateFlow<Pair<Boolean, List<PurchaseRecordDto>>> = _state
    init {
        // The state stays at true and empty until this call returns.
        viewModelScope.launch {
            val r = repo.purchaseHistory()
            val list = (r as? DyResult.Success)?.data ?: emptyList()
            // The flag turns false and the list is set in one assignment.
            _state.value = false to list
        }
    }
}
