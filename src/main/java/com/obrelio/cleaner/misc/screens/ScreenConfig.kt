/*
 * Makes the junk cleaner's id, "junk_cleaner", readable from Java as a static field.
 */
package com.obrelio.cleaner.misc.screens

import com.obrelio.cleaner.misc.features.JunkCleanerFeature

/** The junk cleaner screen's feature id. */
object ScreenConfig {
    @JvmField
    val id: String = JunkCleanerFeature.INSTANCE.id
}
