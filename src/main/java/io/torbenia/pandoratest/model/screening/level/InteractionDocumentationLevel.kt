package io.torbenia.pandoratest.model.screening.level

// Level of interaction documentation
class InteractionDocumentationLevel : LevelValue()
