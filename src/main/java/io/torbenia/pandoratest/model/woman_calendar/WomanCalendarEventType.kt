package io.torbenia.pandoratest.model.woman_calendar

//Возможные типы событий
enum class WomanCalendarEventType {
    MENSTRUATION_START, // Начало месячных
    MENSTRUATION_END, // Конец месячных
    PROTECTED_CONTACT, // Защищенный половой контакт
    UNPROTECTED_CONTACT, // Незащищенный половой контакт
    OVULATION, // Овуляция
    INTERMENSTRUAL_DISCHARGE, // Межменструальные выделения
    CONFIRMED_PREGNANCY, // Подтвержденная беременность
    PREGNANCY_END, // Окончание беременноти
    MENOPAUSE, // Менопауза
    ORAL_CONTRACEPTIVES, // Противозачаточные таблетки
    SPIRAL, // Спираль

    NEXT_MENSTRUATION_START, // Предстоящие критические дни

    NEXT_OVULATION, // Предстоящая овуляция

    /**
     * Event.isMenstruation matches this name and both start/end names as strings; renaming them
     * silently breaks that check.
     */
    MENSTRUATION, // Месячные
    PREGNANCY, // Беременность

    UNDEFINED; // Тип события не определен

    companion object {
        /**
         * Exact, case-sensitive match by name; unlike valueOf, unknown or empty names give
         * UNDEFINED.
         */
        fun valueOrDefault(name: String): WomanCalendarEventType =
                values().find { it.name == name } ?: UNDEFINED
    }
}
