package io.torbenia.pandoratest.model.survey

/**
 * The survey list order: newest uploads first until the user picks another.
 */
class SortState(
    var type: SortType = SortType.UPLOAD_DATE,
    var direction: SortDirection = SortDirection.DESC
)
