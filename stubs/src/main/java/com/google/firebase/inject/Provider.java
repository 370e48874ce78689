// Stand-in for firebase-components (com.google.firebase.inject): something that hands out an instance.
package com.google.firebase.inject;

public interface Provider<T> {
    T get();
}
