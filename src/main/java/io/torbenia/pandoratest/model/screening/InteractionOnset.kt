/*
 * Marks an interaction onset as a code and name pair, adding nothing to CodedValue.
 */
package io.torbenia.pandoratest.model.screening

class InteractionOnset : CodedValue()
