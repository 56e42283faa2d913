/*
 * Runs the Open dialog on its own thread and acts on the chosen file through the owning nexgen's
 * shared fields. An existing file that passes verifyXMLubq is loaded through ChangePlatform or
 * ChangeGame, depending on its XML type. A name with no file behind it starts a new game design
 * under the platform selected in GameButtonGroup. If no platform is selected, the code only shows
 * a message. A verified open and a created design both reset EditsSinceSave and enable Close.
 */
package com.ixvelin.ubqide;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

class OpenDesignThread extends Thread {

    OpenDesignThread(nexgen n) {
        owner = n;
    }

    public void run() {
        owner.fileChooser.setCurrentDirectory(new File(owner.ProjectDirectory));
        owner.fileChooser.setDialogTitle("Open Platform / Game Design");
        owner.fileChooser.setFileFilter(owner.nxgFilter);
        owner.fileChooser.setDialogType(JFileChooser.OPEN_DIALOG);
        // Cancelling or closing the dialog skips everything below, so no owner field changes.
        if (owner.fileChooser.showDialog(owner.fileChooserFrame, null) == JFileChooser.APPROVE_OPTION) {
            owner.theFile = owner.fileChooser.getSelectedFile();
            if (owner.theFile != null) {
                // The platform is read here but used only in the new-file branch, where an empty
                // string means no platform radio is selected.
                String platform = owner.getSelectedRadio(owner.GameButtonGroup);
                if (owner.theFile.exists()) {
                    if (owner.verifyXMLubq(owner.theFile)) {
                        // Both type checks run on their own, so a verified file of neither type is
                        // still treated as opened: the edit count resets and Close is enabled.
                        if (owner.getXMLtype(owner.theFile).equals("Platform Design"))
                            owner.ChangePlatform(owner.theFile);
                        if (owner.getXMLtype(owner.theFile).equals("Game Design"))
                            owner.ChangeGame(owner.theFile);
                        owner.EditsSinceSave = 0;
                        owner.closeMenuitem.setEnabled(true);
                    }
                } else {
                    if (platform.equals("")) {
                        JOptionPane.showMessageDialog(owner.confirmFrame, "No platform has been selected to create\na game under.  Please select or define a\nhardware platform to design this game to.", "Undefined Platform", JOptionPane.INFORMATION_MESSAGE);
                    } else {
                        // Only this branch builds a header for a file that does not exist yet,
                        // using the file's name as the game name.
                        JOptionPane.showMessageDialog(owner.ConfirmPane, "You are going to create a\ndesign of type: " + platform);
                        owner.DisablePlatformEditing();
                        owner.DisablePlatformMenu();
                        owner.EnableGameMenu();
                        owner.GameName = owner.theFile.getName();
                        owner.current = new ubqHeader("Game Design", platform, owner.GameName, owner.GameDesigner, owner.Format);
                        owner.saveMenuItem.setEnabled(true);
                        owner.saveAsMenuItem.setEnabled(true);
                        owner.LaunchItem.setEnabled(true);
                        owner.EditsSinceSave = 0;
                        owner.closeMenuitem.setEnabled(true);
                    }
                    // Clears the menu selection if the File menu is still shown as selected after
                    // the dialog.
                    if (owner.fileMenu.isSelected())
                        owner.MenuManager.clearSelectedPath();
                }
                // Runs for every approved file, so GameName always ends as the chosen file's name,
                // even when the platform message was shown.
                owner.GameName = owner.theFile.getName();
            }
        }
    }

    private final nexgen owner;
}
