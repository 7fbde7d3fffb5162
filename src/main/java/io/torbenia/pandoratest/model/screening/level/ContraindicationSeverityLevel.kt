package io.torbenia.pandoratest.model.screening.level

// Level of contraindication severity
class ContraindicationSeverityLevel : LevelValue()
