package io.torbenia.pandoratest.model.profile

import java.io.Serializable

/**
 * Адрес в формате ФИАС
 */
data class Address (
        val address: String?, // адрес
        val fiasObjectCode: String?, // код объекта из ФИАС
        val fiasObjectLevel: Int?, // уровень детализации из ФИАС
        val fiasHouseCode: String?, // код дома из ФИАС
        val house: String?, // номер дома
        val housing: String?, // литера (корпус, строение)
        val building: String?, // строение/сооружение
        val flat: String? // номер квартиры (помещения)
) : Serializable
