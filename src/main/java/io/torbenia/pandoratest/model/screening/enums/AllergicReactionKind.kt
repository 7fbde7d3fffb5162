package io.torbenia.pandoratest.model.screening.enums

// Kind of allergic reaction
enum class AllergicReactionKind {
    /**
     * Renaming a constant changes its name() text and breaks valueOf() for the old text.
     */
    AllergicReactionAtClass,
    AllergicReactionAtIngredient,
    AllergicReactionAtComponent;
}
