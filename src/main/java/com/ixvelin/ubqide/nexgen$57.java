package com.ixvelin.ubqide;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Key presses go to RoutineFrameKeyTyped, despite the handler's name.
 */
class nexgen$57 extends KeyAdapter {

    nexgen$57(nexgen n) {
        owner = n;
    }

    public void keyPressed(KeyEvent evt) {
        owner.RoutineFrameKeyTyped(evt);
    }

    private final nexgen owner;
}
