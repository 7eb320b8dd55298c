/*
 * Builds a user-agent string from f_2 entries. The set injected through the component from a() is
 * formatted once in the constructor, and getUserAgent appends the entries the d_2 registry returns
 * on each call.
 */
package com.google.firebase.q;

import com.google.firebase.components.q;

import java.util.Iterator;
import java.util.Set;

public class c_2 implements i_2 {
  private final String a;
  private final d_2 b;

  c_2(Set<f_2> initialLibs, d_2 libRegistry) {
    a = c(initialLibs);
    b = libRegistry;
  }

  public static com.google.firebase.components.d_2<i_2> a() {
    return com.google.firebase.components.d_2.a(i_2.class)
        .b(q.k(f_2.class))
        .f(container -> new c_2(container.c(f_2.class), d_2.a()))
        .d();
  }

  private static String c(Set<f_2> libraries) {
    StringBuilder result = new StringBuilder();
    for (Iterator<f_2> iterator = libraries.iterator(); iterator.hasNext(); ) {
      f_2 lib = iterator.next();
      // Append the name and version of the library, separated by '/'.
      result.append(lib.b()).append('/').append(lib.c());
      // The space goes only between entries, so {x/1, y/2} gives "x/1 y/2", and an empty set gives
      // "".
      if (iterator.hasNext()) {
        result.append(' ');
      }
    }
    return result.toString();
  }

  @Override
  public String getUserAgent() {
    if (b.b().isEmpty()) {
      return a;
    } else {
      return a + " " + c(b.b());
    }
  }
}
