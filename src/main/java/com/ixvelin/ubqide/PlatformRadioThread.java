/*
 * Handles one platform radio choice on its own thread. It looks up the chosen platform's file with
 * FindFile and loads it with ChangePlatform. On success it switches the owner into game design,
 * asks for a game name, builds the game header and loads resources from a matching template if one
 * exists. On failure it reselects the radio whose text equals SeriesName, unless that radio is
 * already selected.
 */
package com.ixvelin.ubqide;

import java.awt.event.ActionEvent;
import java.io.File;
import java.util.Enumeration;

import javax.swing.JOptionPane;
import javax.swing.JRadioButtonMenuItem;

class PlatformRadioThread extends Thread {

    PlatformRadioThread(PlatformRadioListener outer, ActionEvent ev) {
        parent = outer;
        evt = ev;
    }

    public void run() {
        // The file searched for is named by the event's action command, while the header below
        // uses radioButtonString.
        parent.owner.StatusBar.setText("Searching for " + evt.getActionCommand());
        parent.owner.StatusBar.validate();
        if (parent.owner.ChangePlatform(parent.owner.FindFile(evt.getActionCommand()))) {
            parent.owner.DesignMode = "Game Design";
            parent.owner.DisablePlatformEditing();
            parent.owner.DisablePlatformMenu();
            parent.owner.EnableGameMenu();
            parent.owner.EnableGameEditing();
            parent.owner.GameName = (String)JOptionPane.showInputDialog(parent.owner.StringEntryDialog.getContentPane(), "Name of this game: ", "Game Name", JOptionPane.PLAIN_MESSAGE, null, null, "new Game");
            // A cancelled name dialog returns null, which becomes "unnamed", so the game file path
            // below always has a name.
            if (parent.owner.GameName == null)
                parent.owner.GameName = "unnamed";
            parent.owner.current = new ubqHeader("Game Design", parent.radioButtonString, parent.owner.GameName, parent.owner.GameDesigner, parent.owner.Format);
            // For platform Alpha the template is looked up as "Alpha template.nxg" in
            // TemplateDirectory; if that file is missing, LoadGameResources is skipped.
            File TestFile = new File(parent.owner.TemplateDirectory + File.separatorChar + parent.radioButtonString + " template.nxg");
            if (TestFile.exists())
                parent.owner.LoadGameResources(TestFile);
            parent.owner.GameFile = new File(parent.owner.ProjectDirectory + File.separatorChar + parent.owner.GameName + ".nxg");
            parent.owner.LaunchItem.setEnabled(true);
        } else
        if (!parent.owner.getSelectedRadio(parent.owner.GameButtonGroup).equals(parent.owner.SeriesName)) {
            for (Enumeration e = parent.owner.GameButtonGroup.getElements(); e.hasMoreElements();) {
                JRadioButtonMenuItem item = (JRadioButtonMenuItem)e.nextElement();
                if (item.getText().equals(parent.owner.SeriesName))
                    item.setSelected(true);
            }
        }
    }

    private final ActionEvent evt;
    private final PlatformRadioListener parent;
}
