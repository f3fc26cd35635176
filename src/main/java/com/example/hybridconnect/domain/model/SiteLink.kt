package com.example.hybridconnect.domain.model

import com.example.hybridconnect.domain.enums.SiteLinkAccountType

/**
 * The agent's site link as the backend returned it; the defaults stand for "none yet".
 */
data class SiteLink(
    val id: String = "",
    val siteName: String = "",
    val accountNumber: String = "",
    val accountType: SiteLinkAccountType = SiteLinkAccountType.TILL,
    val isActive: Boolean = false,
)
