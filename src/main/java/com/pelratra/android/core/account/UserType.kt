/*
 * The two user types, stored by enum name and read back with valueOf.
 */
package com.pelratra.android.core.account

enum class UserType {
    NEW, REPEAT
}
