package com.ixvelin.ubqide;

import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.beans.XMLDecoder;
import java.io.File;
import java.util.Enumeration;
import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JApplet;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.MenuSelectionManager;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

public class nexgen extends JApplet {

    public String PlatformDirectory;
    public String ProjectDirectory;
    
    String DesignMode = "";
    
    File theFile;
    int SaveToDate = 0;
    
    private JMenu fileMenu;
    private JTextField StatusBar;
    private JFileChooser fileChooser;
    private JInternalFrame fileChooserFrame;
    protected PinFilters ubqFilter;
    protected PinFilters nxgFilter;
    protected PinFilters sctFilter;
    protected MenuSelectionManager MenuManager;
    private JOptionPane ConfirmPane;
    private JTextField DescriptionField;
    private JInternalFrame NameEntryFrame;
    
    private void SaveAs() {
        if (DesignMode == "Platform Design") {
            fileChooser.setDialogTitle("Save Platform Definition As...");
            fileChooser.setFileFilter(ubqFilter);
            fileChooser.setCurrentDirectory(new File(PlatformDirectory));
        } else if (DesignMode == "Game Design") {
            fileChooser.setDialogTitle("Save Game Definition As...");
            fileChooser.setFileFilter(nxgFilter);
            fileChooser.setCurrentDirectory(new File(ProjectDirectory));
        }
        fileChooser.setDialogType(fileChooser.SAVE_DIALOG);
        int retval = fileChooser.showDialog(fileChooserFrame, null);
        while (retval == fileChooser.APPROVE_OPTION) {
            theFile = fileChooser.getSelectedFile();
            
            if (theFile != null) {
                if (theFile.exists())
                {
                    ConfirmPane.setOptionType(ConfirmPane.YES_NO_CANCEL_OPTION);
                    retval = ConfirmPane.showConfirmDialog(ConfirmPane,
                            "Overwrite this File?: \n" + theFile.getPath());
                    switch (retval) {
                        case JOptionPane.YES_OPTION:
                            if (DesignMode == "Platform Design") {
                              if (!theFile.getName().endsWith(".ubq"))
                                    theFile = new File(theFile.getPath() + ".ubq");
                              WritePlatform(theFile);
                            } else {
                              if (!theFile.getName().endsWith(".nxg"))
                                    theFile = new File(theFile.getPath() + ".nxg");
                              WriteGame(theFile);
                            }
                            SaveToDate = 0;
                            retval = -1;
                            break;
                        case JOptionPane.NO_OPTION:
                            retval = fileChooser.showDialog(fileChooserFrame, null);
                    }
                } else {
                    if (DesignMode == "Platform Design") {
                      if (!theFile.getName().endsWith(".ubq"))
                            theFile = new File(theFile.getPath() + ".ubq");
                      WritePlatform(theFile);
                    } else {
                      if (!theFile.getName().endsWith(".nxg"))
                            theFile = new File(theFile.getPath() + ".nxg");
                      WriteGame(theFile);
                    }
                    retval = -1;
                }
            }
        }
        if (fileMenu.isSelected())
            MenuManager.clearSelectedPath();
        StatusBar.setText("Idle.");
        StatusBar.validate();
    }

    // Returns the label of the selected button in the group, or null if none is selected.
    private String getSelectedRadio(ButtonGroup buttonGroup) {
        Enumeration e = buttonGroup.getElements();
        while (e.hasMoreElements()) {
            AbstractButton b = (AbstractButton) e.nextElement();
            if (b.getModel() == buttonGroup.getSelection()) {
                return b.getText();
            }
        }
        return null;
    }

    private void SaveSection() {
        fileChooser.setDialogTitle("Save Section As...");
        fileChooser.setFileFilter(sctFilter);
        fileChooser.setCurrentDirectory(new File(ProjectDirectory));
        fileChooser.setDialogType(fileChooser.SAVE_DIALOG);
        int retval = fileChooser.showDialog(fileChooserFrame, null);
        while (retval == fileChooser.APPROVE_OPTION) {
            theFile = fileChooser.getSelectedFile();

            if (theFile != null) {
                if (theFile.exists()) {
                    ConfirmPane.setOptionType(ConfirmPane.YES_NO_CANCEL_OPTION);
                    retval = ConfirmPane.showConfirmDialog(ConfirmPane,
                            "Overwrite this File?: \n" + theFile.getPath());
                    switch (retval) {
                        case JOptionPane.YES_OPTION:
                            WriteSection(theFile);
                            retval = -1;
                            break;
                        case JOptionPane.NO_OPTION:
                            retval = fileChooser.showDialog(fileChooserFrame, null);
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
    
    private void SolenoidItemActionPerformed(ActionEvent evt) {
        
    }
    
    private void exitForm(WindowEvent evt) {
        System.exit(0);
    }
    
    public class ReadXMLTable implements Runnable {

        XMLDecoder decoder;
        JTable ThisTable;

        public ReadXMLTable(XMLDecoder ArgDecoder) {
            decoder = ArgDecoder;
        }

        public void run() {
            int col = Integer.parseInt((String) decoder.readObject());
            int row = Integer.parseInt((String) decoder.readObject());
            int rh = Integer.parseInt((String) decoder.readObject());
            Object co;
            Object[] columnNames = new Object[col];
            Object[][] cellName = new Object[row][col];
            for (int i = 0; i < col; ++i) {
                co = decoder.readObject();
                columnNames[i] = co;
                for (int j = 0; j < row; ++j) {
                    co = decoder.readObject();
                    cellName[j][i] = co;
                }

            }
            ThisTable = PrepTable(cellName, columnNames);
            ThisTable.setRowHeight(rh);
        }

        public JTable getTable() {
            return ThisTable;
        }
    }

}
