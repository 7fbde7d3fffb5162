package io.torbenia.pandoratest.model.calendar

/**
 * Each value sets how an event repeats. Only ONCE is tied to a single date.
 */
enum class Periodicity {
	/**
	 * Представляет событие, которое выполняется единожды по определенной дате.
	 */
	ONCE,

	/**
	 * Представляет событие, которое выполняется ежедневно.
	 */
	DAILY,

	/**
	 * Представляет событие, которое выполняется по заданным дням недели.
	 */
	DAYS_OF_WEEK,

	/**
	 * Представляет событие, которое выполняется ежемесячно.
	 */
	MONTHLY,

	/**
	 * Представляет событие, которое выполняется ежегодно.
	 */
	ANNUALLY,
}
