package com.google.firebase.q;

public final class e_2 {
  /**
   * Returns null instead of throwing, so callers must accept a null result.
   */
  public static String a() {
    try {
      return kotlin.h_2.g.toString();
    } catch (NoClassDefFoundError e) {
      // Kotlin isn't on the runtime classpath, so return null.
      return null;
    }
  }
}
