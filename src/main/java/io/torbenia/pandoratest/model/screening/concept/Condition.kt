/*
 * Names a Concept subtype for conditions, adding no fields of its own.
 */
package io.torbenia.pandoratest.model.screening.concept

class Condition : Concept()
