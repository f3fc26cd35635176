/*
 * Describes an offer that has a USSD code and an integer price, and converts it to and from JSON
 * text.
 */
package com.example.hybridconnect.domain.model

import com.example.hybridconnect.domain.enums.OfferType

import java.util.UUID

import org.json.JSONObject

data class HybridOffer(
    val id: UUID,
    val appId: String,
    val name: String,
    val ussdCode: String,
    val price: Int,
    val type: OfferType = OfferType.VOICE,
    val isActive: Boolean
) {
    // Manual JSON serialization; free-text fields are quoted and escaped
    fun toJson(): String {
        // The id and the type name are written inside plain quotes, because UUID strings and enum
        // names contain no characters that need escaping; price and isActive are emitted as a bare
        // JSON number and boolean.
        return """
            {
                "id": "$id",
                "appId": ${JSONObject.quote(appId)},
                "name": ${JSONObject.quote(name)},
                "ussdCode": ${JSONObject.quote(ussdCode)},
                "price": $price,
                "type": "${type.name}",
                "isActive": $isActive
            }
        """.trimIndent()
    }
    
    companion object {
        /**
         * This throws JSONException if a key it reads is missing or has the wrong type, and
         * IllegalArgumentException if id is not a UUID or type is not an OfferType constant.
         */
        fun fromJson(jsonString: String): HybridOffer {
            val json = JSONObject(jsonString)
            return HybridOffer(
                id = UUID.fromString(json.getString("id")),
                appId = "",
                name = json.getString("name"),
                ussdCode = json.getString("ussdCode"),
                price = json.getInt("price"),
                type = OfferType.valueOf(json.getString("type")),
                isActive = json.getBoolean("isActive")
            )
        }
    }
}
