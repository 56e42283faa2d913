package com.ixvelin.ubqide;
import java.awt.PopupMenu;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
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
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.MenuSelectionManager;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.SimpleAttributeSet;


public class nexgen extends JApplet {


// Menus
    protected MenuSelectionManager MenuManager;
// Sub Menus
    private JMenu PlatformMenu;
    private JMenu MusicMenu;
    private JMenu AnimationMenu;
    private JMenu VoicesMenu;
// Menu Items
    private JMenuItem DefineSolenoidItem;
    private JMenuItem LampDefineItem;
    private JMenuItem SwitchMatrixItem;
    private JMenuItem AddVoiceItem;
    private JMenuItem DefineSoundsItem;
    private JMenuItem MusicItem;
    private JMenuItem NewAnimationItem;
// Status Bar
    JTextField StatusBar;

    JMenu fileMenu;
    JMenuItem LaunchItem;
    JMenuItem closeMenuitem;

// Matrix Tables & Frames
    protected JTable SwitchMatrixTable;
    private JInternalFrame SwitchMatrixFrame;
    protected JTable LampMatrixTable;
    private JInternalFrame LampMatrixFrame;
    protected JTable DisplayMatrixTable;

    protected JTable SolenoidTable;
    private JInternalFrame SolenoidTableFrame;
    protected JTable SoundTable;
    private JInternalFrame SoundTableFrame;
    protected JTable MusicTable;
    private JInternalFrame MusicTableFrame;
    protected JTable VoiceTable;
    private JInternalFrame VoiceTableFrame;
    protected JTable AnimationTable;
    private JInternalFrame AnimationTableFrame;

 // Master Variables List
   public String PlatformDirectory;
    public String GameDesigner = "Ace";
    public int Format = 2;

// Display matrix related
    SimpleAttributeSet CellAttrs = new SimpleAttributeSet();

// Define result placeholders
    String GameName = "";
    String SeriesName = null;
    String DesignMode = "";
    File SeriesFile;
    File GameFile;

// XML UBQ file-related
    public ubqHeader current;
    int SaveToDate = 0;

// Frames & panels
    private JInternalFrame GameRoutinesFrame;
    private JInternalFrame RoutineFrame;
    private JInternalFrame GameVariablesFrame;
    private JInternalFrame GameTimerFrame;
    private JInternalFrame QueryFrame;

// Query Frame Items
    private JCheckBox QueryCheck;
    private JLabel StrobesLabel;
    private JLabel ReturnsLabel;

    // Currently selected display cell
    int DisplayX;
    int DisplayY;


// List and menu objects
// Lists that tag along for the ride -- Platform & Game
    DefaultListModel PlatformRoutines = new DefaultListModel();
    DefaultListModel GameRoutines = new DefaultListModel();
    DefaultListModel LabelList = new DefaultListModel();
    DefaultListModel GameTimers = new DefaultListModel();

// Clearable lists
    DefaultListModel[] GameVariables = {GameNVRAMVarList, GameBallVarList, GameVarList, GamePowerVarList};
 
   

// Popup menu
    PopupMenu DisplayPopupMenu;
 

// Assorted dialogs
    JOptionPane ConfirmPane;

    ButtonGroup GameButtonGroup;


    private int BuildFrame(JInternalFrame MatrixFrame, int row, int col) {

        // If frame already built -- by definition another one exists -- error
        if (MatrixFrame.getContentPane().getComponentCount() != 0) {

            ConfirmPane.setOptionType(JOptionPane.YES_NO_OPTION );
            int newly=JOptionPane.showConfirmDialog(ConfirmPane,  "Discard previously defined Matrix?: \n");
            if (newly != JOptionPane.YES_OPTION ) {
 
                return -1;
            } else {
                MatrixFrame.getContentPane().removeAll();
                MatrixFrame.setVisible(false);
            }

        }
        BuildQueryFrame(row, col,MatrixFrame);
        return 0;
    }


// Writes the chosen popup entry into the selected display cell and disables that entry

    private void DisplayAssignment(ActionEvent evt) {

       DefaultStyledDocument doc = (DefaultStyledDocument) ((JTextPane)DisplayMatrixTable.getValueAt(DisplayY, DisplayX)).getDocument();

        try{
            doc.remove(0, doc.getLength());
            doc.insertString(0, evt.getActionCommand(), CellAttrs);
        } catch (BadLocationException ble) {}


            for(int i=0; i < DisplayPopupMenu.getItemCount(); i++) {
                if (DisplayPopupMenu.getItem(i).getActionCommand().equals(evt.getActionCommand())) {
                    DisplayPopupMenu.getItem(i).setEnabled(false);
                    break;
                }
        }

        DisplayMatrixTable.validate();

    }

 
// Menu item helper functions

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
            MenuManager.clearSelectedPath();        }

    }



    private void SetupSwitchQuery() {
        QueryFrame.setTitle("Switch Matrix Definition");
        QueryFrame.setName("switch");
        StrobesLabel.setText("Number of Strobes");
        ReturnsLabel.setText("Number of Returns");
        QueryCheck.setText("Dedicated (to ground) switches?");
    }

// Return popup selection that matches a declared name 

    private JRadioButtonMenuItem CheckButtonNames(String name) {
        JRadioButtonMenuItem item;
        for(Enumeration e = GameButtonGroup.getElements(); e.hasMoreElements();) {
            item = (JRadioButtonMenuItem)e.nextElement();
            if (item.getText().equals(name))
                return item;

        }
        return null;
    }

    private boolean FormEdited() {

        if (SaveToDate > 0) {
            return true;
        }

// If any of the table cell editors have been invoked then there have been
// cosmetic changes on the page -- best to be on the safe side

        if(SwitchMatrixTable != null) {
            if(((NiCellEditor)SwitchMatrixTable.getCellEditor(1,1)).invoked()) {
                return true;
            }
        }

        if(LampMatrixTable != null) {
            if(((NiCellEditor)LampMatrixTable.getCellEditor(1,1)).invoked()) {
                return true;
            }
        }

        if(SolenoidTable != null) {
            if(((NiCellEditor)SolenoidTable.getCellEditor(1,1)).invoked()) {
                return true;
            }
        }

        if(SoundTable != null) {
            if(((NiCellEditor)SoundTable.getCellEditor(1,1)).invoked()) {
                return true;
            }
        }


        if(DisplayMatrixTable != null) {
            if(((NiCellEditor)DisplayMatrixTable.getCellEditor(1,1)).invoked()) {
                return true;
            }
        }

        return false;

    }


    final boolean ChangeGame(File newGame) {

        if (DesignMode.equals("Platform Design")) {
            if (KillPlatform(newGame) == false) {
                return false;
            }
            DisablePlatformEditing();           
         DisablePlatformMenu();
        } else if (DesignMode.equals("Game Design")) {
            if (KillGame() == false) {
                return false;
            }
        }


        ScrubStructures();

        GameFile = newGame;
        DesignMode = "Game Design";
        GameName = getXMLname(newGame);

        LaunchItem.setEnabled(true);
        closeMenuitem.setEnabled(true);

// Read in the XML data to memory
        if(newGame.exists()) {
            LoadGameFile(newGame);

// Adjust the popup menu
            SeriesName =  current.getPlatform();
            LoadPlatformResources(FindFile(SeriesName));

            JRadioButtonMenuItem item;
            if((item=CheckButtonNames(SeriesName)) != null) {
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

        if ((FormEdited() == true) && (SeriesName != null)) {

            String dialog;
            if((newPlatform != null) && (SeriesName.equals(getXMLname(newPlatform)))) {
                dialog = "Uuuuh... That's what you're working on now... scrub it?";
            } else {
                dialog = "You have unsaved changes to platform: " + SeriesName + ".  Abandon?";
            }

            ConfirmPane.setOptionType(JOptionPane.YES_NO_CANCEL_OPTION );

            if (JOptionPane.showConfirmDialog(ConfirmPane, dialog) != JOptionPane.YES_OPTION) {
                if (fileMenu.isSelected()) {
                    MenuManager.clearSelectedPath();
                }
                return false;
            } else {
                RoutineHeader ct = new RoutineHeader("End - Routines");

                PlatformRoutines.removeAllElements();
                PlatformRoutines.addElement(ct);
                PlatformRoutines.addElement(ct);

            }

        }
        return true;
   }

    private boolean KillGame() {

        if (FormEdited() == true) {


            ConfirmPane.setOptionType(JOptionPane.YES_NO_CANCEL_OPTION );


            if (JOptionPane.showConfirmDialog(ConfirmPane,"You have unsaved changed to the game: " +GameName+ ".  Abandon?") != JOptionPane.YES_OPTION) {
                if (fileMenu.isSelected()) {
                        MenuManager.clearSelectedPath();
                }
                return false;
            } else {
                GameRoutines.removeAllElements();
                RoutineHeader ct = new RoutineHeader("End - Routines");
        
                GameRoutines.addElement(ct);
            }

        }
        return true;
   }


    final boolean ChangePlatform(File newPlatform) {

        if (DesignMode.equals("Platform Design")) {
            if (KillPlatform(newPlatform) == false) {
                return false;
            }
        }
 

        if (DesignMode.equals("Game Design")) {
            if (KillGame() == false) {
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

// Adjust the popup menu if something else was previously in use
        if (!getSelectedRadio(GameButtonGroup).equals(SeriesName)) {
            JRadioButtonMenuItem item;
            for (Enumeration e = GameButtonGroup.getElements(); e.hasMoreElements();) {
                item = (JRadioButtonMenuItem) e.nextElement();
                if (item.getText().equals(SeriesName)) {
                    item.setSelected(true);
                    break;
                }
            }
        }

        StatusBar.setText("Enabling windows.");

        EnablePlatformMenu();
         LoadPlatformFile(newPlatform);

               

// If the file menu is open, clear its selection.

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

// Table dimensions first, then each column's name followed by its cell values
        encoder.writeObject(Integer.toString(targetTable.getColumnCount()));
        encoder.writeObject(Integer.toString(targetTable.getRowCount()));
        encoder.writeObject(Integer.toString(targetTable.getRowHeight(1)));

        for(int col=0; col < targetTable.getColumnCount(); col++) {

            encoder.writeObject(targetTable.getColumnName(col));
            for(int row=0; row < targetTable.getRowCount(); row++) {
                targetTable.getCellRenderer(row, col);
                encoder.writeObject( targetTable.getValueAt(row, col) );
            }
        }

    }

    private void netXMLTable(XMLEncoder encoder, JTable targetTable) {
     
// Specifically for network transmission
        encoder.writeObject(Integer.toString(targetTable.getColumnCount()));
        encoder.writeObject(Integer.toString(targetTable.getRowCount()));
        encoder.writeObject(Integer.toString(targetTable.getRowHeight(1)));

        for(int col=0; col < targetTable.getColumnCount(); col++) {

            encoder.writeObject(targetTable.getColumnName(col));
            for(int row=0; row < targetTable.getRowCount(); row++) {
                DefaultStyledDocument doc = (DefaultStyledDocument) ((JTextPane)targetTable.getValueAt(row, col)).getDocument();

// Cells are written as plain text
                try{
                    encoder.writeObject(doc.getText(0,doc.getLength()));
                } catch (BadLocationException ble) {}


            }
        }

    }

    final boolean verifyXMLubq(File theFile) {

        StatusBar.setText("Verifying - " +theFile.getName());
        StatusBar.validate();

        // If it's a directory, it is silently ignored and discarded
        if(theFile.isDirectory()) {
            return false;
        }
 
        try {

        // Read the XML archive
        XMLDecoder decoder =  new XMLDecoder( new BufferedInputStream(new FileInputStream(theFile)));
        ubqHeader header =  (ubqHeader)decoder.readObject();
        decoder.close();
     
 
// Accepted if the title matches or the version number is 0
            if(header.getTitle().equals("Ubiquitous Pinball Design") || (header.getVersion() == 0)){
            return true;
            } else {
            return false;
            } 


        } catch (FileNotFoundException fnfe){
            System.out.println("Whoa! Couldn't find the queried file.");
            return false; 
        }  catch (java.util.NoSuchElementException  nse) {
            System.out.println("Not an XML file.");
            return false;
        } catch (java.lang.ClassCastException cce) {
           System.out.println("Corrupt file.");
           return false;
        } catch (java.lang.NullPointerException cnfe) {
            System.out.println("An error corresponding to a NULL pointer exception has been detected at verifyXMLubq.");
            return false;
        }
      
     }
 
// Takes input as a UBQ archive
    final String getXMLtype(File theFile) {

        StatusBar.setText("Examining - " +theFile.getName());
        StatusBar.validate();

        try {
// Read the XML archive
            XMLDecoder decoder =  new XMLDecoder( new BufferedInputStream(new FileInputStream(theFile)));
            ubqHeader header =  (ubqHeader)decoder.readObject();
            decoder.close();

// Original files did not include file type descriptor
            if(header.getDefinition().equals("Unknown Design")){
                header.setDefinition("Game Design");
            }

            return header.getDefinition();

        } catch (FileNotFoundException fnfe){
            return null;
 
 

        }

    }


    private boolean XMLverified(File theFile) {

// Opens selected file as an XML content file
          try {
              // Read the XML archive
              XMLDecoder decoder = new XMLDecoder(new BufferedInputStream(new FileInputStream(theFile)));
              ubqHeader header = (ubqHeader) decoder.readObject();
              decoder.close();

              return !"unverified".equals(header.getApprover());

          } catch (FileNotFoundException fnfe){
           return false;
           
          }


    }
 
// Takes input as a UBQ archive
    private String getXMLname(File theFile){

        StatusBar.setText("Getting Name of - " +theFile.getName());
        StatusBar.validate();

// Opens selected file as an XML content file
          try {
              // Read the XML archive
              XMLDecoder decoder = new XMLDecoder(new BufferedInputStream(new FileInputStream(theFile)));
              ubqHeader header = (ubqHeader) decoder.readObject();
              decoder.close();

              return header.getName();
          } catch (FileNotFoundException fnfe){
            return null;
         } 


    }

      private boolean verifyFile(File theFile, String desc) {

          if (verifyXMLubq(theFile)) {
              return(getXMLtype(theFile).equals(desc));
          }

          return false;
      } 

 



// Finds XML struct with normalized file name
 
// Takes input as a UBQ archive
    final File FindFile(String desc){

        File dir = new File(PlatformDirectory);
        File[] flist = dir.listFiles();

        for( int i=0; i<flist.length; i++) {
            if(flist[i].getName().endsWith("ubq")) {
                if(getXMLname(flist[i]).equals(desc)) {
                    return flist[i];
                }
            }
        }

        return null;
    }



// Insert routine into game routines, or platform routines, list
 
    private void SortRoutineInto(DefaultListModel lr, RoutineHeader rh)  {

        if (rh.getName().equals("End - Routines")) {
            lr.add(lr.getSize(), rh);
            return;
        }

        for(int i=0; i < lr.size(); i++) {
            if(rh.getName().compareToIgnoreCase(((RoutineHeader)lr.get(i)).getName()) < 0) {

                lr.add(i, rh);
                return;
            }
        } lr.add(lr.getSize(), rh);

    }

// Insert timer into timer list 
 
    private void SortTimerInto(DefaultListModel lr, timerStructure rh)  {

        
        for(int i=0; i < lr.size(); i++) {
            if(rh.getName().compareToIgnoreCase(((timerStructure)lr.get(i)).getName()) < 0) {
                lr.add(i, rh);
                return;
            }
        } lr.add(lr.getSize(), rh);

    }

// Generic method to write the contents of the file as an XML object
 
    private void WriteXMLContent(XMLEncoder encoder, String dest) {

        int j;
        int i;

        try {

            current.setVersion(Format);
            current.setAuthor(GameDesigner);
           
            encoder.writeObject(current);

            // Switch Arrangement

            if(SwitchMatrixTable != null) {
                encoder.writeObject("Switch Matrix Table");
                encoder.writeObject(SwitchMatrixFrame.getBounds());
                encoder.writeObject(Boolean.toString(SwitchMatrixFrame.isIcon()));
                if (dest=="file") {
                    WriteXMLTable(encoder, SwitchMatrixTable);
                } else {
                    netXMLTable(encoder, SwitchMatrixTable);
               

                }
           
           
            }

            // Lamp Arrangement

            if(LampMatrixTable != null) {
                encoder.writeObject("Lamp Matrix Table");
                encoder.writeObject(LampMatrixFrame.getBounds());
                encoder.writeObject(Boolean.toString(LampMatrixFrame.isIcon()));
                if (dest=="file") {
                    WriteXMLTable(encoder, LampMatrixTable);
                } else {
                    netXMLTable(encoder, LampMatrixTable);
                }
            }



        // Solenoids

            if(SolenoidTable != null) {
                encoder.writeObject("Solenoid List");
                encoder.writeObject(SolenoidTableFrame.getBounds());
                encoder.writeObject(Boolean.toString(SolenoidTableFrame.isIcon()));
                if (dest=="file") {
                    WriteXMLTable(encoder, SolenoidTable);
                } else {
                    netXMLTable(encoder, SolenoidTable);
                }
            }


            if(SoundTable != null) {
                encoder.writeObject("Sound List");
                encoder.writeObject(SoundTableFrame.getBounds());
                encoder.writeObject(Boolean.toString(SoundTableFrame.isIcon()));
               if (dest=="file") {
                    WriteXMLTable(encoder, SoundTable);
                } else {
                    netXMLTable(encoder, SoundTable);
                }

 
            } else {
                encoder.writeObject("Sounds Disabled");
            }

 

            if( MusicMenu.isEnabled()) {
            if(MusicTable != null) {
                encoder.writeObject("Music List");
                encoder.writeObject(MusicTableFrame.getBounds());
                encoder.writeObject(Boolean.toString(MusicTableFrame.isIcon()));
                if (dest=="file") {
                    WriteXMLTable(encoder, MusicTable);
                } else {
                    netXMLTable(encoder, MusicTable);
                }
        
 
                }
            } else {
                encoder.writeObject("Music Disabled");
            }



        
        if( MusicMenu.isEnabled()) {
            if(VoiceTable != null) {
                encoder.writeObject("Voice List");
                encoder.writeObject(VoiceTableFrame.getBounds());
                encoder.writeObject(Boolean.toString(VoiceTableFrame.isIcon()));
                if (dest=="file") {
                    WriteXMLTable(encoder, VoiceTable);
                } else {
                    netXMLTable(encoder, VoiceTable);
                }

     
            }
        } else {
            encoder.writeObject("Voice Disabled");
        }


            // Display routine objects are not stored

            if(AnimationTable != null) {
                encoder.writeObject("Animation List");
                encoder.writeObject(AnimationTableFrame.getBounds());
                encoder.writeObject(Boolean.toString(AnimationTableFrame.isIcon()));
           if (dest=="file") {
                WriteXMLTable(encoder, AnimationTable);
            } else {
                netXMLTable(encoder, AnimationTable);
            }


        } else {
                encoder.writeObject("Animation Disabled");
            }

// Game Variables

            encoder.writeObject("Game Variables");
            encoder.writeObject(GameVariablesFrame.getBounds());
            encoder.writeObject(Boolean.toString(GameVariablesFrame.isIcon()));
            
            for(int k=0; k < GameVariables.length; k++) {
                for(int m=0; m < GameVariables[k].getSize(); m++) {
                    encoder.writeObject(GameVariables[k].getElementAt(m));
                }
            }
            
// Simply store the entries from GameRoutines, each followed by its routine body

            encoder.writeObject("Game Routines");

            encoder.writeObject(GameRoutinesFrame.getBounds());
            encoder.writeObject(Boolean.toString(GameRoutinesFrame.isIcon()));
            encoder.writeObject(RoutineFrame.getBounds());
            encoder.writeObject(Boolean.toString(RoutineFrame.isIcon()));

            for(i=0; i < GameRoutines.getSize(); i++) {

                encoder.writeObject(GameRoutines.getElementAt(i));
                DefaultListModel d;
                if((d = ((RoutineHeader)GameRoutines.getElementAt(i)).getRoutine()) != null) {
                    for(j=0; j < d.getSize(); j++) {
                        encoder.writeObject(d.getElementAt(j));
                    }
                }
            }
             
// Simply store the appropriate entries from the timer list
            
                encoder.writeObject("Game Timers");
                encoder.writeObject(GameTimerFrame.getBounds());
                encoder.writeObject(Boolean.toString(GameTimerFrame.isIcon()));
                for(i=0; i < GameTimers.getSize(); i++) {
                    encoder.writeObject(GameTimers.getElementAt(i));
                }

// Same for labels
                encoder.writeObject("Game Labels");
                encoder.writeObject(String.valueOf(LabelList.getSize()));
            for(j=0; j < LabelList.getSize(); j++) {
                encoder.writeObject(LabelList.getElementAt(j));

            }

        } catch(Exception ioe) {System.out.println("Exception."); ioe.printStackTrace();
         Toolkit.getDefaultToolkit().beep();

        }
       
           
    }

}
