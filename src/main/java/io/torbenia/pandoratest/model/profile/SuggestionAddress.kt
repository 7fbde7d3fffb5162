/*
 * Carries one address suggestion as free text plus house, housing, building, flat and
 * fias-prefixed codes.
 */
package io.torbenia.pandoratest.model.profile

import java.io.Serializable

/**
 * Every field is nullable, so any part may be absent; Serializable lets instances go through Java
 * serialization.
 */
data class SuggestionAddress(
    val address: String?,
    val fiasObjectCode: String?,
    val fiasObjectLevel: Int?,
    val fiasHouseCode: String?,
    val house: String?,
    val housing: String?,
    val building: String?,
    val flat: String?,
    val fiasRegionCode: String?,
    val fiasAreaCode: String?,
    val fiasCityCode: String?,
    val fiasCityDistrictCode: String?,
    val fiasSettlementCode: String?,
    val fiasStreetCode: String?
) : Serializable
