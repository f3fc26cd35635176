/*
 * Toggles site-link processing: it flips the repository's active state, records the
 * PROCESS_SITE_LINK_MESSAGES setting to match, then mirrors the flag onto any locally saved site
 * link.
 */
package com.example.hybridconnect.domain.usecase

import com.example.hybridconnect.domain.enums.AppSetting
import com.example.hybridconnect.domain.repository.SettingsRepository
import com.example.hybridconnect.domain.repository.SiteLinkRepository
import javax.inject.Inject

class ActivateSiteLinkUseCase @Inject constructor(
    private val settingsRepository: SettingsRepository,
    private val siteLinkRepository: SiteLinkRepository
) {
    suspend operator fun invoke(isActive: Boolean) {
        if (isActive) {
            siteLinkRepository.activateSiteLink()
            // Boolean.toString stores the setting as the text "true" or "false", so readers must
            // parse that string back.
            settingsRepository.saveSetting(
                AppSetting.PROCESS_SITE_LINK_MESSAGES,
                true.toString()
            )
        } else {
            siteLinkRepository.deactivateSiteLink()
            settingsRepository.saveSetting(
                AppSetting.PROCESS_SITE_LINK_MESSAGES,
                false.toString()
            )
        }

        // With no saved site link, the local update is skipped, but the activation call and the
        // setting above still take effect.
        val currentSiteLink = siteLinkRepository.getSavedSiteLink()
        currentSiteLink?.let {
            // The copy keeps every other field and changes only isActive.
            val updated = it.copy(isActive = isActive)
            siteLinkRepository.updateSiteLinkLocal(updated)
        }
    }
}
