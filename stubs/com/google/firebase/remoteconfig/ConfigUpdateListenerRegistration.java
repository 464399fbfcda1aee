// Stand-in for Firebase Remote Config's listener registration: remove() stops the listener's updates.
package com.google.firebase.remoteconfig;

public interface ConfigUpdateListenerRegistration {
    void remove();
}
