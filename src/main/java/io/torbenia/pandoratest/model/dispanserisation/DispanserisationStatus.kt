package io.torbenia.pandoratest.model.dispanserisation

/**
 * Представляет статус
 */
enum class DispanserisationStatus {

	/**
	 * Диспансеризация не назначена, нет данных для сбора.
	 */
	NONE,

	/**
	 *  Нет обращений в учреждение, требуется анкетирование
	 */
	QUESTIONARY,

	/**
	 *  Параметры диспансеризации определены, имеются обращения в учреждения
	 */
	IN_PROGRESS,

	/**
	 * Диспансеризация завершена.
	 */
	FINISHED
}
