/*
 * Fixed set of named preference keys, one constant per setting.
 */
package com.example.hybridconnect.data.enums

enum class PrefKey {
    ONBOARDING_COMPLETE,
    USSD_SIM_SLOT,
    PAYMENTS_SIM_CARDS
}
