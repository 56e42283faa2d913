package com.ixvelin.ubqide;

import com.ixvelin.HttpMessage;
import java.awt.event.ActionEvent;
import java.awt.event.HierarchyEvent;
import java.awt.event.MouseEvent;
import java.beans.XMLEncoder;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.Socket;
import java.net.URL;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JApplet;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.MenuSelectionManager;

/**
 * Applet with internal frames for editing either a platform design (.ubq) or a game design (.nxg).
 * DesignMode holds "Platform Design" or "Game Design" and decides which one the file actions work
 * on.
 */
public class nexgen extends JApplet {

protected PinFilters ubqFilter;
protected PinFilters nxgFilter;
public  String PlatformDirectory;
public  String ProjectDirectory;
protected MenuSelectionManager MenuManager;

protected JTable SwitchMatrixTable;
protected JTable LampMatrixTable;
protected JTable DisplayMatrixTable;
protected JTable SoundTable;
public String GameDesigner="Ace";
/**
 * Format number stamped into every new ubqHeader.
 */
public int Format = 2;
String GameName = "";
String SeriesName = null;
String DesignMode = "";
File SeriesFile;
File GameFile;
File theFile;
public ubqHeader current;
/**
 * Count of edits since the last open or save: matrix and sound rebuilds add one, and open and save
 * reset it to 0.
 */
int SaveToDate = 0;
String GameProgrammer;

DefaultListModel PlatformRoutines = new DefaultListModel();
DefaultListModel GameRoutines = new DefaultListModel();

private JOptionPane ConfirmPane;
private JTextField DescriptionField;
private JInternalFrame DisplayFrame;
private JList GRoutinesList;
private ButtonGroup GameButtonGroup;
private JInternalFrame GameRoutinesFrame;
private JMenu GameTemplates;
private JInternalFrame LampMatrixFrame;
private JMenuItem LaunchItem;
private JInternalFrame NameEntryFrame;
private JTextField NumSoundsField;
private JList PRoutinesList;
private JInternalFrame PlatformRoutinesFrame;
private JInternalFrame PlatformVariablesFrame;
private JCheckBox QueryCheck;
private JInternalFrame QueryFrame;
private JTextField ReturnsField;
private JLabel ReturnsLabel;
private JComboBox RoutineBox;
private JInternalFrame SolenoidDialogFrame;
private JInternalFrame SoundQueryFrame;
private JInternalFrame SoundTableFrame;
private JTextField StatusBar;
private JInternalFrame StringEntryDialog;
private JTextField StrobesField;
private JLabel StrobesLabel;
private JInternalFrame SwitchMatrixFrame;
private JInternalFrame TimerFrame;
private JMenuItem closeMenuitem;
private JInternalFrame confirmFrame;
private JFileChooser fileChooser;
private JInternalFrame fileChooserFrame;
private JMenu fileMenu;
private JMenuItem saveAsMenuItem;
private JMenuItem saveMenuItem;

 private void closeMenuitemMousePressed(MouseEvent evt) {

    if (DesignMode.equals("Platform Design")) {
        // Structures are cleared only when the Kill call returns true.
        if (KillPlatform(null)) {
            ScrubStructures();
            SeriesName = null;
        }
    }
    else
    if (DesignMode.equals("Game Design")) {
        if (KillGame()) {
            ScrubStructures();
            GameName = null;
            if (fileMenu.isSelected()) {
                MenuManager.clearSelectedPath();
            }

        }
    }

  }

    private void LaunchItemMousePressed(MouseEvent evt) {

            if (GameName != null) {
                try {
                    StatusBar.setText("Connecting to Ni-Wumpf...");
                    StatusBar.validate();
                    getCodeBase().toString();
                    // The design is sent to port 8042 on the host the applet was loaded from,
                    // since a sandboxed applet may only open sockets back to its own origin host.
                    Socket c = new Socket(getCodeBase().getHost(),8042);
                    BufferedOutputStream bos = new BufferedOutputStream(c.getOutputStream());
                    XMLEncoder encoder = new XMLEncoder(bos);
                    BufferedReader sockIn = new BufferedReader(new InputStreamReader(c.getInputStream()));
                    // This writer and the XMLEncoder share the socket's output stream, so the
                    // three header lines are flushed before any XML is encoded, keeping them ahead
                    // of the design on the wire.
                    BufferedWriter sockOut = new BufferedWriter(new OutputStreamWriter(c.getOutputStream()));
                    // The header is three newline-terminated lines: programmer, game name, series
                    // name. A null field is sent as the text "null".
                    sockOut.write(GameProgrammer+"\n");
                    sockOut.write(GameName+"\n");
                    sockOut.write(SeriesName+"\n");
                    sockOut.flush();
                    // The XML goes out only after the exact reply "Send game.". If the peer closes
                    // first, readLine gives null, and the resulting exception lands in the catch
                    // below, which shows the translator as unavailable.
                    if (sockIn.readLine().equals("Send game.")) {
                        StatusBar.setText("Uploading design.");
                        StatusBar.validate();
                        WriteXMLContent(encoder,"net");
                        WritePlatformContent(encoder);
                        StatusBar.setText("Completed transfer.");
                        StatusBar.validate();
                        System.out.println("Complete Transfer.");
                    }
                    // Closing the encoder also closes the socket's output stream, so it runs
                    // whether or not the upload happened.
                    encoder.flush();
                    encoder.close();
            }catch (Exception e) {
                StatusBar.setText("Upload translator unavailable.");
                StatusBar.validate();
                System.out.println("Remote translator is unavailable.");
            }
        }
    }

    private void garbage() {

        if (GameName != null) {
            // Appends the game extension when it is missing, e.g. "pong" becomes "pong.nxg".
            if (!GameName.endsWith(".nxg")) {
                GameName += ".nxg";
            }
            try {
                URL JSPtranslate = new URL(getCodeBase(), "Codegen");
                HttpMessage msg = new HttpMessage(JSPtranslate);

                InputStream in = msg.sendGetMessage();
                DataInputStream result = new DataInputStream(new BufferedInputStream(in));
                // The reply is one string in DataOutput UTF form (a two-byte length, then modified
                // UTF-8).
                String date = result.readUTF();
                in.close();
                System.out.println("Received - "+date);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        else {
            // GameName is always null in this branch, so this prints "null".
            System.out.println("Could not find - "+GameName);
      }
    }
    
    private void openMenuItemMousePressed(MouseEvent evt) {

                // The file dialog runs on its own thread.
                new Thread() {
                public void run() {

                    String platform;

                    fileChooser.setCurrentDirectory(new File(ProjectDirectory));
                    fileChooser.setDialogTitle("Open Platform / Game Design");
                    fileChooser.setFileFilter(nxgFilter);
                    fileChooser.setDialogType(JFileChooser.OPEN_DIALOG);
                    int retval=fileChooser.showDialog(fileChooserFrame,null);
                    if (retval==fileChooser.APPROVE_OPTION) {
                        theFile = fileChooser.getSelectedFile();
                        if (theFile!=null) {
                            platform = getSelectedRadio(GameButtonGroup);
                            // An existing file is opened by its declared type. A missing file
                            // means a new game design is created under the platform chosen in the
                            // radio group.
                            if (theFile.exists()) {
                                if (verifyXMLubq(theFile)) {

                                    if (getXMLtype(theFile).equals("Platform Design")) {
                                        ChangePlatform(theFile);
                                    }

                                    if (getXMLtype(theFile).equals("Game Design")) {
                                        ChangeGame(theFile);
                                    }
                                    // 0 marks the design as having no edits since it was opened or
                                    // saved.
                                    SaveToDate=0;
                                    closeMenuitem.setEnabled(true);
                                }
                            }
                            else {
                                // The selected radio gives an empty string when no platform is
                                // chosen.
                                if (platform.equals("")) {
                                    ConfirmPane.showMessageDialog(confirmFrame,"No platform has been selected to create"+
                                                                               "\na game under.  Please select or define a"
                                                                               +"\nhardware platform to design this game to.",
                                                                               "Undefined Platform",JOptionPane.INFORMATION_MESSAGE);
                                }
                                else {
                                    ConfirmPane.showMessageDialog(ConfirmPane,"You are going to create a\ndesign of type: "+platform);
                                    DisablePlatformEditing();
                                    DisablePlatformMenu();
                                    EnableGameMenu();
                                    GameName=theFile.getName();
                                    current = new ubqHeader("Game Design",
                                                            platform,
                                                            GameName,
                                                            GameDesigner,
                                                            Format);
                                    saveMenuItem.setEnabled(true);
                                    saveAsMenuItem.setEnabled(true);
                                    LaunchItem.setEnabled(true);
                                        SaveToDate=0;
                                        closeMenuitem.setEnabled(true);
                                }

                                 if (fileMenu.isSelected()) {
                                     MenuManager.clearSelectedPath();
                                 }
                            }

                            // GameName is set from any approved file, including one that failed
                            // verification.
                            GameName=theFile.getName();
                        }
                    }
                }
            }.start();
            // run() is asynchronous, so Idle is shown right away, before the user has answered the
            // dialog.
            StatusBar.setText("Idle.");
            StatusBar.validate();
    }
	
  private void SaveFile (MouseEvent evt) {

      if (DesignMode == "Platform Design") {
          // A design with no file yet goes through SaveAs instead.
          if (SeriesFile == null) {
              SaveAs();
          }
          else {
                  WritePlatform(SeriesFile);
          }

          // A radio for the series is added only when CheckButtonNames finds none with that name,
          // so saving twice does not duplicate it.
          if (CheckButtonNames(SeriesName) == null ) {
              AddSeriesRadio(GameButtonGroup, GameTemplates, SeriesName, -1);
          }
      }
      else if(DesignMode == "Game Design") {
          if (GameFile == null) {
              SaveAs();

          }
          else {
              WriteGame(GameFile);
          }
      }

      StatusBar.setText("Idle.");
      StatusBar.validate();
      SaveToDate=0;

  }

   private void DefineGameItemMousePressed(MouseEvent evt) {

       fileChooser.setFileFilter(ubqFilter);
       fileChooser.setDialogType(JFileChooser.OPEN_DIALOG);
       fileChooser.setDialogTitle ("Platform Series Filename");
       fileChooser.setCurrentDirectory (new File(PlatformDirectory));
       int retval=fileChooser.showDialog (fileChooserFrame,
                                         null);
       // Keeps asking until a template is opened, created or the dialog is left.
       while (retval==fileChooser.APPROVE_OPTION) {
           theFile = fileChooser.getSelectedFile ();
           if (theFile!=null) {
               if (theFile.exists ()) {
                   ConfirmPane.setOptionType(JOptionPane.YES_NO_CANCEL_OPTION);
                   // JOptionPane answers: 0 is YES, 1 is NO, 2 is CANCEL, -1 is a closed dialog.
                   // APPROVE_OPTION is also 0, so every branch must leave retval as something
                   // other than 0 unless the chooser is shown again.
                   retval=ConfirmPane.showConfirmDialog (ConfirmPane,
                                                        "Modify this Template?: \n" +
                                                        theFile.getPath());
                   switch (retval) {
                       case 0:
                           if (verifyFile(theFile,"Platform Design")) {
                               DisableGameEditing();
                               EnablePlatformEditing();
                               ChangePlatform(theFile);
                           }
                           else {
                               System.out.println("This is not a valid pinball platform game design file.");
                           }
                           // -1 ends the loop once an existing template has been handled, whether
                           // or not it verified.
                           retval=-1;
                           break;
                       case 1:
                           // NO reopens the chooser, and its answer becomes the new loop
                           // condition.
                           retval=fileChooser.showDialog(fileChooserFrame,null);
                           break;
                       // CANCEL (2) or a closed dialog (-1) is not APPROVE_OPTION, so the loop
                       // ends.
                       default:
                           break;
                   }
               }
               else {
                   // A new template always gets the .ubq extension, e.g. "s7" becomes "s7.ubq".
                   if (!theFile.getName().endsWith(".ubq")) {
                       theFile =  new File(theFile.getPath()+".ubq");
                   }
                   // Short-circuit: KillPlatform is called only when FormEdited() returns false.
                   if ((FormEdited()) ||KillPlatform(theFile)) {
                       SeriesName = (String)JOptionPane.showInputDialog(StringEntryDialog.getContentPane(),
                               "Platform Description for: " + theFile.getName(),
                           "Series Name",
                           JOptionPane.PLAIN_MESSAGE,
                           null,
                           null,
                               "example: Williams Series 7");
                       // A cancelled description dialog returns null and leaves the current design
                       // untouched.
                       if (SeriesName != null) {
                           ScrubStructures();
                           current = new ubqHeader("Platform Design",
                                                   SeriesName,
                                                   SeriesName,
                                                   GameDesigner,
                                                   Format);
                           SeriesFile = theFile;
                           DesignMode = "Platform Design";
                           DisableGameEditing();
                           EnablePlatformEditing();
                           saveMenuItem.setEnabled(true);
                           saveAsMenuItem.setEnabled(true);
                           closeMenuitem.setEnabled(true);
                       }
                   }
                   // A new-file attempt ends the loop whether or not a series was created.
                   retval = -1;
               }
           }
       }
       StatusBar.setText("Idle.");
       StatusBar.validate();
       if (fileMenu.isSelected()) {
           MenuManager.clearSelectedPath();
       }
    }

    private void OptionMenuItemMousePressed(MouseEvent evt) {

        String Programmer = (String)JOptionPane.showInputDialog(
            StringEntryDialog.getContentPane(),
                                        "Programmer's name: ",
                                        "Game Coder",
                                        JOptionPane.PLAIN_MESSAGE,
                                        null,
                                        null,
                                        GameProgrammer);
                                         if (Programmer != null) {
                                             GameProgrammer = Programmer;
                                             // One name serves as both programmer and designer; a
                                             // cancelled dialog (null) keeps the old one.
                                             GameDesigner = Programmer;
                                             try {
                                                 // The name is kept as one writeUTF string in a
                                                 // ".pinball" file in the project directory. Open and
                                                 // write failures are dropped, and the new name then
                                                 // stays in memory only.
                                                 DataOutputStream bos = new DataOutputStream(new FileOutputStream(ProjectDirectory+
                                                                                                                  File.separatorChar+
                                                                                                                  ".pinball"));
                                                 try {
                                                 bos.writeUTF(GameProgrammer);
                                                 }catch (IOException ioe) {}
                                                 bos.close();
                                             } catch (FileNotFoundException fnfe) {

                                             } catch (IOException ioe) {
                                             }
      }
    }

   private void exitMenuItemActionPerformed(ActionEvent evt) {
       String dialog;

       if (FormEdited()) {
           if (DesignMode.equals("Game Design")) {
             dialog = "You have unsaved changes to game: "+GameName+".  Abandon?";
           }
           else {
             dialog = "You have unsaved changes to platform: "+SeriesName+".  Abandon?";
           }
           ConfirmPane.setOptionType(ConfirmPane.YES_NO_CANCEL_OPTION);

           // Only NO keeps the application open; YES, CANCEL and closing the dialog all exit.
           if ((ConfirmPane.showConfirmDialog(ConfirmPane,
                                                     dialog))==ConfirmPane.NO_OPTION) {
               if (fileMenu.isSelected()) {
                   MenuManager.clearSelectedPath();
               }
           }
           else {
               System.exit(0);
           }
       }
       else {
            System.exit(0);
        }
    }

    private void AddRoutineItemActionPerformed(ActionEvent evt) {
        GameRoutinesFrame.setVisible(true);
        // For an empty list the index passed is -1.
        InsertRoutineAt(GRoutinesList,null,GameRoutines.getSize()-1);
    }

    private void RoutineActionPerformed(ActionEvent evt) {
        PlatformRoutinesFrame.setVisible(true);
        // For an empty list the index passed is -1.
        InsertRoutineAt(PRoutinesList,null,PlatformRoutines.getSize()-1);
    }

    private void AddVarItemActionPerformed(ActionEvent evt) {
        PlatformVariablesFrame.setVisible(true);
        PresentVariable(null,null);
    }

    private void DefineSoundsItemActionPerformed(ActionEvent evt) {
        SoundQueryFrame.setVisible(true);
    }

    private void LampDefineItemActionPerformed(ActionEvent evt) {
        SetupLampQuery();
        QueryFrame.setVisible(true);
    }

    private void SwitchMatrixItemActionPerformed(ActionEvent evt) {
        SetupSwitchQuery();
        QueryFrame.setVisible(true);
    }

    private void DefineSolenoidItemMousePressed(MouseEvent evt) {
        SolenoidDialogFrame.setVisible(true);
    }

    private void DisplayStrobeItemMousePressed(MouseEvent evt) {
        // The name "display" selects the display branch in DoneButton1ActionPerformed.
        QueryFrame.setName("display");
        QueryFrame.setTitle("Display Matrix Layout");
        StrobesLabel.setText("Number of display banks");
        ReturnsLabel.setText("Number of digits per bank");
        QueryCheck.setText("Separate Credit display select?");
        QueryFrame.setVisible(true);
    }

    private void AddTimerItemMousePressed(MouseEvent evt) {
        DefaultListModel[] routineLists = new DefaultListModel[2];

        routineLists[0] = PlatformRoutines;
        routineLists[1] = GameRoutines;
        // A timer needs at least one routine in either list. The combo is filled with platform
        // routines first, then game routines.
        if ((PlatformRoutines.size()==0)&& GameRoutines.size()==0) {
            ConfirmPane.showMessageDialog(confirmFrame,
                                         "No routines have been defined for use with a timer.\n"+
                                         "Please define a routine prior to scheduling it.",
                                         "Invalid timer parameter",
                                         JOptionPane.INFORMATION_MESSAGE);

        }
        else {
            RebuildComboList(RoutineBox,routineLists);
            TimerFrame.validate();
            TimerFrame.setVisible(true);
        }
    }
    private void aboutMenuItemActionPerformed(ActionEvent evt) {
        ConfirmPane.showMessageDialog(confirmFrame,
                                      "This is the Ni-Wumpf Pinball Code\n"+
                                      "development environment.\n\n"+
                                      "Revision 0.205",
                                      "About the IDE",
                                      JOptionPane.INFORMATION_MESSAGE);
    }

    private void aboutMenuItemMousePressed(MouseEvent evt) {

    }

    private void StatusBarActionPerformed(ActionEvent evt) {
    }

    private void PlatformRoutinesFrameMousePressed(MouseEvent evt) {
        PlatformRoutinesFrame.moveToFront();
    }

    private void GameRoutinesFrameMousePressed(MouseEvent evt) {
        GameRoutinesFrame.moveToFront();
    }

    private void formAncestorResized(HierarchyEvent evt) {

    }

    private void CancelSoundQueryMousePressed(MouseEvent evt) {
        SoundQueryFrame.setVisible(false);
    }

    private void DonewSoundQueryMousePressed(MouseEvent evt) {
        // Empty or non-numeric text throws NumberFormatException before anything changes.
        int i=Integer.parseInt(NumSoundsField.getText());
        int retval=0;

        if (SoundTable != null) {
            ConfirmPane.setOptionType(ConfirmPane.OK_CANCEL_OPTION);
            retval=ConfirmPane.showConfirmDialog (ConfirmPane,"Discard previously defined Sound Table?: \n" );
            // 0 is OK. On CANCEL the old table stays, and the new one is built below only when
            // retval is still 0.
            if (retval==0) {
                SoundTableFrame.getContentPane().removeAll();
                SoundTableFrame.setVisible(false);
            }
        }
        if (retval==0) {
            SaveToDate++;
            // The sound table is built with i rows and one column.
            BuildQueryFrame(i,1,SoundTableFrame);
            SoundQueryFrame.setVisible(false);
            SoundTableFrame.setVisible(true);
        }
    }

    private void NumSoundsFieldActionPerformed(ActionEvent evt) {

    }

    private void DoneButton1ActionPerformed(ActionEvent evt) {
        // Empty or non-numeric text throws NumberFormatException here, before any frame changes.
        int i=Integer.parseInt(StrobesField.getText());
        int j=Integer.parseInt(ReturnsField.getText());
        int retval = 0;

        // YES_OPTION and OK_OPTION are both 0, and retval starts at 0, so the matrix is built
        // straight away when none exists yet. Accepted bounds: lamps 1–32 strobes by 1–16 returns
        // (at most 512), switches 1–16 by 1–16 (256), displays 1–16 banks by 1–32 digits.
        if ((QueryFrame.getName()=="lamp")&&
            (i>=1)&&(i<=32)&&(j>=1)&&(j<=16)) {
            if (LampMatrixTable != null) {
                ConfirmPane.setOptionType(ConfirmPane.YES_NO_OPTION);
                retval=ConfirmPane.showConfirmDialog (ConfirmPane,
                                                     "Discard previously defined Lamp Matrix?: \n" );
                if (retval==0) {
                    LampMatrixFrame.getContentPane().removeAll();
                    LampMatrixFrame.setVisible(false);
                }
            }
            if (retval==0) {
                SaveToDate++;
                BuildQueryFrame(i,j,LampMatrixFrame);
                QueryFrame.setVisible(false);

            }
        }
        else if ((QueryFrame.getName()=="switch")&&
                 (i>=1)&&(i<=16)&&(j>=1)&&(j<=16)) {
            if (SwitchMatrixTable != null) {
                ConfirmPane.setOptionType(ConfirmPane.OK_CANCEL_OPTION);
                retval=ConfirmPane.showConfirmDialog (ConfirmPane,
                                                     "Discard previously defined Switch Matrix?: \n" );


                if (retval==0) {
                    SwitchMatrixFrame.getContentPane().removeAll();
                    SwitchMatrixFrame.setVisible(false);
                }
            }
            if (retval==0) {
                // Unlike the lamp case, returns are passed first and strobes second.
                BuildQueryFrame(j,i,SwitchMatrixFrame);
                QueryFrame.setVisible(false);
            }
        }
        else if ((QueryFrame.getName()=="display")&&
                 (i>=1)&&(i<=16)&&(j>=1)&&(j<=32)) {
            if (DisplayMatrixTable != null) {
                ConfirmPane.setOptionType(ConfirmPane.OK_CANCEL_OPTION);
                retval=ConfirmPane.showConfirmDialog (ConfirmPane,
                                                     "Discard previously defined Display Matrix?: \n" );


                if (retval==0) {
                    DisplayFrame.getContentPane().removeAll();
                    DisplayFrame.setVisible(false);
                }
            }
            if (retval==0) {
                SaveToDate++;
                BuildDisplayFrame(i,j,DisplayFrame);
                QueryFrame.setVisible(false);
            }
        }
        else {
            ConfirmPane.showConfirmDialog(ConfirmPane,
                                          "No no no. That will not do.",
                                          "Invalid Matrix Bounds",
                                          JOptionPane.DEFAULT_OPTION,
                                          JOptionPane.PLAIN_MESSAGE,
                                          null);
        }


    }

    private void CancelButton1ActionPerformed(ActionEvent evt) {
        QueryFrame.setVisible(false);
    }
    private void DoneButtonActionPerformed(ActionEvent evt) {
        int row,col;

        NameEntryFrame.setVisible(false);
        // The frame title decides which matrix gets the description; it goes into the cell
        // selected in that table.
        if (NameEntryFrame.getTitle()=="Switch Identification") {
            row = SwitchMatrixTable.getSelectedRow();
            col = SwitchMatrixTable.getSelectedColumn();
            SwitchMatrixTable.setValueAt(DescriptionField.getText(),row,col);
        }
        if (NameEntryFrame.getTitle()=="Lamp Identification") {
            LampMatrixTable.setValueAt(DescriptionField.getText(),LampMatrixTable.getSelectedRow(),
                                                                  LampMatrixTable.getSelectedColumn());
        }

    }

    private void CancelButtonActionPerformed(ActionEvent evt) {
        NameEntryFrame.setVisible(false);
    }
}
