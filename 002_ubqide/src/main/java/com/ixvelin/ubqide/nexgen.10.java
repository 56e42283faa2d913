package com.ixvelin.ubqide;

import java.beans.XMLEncoder;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import javax.swing.DefaultListModel;
import javax.swing.JTable;

/**
 * Editor applet holding the machine tables, variable lists, routines and timers. The write methods
 * serialize them with XMLEncoder as one flat stream of objects in which marker strings separate
 * the sections, so the write order is the file layout.
 */
public class nexgen extends javax.swing.JApplet {
  protected JTable          SwitchMatrixTable;
  protected JTable          LampMatrixTable;
  protected JTable          DisplayMatrixTable;
  protected JTable          SolenoidTable;
  protected JTable          SoundTable;
  protected JTable          MusicTable;
  protected JTable          VoiceTable;
  protected JTable          AnimationTable;
 public    String PlatformDirectory;
public String GameDesigner="Ace";
  public    int    Format=2;
String DesignMode = "";

  File                      SeriesFile;
  public ubqHeader current;
DefaultListModel clipboard = new DefaultListModel();

int SaveToDate=0;

DefaultListModel PlatformRoutines=new DefaultListModel(),
GameRoutines=new DefaultListModel(),LabelList=new DefaultListModel(),
GameTimers=new DefaultListModel(),
PlatformTimers= new DefaultListModel();
/**
 * Holds the four platform lists and then the four game lists in this order. PlatformVariables and
 * GameVariables split the same lists into halves, and each array sets the order its variables are
 * written.
 */
DefaultListModel [] variableLists={
PlatformNVRAMVarList,PlatformBallVarList,PlatformGameVarList,PlatformPowerVarList,GameNVRAMVarList,
GameBallVarList, GameVarList, GamePowerVarList

};

DefaultListModel [] PlatformVariables ={
PlatformNVRAMVarList,PlatformBallVarList,PlatformGameVarList,PlatformPowerVarList
};

DefaultListModel [] GameVariables={
GameNVRAMVarList,GameBallVarList, GameVarList, GamePowerVarList
};

  private javax.swing.JInternalFrame AnimationTableFrame;
  private javax.swing.JInternalFrame DisplayFrame;
  private javax.swing.JInternalFrame GameRoutinesFrame;
  private javax.swing.JInternalFrame GameTimerFrame;
  private javax.swing.JInternalFrame GameVariablesFrame;
  private javax.swing.JInternalFrame LampMatrixFrame;
  private javax.swing.JMenu MusicMenu;
  private javax.swing.JInternalFrame MusicTableFrame;
  private javax.swing.JInternalFrame PlatformRoutinesFrame;
  private javax.swing.JInternalFrame PlatformTimerFrame;
  private javax.swing.JInternalFrame PlatformVariablesFrame;
  private javax.swing.JMenu PulsedSoundMenu;
  private javax.swing.JInternalFrame RoutineFrame;
  private javax.swing.JInternalFrame SolenoidTableFrame;
  private javax.swing.JInternalFrame SoundTableFrame;
  private javax.swing.JMenu SoundsMenu;
  private javax.swing.JTextField StatusBar;
  private javax.swing.JInternalFrame SwitchMatrixFrame;
  private javax.swing.JInternalFrame VoiceTableFrame;
  /**
   * Returns the first entry of PlatformDirectory ending in "ubq" whose XML name equals desc, or
   * null if none matches. The suffix check has no dot. PlatformDirectory must name a readable
   * directory, because listFiles returns null otherwise and the loop then throws.
   */
  private File FindFile(String desc) {
		File dir=new File ( PlatformDirectory );
		File [] flist=dir.listFiles();
		for (int i=0;i<flist.length;i++) if (flist[i].getName().endsWith("ubq")) if (getXMLname(flist[i]).equals(desc)) return flist[i];
		return null;
	}

  /**
   * Inserts before the first entry that sorts after rh ignoring case, so equal names go after the
   * existing ones. For example, "beta" into [Alpha, Gamma] lands at index 1. "End - Routines"
   * skips the ordering and is appended, but later inserts still compare against it by name. Every
   * element must be a RoutineHeader or the cast throws.
   */
  private void SortRoutineInto(DefaultListModel lr, RoutineHeader rh) {
  if (rh.getName().equals("End - Routines")) { lr.add(lr.getSize(), rh);
  return;}
    for (int i=0; i<lr.size(); i++) {
      if (rh.getName().compareToIgnoreCase(((RoutineHeader) lr.get(i)).getName())<0) { lr.add(i, rh);
        return;
      }
    }
    lr.add(lr.getSize(), rh);
  }

  /**
   * Same ordering as SortRoutineInto with no special entry. Every element must be a
   * timerStructure.
   */
  private void SortTimerInto(DefaultListModel lr, timerStructure rh) {
    for (int i=0; i<lr.size(); i++) {
      if (rh.getName().compareToIgnoreCase(((timerStructure) lr.get(i)).getName())<0) { lr.add(i, rh);
        return;
      }

    }

    lr.add(lr.getSize(), rh);
  }

  /**
   * The order of writes here is the format, and a reader must take objects back in the same order.
   * Each table section is a marker, the frame bounds, the icon state as "true" or "false", and
   * then the table. A null switch, lamp or solenoid table writes nothing, while a missing sound or
   * animation table writes a "... Disabled" marker instead.
   */
  private void WriteXMLContent(XMLEncoder encoder, String dest) {
    try {
      // Stamped onto the header before it is written, so the file carries Format and GameDesigner.
      current.setVersion(Format);
      current.setAuthor(GameDesigner);
encoder.writeObject(current);
      if (SwitchMatrixTable != null) {
        encoder.writeObject("Switch Matrix Table");
	encoder.writeObject(SwitchMatrixFrame.getBounds());
        encoder.writeObject(Boolean.toString(SwitchMatrixFrame.isIcon()));
	if (dest == "file") WriteXMLTable(encoder, SwitchMatrixTable);
        else netXMLTable(encoder, SwitchMatrixTable);
      }

      if (LampMatrixTable != null) {
        encoder.writeObject("Lamp Matrix Table");
        encoder.writeObject(LampMatrixFrame.getBounds());
        encoder.writeObject(Boolean.toString(LampMatrixFrame.isIcon()));
       	if (dest == "file") WriteXMLTable(encoder, LampMatrixTable);
        else netXMLTable(encoder, LampMatrixTable);
      }

      if (SolenoidTable != null) {
        encoder.writeObject("Solenoid List");
        encoder.writeObject(SolenoidTableFrame.getBounds());
        encoder.writeObject(Boolean.toString(SolenoidTableFrame.isIcon()));
	if (dest == "file") WriteXMLTable(encoder, SolenoidTable);
        else netXMLTable(encoder, SolenoidTable);
      }

     
      if (SoundTable != null) {
        encoder.writeObject("Sound List");
        encoder.writeObject(SoundTableFrame.getBounds());
        encoder.writeObject(Boolean.toString(SoundTableFrame.isIcon()));
	if (dest == "file") WriteXMLTable(encoder, SoundTable);
        else netXMLTable(encoder, SoundTable);
      } else encoder.writeObject("Sounds Disabled");

      // With the menu enabled but no table, neither music nor voice writes anything, not even a
      // marker.
      if (MusicMenu.isEnabled()) {
        if (MusicTable != null) {
          encoder.writeObject("Music List");
          encoder.writeObject(MusicTableFrame.getBounds());
          encoder.writeObject(Boolean.toString(MusicTableFrame.isIcon()));
  	if (dest == "file") WriteXMLTable(encoder, MusicTable);
          else netXMLTable(encoder, MusicTable);
        }
      } else encoder.writeObject("Music Disabled");


      // The voice section is also gated on MusicMenu.
      if (MusicMenu.isEnabled()) {
        if (VoiceTable != null) {
          encoder.writeObject("Voice List");
          encoder.writeObject(VoiceTableFrame.getBounds());
          encoder.writeObject(Boolean.toString(VoiceTableFrame.isIcon()));
  	if (dest == "file") WriteXMLTable(encoder, VoiceTable);
          else netXMLTable(encoder, VoiceTable);
        }
      } else encoder.writeObject("Voice Disabled");


      if (AnimationTable != null) {
        encoder.writeObject("Animation List");
        encoder.writeObject(AnimationTableFrame.getBounds());
        encoder.writeObject(Boolean.toString(AnimationTableFrame.isIcon()));
 	if (dest == "file") WriteXMLTable(encoder, AnimationTable);
        else netXMLTable(encoder, AnimationTable);
      } else encoder.writeObject("Animation Disabled");


        encoder.writeObject("Game Variables");
        encoder.writeObject(GameVariablesFrame.getBounds());
        encoder.writeObject(Boolean.toString(GameVariablesFrame.isIcon()));
      // Variables are written with no count, and the "Game Routines" marker ends the run.
      for (int j=0; j<GameVariables.length; j++) {
        for (int i=0; i < GameVariables[j].getSize(); i++) {
          encoder.writeObject(GameVariables[j].getElementAt(i));
        }
      }
        encoder.writeObject("Game Routines");
        encoder.writeObject(GameRoutinesFrame.getBounds());
        encoder.writeObject(Boolean.toString(GameRoutinesFrame.isIcon()));
        // RoutineFrame's bounds and icon state follow those of the routine list frame.
        encoder.writeObject(RoutineFrame.getBounds());
        encoder.writeObject(Boolean.toString(RoutineFrame.isIcon()));
      // Each routine header is followed directly by its steps with no count. A routine with no
      // step list writes only its header.
      for (int i=0; i<GameRoutines.getSize(); i++) {
        encoder.writeObject(GameRoutines.getElementAt(i));
        DefaultListModel d = ((RoutineHeader) GameRoutines.getElementAt(i)).getRoutine();
        if (d != null) for (int j=0; j< d.getSize(); j++) encoder.writeObject(d.getElementAt(j));
      }

        encoder.writeObject("Game Timers");
        encoder.writeObject(GameTimerFrame.getBounds());
        encoder.writeObject(Boolean.toString(GameTimerFrame.isIcon()));
      for (int i=0; i<GameTimers.getSize(); i++)
        encoder.writeObject(GameTimers.getElementAt(i));

        encoder.writeObject("Game Labels");
        // Only labels carry a count, written as a string before them.
        encoder.writeObject(String.valueOf(LabelList.getSize()));
      for (int j=0; j<LabelList.getSize(); j++) encoder.writeObject(LabelList.getElementAt(j));

    } catch (Exception ioe) {
      System.out.println("Exception.");
      ioe.printStackTrace();
      java.awt.Toolkit.getDefaultToolkit().beep();
    }
  }

  /**
   * Writes no header. The display layout here always goes through WriteXMLTable. Exceptions other
   * than the two caught ones propagate and skip the status update.
   */
  private void WritePlatformContent(XMLEncoder encoder) {
    try {
        encoder.writeObject("Platform Variables");
        encoder.writeObject(PlatformVariablesFrame.getBounds());
        encoder.writeObject(Boolean.toString(PlatformVariablesFrame.isIcon()));
      for (int j=0; j<PlatformVariables.length; j++) {
        for (int i=0; i < PlatformVariables[j].getSize(); i++) {
          encoder.writeObject(PlatformVariables[j].getElementAt(i));
        }
      }
        encoder.writeObject("Platform Routines");
        encoder.writeObject(PlatformRoutinesFrame.getBounds());
        encoder.writeObject(Boolean.toString(PlatformRoutinesFrame.isIcon()));
        encoder.writeObject(RoutineFrame.getBounds());
        encoder.writeObject(Boolean.toString(RoutineFrame.isIcon()));
      for (int i=0; i<PlatformRoutines.getSize(); i++) {
        encoder.writeObject(PlatformRoutines.getElementAt(i));
        DefaultListModel d = ((RoutineHeader) PlatformRoutines.getElementAt(i)).getRoutine();
        if (d != null) for (int j=0; j< d.getSize(); j++) encoder.writeObject(d.getElementAt(j));
      }
      if (DisplayMatrixTable != null) {
        encoder.writeObject("Display Layout");
        encoder.writeObject(DisplayFrame.getBounds());
        encoder.writeObject(Boolean.toString(DisplayFrame.isIcon()));
        WriteXMLTable(encoder, DisplayMatrixTable);
      }
        encoder.writeObject("Platform Timers");
        encoder.writeObject(PlatformTimerFrame.getBounds());
        encoder.writeObject(Boolean.toString(PlatformTimerFrame.isIcon()));
      for (int i=0; i<PlatformTimers.getSize(); i++)
        encoder.writeObject(PlatformTimers.getElementAt(i));

        encoder.writeObject("Platform Labels");
        encoder.writeObject(String.valueOf(LabelList.getSize()));
      for (int j=0; j<LabelList.getSize(); j++) encoder.writeObject(LabelList.getElementAt(j));

    } catch (java.lang.ClassCastException cce) { System.out.println("Caught a Class Cast Exception in XML file decode.");
      cce.printStackTrace();

    } catch (java.lang.ArrayIndexOutOfBoundsException aie) {
      System.out.println("Caught an out-of-bounds array Exception in XML file decode.");
    }

   // Cleared after the two caught exceptions as well.
   SaveToDate=0;
    StatusBar.setText("Done.");
    StatusBar.validate();
  }

  /**
   * FileOutputStream creates or truncates the file before anything is encoded. Only
   * FileNotFoundException is caught, and the status ends at "Done." either way.
   */
  private void WriteGame(File GameFile) {
    StatusBar.setText("Writing Game data...");
    StatusBar.validate();

    try {
      XMLEncoder encoder = new XMLEncoder( new BufferedOutputStream(new FileOutputStream(GameFile)));
      WriteXMLContent(encoder,"file");
      encoder.close();

    } catch (FileNotFoundException fnfe) {
      System.out.println("I/O Error trying to open " + SeriesFile.getName() + " for writing.");
      java.awt.Toolkit.getDefaultToolkit().beep();
    }
    StatusBar.setText("Done.");
    StatusBar.validate();
  }

  /**
   * Same output as WriteGame; only the status text differs.
   */
  private void WriteSection(File GameFile) {
    StatusBar.setText("Writing data...");
    StatusBar.validate();

    try {
      XMLEncoder encoder = new XMLEncoder( new BufferedOutputStream(new FileOutputStream(GameFile)));
      WriteXMLContent(encoder,"file");
      encoder.close();

    } catch (FileNotFoundException fnfe) {
      System.out.println("I/O Error trying to open " + SeriesFile.getName() + " for writing.");
      java.awt.Toolkit.getDefaultToolkit().beep();
    }
    StatusBar.setText("Done.");
    StatusBar.validate();
  }


  /**
   * An empty clipboard leaves the file untouched. Otherwise the full game content is written, not
   * just the clipboard entries.
   */
  private void WriteSelection(File GameFile) {
    StatusBar.setText("Writing Clipboard Content...");
    StatusBar.validate();
    if (clipboard.getSize()  !=0) {
   Object co =clipboard.getElementAt(0);
   if (DesignMode!="Game Design" && !(co instanceof pinballVariable) && !(co instanceof RoutineHeader) && co instanceof CommandTemplate ) {}
    try {
    XMLEncoder encoder = new XMLEncoder(new BufferedOutputStream(new FileOutputStream(GameFile)));
    WriteXMLContent(encoder,"file");
    encoder.close();
    }
    catch (FileNotFoundException fnfe) {
      System.out.println("I/O Error trying to open " + SeriesFile.getName() + " for writing.");
      java.awt.Toolkit.getDefaultToolkit().beep();
    }
    }

    StatusBar.setText("Done.");
    StatusBar.validate();
}

  /**
   * Self-contained platform file with the same section layout as WriteXMLContent, apart from the
   * differences marked below.
   */
  private void WritePlatform(File PFile) {
    StatusBar.setText("Writing Platorm data...");
    StatusBar.validate();

    try {
      XMLEncoder encoder = new XMLEncoder( new BufferedOutputStream(new FileOutputStream(PFile)));
      current.setVersion(Format);
      current.setAuthor(GameDesigner);
 encoder.writeObject(current);
if (SwitchMatrixTable!=null) {
        encoder.writeObject("Switch Matrix Table");
 	encoder.writeObject(SwitchMatrixFrame.getBounds());
        encoder.writeObject(Boolean.toString(SwitchMatrixFrame.isIcon()));
	WriteXMLTable(encoder, SwitchMatrixTable);
}

if (LampMatrixTable!=null) {
        encoder.writeObject("Lamp Matrix Table");
 	encoder.writeObject(LampMatrixFrame.getBounds());
        encoder.writeObject(Boolean.toString(LampMatrixFrame.isIcon()));
	WriteXMLTable(encoder, LampMatrixTable);
}

if (SolenoidTable!=null) {
        encoder.writeObject("Solenoid List");
 	encoder.writeObject(SolenoidTableFrame.getBounds());
        encoder.writeObject(Boolean.toString(SolenoidTableFrame.isIcon()));
 	WriteXMLTable(encoder, SolenoidTable);
}

if (DisplayMatrixTable!=null) {
        encoder.writeObject("Display Layout");
 	encoder.writeObject(DisplayFrame.getBounds());
        encoder.writeObject(Boolean.toString(DisplayFrame.isIcon()));
 	WriteXMLTable(encoder, DisplayMatrixTable);
}

// A disabled SoundsMenu writes a single "Sound Disabled" in place of all three sound sections.
// Under an enabled SoundsMenu, a disabled PulsedSoundMenu writes "Sounds Disabled", and music and
// voice are still handled.
if (SoundsMenu.isEnabled()) {
if (PulsedSoundMenu.isEnabled()) {
if (SoundTable!=null) {
        encoder.writeObject("Sound List");
 	encoder.writeObject(SoundTableFrame.getBounds());
        encoder.writeObject(Boolean.toString(SoundTableFrame.isIcon()));
 	WriteXMLTable(encoder, SoundTable);
}
				}
else encoder.writeObject("Sounds Disabled");

if (MusicMenu.isEnabled()) {
if (MusicTable!=null) {
        encoder.writeObject("Music List");
 	encoder.writeObject(MusicTableFrame.getBounds());
        encoder.writeObject(Boolean.toString(MusicTableFrame.isIcon()));
 	WriteXMLTable(encoder, MusicTable);
}
				}
else encoder.writeObject("Music Disabled");


if (MusicMenu.isEnabled()) {
if (VoiceTable!=null) {
        encoder.writeObject("Voice List");
 	encoder.writeObject(VoiceTableFrame.getBounds());
        encoder.writeObject(Boolean.toString(VoiceTableFrame.isIcon()));
 	WriteXMLTable(encoder, VoiceTable);
}
}
else encoder.writeObject("Voice Disabled");


}
else encoder.writeObject("Sound Disabled");



if (AnimationTable!=null) {
        encoder.writeObject("Animation List");
 	encoder.writeObject(AnimationTableFrame.getBounds());
        encoder.writeObject(Boolean.toString(AnimationTableFrame.isIcon()));
 	WriteXMLTable(encoder, AnimationTable);
}
else encoder.writeObject("Animation Disabled");




        encoder.writeObject("Platform Variables");
        encoder.writeObject(PlatformVariablesFrame.getBounds());
        encoder.writeObject(Boolean.toString(PlatformVariablesFrame.isIcon()));
      // Writes all eight lists, game lists included, under the platform marker.
      for (int j=0; j<variableLists.length; j++) {
        for (int i=0; i < variableLists[j].getSize(); i++) {
          encoder.writeObject(variableLists[j].getElementAt(i));
        }
      }
        encoder.writeObject("Platform Routines");
        encoder.writeObject(PlatformRoutinesFrame.getBounds());
        encoder.writeObject(Boolean.toString(PlatformRoutinesFrame.isIcon()));
        // No icon state follows these bounds here, unlike WritePlatformContent, so the two layouts
        // need different readers.
        encoder.writeObject(RoutineFrame.getBounds());

      for (int i=0; i<PlatformRoutines.getSize(); i++) {
        encoder.writeObject(PlatformRoutines.getElementAt(i));
        DefaultListModel d = ((RoutineHeader) PlatformRoutines.getElementAt(i)).getRoutine();
        if (d != null)
          for (int j=0; j< d.getSize(); j++) {
            encoder.writeObject(d.getElementAt(j));
          }
      }

        encoder.writeObject("Platform Timers");
        encoder.writeObject(PlatformTimerFrame.getBounds());
        encoder.writeObject(Boolean.toString(PlatformTimerFrame.isIcon()));
      for (int i=0; i<PlatformTimers.getSize(); i++)
        encoder.writeObject(PlatformTimers.getElementAt(i));

        encoder.writeObject("Platform Labels");
	encoder.writeObject(String.valueOf(LabelList.getSize()));
      for (int j=0; j<LabelList.getSize(); j++) encoder.writeObject(LabelList.getElementAt(j));

      // A trailing null closes the stream after the labels. Only this writer adds it.
      encoder.writeObject(null);
      encoder.close();

    } catch (FileNotFoundException fnfe) {
      System.out.println("I/O Error trying to open " + SeriesFile.getName() + " for writing.");
      java.awt.Toolkit.getDefaultToolkit().beep();
    } catch (IOException ioe) {
      System.out.println("I/O Exception.");
      java.awt.Toolkit.getDefaultToolkit().beep();
    } catch (Exception
      jle) {
      jle.printStackTrace();
    }
   StatusBar.setText("Done.");
    StatusBar.validate();
  }


}
