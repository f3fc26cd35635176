package com.example.hybridconnect.presentation.viewmodel

import javax.inject.Inject

/**
 * Injected into OffersViewModel; it holds nothing yet.
 */
class SharedOffersRepository @Inject constructor()
