package io.torbenia.pandoratest.model.woman_calendar

import java.io.Serializable
import java.util.Date

/**
 * Implements Serializable, so every added field must also be serializable; Date and String already
 * are.
 */
data class Cycle(
        val startDate: Date, // Дата начала цикла
        val endDate: Date, // Дата конца цикла
        val label: String, // Заголовок цикла
        val duration: Int, // Длительность цикла
        val durationExceed: Boolean, // Признак того, что цикл заежает границы доступных данных
        val menstruationDuration: Int, // Длительность месячных
        val commentsExists: Boolean // Есть ли комментарии в цикле
) : Serializable
