package com.ixvelin.ubqide;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Key presses go to RoutineFrameKeyTyped, despite the handler's name.
 */
class nexgen$52 extends KeyAdapter {

    nexgen$52(nexgen n) {
        owner = n;
    }

    public void keyPressed(KeyEvent evt) {
        owner.RoutineFrameKeyTyped(evt);
    }

    private final nexgen owner;
}
