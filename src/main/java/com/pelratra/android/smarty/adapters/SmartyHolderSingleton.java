/*
 * A single-constant enum, so exactly one INSTANCE exists per class loader.
 */
package com.pelratra.android.smarty.adapters;

public enum SmartyHolderSingleton {
  INSTANCE
}
