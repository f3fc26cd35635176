/*
 * Converts between the stored hybrid offer row and the domain hybrid offer by copying the same
 * seven fields each way, so a round trip keeps every field value.
 */
package com.example.hybridconnect.data.mapper

import com.example.hybridconnect.data.local.entity.HybridOfferEntity
import com.example.hybridconnect.domain.model.HybridOffer

fun HybridOfferEntity.toHybridOffer() =
    HybridOffer(
        id = id,
        appId = appId,
        name = name,
        ussdCode = ussdCode,
        price = price,
        type = type,
        isActive = isActive,
    )

fun HybridOffer.toHybridOfferEntity() =
    HybridOfferEntity(
        id = id,
        appId = appId,
        name = name,
        ussdCode = ussdCode,
        price = price,
        type = type,
        isActive = isActive,
    )
