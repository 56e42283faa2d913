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
 * <p>Title: UBQ IDE</p>
 * <p>Description: Pinball Development Environment </p>
 */

public class nexgen extends JApplet {
    // PINBALL VARIABLES
	protected PinFilters ubqFilter;		// Filter class for selection purposes.
	protected MenuSelectionManager MenuManager;
	protected JTable SwitchMatrixTable;
	protected JTable LampMatrixTable;
	protected JTable DisplayMatrixTable;
	protected JTable SolenoidTable;
	protected JTable SoundTable;
	
	public  String PlatformDirectory;
    public  String ProjectDirectory;
    public  String GameDesigner="Ace";
	public  int Format = 2;

    String      GameName="";             // "Black Knight 2k"
    String      SeriesName = null;          // "Williams Fireside, Whitestar, or System 11."
    String      DesignMode = "";

	File		SeriesFile;
    File		GameFile;
	File		theFile;
	
	public ubqHeader current;

	int SaveToDate = 0;						 // How far back is the last save?
    String  GameProgrammer;

	DefaultListModel PlatformRoutines = new DefaultListModel();
    DefaultListModel GameRoutines = new DefaultListModel();



   JOptionPane ConfirmPane;



    private JTextField DescriptionField;
    private JInternalFrame DisplayFrame;
    private JList GRoutinesList;
    ButtonGroup GameButtonGroup;

    private JInternalFrame GameRoutinesFrame;
    private JMenu GameTemplates;
    private JInternalFrame LampMatrixFrame;
    private JInternalFrame NameEntryFrame;
    private JTextField NumSoundsField;
    private JList PRoutinesList;

    JInternalFrame PlatformRoutinesFrame;
    JInternalFrame PlatformVariablesFrame;
    private JCheckBox QueryCheck;
    private JInternalFrame QueryFrame;
    private JTextField ReturnsField;
    private JLabel ReturnsLabel;
    private JComboBox RoutineBox;
    private JInternalFrame SolenoidDialogFrame;
    private JTextField SolenoidField;
    private JInternalFrame SolenoidTableFrame;
    private JInternalFrame SoundQueryFrame;
    private JInternalFrame SoundTableFrame;
    JTextField StatusBar;
    JInternalFrame StringEntryDialog;
    private JTextField StrobesField;
    private JLabel StrobesLabel;
    private JInternalFrame SwitchMatrixFrame;
    private JInternalFrame TimerFrame;
	JMenuItem closeMenuitem;
	JInternalFrame confirmFrame;
	JFileChooser fileChooser;
	JInternalFrame fileChooserFrame;
	JMenu fileMenu;
	JMenuItem saveAsMenuItem;
	JMenuItem saveMenuItem;

// Tears down the current design.
    final void closeMenuitemMousePressed(MouseEvent evt)
    {
        if(DesignMode.equals("Platform Design") && KillPlatform(null)) {
                ScrubStructures();
                SeriesName=null;
        } else if(DesignMode.equals("Game Design") && KillGame()) {
                ScrubStructures();
                GameName=null;
                if(fileMenu.isSelected())
                  MenuManager.clearSelectedPath();
        }
    }

// Uploads the current game and its platform to the remote translator.
final void LaunchItemMousePressed(MouseEvent evt)
{
	  // Starts as "" rather than null, so this check passes before any game has been named; only
	  // closing a game sets it to null.
	  if(this.GameName!=null)
   {
	  try{
		StatusBar.setText("Connecting to Flipperhaus...");
		StatusBar.validate();
		this.getCodeBase().toString();
		// Connects to port 8042 on the host the applet was loaded from.
		Socket c = new Socket(this.getCodeBase().getHost(), 8042);
		BufferedOutputStream bos = new BufferedOutputStream(c.getOutputStream());
        XMLEncoder encoder = new XMLEncoder(bos);
		BufferedReader sockIn = new BufferedReader(new InputStreamReader(c.getInputStream()));
		// Both this writer and the XML encoder wrap the same socket output stream. The header is
		// flushed before any XML is written, so the three lines come first.
		BufferedWriter sockOut = new BufferedWriter(new OutputStreamWriter(c.getOutputStream()));
		// Header is three newline-terminated lines: programmer, game name, series name. A null
		// field is sent as the text "null".
		sockOut.write(this.GameProgrammer+"\n");
		sockOut.write(this.GameName+"\n");
		sockOut.write(this.SeriesName+"\n");
		sockOut.flush();
		// The design is sent only when the server answers exactly "Send game.". If the server
		// closes without replying, readLine gives null, and the resulting exception lands in the
		// catch below.
		if(sockIn.readLine().equals("Send game.")){
		  StatusBar.setText("Uploading design.");
			StatusBar.validate();
	  	this.WriteXMLContent(encoder, "net");
			this.WritePlatformContent(encoder);
			StatusBar.setText("Completed transfer.");
			StatusBar.validate();
			System.out.println("Complete Transfer.");
		 }
		  // Runs whether or not the server asked for the game. Closing the encoder also closes the
		  // socket's output stream.
		  encoder.flush();
			encoder.close();
	 } catch(Exception e){
		StatusBar.setText("Upload translator unavailable.");
		StatusBar.validate();
		System.out.println("Remote translator is unavailable.");
	}
   }
} 

// Asks the Codegen servlet for a reply and prints what it returns.
private void garbage() {

	 if(this.GameName!=null)
   {
	  // This changes GameName itself, so later uses see the ".nxg" name. The suffix is never
	  // doubled.
	  if(! this.GameName.endsWith(".nxg")) GameName += ".nxg";
    try
    {
      URL JSPtranslate = new URL(this.getCodeBase(),"Codegen");

      HttpMessage msg = new HttpMessage(JSPtranslate);
      InputStream in = msg.sendGetMessage();
	  DataInputStream result = new DataInputStream(new BufferedInputStream(in));
	  // The reply must begin with a two-byte length followed by modified UTF-8 text.
	  String date=result.readUTF();
	  in.close();
      System.out.println("Received - "+date);
    }
    catch(Exception e)
    {e.printStackTrace();}
   }
   else
  System.out.println("Could not find - "+GameName);
  }

final void openMenuItemMousePressed(MouseEvent evt) {
	  // The chooser runs on its own thread so the handler returns at once. This means "Idle."
	  // below is shown before the user has picked anything.
	  new Thread(){
			public void run(){
				fileChooser.setFileFilter(ubqFilter);
				fileChooser.setDialogType(JFileChooser.OPEN_DIALOG);
				fileChooser.setDialogTitle("UBQ File Selection");
				fileChooser.setCurrentDirectory(new File(ProjectDirectory));

			int retval = fileChooser.showDialog(fileChooserFrame, null);
			// APPROVE_OPTION is 0. Setting retval to 3 after a successful load ends the loop.
			while(retval == fileChooser.APPROVE_OPTION){
				File tf = fileChooser.getSelectedFile();

				if(tf != null){
					String str = tf.getName();
					if(str.endsWith(".ubq")){
					  switch(ConfirmPane.showConfirmDialog(confirmFrame,
						 "Modify this Pinball Platform?: \n"+tf.getPath())){
							case JOptionPane.YES_OPTION:
								if(ChangePlatform(tf)) retval= 3;
								break;
							case JOptionPane.NO_OPTION:
							  // Declining reopens the chooser, and the loop checks the new choice.
							  retval = fileChooser.showDialog(fileChooserFrame,
							                                   null);
						}
					  } else if(str.endsWith(".nxg")){
						    if(ChangeGame(tf)) {
								 retval= 3;
							 } else retval = fileChooser.showDialog(fileChooserFrame,
							                                        null);
					  }
					}
				 }
			  }
		  }.start();
	  	StatusBar.setText("Idle.");
        StatusBar.validate();
}

  final void SaveFile(MouseEvent evt)
  {
        if (DesignMode == "Platform Design") {
		  if (SeriesFile == null) {
			SaveAs();
		  } else {
		    WritePlatform(SeriesFile);
		  };
          // A newly saved platform gets a series button, but only if no button with that name
          // exists yet.
          if(this.CheckButtonNames(SeriesName)==null)
            this.AddSeriesRadio(GameButtonGroup,GameTemplates,SeriesName,-1);
	    } else if (DesignMode == "Game Design") {
		  if (GameFile == null) {
			SaveAs();
		  } else {
		    WriteGame(GameFile);
		  };
		}
	StatusBar.setText("Idle.");
        StatusBar.validate();
        // SaveToDate counts table rebuilds since the last save; zero means nothing new.
        SaveToDate=0;
	   }

final void DefineGameItemMousePressed(MouseEvent evt) {
	  this.fileChooser.setFileFilter(ubqFilter);
	  this.fileChooser.setDialogType(JFileChooser.OPEN_DIALOG);
	  this.fileChooser.setDialogTitle("Platform Series Filename");
	  this.fileChooser.setCurrentDirectory(new File(PlatformDirectory));
	  int retval = this.fileChooser.showDialog(fileChooserFrame, null);
	  while(retval == this.fileChooser.APPROVE_OPTION){
		 theFile = this.fileChooser.getSelectedFile();
		 if(theFile != null){
				if(theFile.exists()){
				  this.ConfirmPane.setOptionType(JOptionPane.YES_NO_CANCEL_OPTION);
		          // The answer becomes the loop variable. CANCEL_OPTION is not APPROVE_OPTION, so
		          // cancelling ends the loop.
		          retval = this.ConfirmPane.showConfirmDialog(ConfirmPane,
				  "Modify this Template?: \n"+theFile.getPath());
				  switch(retval){
					case JOptionPane.YES_OPTION:
					  if(verifyFile(theFile,"Platform Design")) {
                     	this.DisableGameEditing();
				        this.EnablePlatformEditing();

					    this.ChangePlatform(theFile);
					  } else {
					    System.out.println("This is not a valid pinball platform game design file.");
					  };
					  // -1 ends the loop whether or not the file loaded.
					  retval = -1;
					  break;
					case JOptionPane.NO_OPTION:
					  retval = fileChooser.showDialog(fileChooserFrame,
					                                  null);
						break;
				  };
				 } else {
	                // A new series file always gets the ".ubq" suffix.
	                if(! theFile.getName().endsWith(".ubq"))
					   theFile = new File(theFile.getPath()+".ubq");
	                if(this.FormEdited() || KillPlatform(theFile)){
					  SeriesName =(String)
					 (JOptionPane.showInputDialog(this.StringEntryDialog.
					                              getContentPane(),
													"Platform Description for: "+
													theFile.getName(),
													"Series Name",
													JOptionPane.PLAIN_MESSAGE,
													null,
													null,
													"example: Williams Series 7"));
					   // A cancelled name dialog returns null and leaves the current design
					   // untouched.
					   if(SeriesName!=null)	{
					     this.ScrubStructures();
					     // The series name fills both name fields of the header. The file is only
					     // recorded here and is not written until a save.
					     current = new ubqHeader("Platform Design",SeriesName,
			                       SeriesName,GameDesigner,Format);
					     SeriesFile = theFile;
					     DesignMode = "Platform Design";
                         DisableGameEditing();
				         EnablePlatformEditing();
					     this.saveMenuItem.setEnabled(true);
	                     this.saveAsMenuItem.setEnabled(true);
	                     this.closeMenuitem.setEnabled(true);
					   };
	                }
					retval = -1;
				  };
			  };
		  };
		StatusBar.setText("Idle.");
        StatusBar.validate();
		if(this.fileMenu.isSelected())
           this.MenuManager.clearSelectedPath();
      };

final void OptionMenuItemMousePressed(MouseEvent evt) {
	  String Programmer =
		 (String) (JOptionPane.showInputDialog(StringEntryDialog.
											   		getContentPane(),
													"Programmer's name: ",
													"Game Coder",
													JOptionPane.PLAIN_MESSAGE,
													null,
													null,
													GameProgrammer));
	  // Cancel returns null and keeps the previous name.
	  if(Programmer!=null)
	  {
		GameProgrammer=Programmer;
		// The coder's name also becomes the designer's name used in new platform headers.
		GameDesigner = Programmer;
		// Remember the programmer's name in the project's .pinball file.
		try {
		     // Overwrites ".pinball" in the project directory with the name as one writeUTF
		     // record. Write and open failures are ignored.
		     DataOutputStream bos = new DataOutputStream(new
		     FileOutputStream(ProjectDirectory+File.separatorChar+
	             ".pinball"));
			 try{
		       bos.writeUTF(GameProgrammer);
			} catch(IOException ioe){}
			 bos.close();
		  } catch ( FileNotFoundException fnfe ) {
	        } catch( IOException ioe){}
	  }
}

// Close the program.
private void exitMenuItemActionPerformed(ActionEvent evt) {
      if(FormEdited()) {
        String dialog;
		if(DesignMode.equals("Game Design"))
            dialog="You have unsaved changes to game: "+GameName+
			           ".  Abandon?";
        else
           dialog="You have unsaved changes to platform: "+SeriesName+
			           ".  Abandon?";

		ConfirmPane.setOptionType(JOptionPane.YES_NO_CANCEL_OPTION);
		// Only YES exits. Any other answer, including closing the dialog, keeps the program open
		// and closes the file menu.
		switch(ConfirmPane.showConfirmDialog(ConfirmPane,dialog)){
          case JOptionPane.YES_OPTION:
			{
				System.exit(0);
				break;
			}
		default:
			{
				if(this.fileMenu.isSelected())
                   this.MenuManager.clearSelectedPath();
				break;
			}

		  }; // End switch
		} else System.exit(0);
	}

// Adds a routine into the Game Routine collection.
private void AddRoutineItemActionPerformed(ActionEvent evt) {
        this.GameRoutinesFrame.setVisible(true);
    	    // The index is size minus 1, which is -1 when the list is empty.
    	    this.InsertRoutineAt(this.GRoutinesList, null,
                                      GameRoutines.getSize()-1);
	   }

private void RoutineActionPerformed(ActionEvent evt) {
        this.PlatformRoutinesFrame.setVisible(true);
        this.InsertRoutineAt(this.PRoutinesList, null,
                                   PlatformRoutines.getSize()-1);
		}

private void AddVarItemActionPerformed(ActionEvent evt) {
        this.PlatformVariablesFrame.setVisible(true);
	    this.PresentVariable(null,null);
    }

	  private void DefineSoundsItemActionPerformed(ActionEvent evt) {
		  SoundQueryFrame.setVisible(true);
	  }

private void LampDefineItemActionPerformed(ActionEvent evt) {
   this.SetupLampQuery();
   QueryFrame.setVisible(true);
   }

private void SwitchMatrixItemActionPerformed(ActionEvent evt) {
   this.SetupSwitchQuery();
   QueryFrame.setVisible(true);
}

	 final void DefineSolenoidItemMousePressed(MouseEvent evt) {
		nexgen.this.SolenoidDialogFrame.setVisible(true);
	 }


final void DisplayStrobeItemMousePressed(MouseEvent evt) {
     QueryFrame.setName("display");
     QueryFrame.setTitle("Display Matrix Layout");
	 StrobesLabel.setText("Number of display banks");
     ReturnsLabel.setText("Number of digits per bank");
     QueryCheck.setText("Separate Credit display select?");
     QueryFrame.setVisible(true);
	 }

    final void AddTimerItemMousePressed(MouseEvent evt) {
		// Index 0 holds the platform routines and index 1 the game routines.
		DefaultListModel[] routineLists= new DefaultListModel[2];
		routineLists[0]= this.PlatformRoutines;
		routineLists[1]= this.GameRoutines;
        // A timer needs at least one routine from either list.
        if(PlatformRoutines.size()==0 && GameRoutines.size()==0){
			this.ConfirmPane.showMessageDialog(confirmFrame,
			                                  "No routines have been defined for use with"+
											  " a timer.\nPlease define a routine prior to scheduling it.",
											  "Invalid timer parameter",
											  JOptionPane.INFORMATION_MESSAGE);
		} else { this.RebuildComboList(RoutineBox,routineLists);
		         TimerFrame.validate();
			 TimerFrame.setVisible(true);
		}

	}

private void aboutMenuItemActionPerformed(ActionEvent evt) {
	  this.ConfirmPane.showMessageDialog(confirmFrame,
		  "This is the Flipperhaus Pinball Code\n"+
		  "development environment.\n\n"+
		  "Revision 0.205",
		  "About the IDE",
		  JOptionPane.INFORMATION_MESSAGE);
}

final void aboutMenuItemMousePressed(MouseEvent evt) {
}

private void StatusBarActionPerformed(ActionEvent evt) {
}

final void PlatformRoutinesFrameMousePressed(MouseEvent evt) {
    nexgen.this.PlatformRoutinesFrame.moveToFront();
}

final void GameRoutinesFrameMousePressed(MouseEvent evt) {
    nexgen.this.GameRoutinesFrame.moveToFront();
}



private void formAncestorResized(HierarchyEvent evt) {
}

final void CancelSoundQueryMousePressed(MouseEvent evt) {
	  SoundQueryFrame.setVisible(false);
  }

final void DonewSoundQueryMousePressed(MouseEvent evt) {
	  int retval;
	 // Non-numeric text throws NumberFormatException out of the handler. No range is checked for
	 // sounds.
	 int i= Integer.parseInt(NumSoundsField.getText());
	 if (SoundTable != null) {
		this.ConfirmPane.setOptionType(JOptionPane.OK_CANCEL_OPTION);
		retval = this.ConfirmPane.showConfirmDialog(ConfirmPane,
		"Discard previously defined Sound Table?: \n");
		// Declining keeps the old sound table and leaves the query open.
		if (retval == this.ConfirmPane.YES_OPTION) {
		  SoundTableFrame.getContentPane().removeAll();
		  SoundTableFrame.setVisible(false);
		}
	 } else {
		retval = this.ConfirmPane.YES_OPTION;
	 }
	 if (retval == this.ConfirmPane.YES_OPTION) {
        this.SaveToDate++;
        // The table is built with one column, one entry per sound.
        this.BuildQueryFrame(i,1,SoundTableFrame);
		SoundQueryFrame.setVisible(false);
		SoundTableFrame.setVisible(true);
	 }
	}

private void NumSoundsFieldActionPerformed(ActionEvent evt) {
}


// Processes the number of inputs and outputs used for the matrices.
private void DoneButton1ActionPerformed(ActionEvent evt) {
            int retval;
            // Strobes and returns must both be numbers, or parseInt throws before any check.
            int i= Integer.parseInt(StrobesField.getText());
            int j= Integer.parseInt(ReturnsField.getText());

		// Lamps allow 1 to 32 strobes and 1 to 16 returns. Switches and displays allow 1 to 16 of
		// each. Any other value, or an unknown frame name, gets the error dialog.
		if(QueryFrame.getName() == "lamp" && i>=1 && i<=32 &&
           j>=1 && j<=16){
             if (LampMatrixTable != null) {
		        ConfirmPane.setOptionType(JOptionPane.YES_NO_OPTION);
                retval = this.ConfirmPane.showConfirmDialog(ConfirmPane,
                "Discard previously defined Lamp Matrix?: \n");
		        if (retval == this.ConfirmPane.YES_OPTION) {
                 LampMatrixFrame.getContentPane().removeAll();
                 LampMatrixFrame.setVisible(false);
		        }
             } else retval = this.ConfirmPane.YES_OPTION;
	         // Declining the discard keeps the old matrix and leaves the query frame open.
	         if (retval == this.ConfirmPane.YES_OPTION) {
			  this.SaveToDate++;
              this.BuildQueryFrame(i,j,LampMatrixFrame);
              QueryFrame.setVisible(false);
             }
        } else if (QueryFrame.getName() == "switch" && i>=1 && i<=16 &&
                 j>=1 && j<=16) {
              if (SwitchMatrixTable != null) {
  	        ConfirmPane.setOptionType(JOptionPane.OK_CANCEL_OPTION);
                retval = this.ConfirmPane.showConfirmDialog(ConfirmPane,
                "Discard previously defined Switch Matrix?: \n");
	        if (retval == this.ConfirmPane.YES_OPTION) {
                 SwitchMatrixFrame.getContentPane().removeAll();
                 SwitchMatrixFrame.setVisible(false);
	         }
              } else retval = this.ConfirmPane.YES_OPTION;
	      if (retval == this.ConfirmPane.YES_OPTION) {
               // Returns are passed first and strobes second, the reverse of the lamp call. For
               // example, 8 strobes and 8 returns would still arrive in the order (8, 8).
               this.BuildQueryFrame(j,i,SwitchMatrixFrame);
               QueryFrame.setVisible(false);
	      }
	   } else if (QueryFrame.getName() == "display" && i>=1 && i<=16 &&
                 j>=1 && j<=16) {
               if (DisplayMatrixTable != null) {
  	        ConfirmPane.setOptionType(JOptionPane.OK_CANCEL_OPTION);
                retval = this.ConfirmPane.showConfirmDialog(ConfirmPane,
                "Discard previously defined Display Matrix?: \n");
	        if (retval == this.ConfirmPane.YES_OPTION) {
                 DisplayFrame.getContentPane().removeAll();
                 DisplayFrame.setVisible(false);
	         }
              } else retval = this.ConfirmPane.YES_OPTION;
	      if (retval == this.ConfirmPane.YES_OPTION) {
                this.SaveToDate++;
                // The display uses its own builder: banks, then digits per bank.
                this.BuildDisplayFrame(i,j,DisplayFrame);
                QueryFrame.setVisible(false);
	      }
	   } else {
            ConfirmPane.showConfirmDialog(ConfirmPane,
            "No no no. That will not do.", "Invalid Matrix Bounds", JOptionPane.DEFAULT_OPTION,
            JOptionPane.PLAIN_MESSAGE,
    	    null);
        }
  }

private void CancelButton1ActionPerformed(ActionEvent evt) {
	  QueryFrame.setVisible(false);
  }

private void DoneButtonActionPerformed(ActionEvent evt) {
	int i,j;
	i=j=0;
	NameEntryFrame.setVisible(false);
	// The frame title decides which table gets the description, and it is written into that
	// table's selected cell.
	if(NameEntryFrame.getTitle()=="Switch Identification")
	{		i=this.SwitchMatrixTable.getSelectedRow();
		j= this.SwitchMatrixTable.getSelectedColumn();
	        this.SwitchMatrixTable.setValueAt(this.DescriptionField.getText(),i,j);
	}
	if(NameEntryFrame.getTitle()=="Lamp Identification")
	{	 i=this.LampMatrixTable.getSelectedRow();
		 j= this.LampMatrixTable.getSelectedColumn();
	     this.LampMatrixTable.setValueAt(this.DescriptionField.getText(),i,j);
	}
}

private void CancelButtonActionPerformed(ActionEvent evt) {
  NameEntryFrame.setVisible(false);
}

  final void SubmitSolenoidMousePressed(MouseEvent evt) {
          int retval;
          int i= Integer.parseInt(SolenoidField.getText());
	 // Accepts 1 to 256 solenoids; this is the same test as i >= 1 && i <= 256.
	 if(i>=1?i<=256:false){
		 if (SolenoidTable != null) {
		         ConfirmPane.setOptionType(JOptionPane.OK_CANCEL_OPTION);
			 retval = this.ConfirmPane.showConfirmDialog(ConfirmPane,
			 "Discard previously defined Solenoid Table?: \n");
			 if (retval == this.ConfirmPane.YES_OPTION) {
				SolenoidTableFrame.getContentPane().removeAll();
				SolenoidTableFrame.setVisible(false);
			}
		 } else retval = this.ConfirmPane.YES_OPTION;
	      // Declining the discard keeps the old solenoid table and leaves the entry dialog open.
	      if (retval == this.ConfirmPane.YES_OPTION) {
	         this.SaveToDate++;
		 BuildQueryFrame(i,1,SolenoidTableFrame);
		 SolenoidDialogFrame.setVisible(false);
                 SolenoidTableFrame.setVisible(true);
	      }
	} else {
               ConfirmPane.showConfirmDialog(ConfirmPane,
                   "I doubt that value...", "Invalid number of Sol.s", JOptionPane.DEFAULT_OPTION,
                   JOptionPane.PLAIN_MESSAGE,
    	           null);
	       }
  }

private void CancelSoleniodActionPerformed(ActionEvent evt) {
   SolenoidDialogFrame.setVisible(false);
}


/**
 * Only these four field names return true; every other name returns false.
 */
private boolean PlatformModifiable(String name){
	  if(name.equals("Game Name") || name.equals("Programmer") ||
	  name.equals("Reviewed By")  || name.equals("Game Revision"))
        return(true);
      else return(false);
   }
}
