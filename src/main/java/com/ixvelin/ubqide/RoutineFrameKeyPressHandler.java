/*
 * Forwards each key press to the owning nexgen's RoutineFrameKeyTyped, the same method the
 * key-typed handler calls.
 */
package com.ixvelin.ubqide;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class RoutineFrameKeyPressHandler extends KeyAdapter {

    RoutineFrameKeyPressHandler(nexgen n) {
        owner = n;
    }

    public void keyPressed(KeyEvent evt) {
        owner.RoutineFrameKeyTyped(evt);
    }

    private final nexgen owner;
}
