package io.torbenia.pandoratest.model.healthbook

/**
 * HealthBookItem.modifier is nullable, so an item may carry neither value.
 */
enum class Modifier {
    LEFT_HAND,  // Lijeva ruka
    RIGHT_HAND  // Desna ruka
}
