/*
 * Stand-in for the Audience Network ad SDK (com.facebook.ads), which is not served here: the
 * members the app calls, no real ads. See README.
 */
package com.facebook.ads;

/** An ad the stand-in can load. */
public interface Ad {
}
