package io.torbenia.pandoratest.model.woman_calendar

import java.io.Serializable
import java.util.Date

/**
 * Every field except maxCycleDuration is nullable, so readers must handle absent values;
 * maxCycleDuration is always present and needs no check.
 */
data class Info(
        val cycleDuration: Int?, // Длительность цикла
        val pillboxOffered: Boolean?, // Доступна ли функция напоминания о таблетках
        val averageCycleDuration: Int?, // Средняя длительность цикла
        val averageMenstruationDuration: Int?, // Средняя продолжительность месячных
        val cycleDay: Int?, // Текущий день цикла
        val lastMenstruationStartDate: Date?, // Дата начала предыдущих месячных
        val nextMenstruationStartDate: Date?, // Начало предстоящих месячных
        val daysUntilNextMenstruation: Int?, // Дней до предстоящих месячных
        val nextOvulationDate: Date?, // Предстоящий период овуляции
        val delay: Int?, // Задержка предстоящих месячных
        val maxCycleDuration: Int, // Максимальная длительность цикла
        val currentDate: Date? // Текущая дата
) : Serializable
