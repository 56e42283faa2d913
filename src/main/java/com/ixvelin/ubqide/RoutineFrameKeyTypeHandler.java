/*
 * Forwards each key-typed event to the owning nexgen's RoutineFrameKeyTyped; presses and releases
 * do nothing here.
 */
package com.ixvelin.ubqide;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class RoutineFrameKeyTypeHandler extends KeyAdapter {

    RoutineFrameKeyTypeHandler(nexgen n) {
        owner = n;
    }

    public void keyTyped(KeyEvent evt) {
        owner.RoutineFrameKeyTyped(evt);
    }

    private final nexgen owner;
}
