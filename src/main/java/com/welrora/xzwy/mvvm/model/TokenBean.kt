/*
 * Pairs an access token with its refresh token, both non-null strings.
 */
package com.welrora.xzwy.mvvm.model

data class TokenBean(
    val token:String,
    val refreshToken:String
)
