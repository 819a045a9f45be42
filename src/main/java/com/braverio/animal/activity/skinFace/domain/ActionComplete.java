/*
 * Single-method callback, invoked to signal that some action has finished.
 */
package com.braverio.animal.activity.skinFace.domain;

public interface ActionComplete {
    void onActionComplete();
}
