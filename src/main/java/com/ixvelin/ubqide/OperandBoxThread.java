package com.ixvelin.ubqide;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;

class OperandBoxThread extends Thread {

    OperandBoxThread(OperandBoxListener listener, ActionEvent ev) {
        this.listener = listener;
        evt = ev;
    }

    /**
     * On non-editable boxes, only a plain left click (modifiers exactly BUTTON1_MASK) on one
     * of the three placeholder entries upgrades the box.
     */
    public void run() {
        if (listener.operand.isEditable()) {
            // Editable boxes submit only on "comboBoxEdited", when the edited text is committed.
            if (evt.getActionCommand().equals("comboBoxEdited"))
                listener.owner.SubmitLineToken(listener.operand, true);
        } else
        if (evt.getModifiers() == InputEvent.BUTTON1_MASK && (listener.operand.getSelectedItem() instanceof String) && (((String)listener.operand.getSelectedItem()).equals("<enter literal>") || ((String)listener.operand.getSelectedItem()).equals("<new label>") || ((String)listener.operand.getSelectedItem()).equals("<enter bitmask>")))
            listener.owner.UpgradeBox(listener.operand);
    }

    private final ActionEvent evt;
    private final OperandBoxListener listener;
}
