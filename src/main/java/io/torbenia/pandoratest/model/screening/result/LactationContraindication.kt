/*
 * Lactation contraindication that adds no fields to BaseContraindication.
 */
package io.torbenia.pandoratest.model.screening.result

class LactationContraindication : BaseContraindication()
