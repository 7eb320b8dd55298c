/*
 * Holds a username and a realm as an immutable, serializable pair. Equality and the hash code are
 * both built from the two fields, and toString prints the pair as realm:username.
 */
package com.fenbetia.wps;

import java.io.Serializable;

public final class WPSAuthentication
  implements Serializable
{
  private final String realm;
  private final String username;

  public WPSAuthentication(String username, String realm)
  {
    this.username = username;
    this.realm = realm;
  }

  @Override
  public boolean equals(Object object)
  {
    // A null argument skips straight to false, and any other class fails the cast, which is caught
    // and also gives false.
    if (object != null)
      try
      {
        WPSAuthentication other = (WPSAuthentication)object;
        // The reference check also counts two null usernames as equal, which the equals call alone
        // cannot do.
        if ((this.username == other.username) || ((this.username != null) && (this.username.equals(other.username))))
        {
          if (this.realm == other.realm)
            return true;
          return (this.realm != null) && (this.realm.equals(other.realm));
        }
      }
      catch (ClassCastException e)
      {
        return false;
      }
    return false;
  }

  public String getRealm()
  {
    return this.realm;
  }

  public String getUsername()
  {
    return this.username;
  }

  @Override
  public int hashCode()
  {
    // 629 is 17 * 37, so the result is (17 * 37 + username hash) * 37 + realm hash.
    return (629 + this.username.hashCode()) * 37 + this.realm.hashCode();
  }

  @Override
  public String toString()
  {
    return this.realm + ":" + this.username;
  }
}
