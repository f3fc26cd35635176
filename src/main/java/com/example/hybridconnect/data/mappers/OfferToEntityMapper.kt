package com.example.hybridconnect.data.mappers

import com.example.hybridconnect.data.local.entity.OfferEntity
import com.example.hybridconnect.domain.model.Offer

fun Offer.toEntity() =
    OfferEntity(
        id = id,
        name = name,
        price = price,
        ussdCode = ussdCode,
        type = type,
        tag = tag,
        isSiteLinked = isSiteLinked,
    )
