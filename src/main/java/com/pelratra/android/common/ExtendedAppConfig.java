/*
 * Inherits every base config accessor unchanged, declaring no members of its own.
 */
package com.pelratra.android.common;

@SuppressWarnings("HardCodedStringLiteral")
public interface ExtendedAppConfig extends BaseAppConfig {
}
