/*
 * Holds a token string with an integer expire value, with value equality and copy from the data
 * class.
 */
package com.fennevex.evaluation.model

data class TokenBean(val token: String, val expire: Int)
