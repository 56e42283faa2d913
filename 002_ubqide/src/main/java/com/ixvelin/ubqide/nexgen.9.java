package com.ixvelin.ubqide;
import java.awt.BorderLayout;
import java.awt.PopupMenu;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.Enumeration;
import java.util.NoSuchElementException;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JApplet;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.MenuSelectionManager;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.SimpleAttributeSet;

public class nexgen extends JApplet {

    protected MenuSelectionManager MenuManager;
    protected JTable SwitchMatrixTable;
    protected JTable LampMatrixTable;
    protected JTable DisplayMatrixTable;
    protected JTable SolenoidTable;
    protected JTable SoundTable;
    SimpleAttributeSet LabelAttrs = new SimpleAttributeSet();
    SimpleAttributeSet CellAttrs = new SimpleAttributeSet();
    String GameName = "";
    String SeriesName = null;
    String DesignMode = "";
    File SeriesFile;
    File GameFile;
    public ubqHeader current;
    int SaveToDate = 0;
    int DisplayX, DisplayY;
    DefaultListModel PlatformRoutines = new DefaultListModel();
    DefaultListModel GameRoutines = new DefaultListModel();
    PopupMenu DisplayPopupMenu;
    private JMenuItem AddVoiceItem;
    private JMenu AnimationMenu;
    private JCheckBox AuxCheck;
    private JOptionPane ConfirmPane;
    private JCheckBox ContinuousCheck;
    private JMenuItem DefineSolenoidItem;
    private JMenuItem DefineSoundsItem;
    private JInternalFrame DisplayFrame;
    private ButtonGroup GameButtonGroup;
    private JMenuItem LampDefineItem;
    private JInternalFrame LampMatrixFrame;
    private JMenuItem LaunchItem;
    private JMenuItem MusicItem;
    private JMenu MusicMenu;
    private JMenuItem NewAnimationItem;
    private JMenu PlatformMenu;
    private JCheckBox QueryCheck;
    private JInternalFrame QueryFrame;
    private JLabel ReturnsLabel;
    private JInternalFrame SolenoidTableFrame;
    private JInternalFrame SoundTableFrame;
    private JTextField StatusBar;
    private JLabel StrobesLabel;
    private JInternalFrame SwitchMatrixFrame;
    private JMenuItem SwitchMatrixItem;
    private JMenu VoicesMenu;
    private JMenuItem closeMenuitem;
    private JMenu fileMenu;

    private void BuildQueryFrame(int row, int col, JInternalFrame MatrixFrame) {
        String TitleName;
        String RowName;
        String[] columnNames;
        JScrollPane MatrixScroller = new JScrollPane();
        JTable QueryTable;

        JTextPane[][] cellName; // lamp matrix with auxiliary select uses twice the rows
        if (MatrixFrame == SwitchMatrixFrame) {
            TitleName = new String("Strobe ");
            RowName = new String("Return ");
            if (QueryCheck.isSelected()) {
                columnNames = new String[col + 2];
                cellName = new JTextPane[row][col + 2];
                columnNames[col + 1] = "Dedicated";
            } else {
                columnNames = new String[col + 1];
                cellName = new JTextPane[row][col + 1];
            }
        } else if (MatrixFrame == LampMatrixFrame) {
            TitleName = new String("Lamp ");
            RowName = new String("Latch ");
            if (QueryCheck.isSelected()) {
                cellName = new JTextPane[row * 2][col + 1];
            } else {
                cellName = new JTextPane[row][col + 1];
            }
            columnNames = new String[col + 1];
        } else if (MatrixFrame == SolenoidTableFrame) {
            TitleName = new String("Primary Drivers");
            RowName = new String("Solenoid #");
            int more = col + 1;
            if (AuxCheck.isSelected()) {
                more++;
            }
            if (ContinuousCheck.isSelected()) {
                more++;
            }
            columnNames = new String[more];
            cellName = new JTextPane[row][more];
            more = col + 1;
            if (AuxCheck.isSelected()) {
                columnNames[more++] = "Aux. Driver Board";
            }
            if (ContinuousCheck.isSelected()) {
                columnNames[more++] = "Continuous Sol.s";
            }
        } else if (MatrixFrame == SoundTableFrame) {
            TitleName = new String("Description");
            RowName = new String("Sound #");
            int more = col + 1;
            columnNames = new String[more];
            cellName = new JTextPane[row][more];
        } else { // assume display table
            TitleName = new String("Segment ");
            RowName = new String("Display Bank #");
            columnNames = new String[col + 1];
            cellName = new JTextPane[row][col + 1];
        }

        columnNames[0] = "";
        int i = 0;
        try {
            for (; i < row; i++) {
                for (int j = 0; j < col; j++) {
                    if ((i == 0) && (MatrixFrame != SolenoidTableFrame) && (MatrixFrame != SoundTableFrame)) {
                        columnNames[j + 1] = new StringBuffer().append(TitleName).append(Integer.toString(j)).toString();
                    }
                    DefaultStyledDocument doc = new DefaultStyledDocument();
                    if (MatrixFrame == DisplayFrame) {
                        doc.insertString(doc.getLength(), new String(new StringBuffer().append("p").append(Integer.toHexString(i + 1)).append("d").append(Integer.toHexString(j + 1)).append(" ").toString()), CellAttrs);
                    } else if (MatrixFrame == SolenoidTableFrame) {
                        doc.insertString(doc.getLength(), new String(new StringBuffer().append("sol ").append(Integer.toHexString(i + 1)).toString()), CellAttrs);
                    } else if (MatrixFrame == SoundTableFrame) {
                        doc.insertString(doc.getLength(), new String(new StringBuffer().append(Integer.toHexString(i + 1)).append(" ").toString()), CellAttrs);
                    } else {
                        doc.insertString(doc.getLength(), new String(new StringBuffer().append(Integer.toHexString(i)).append("").append(Integer.toHexString(j)).append(" ").toString()), CellAttrs);
                    }
                    cellName[i][j + 1] = new JTextPane(doc);

                    if ((MatrixFrame == LampMatrixFrame) && QueryCheck.isSelected()) {
                        doc = new DefaultStyledDocument();
                        doc.insertString(doc.getLength(), new String(new StringBuffer().append("1").append(Integer.toHexString(i)).append("").append(Integer.toHexString(j)).append(" ").toString()), CellAttrs);
                        cellName[row + i][j + 1] = new JTextPane(doc);
                    }
                }
                DefaultStyledDocument doc = new DefaultStyledDocument();
                if (MatrixFrame == SwitchMatrixFrame) {
                    doc.insertString(doc.getLength(), new String(new StringBuffer().append(RowName).append(Integer.toHexString(i)).toString()), LabelAttrs);
                } else {
                    doc.insertString(doc.getLength(), new String(new StringBuffer().append(RowName).append(Integer.toHexString(i + 1)).toString()), LabelAttrs);
                }

                cellName[i][0] = new JTextPane(doc);

                if ((MatrixFrame == LampMatrixFrame) && QueryCheck.isSelected()) {
                    doc = new DefaultStyledDocument();
                    doc.insertString(doc.getLength(), new String(new StringBuffer().append("Aux. ").append(RowName).append(Integer.toHexString(i + 1)).toString()), LabelAttrs);
                    cellName[row + i][0] = new JTextPane(doc);
                }

                if ((MatrixFrame == SwitchMatrixFrame) && QueryCheck.isSelected()) {
                    doc = new DefaultStyledDocument();
                    doc.insertString(doc.getLength(), new String("unused"), CellAttrs);
                    cellName[i][col + 1] = new JTextPane(doc);
                }
                if (MatrixFrame == SoundTableFrame) {
                    columnNames[1] = TitleName;
                }
                if (MatrixFrame == SolenoidTableFrame) {
                    columnNames[1] = TitleName;
                    if (AuxCheck.isSelected()) {
                        doc = new DefaultStyledDocument();
                        doc.insertString(doc.getLength(), new String(new StringBuffer().append("2").append(Integer.toHexString(i)).append(" ").toString()), CellAttrs);
                        cellName[i][col + 1] = new JTextPane(doc);
                    }
                    if (ContinuousCheck.isSelected()) {
                        doc = new DefaultStyledDocument();
                        doc.insertString(doc.getLength(), new String(new StringBuffer().append("1").append(Integer.toHexString(i)).toString()), CellAttrs);
                        if (AuxCheck.isSelected()) {
                            cellName[i][col + 2] = new JTextPane(doc);
                        } else {
                            cellName[i][col + 1] = new JTextPane(doc);
                        }
                    }
                }
            }

        } catch (BadLocationException ble) {
            Toolkit.getDefaultToolkit().beep();
        }

        QueryTable = PrepTable(cellName, columnNames);
        QueryTable.setRowHeight(50);
        MatrixScroller.setViewportView(QueryTable);

        if (MatrixFrame == SwitchMatrixFrame) {
            SwitchMatrixTable = QueryTable;
            SwitchMatrixTable.setName("Switch");
            AddHandlers(QueryTable);
        } else if (MatrixFrame == LampMatrixFrame) {
            LampMatrixTable = QueryTable;
            LampMatrixTable.setName("Lamp");
            // 'I' opens the driver field inspector
            LampMatrixTable.addKeyListener(new KeyAdapter() {
                public void keyTyped(KeyEvent evt) {
                    if (evt.getKeyChar() == 'I') {
                        MatrixTableInfoHandler(evt, LampMatrixTable);
                    }
                }
            });
        } else if (MatrixFrame == SolenoidTableFrame) {
            SolenoidTable = QueryTable;
        } else if (MatrixFrame == DisplayFrame) {
            DisplayMatrixTable = QueryTable;
        } else if (MatrixFrame == SoundTableFrame) {
            SoundTable = QueryTable;
        }
        MatrixFrame.setSize(500, 200);
        MatrixFrame.getContentPane().add(MatrixScroller, BorderLayout.CENTER);

        MatrixFrame.setVisible(true);
    }

    private int BuildFrame(JInternalFrame QFrame, int row, int col) {
        if (QFrame.getContentPane().getComponentCount() != 0) { //component exists - ask to rebuild
            // query to discard existing form
            ConfirmPane.setOptionType(JOptionPane.YES_NO_OPTION);
            int newly = JOptionPane.showConfirmDialog(ConfirmPane, "Discard previously defined Matrix?: \n");
            switch (newly) {
                case JOptionPane.YES_OPTION:
                    QFrame.getContentPane().removeAll();
                    QFrame.setVisible(false); //removes 'ghost' of old form
                    break;
                default:
                    return -1; //stop everything here
            }
        }
        BuildQueryFrame(row, col, QFrame);
        return 0;
    }

    private void DisplayAssignment(ActionEvent evt) {
        DefaultStyledDocument doc = (DefaultStyledDocument) ((JTextPane) DisplayMatrixTable.getValueAt(DisplayY, DisplayX)).getDocument();
        try {
            doc.remove(0, doc.getLength());
            doc.insertString(0, evt.getActionCommand(), CellAttrs);
        } catch (BadLocationException ble) {
        }
        for (int i = 0; i < DisplayPopupMenu.getItemCount(); i++) {
            if (DisplayPopupMenu.getItem(i).getActionCommand().equals(evt.getActionCommand())) {
                DisplayPopupMenu.getItem(i).setEnabled(false); //disable the assignment just used
                break;
            }
        } //end display match loop
        DisplayMatrixTable.validate();
    }

    private void EnableGameDefinitionMenuItems() {
        AddVoiceItem.setEnabled(true);
        DefineSoundsItem.setEnabled(true);
        MusicItem.setEnabled(true);
        NewAnimationItem.setEnabled(true);
        MusicMenu.setEnabled(true);
        VoicesMenu.setEnabled(true);
        AnimationMenu.setEnabled(true);

        LampDefineItem.setEnabled(true);
        SwitchMatrixItem.setEnabled(true);
        DefineSolenoidItem.setEnabled(true);
        PlatformMenu.setVisible(true);

        if (fileMenu.isSelected()) {
            MenuManager.clearSelectedPath();
        }
    }

    private void SetupSwitchQuery() {
        QueryFrame.setTitle("Switch Matrix Definition");
        QueryFrame.setName("switch");
        StrobesLabel.setText("Number of Strobes");
        ReturnsLabel.setText("Number of Returns");
        QueryCheck.setText("Dedicated (to ground) switches?");
    }

    private JRadioButtonMenuItem CheckButtonNames(String name) {
        Enumeration e = GameButtonGroup.getElements();
        while (e.hasMoreElements()) {
            JRadioButtonMenuItem item = (JRadioButtonMenuItem) e.nextElement();
            if (item.getText().equals(name)) {
                return item;
            }
        }
        return null;
    }

    private boolean FormEdited() {
        if (SaveToDate > 0) {
            return true;
        } //form edited since last save

        if ((SwitchMatrixTable != null && ((NiCellEditor) SwitchMatrixTable.getCellEditor(1, 1)).invoked()) ||
                (LampMatrixTable != null && ((NiCellEditor) LampMatrixTable.getCellEditor(1, 1)).invoked()) ||
                (SolenoidTable != null && ((NiCellEditor) SolenoidTable.getCellEditor(1, 1)).invoked()) ||
                (SoundTable != null && ((NiCellEditor) SoundTable.getCellEditor(1, 1)).invoked()) ||
                (DisplayMatrixTable != null && ((NiCellEditor) DisplayMatrixTable.getCellEditor(1, 1)).invoked())) {
            return true;
        }

        return false;
    }

    private boolean ChangeGame(File newGame) {
        if (DesignMode.equals("Platform Design")) {
            if (!KillPlatform(newGame)) {
                return false;
            } else {
                DisablePlatformEditing();
                DisablePlatformMenu();
            }
        } else if (DesignMode.equals("Game Design")) {
            if (!KillGame()) {
                return false;
            }
        }
        ScrubStructures();
        GameFile = newGame;
        DesignMode = "Game Design";
        GameName = getXMLname(newGame);
        LaunchItem.setEnabled(true);
        closeMenuitem.setEnabled(true);
        if (newGame.exists()) {
            LoadGameFile(newGame);
            SeriesName = current.getPlatform();
            LoadPlatformResources(FindFile(SeriesName));
            JRadioButtonMenuItem item = CheckButtonNames(SeriesName);
            if (item != null) {
                item.setSelected(true);
            }
        }
        EnableGameMenu();
        if (fileMenu.isSelected()) {
            MenuManager.clearSelectedPath();
        }
        return true;
    }

    private boolean KillPlatform(File newPlatform) {

        if (FormEdited() && SeriesName != null) {
            String dialog;
            if ((newPlatform != null) && (SeriesName.equals(getXMLname(newPlatform)))) {
                dialog = new String("Uuuuh... That's what you're working on now... scrub it?");
            } else {
                dialog = new StringBuffer().append("You have unsaved changes to platform: ").append(SeriesName).append(".  Abandon?").toString();
            }
            ConfirmPane.setOptionType(JOptionPane.YES_NO_OPTION);
            if (JOptionPane.showConfirmDialog(ConfirmPane, dialog) != JOptionPane.YES_OPTION) {
                if (fileMenu.isSelected()) {
                    MenuManager.clearSelectedPath();
                }
                return false;
            }
            RoutineHeader ct = new RoutineHeader("End - Routines");
            PlatformRoutines.removeAllElements();
            PlatformRoutines.addElement(ct);//must include headers for array manipulation funcs
            PlatformRoutines.addElement(ct);

        }
        return true;
    }

    private boolean KillGame() {
        if (FormEdited()) { // following code is only executed if user has unsaved changes
            ConfirmPane.setOptionType(JOptionPane.YES_NO_OPTION);
            if (JOptionPane.showConfirmDialog(ConfirmPane, new StringBuffer().append("You have unsaved changed to the game: ").append(GameName).append(".  Abandon?").toString()) != JOptionPane.YES_OPTION) {
                if (fileMenu.isSelected()) {
                    MenuManager.clearSelectedPath();
                }
                return false;
            }
            GameRoutines.removeAllElements();
            RoutineHeader ct = new RoutineHeader("End - Routines");
            GameRoutines.addElement(ct);//must include headers for array manipulation funcs
            return true;
        }
        return true;
    }

    private boolean ChangePlatform(File newPlatform) { //abandon the current platform or game first, if the user agrees
        if (DesignMode.equals("Platform Design")) {
            if (!KillPlatform(newPlatform)) {
                return false;
            }
        }
        if (DesignMode.equals("Game Design")) {
            if (!KillGame()) {
                return false;
            }
        }
        StatusBar.setText("Purging existing data structures.");
        StatusBar.validate();
        ScrubStructures();

        SeriesFile = newPlatform;
        DesignMode = "Platform Design";
        SeriesName = getXMLname(newPlatform);
        LaunchItem.setEnabled(false);
        closeMenuitem.setEnabled(true);
        //check the radio button for this platform...
        if (!getSelectedRadio(GameButtonGroup).equals(SeriesName)) {
            Enumeration e = GameButtonGroup.getElements();
            while (e.hasMoreElements()) {
                JRadioButtonMenuItem item = (JRadioButtonMenuItem) e.nextElement();
                if (item.getText().equals(SeriesName)) {
                    item.setSelected(true);
                    break;
                }
            }
        }
        StatusBar.setText("Enabling windows.");
        EnablePlatformMenu();
        LoadPlatformFile(newPlatform);
        if (fileMenu.isSelected()) {
            MenuManager.clearSelectedPath();
        }
        StatusBar.setText("Done.");
        StatusBar.validate();
        return true;
    }

    private void SetupLampQuery() {
        QueryFrame.setTitle("Lamp Matrix Definition");
        QueryFrame.setName("lamp");
        ReturnsLabel.setText("Number of outputs/latch");
        StrobesLabel.setText("Number of latches");
        QueryCheck.setText("Auxiliary lamp select?");
    }

    private void WriteXMLTable(XMLEncoder encoder, JTable targetTable) {
        encoder.writeObject(Integer.toString(targetTable.getColumnCount()));// these headers are in addition to the expected
        encoder.writeObject(Integer.toString(targetTable.getRowCount()));  // table data in the xml document - this must be...
        encoder.writeObject(Integer.toString(targetTable.getRowHeight(1)));// coordinated with the readback procedure...

        for (int col = 0; col < targetTable.getColumnCount(); col++) {
            encoder.writeObject(targetTable.getColumnName(col));
            for (int row = 0; row < targetTable.getRowCount(); row++) {
                targetTable.getCellRenderer(row, col);
                encoder.writeObject(targetTable.getValueAt(row, col));
            }
        }
    }

    private void netXMLTable(XMLEncoder encoder, JTable targetTable) {
        encoder.writeObject(Integer.toString(targetTable.getColumnCount()));// these headers are in addition to the expected
        encoder.writeObject(Integer.toString(targetTable.getRowCount()));  // table data in the xml document - this must be...
        encoder.writeObject(Integer.toString(targetTable.getRowHeight(1)));// coordinated with the readback procedure...

        for (int col = 0; col < targetTable.getColumnCount(); col++) {
            encoder.writeObject(targetTable.getColumnName(col));
            for (int row = 0; row < targetTable.getRowCount(); row++) {
                DefaultStyledDocument doc = (DefaultStyledDocument) ((JTextPane) targetTable.getValueAt(row, col)).getDocument();
                try {
                    encoder.writeObject(doc.getText(0, doc.getLength()));
                } catch (BadLocationException ble) {
                }
            }
        }
    }

    private boolean verifyXMLubq(File theFile) {
        XMLDecoder decoder;
        ubqHeader header;
        StatusBar.setText(new StringBuffer().append("Verifying - ").append(theFile.getName()).toString());
        StatusBar.validate();
        if (theFile.isDirectory()) {
            return false;
        }
        try {
            decoder = new XMLDecoder(new BufferedInputStream(new FileInputStream(theFile)));
            header = (ubqHeader) decoder.readObject();
            decoder.close();
            if ((header.getTitle().equals("Ubiquitous Pinball Design")) || (header.getVersion() == 0)) {
                return true;
            }
            return false;
        } catch (FileNotFoundException fnfe) {
            System.out.println("Whoa! Couldn't find the queried file.");
            return false;
        } catch (NoSuchElementException nse) {
            System.out.println("Not an XML file.");
            return false;
        } catch (ClassCastException cce) {
            System.out.println("Corrupt file.");
            return false;
        } catch (NullPointerException cnfe) {
            System.out.println("An error corresponding to a NULL pointer exception has been detected at verifyXMLubq.");
            return false;
        }
    }

    private String getXMLtype(File theFile) { //assumes the file has already been verified
        XMLDecoder decoder;
        ubqHeader header;

        StatusBar.setText(new StringBuffer().append("Examining - ").append(theFile.getName()).toString());
        StatusBar.validate();
        try {
            decoder = new XMLDecoder(new BufferedInputStream(new FileInputStream(theFile)));
            header = (ubqHeader) decoder.readObject();
            decoder.close();
            if (header.getDefinition().equals("Unknown Design")) {
                header.setDefinition("Game Design");
            } //legacy files without a specific definition count as games
            return header.getDefinition();
        } catch (FileNotFoundException fnfe) {
            return null;
        }
    }

    private boolean XMLverified(File theFile) {
        XMLDecoder decoder;
        ubqHeader header;
        try {
            decoder = new XMLDecoder(new BufferedInputStream(new FileInputStream(theFile)));
            header = (ubqHeader) decoder.readObject();
            decoder.close();
            return !"unverified".equals(header.getApprover());
        } catch (FileNotFoundException fnfe) {
            return false;
        }
    }

    private String getXMLname(File theFile) { //assumes the file has already been verified
        XMLDecoder decoder;
        ubqHeader header;
        StatusBar.setText(new StringBuffer().append("Getting Name of - ").append(theFile.getName()).toString());
        StatusBar.validate();
        try {
            decoder = new XMLDecoder(new BufferedInputStream(new FileInputStream(theFile)));
            header = (ubqHeader) decoder.readObject();
            decoder.close();
            return header.getName();
        } catch (FileNotFoundException fnfe) {
            return null;
        }
    }

    private boolean verifyFile(File theFile, String desc) {
        return ((verifyXMLubq(theFile)) && (getXMLtype(theFile).equals(desc)));
    }


}
