package com.dalridex.pardis.Model

/**
 * The user record that sign-up stores under the account's uid (Realtime Database value: no-arg
 * constructor, mutable fields).
 */
class UserInfoDTO {
    var firstName: String? = null
    var lastName: String? = null
    /**
     * Stays null when the stored record has no such field.
     */
    var isPremium: Boolean? = null
}
