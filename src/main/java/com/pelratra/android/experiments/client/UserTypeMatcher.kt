/*
 * Restricts experiments by the user's type for that experiment name using the usertype(...)
 * targeting value, with "new" and "repeat" as tokens and "all" admitting everyone.
 */
package com.pelratra.android.experiments.client

import com.pelratra.android.core.account.UserType
import com.pelratra.android.profile.preferences2.ProfileRepository

class UserTypeMatcher(private val userRepository: ProfileRepository) : TargetingMatcher() {
    override fun matches(xpName: String, targetingString: String): Boolean {
        val value = getTargetingValue("usertype", targetingString) ?: return true

        // Tokens are not lowercased, unlike in the platform matcher, so "New" matches nothing.
        val userTypes = value.filterNot(Char::isWhitespace).split(",")
        if (userTypes.contains("all") || userTypes.isEmpty()) {
            return true
        }

        val userType = userRepository.getUserTypeForXP(xpName)
        val isNewUser = userTypes.contains("new") && !userTypes.contains("-new")
        val isRepeatUser = userTypes.contains("repeat") && !userTypes.contains("-repeat")

        // Any other user type, or a token negated as in "new,-new", yields false.
        return (isNewUser && userType == UserType.NEW) || (isRepeatUser && userType == UserType.REPEAT)
    }
}
