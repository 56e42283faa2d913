/*
 * Forwards each mouse press, with its event, to the owning nexgen's SaveFile; other mouse events
 * do nothing.
 */
package com.ixvelin.ubqide;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SaveFileHandler extends MouseAdapter {

    SaveFileHandler(nexgen n) {
        owner = n;
    }

    public void mousePressed(MouseEvent evt) {
        owner.SaveFile(evt);
    }

    private final nexgen owner;
}
