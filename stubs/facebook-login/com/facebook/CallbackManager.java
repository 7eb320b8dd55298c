/*
 * Stand-in for a Facebook Android SDK 4.x login class that the served 3.23.1 SDK lacks; not the real one.
 * Sign-in: no login is ever made through it. LoginManager.logIn reports an error to the registered callback,
 * never a success, and Graph requests answer with an error, never with data.
 */
package com.facebook;

import android.content.Intent;

/** Routes activity results to login callbacks. The stand-in starts no login activity, so it handles none. */
public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        private Factory() {
        }

        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
