/*
 * Returns component definitions for f_2. a() wraps an f_2 built from two given strings, while b()
 * declares a Context dependency and builds the f_2 in a factory, passing the container's Context
 * to the resolver to get the second string.
 */
package com.google.firebase.q;

import android.content.Context;

import com.google.firebase.components.q;

public class h_2 {
  public static com.google.firebase.components.d_2<?> a(String libraryName, String version) {
    return com.google.firebase.components.d_2.g(f_2.a(libraryName, version), f_2.class);
  }

  public static com.google.firebase.components.d_2<?> b(
      String librayName, a<Context> versionResolver) {
    return com.google.firebase.components.d_2.h(f_2.class)
        .b(q.i(Context.class))
        .f(container -> f_2.a(librayName, versionResolver.a((Context) container.a(Context.class))))
        .d();
  }

  public interface a<T> {
    String a(T context);
  }
}
