/*
 * Exposes the repository's site link flow; calling the use case first asks the repository to load
 * the saved link, then hands back that same flow.
 */
package com.example.hybridconnect.domain.usecase

import com.example.hybridconnect.domain.model.SiteLink
import com.example.hybridconnect.domain.repository.SiteLinkRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

class GetSiteLinkUseCase @Inject constructor(private val siteLinkRepository: SiteLinkRepository) {
    val siteLink: StateFlow<SiteLink> = siteLinkRepository.siteLink
    /**
     * Inside run, the last expression, the repository's flow, becomes the return value.
     */
    suspend operator fun invoke() = siteLinkRepository.run {
        getSavedSiteLink()
        siteLink
    }
}
