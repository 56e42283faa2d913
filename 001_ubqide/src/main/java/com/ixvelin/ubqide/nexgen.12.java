package com.ixvelin.ubqide;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.beans.XMLDecoder;
import java.io.File;
import java.util.Enumeration;
import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JApplet;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.MenuSelectionManager;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

/**
 *
 * Editor applet that manages the design windows, menus, file saving and
 * platform/game template lists.
 */
public class nexgen extends JApplet {

    private JInternalFrame NameEntryFrame;
    private JTextField DescriptionField;
    protected JTable SoundTable;
    private JInternalFrame SoundTableFrame;
    private JInternalFrame RoutineFrame;
    private JInternalFrame LampMatrixFrame;
    private JInternalFrame SwitchMatrixFrame;
    private JInternalFrame DisplayFrame;
    protected JTable SwitchMatrixTable;
    protected JTable LampMatrixTable;
    protected JTable DisplayMatrixTable;
    private JInternalFrame GameRoutinesFrame;
    private JInternalFrame PlatformTimerFrame;
    private JInternalFrame GameTimerFrame;
    private JInternalFrame SolenoidTableFrame;
    protected JTable SolenoidTable;
    JMenuItem closeMenuitem;

    private void ScrubStructures() {

        NVRAMused = 0;
        SaveToDate = 0;

        DisableGameMenu();
        DisablePlatformMenu();

        //Table reset region ******************************************************
        //Disable lamp matrix entry.
        LampMatrixFrame.setVisible(false);
        LampMatrixTable = null;
        LampMatrixFrame.getContentPane().removeAll();

        //Disable switch matrix entry.
        SwitchMatrixFrame.setVisible(false);
        SwitchMatrixTable = null;
        SwitchMatrixFrame.getContentPane().removeAll();

        //Disable solenoid entry.
        SolenoidTableFrame.setVisible(false);
        SolenoidTable = null;
        SolenoidTableFrame.getContentPane().removeAll();

        //Disable sound entry.
        SoundTableFrame.setVisible(false);
        SoundTable = null;
        SoundTableFrame.getContentPane().removeAll();
        //*************************************************************************

        //Variable definition reset region ****************************************
        //Disable variable entry.
        PlatformVariablesFrame.setVisible(false);

        //Clear out all the lists.
        PlatformBallVarList.removeAllElements();
        PlatformGameVarList.removeAllElements();
        PlatformPowerVarList.removeAllElements();
        PlatformNVRAMVarList.removeAllElements();

        //Disable the game variable list
        GameVariablesFrame.setVisible(false);

        //Clear out all the lists.
        GameNVRAMVarList.clear();
        GameBallVarList.clear();
        GameVarList.clear();
        GamePowerVarList.clear();

        //Remove all the variables from the list.
        variableList.removeAllElements();
        //**************************************************************************

        //Routine definition reset region ******************************************
        PlatformRoutinesFrame.setVisible(false);

        //Clear out all the lists.
        PlatformRoutines.removeAllElements();

        //Disable the game routine list
        GameRoutinesFrame.setVisible(false);

        //Clear out all the lists.
        GameRoutines.removeAllElements();

        //And stick one label in there.
        RoutineHeader header = new RoutineHeader("End - Routines");
        GameRoutines.addElement(header);
        PlatformRoutines.addElement(header);

        //Hide the routine editor
        RoutineFrame.setVisible(false);
        //**************************************************************************

        //Timer definition reset region ********************************************
        PlatformTimerFrame.setVisible(false);
        PlatformTimers.removeAllElements();

        //Disable game timer entry.
        GameTimerFrame.setVisible(false);
        GameTimers.removeAllElements();
        //**************************************************************************

        //Label list reset*********************************************************
        LabelList.removeAllElements();
        //**************************************************************************

        //Display reset region *****************************************************
        //Disable matrix entry.
        DisplayFrame.setVisible(false);
        DisplayFrame.getContentPane().removeAll();
        DisplayMatrixTable = null;
        //**************************************************************************

        closeMenuitem.setEnabled(false);
    }

    private void EnablePlatformMenu() {

        SoundsMenu.setEnabled(true);
        PulsedSoundMenu.setEnabled(true);
        MusicMenu.setEnabled(true);
        VoicesMenu.setEnabled(true);
        AnimationMenu.setEnabled(true);

        PlatformMenu.setVisible(true);
    }

    final void DisablePlatformMenu() {

        //Disable the platform menus.
        SoundsMenu.setEnabled(false);
        PulsedSoundMenu.setEnabled(false);
        MusicMenu.setEnabled(false);
        VoicesMenu.setEnabled(false);
        AnimationMenu.setEnabled(false);

        //And make this item invisible
        PlatformMenu.setVisible(false);
    }

    final void EnableGameMenu() {


        GameLayoutMenu.setVisible(true);
    }

    private void DisableGameMenu() {


        //And make this item invisible
        GameLayoutMenu.setVisible(false);
    }

    final void EnableGameEditing() {

        GameRoutinesFrame.setVisible(true);
        RoutineFrame.setVisible(true);
        GameTimerFrame.setVisible(true);
        DisplayFrame.setVisible(true);

        GameVariablesFrame.setVisible(true);
    }

    private void DisableGameEditing() {

        GameRoutinesFrame.setVisible(false);
        RoutineFrame.setVisible(false);
        GameTimerFrame.setVisible(false);
        DisplayFrame.setVisible(false);

        DisableGameMenu();

    }

    final void DisablePlatformEditing() {

        DefineSoundsItem.setVisible(false);
        PulsedSoundSeparator.setVisible(false);

        MusicItem.setVisible(false);
        MusicSoundSeparator.setVisible(false);

        AddVoiceItem.setVisible(false);
        VoiceSeparator.setVisible(false);

        NewAnimationItem.setVisible(false);
        AnimationMenuSeparator.setVisible(false);

        LampDefineItem.setVisible(false);

        SwitchMatrixItem.setVisible(false);

        DefineSolenoidItem.setVisible(false);

        DisplayStrobeItem.setVisible(false);

        AddVarItem.setVisible(false);

        RoutineFrame.setVisible(false);
    }

    private void EnablePlatformEditing() {

        DefineSoundsItem.setEnabled(true);
        DefineSoundsItem.setVisible(true);
        PulsedSoundSeparator.setVisible(true);
        PulsedSoundSeparator.setEnabled(true);

        MusicItem.setEnabled(true);
        MusicItem.setVisible(true);
        MusicSoundSeparator.setVisible(true);
        MusicSoundSeparator.setEnabled(true);

        AddVoiceItem.setEnabled(true);
        AddVoiceItem.setVisible(true);
        VoiceSeparator.setVisible(true);
        VoiceSeparator.setEnabled(true);

        NewAnimationItem.setEnabled(true);
        NewAnimationItem.setVisible(true);
        AnimationMenuSeparator.setEnabled(true);
        AnimationMenuSeparator.setVisible(true);

        LampDefineItem.setVisible(true);
        LampDefineItem.setEnabled(true);

        SwitchMatrixItem.setEnabled(true);
        SwitchMatrixItem.setVisible(true);

        DefineSolenoidItem.setEnabled(true);
        DefineSolenoidItem.setVisible(true);

        DisplayStrobeItem.setVisible(true);
        DisplayStrobeItem.setEnabled(true);

        AddVarItem.setVisible(true);
        AddVarItem.setEnabled(true);

        EnablePlatformMenu();
    }

    private void SolenoidItemActionPerformed(ActionEvent evt) {
    }

    public int getSepCom(JMenu menu) {
        int sepCom = menu.getComponentCount();
        if (sepCom == 0) {
            return (-1);
        }

        for (int i = 0; i < sepCom; i++) {
            Component component = menu.getComponent(i);
            if (component.getName() == null) {
                return (i);
            }
        }
        return (-1);
    }

    public void BuildPlatformChoices() {
        int i;
        boolean verified;
        boolean platformSeparator = false;
        boolean goodStuff = false;
        boolean maybeStuff = false;

        File dir = new File(PlatformDirectory);

        if (!dir.exists()) {
            try {
                dir.mkdirs();
            } catch (SecurityException smke) {
                System.out.println("Security manager will not allow the directory to be created!");
            }
        } else if (!dir.canRead()) {
            System.out.println("Security manager prevents reading from the directory, please update permissions with \"Policytool\".");

        } else {
            //Get the list of files
            File[] flist = dir.listFiles();
            for (i = 0; i < flist.length; i++) {
                System.out.println("Reading file - " + flist[i].getName());
                if (verifyXMLubq(flist[i])) {
                    verified = XMLverified(flist[i]);
                    if (platformSeparator) {
                        if (verified) {
                            AddSeriesRadio(GameButtonGroup, GameTemplates, getXMLname(flist[i]), getSepCom(GameTemplates));
                        }
                    } else {
                        if (verified) {
                            goodStuff = true;
                        } else {
                            maybeStuff = true;
                        }
                        //both have been set, we can drop the separator here.
                        if (maybeStuff & goodStuff) {

                            if (verified) {
                                GameTemplates.add(new JSeparator(), 0);
                                AddSeriesRadio(GameButtonGroup, GameTemplates, getXMLname(flist[i]), 0);
                            } else {
                                GameTemplates.add(new JSeparator());
                                AddSeriesRadio(GameButtonGroup, GameTemplates, getXMLname(flist[i]), -1);
                            }
                            platformSeparator = true;
                        } else {
                            AddSeriesRadio(GameButtonGroup, GameTemplates, getXMLname(flist[i]), -1);
                        }
                    }
                }
            }


            // Hidden entry that holds the selection while no template is chosen.
            JRadioButtonMenuItem newknob = new JRadioButtonMenuItem();
            GameButtonGroup.add(newknob);
            GameTemplates.add(newknob);
            newknob.setSelected(true);
            newknob.setVisible(false);
        }
        StatusBar.setText("Idle");
        StatusBar.validate();
    }

    final void SaveAs() {

        if (DesignMode == "Platform Design") {
            fileChooser.setDialogTitle("Save Platform Definition As...");
            fileChooser.setFileFilter(ubqFilter);
            fileChooser.setCurrentDirectory(new File(PlatformDirectory));
        } else if (DesignMode == "Game Design") {
            fileChooser.setDialogTitle("Save Game Definition As...");
            fileChooser.setFileFilter(nxgFilter);
            fileChooser.setCurrentDirectory(new File(ProjectDirectory));
        }

        fileChooser.setDialogType(JFileChooser.SAVE_DIALOG);

        int retval = fileChooser.showDialog(fileChooserFrame, null);

        while (retval == JFileChooser.APPROVE_OPTION) {
            theFile = fileChooser.getSelectedFile();
            if (theFile != null) {
                if (theFile.exists()) {
                    ConfirmPane.setOptionType(JOptionPane.YES_NO_CANCEL_OPTION);
                    retval = JOptionPane.showConfirmDialog(ConfirmPane, "Overwrite this File?: \n" + theFile.getPath());

                    switch (retval) {
                        case 0:
                            if (DesignMode == "Platform Design") {
                                if (!theFile.getName().endsWith(".ubq")) {
                                    theFile = new File(theFile.getPath() + ".ubq");
                                }
                                WritePlatform(theFile);
                            } else {
                                if (!theFile.getName().endsWith(".nxg")) {
                                    theFile = new File(theFile.getPath() + ".nxg");
                                }
                                WriteGame(theFile);
                            }
                            SaveToDate = 0;
                            retval = -1;
                            break;

                        case 1:
                            retval = fileChooser.showDialog(fileChooserFrame, null);
                            break;

                        default:
                            ;
                    }
                } else {
                    if (DesignMode == "Platform Design") {
                        if (!theFile.getName().endsWith(".ubq")) {
                            theFile = new File(theFile.getPath() + ".ubq");
                        }
                        WritePlatform(theFile);
                    } else {
                        if (!theFile.getName().endsWith(".nxg")) {
                            theFile = new File(theFile.getPath() + ".nxg");
                        }
                        WriteGame(theFile);
                    }
                    retval = -1;
                }
            }
        }
        if (fileMenu.isSelected()) {
            MenuManager.clearSelectedPath();
        }
        StatusBar.setText("Idle.");
        StatusBar.validate();
    }

    final String getSelectedRadio(ButtonGroup buttonGroup) {
        for (Enumeration elements = buttonGroup.getElements(); elements.hasMoreElements();) {
            AbstractButton button = (AbstractButton) elements.nextElement();
            if (button.getModel() == buttonGroup.getSelection()) {
                return button.getText();
            }
        }
        return null;
    }

    private void SaveSection() {

        fileChooser.setDialogTitle("Save Section As...");
        fileChooser.setFileFilter(sctFilter);
        fileChooser.setCurrentDirectory(new File(ProjectDirectory));

        fileChooser.setDialogType(JFileChooser.SAVE_DIALOG);

        int retval = fileChooser.showDialog(fileChooserFrame, null);

        while (retval == JFileChooser.APPROVE_OPTION) {
            theFile = fileChooser.getSelectedFile();
            if (theFile != null) {
                if (theFile.exists()) {
                    ConfirmPane.setOptionType(JOptionPane.YES_NO_CANCEL_OPTION);
                    retval = JOptionPane.showConfirmDialog(ConfirmPane, "Overwrite this File?: \n" + theFile.getPath());

                    switch (retval) {
                        case 0:
                            WriteSection(theFile);
                            retval = -1;
                            break;

                        case 1:
                            retval = fileChooser.showDialog(fileChooserFrame, null);
                            break;

                        default:
                            ;
                    }
                } else {
                    WriteSection(theFile);
                    retval = -1;
                }
            }
        }
        if (fileMenu.isSelected()) {
            MenuManager.clearSelectedPath();
        }
        StatusBar.setText("Idle.");
        StatusBar.validate();
    }

    private void DoneTableEntry(ActionEvent evt, JTable table, int row, int col) {

        SimpleAttributeSet CellAttrs = new SimpleAttributeSet();
        StyleConstants.setFontFamily(CellAttrs, "SansSerif");
        StyleConstants.setFontSize(CellAttrs, 10);

        NameEntryFrame.setVisible(false);
        DefaultStyledDocument doc = new DefaultStyledDocument();
        try {
            doc.insertString(0, DescriptionField.getText(), CellAttrs);
        } catch (BadLocationException ble) {
        }

        ((JTextPane) table.getValueAt(row, col)).setDocument(doc);
    }

    public class ReadXMLTable implements Runnable {

        XMLDecoder decoder;
        JTable ThisTable;

        public ReadXMLTable(XMLDecoder ArgDecoder) {
            decoder = ArgDecoder;
        }

        public void run() {

            Object value;

            int col = Integer.parseInt((String) decoder.readObject());
            int row = Integer.parseInt((String) decoder.readObject());

            int rh = Integer.parseInt((String) decoder.readObject());

            Object[] columnNames = new Object[col];
            Object[][] cellName = new Object[row][col];

            // Each column: its header followed by its cells, top to bottom.
            for (int i = 0; i < col; i++) {
                value = decoder.readObject();
                columnNames[i] = value;
                for (int j = 0; j < row; j++) {
                    value = decoder.readObject();
                    cellName[j][i] = value;
                }
            }
            ThisTable = PrepTable(cellName, columnNames);
            ThisTable.setRowHeight(rh);
        }

        public JTable getTable() {
            return (ThisTable);
        }
    }
    private void exitForm(WindowEvent evt) {
        System.exit(0);
    }

    String DesignMode = "";

    protected PinFilters ubqFilter, nxgFilter, sctFilter;
    File theFile;
    JInternalFrame fileChooserFrame;
    JFileChooser fileChooser;
    protected MenuSelectionManager MenuManager;

    int SaveToDate = 0;

    JTextField StatusBar;
    JOptionPane ConfirmPane;
    JMenu fileMenu;
    ButtonGroup GameButtonGroup;
    public int NVRAMused = 0;

    public String PlatformDirectory;
    public String ProjectDirectory;

    DefaultListModel variableList = new DefaultListModel();

    //List models for use in variable definition.
    DefaultListModel PlatformNVRAMVarList = new DefaultListModel();
    DefaultListModel PlatformPowerVarList = new DefaultListModel();
    DefaultListModel PlatformBallVarList = new DefaultListModel();
    DefaultListModel PlatformGameVarList = new DefaultListModel();
    DefaultListModel GameNVRAMVarList = new DefaultListModel();
    DefaultListModel GamePowerVarList = new DefaultListModel();
    DefaultListModel GameBallVarList = new DefaultListModel();
    DefaultListModel GameVarList = new DefaultListModel();

    JInternalFrame PlatformVariablesFrame;

    DefaultListModel PlatformRoutines = new DefaultListModel();
    DefaultListModel GameRoutines = new DefaultListModel();

    DefaultListModel LabelList = new DefaultListModel();
    DefaultListModel GameTimers = new DefaultListModel();
    DefaultListModel PlatformTimers = new DefaultListModel();
    JInternalFrame PlatformRoutinesFrame;
    private JInternalFrame GameVariablesFrame;
    private JMenuItem AddVarItem;
    private JMenu PlatformMenu;
    private JMenu SoundsMenu;
    private JMenu PulsedSoundMenu;
    private JSeparator PulsedSoundSeparator;
    private JMenuItem DefineSolenoidItem;
    private JMenuItem DisplayStrobeItem;
    private JMenuItem DefineSoundsItem;
    private JMenu MusicMenu;
    private JMenuItem MusicItem;
    private JSeparator MusicSoundSeparator;
    private JMenu VoicesMenu;
    private JMenuItem AddVoiceItem;
    private JSeparator VoiceSeparator;
    private JMenu AnimationMenu;
    private JMenuItem NewAnimationItem;
    private JSeparator AnimationMenuSeparator;
    private JMenuItem LampDefineItem;
    private JMenuItem SwitchMatrixItem;
    private JMenu GameLayoutMenu;
    private JMenu GameTemplates;
}
