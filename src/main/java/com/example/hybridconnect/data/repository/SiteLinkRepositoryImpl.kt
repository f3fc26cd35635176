package com.example.hybridconnect.data.repository

import com.example.hybridconnect.data.local.dao.SiteLinkDao
import com.example.hybridconnect.data.local.entity.SiteLinkEntity
import com.example.hybridconnect.data.remote.api.ApiService
import com.example.hybridconnect.data.remote.api.response.ApiSiteLink
import com.example.hybridconnect.data.remote.api.response.SiteLinkRequest
import com.example.hybridconnect.domain.enums.SiteLinkAccountType
import com.example.hybridconnect.domain.model.SiteLink
import com.example.hybridconnect.domain.repository.SettingsRepository
import com.example.hybridconnect.domain.repository.SiteLinkRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The backend owns the site link; the last answer is kept in site_links and in siteLink.
 */
@Singleton
class SiteLinkRepositoryImpl @Inject constructor(
    private val apiService: ApiService,
    private val siteLinkDao: SiteLinkDao,
    private val settingsRepository: SettingsRepository
) : SiteLinkRepository {

    /**
     * Holds the empty SiteLink until getSavedSiteLink or a backend call stores one, so collectors
     * see the defaults first.
     */
    private val _siteLink = MutableStateFlow(SiteLink())
    override val siteLink: StateFlow<SiteLink> = _siteLink.asStateFlow()

    override suspend fun requestSiteLink(siteName: String, accountNumber: String, accountType: SiteLinkAccountType) {
        // A failed call throws before anything is stored. A null data leaves the table and
        // siteLink unchanged.
        store(apiService.requestSiteLink(settingsRepository.bearerToken(), SiteLinkRequest(siteName, accountNumber, accountType)).bodyOrThrow().data)
    }

    override suspend fun activateSiteLink() = store(apiService.activateSiteLink(settingsRepository.bearerToken()).bodyOrThrow().data)

    override suspend fun deactivateSiteLink() = store(apiService.deactivateSiteLink(settingsRepository.bearerToken()).bodyOrThrow().data)

    /**
     * Only a stored row updates siteLink; with none, the flow keeps its current value.
     */
    override suspend fun getSavedSiteLink(): SiteLink? =
        siteLinkDao.get()?.let { SiteLink(it.id, it.siteName, it.accountNumber, it.accountType, it.isActive) }
            ?.also { _siteLink.value = it }

    override suspend fun updateSiteLinkLocal(siteLink: SiteLink) {
        // Clearing first keeps a single stored link even when the id changes.
        siteLinkDao.deleteAll()
        siteLinkDao.upsert(
            SiteLinkEntity(siteLink.id, siteLink.siteName, siteLink.accountNumber, siteLink.accountType, siteLink.isActive)
        )
        // Set only after the table write returns, so a failed write leaves the flow as it was.
        _siteLink.value = siteLink
    }

    private suspend fun store(apiSiteLink: ApiSiteLink?) {
        apiSiteLink ?: return
        updateSiteLinkLocal(
            SiteLink(apiSiteLink.id, apiSiteLink.siteName, apiSiteLink.accountNumber, apiSiteLink.accountType, apiSiteLink.isActive)
        )
    }
}
