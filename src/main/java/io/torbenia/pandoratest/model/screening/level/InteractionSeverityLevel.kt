package io.torbenia.pandoratest.model.screening.level

// Level of interaction severity
class InteractionSeverityLevel : LevelValue()
