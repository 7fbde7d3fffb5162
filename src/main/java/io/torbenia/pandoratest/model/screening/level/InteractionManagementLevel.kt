package io.torbenia.pandoratest.model.screening.level

// Level of interaction management
class InteractionManagementLevel : LevelValue()
