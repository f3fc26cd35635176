package com.example.hybridconnect.presentation.viewmodel

import androidx.lifecycle.ViewModel
import com.example.hybridconnect.domain.repository.OfferRepository
import com.example.hybridconnect.domain.usecase.AddOfferUseCase
import com.example.hybridconnect.domain.usecase.GetOfferByPriceUseCase
import javax.inject.Inject

/**
 * Registered by OffersViewModel_HiltModules; no screen places it yet.
 */
class OffersViewModel @Inject constructor(
    private val getOfferByPriceUseCase: GetOfferByPriceUseCase,
    private val addOffersUseCase: AddOfferUseCase,
    private val offerRepository: OfferRepository,
    private val sharedOffersRepository: SharedOffersRepository
) : ViewModel()
