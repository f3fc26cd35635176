/*
 * Turns a stored offer row into the domain offer by copying all seven fields, including tag and
 * site-link flag, unchanged.
 */
package com.example.hybridconnect.data.mappers

import com.example.hybridconnect.data.local.entity.OfferEntity
import com.example.hybridconnect.domain.model.Offer

fun OfferEntity.toDomain() =
    Offer(
        id = id,
        name = name,
        ussdCode = ussdCode,
        price = price,
        type = type,
        tag = tag,
        isSiteLinked = isSiteLinked,
    )
