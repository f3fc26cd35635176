package com.example.hybridconnect.domain.repository

import com.example.hybridconnect.domain.enums.SiteLinkAccountType
import com.example.hybridconnect.domain.model.SiteLink
import kotlinx.coroutines.flow.StateFlow

interface SiteLinkRepository {
    /**
     * Starts as an empty SiteLink and is updated by every call here that stores a link.
     */
    val siteLink: StateFlow<SiteLink>
    /**
     * Throws with the backend's message when the request is refused.
     */
    suspend fun requestSiteLink(siteName: String, accountNumber: String, accountType: SiteLinkAccountType)
    suspend fun activateSiteLink()
    suspend fun deactivateSiteLink()
    /**
     * Loads the stored link into siteLink; null when none is stored.
     */
    suspend fun getSavedSiteLink(): SiteLink?
    suspend fun updateSiteLinkLocal(siteLink: SiteLink)
}
