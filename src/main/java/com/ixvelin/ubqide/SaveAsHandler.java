/*
 * Each mouse press calls the owning nexgen's SaveAs, which takes no event, so the press's details
 * go unused.
 */
package com.ixvelin.ubqide;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SaveAsHandler extends MouseAdapter {

    SaveAsHandler(nexgen n) {
        owner = n;
    }

    public void mousePressed(MouseEvent evt) {
        owner.SaveAs();
    }

    private final nexgen owner;
}
