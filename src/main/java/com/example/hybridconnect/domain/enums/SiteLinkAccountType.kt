package com.example.hybridconnect.domain.enums

/**
 * TILL is also the default of an empty SiteLink, so TILL alone does not mean a link exists.
 */
enum class SiteLinkAccountType {
    TILL,
    PAYBILL,
    PHONE
}
