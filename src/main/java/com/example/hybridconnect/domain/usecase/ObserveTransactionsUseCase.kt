/*
 * Fetches transactions on each call and exposes them as a read-only StateFlow over one
 * per-instance mutable flow.
 */
package com.example.hybridconnect.domain.usecase

import com.example.hybridconnect.domain.model.Transaction
import com.example.hybridconnect.domain.repository.TransactionRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ObserveTransactionsUseCase @Inject constructor(
    private val transactionRepository: TransactionRepository
){
    /**
     * Shared across calls, so views returned earlier also receive lists loaded later; an equal
     * list emits nothing.
     */
    private val _transactions = MutableStateFlow<List<Transaction>>(emptyList())

    /**
     * getTransactions is awaited and put into the flow before the read-only view is returned.
     */
    suspend operator fun invoke():StateFlow<List<Transaction>>{
        _transactions.value = transactionRepository.getTransactions()
        return _transactions.asStateFlow()
    }
}
