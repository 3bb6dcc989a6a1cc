/*
 * Holds a single id string, with no other fields or logic.
 */
package com.welrora.xzwy.mvvm.model

data class DictationCommitResultBean(
        val id: String
)
