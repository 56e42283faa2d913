package com.ixvelin.ubqide;

import java.awt.BorderLayout;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import javax.swing.DefaultListModel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

public class nexgen extends javax.swing.JApplet
{
  public String GameDesigner = "Ace";
  public int Format = 2;
  String DesignMode="";

  File SeriesFile;
  File theFile;
  public ubqHeader current;
  DefaultListModel clipboard = new DefaultListModel();
  int SaveToDate=0;
  public int NVRAMused=0;

  DefaultListModel PlatformRoutines = new DefaultListModel();
  DefaultListModel LabelList = new DefaultListModel();
  DefaultListModel PlatformTimers = new DefaultListModel();
    
  DefaultListModel [] variableLists = {PlatformNVRAMVarList, PlatformBallVarList, PlatformGameVarList,
                                       PlatformPowerVarList, GameNVRAMVarList, GameBallVarList, GameVarList, GamePowerVarList};
  DefaultListModel [] PlatformVariables = {PlatformNVRAMVarList, PlatformBallVarList, PlatformGameVarList,
                                           PlatformPowerVarList};

  protected javax.swing.JTable SwitchMatrixTable;
  protected javax.swing.JTable LampMatrixTable;
  protected javax.swing.JTable DisplayMatrixTable;
  protected javax.swing.JTable SolenoidTable;
  protected javax.swing.JTable SoundTable;
  protected javax.swing.JTable MusicTable;
  protected javax.swing.JTable VoiceTable;
  protected javax.swing.JTable AnimationTable;


    public class ReadXMLTable implements Runnable
    {
    JTable ThisTable;
    XMLDecoder decoder;

    public ReadXMLTable (XMLDecoder ArgDecoder)
    {
      decoder = ArgDecoder;
    }


    public void run()
    {
      int col = Integer.parseInt((String) decoder.readObject());
      int row = Integer.parseInt((String) decoder.readObject());
      int rh = Integer.parseInt((String) decoder.readObject());
      Object co;

      Object[] columnNames = new Object[col];
      Object[][] cellName = new Object[row][col];

      for (int i=0; i<col; i++)
      {
        co = decoder.readObject();
        columnNames[i] = co;

        for (int j=0; j<row; j++)
        {
          co = decoder.readObject();
          cellName[j][i] = co;
        }
      }

      ThisTable = PrepTable(cellName, columnNames);
      ThisTable.setRowHeight(rh);
    }

    public JTable getTable()
    {
      return ThisTable;
    }
  }


    private void WritePlatformContent(XMLEncoder encoder)
    {
    try
    {
      encoder.writeObject("Platform Variables");
      encoder.writeObject (PlatformVariablesFrame.getBounds());
      encoder.writeObject (Boolean.toString(PlatformVariablesFrame.isIcon()));

      for (int j=0; j<PlatformVariables.length; j++)
      {
        for (int i=0; i<PlatformVariables[j].getSize(); i++)
        {
          encoder.writeObject(PlatformVariables[j].getElementAt(i));
        }
      }

      encoder.writeObject("Platform Routines");
      encoder.writeObject (PlatformRoutinesFrame.getBounds());
      encoder.writeObject (Boolean.toString(PlatformRoutinesFrame.isIcon()));
      encoder.writeObject (RoutineFrame.getBounds());
      encoder.writeObject (Boolean.toString(RoutineFrame.isIcon()));

      for (int i=0; i<PlatformRoutines.getSize(); i++)
      {
        encoder.writeObject(PlatformRoutines.getElementAt(i));
        DefaultListModel d = ((RoutineHeader)(PlatformRoutines.getElementAt(i))).getRoutine();

        if (d != null)
        {
          for (int j=0; j<d.getSize(); j++)
          {
            encoder.writeObject(d.getElementAt(j));
          }
        }
      }

      if (DisplayMatrixTable != null)
      {
        encoder.writeObject("Display Layout");
        encoder.writeObject (DisplayFrame.getBounds());
        encoder.writeObject (Boolean.toString(DisplayFrame.isIcon()));
        WriteXMLTable (encoder, DisplayMatrixTable);
      }

      encoder.writeObject("Platform Timers");
      encoder.writeObject (PlatformTimerFrame.getBounds());
      encoder.writeObject (Boolean.toString(PlatformTimerFrame.isIcon()));

      for (int i=0; i<PlatformTimers.getSize(); i++)
      {
        encoder.writeObject(PlatformTimers.getElementAt(i));
      }

      encoder.writeObject("Platform Labels");
      encoder.writeObject(String.valueOf(LabelList.getSize()));

      for (int j=0; j<LabelList.getSize(); j++)
      {
        encoder.writeObject(LabelList.getElementAt(j));
      }

    }
     catch (ClassCastException cce)
     {
         System.out.println("Caught a Class Cast Exception in XML file decode.");
         cce.printStackTrace();
     }
     catch (ArrayIndexOutOfBoundsException aie)
     {
         System.out.println("Caught an out-of-bounds array Exception in XML file decode.");
     }

    SaveToDate = 0;
    StatusBar.setText("Done.");
    StatusBar.validate();
    }


  private void WriteGame(File GameFile)
  {
    StatusBar.setText("Writing Game data...");
    StatusBar.validate();
    try
    {
      XMLEncoder encoder = new XMLEncoder (
                           new BufferedOutputStream (new FileOutputStream(GameFile)));

      WriteXMLContent (encoder, "file");
      encoder.close();
    }
    catch (FileNotFoundException fnfe)
    {
      System.out.println("I/O Error trying to open " + SeriesFile.getName() + " for writing.");
      Toolkit.getDefaultToolkit().beep();
    }

    StatusBar.setText("Done.");
    StatusBar.validate();
  }


  private void WriteSection(File GameFile)
  {
    StatusBar.setText("Writing data...");
    StatusBar.validate();
    try
    {
      XMLEncoder encoder = new XMLEncoder (
                           new BufferedOutputStream (new FileOutputStream(GameFile)));

      WriteXMLContent (encoder, "file");

      encoder.close();
    }
    catch (FileNotFoundException fnfe)
    {
      System.out.println("I/O Error trying to open " + SeriesFile.getName() + " for writing.");
      Toolkit.getDefaultToolkit().beep();
    }

    StatusBar.setText("Done.");
    StatusBar.validate();
  }


  private void WriteSelection(File GameFile)
  {
    Object co;
    StatusBar.setText("Writing Clipboard Content...");
    StatusBar.validate();

    if (clipboard.getSize() != 0)
    {
      co = clipboard.getElementAt(0);

      if (DesignMode == "Game Design")
      {
      }
      else if (co instanceof pinballVariable)
      {
      }
      else if (co instanceof RoutineHeader)
      {
      }
      else if (co instanceof CommandTemplate)
      {
      }

      try
      {
        XMLEncoder encoder = new XMLEncoder (
                             new BufferedOutputStream (new FileOutputStream(GameFile)));
        WriteXMLContent (encoder, "file");
        encoder.close();
      }
      catch (FileNotFoundException fnfe)
      {
        System.out.println("I/O Error trying to open " + SeriesFile.getName() + " for writing.");
        Toolkit.getDefaultToolkit().beep();
      }
    }

    StatusBar.setText("Done.");
    StatusBar.validate();
  }


    private void WritePlatform(File PFile)
    {
    StatusBar.setText("Writing Platorm data...");
    StatusBar.validate();

    try
    {
      XMLEncoder encoder = new XMLEncoder (
                           new BufferedOutputStream (new FileOutputStream(PFile)));

      current.setVersion(Format);
      current.setAuthor(GameDesigner);
      encoder.writeObject(current);

      if (SwitchMatrixTable != null)
      {
        encoder.writeObject("Switch Matrix Table");
        encoder.writeObject (SwitchMatrixFrame.getBounds());
        encoder.writeObject (Boolean.toString(SwitchMatrixFrame.isIcon()));
        WriteXMLTable (encoder, SwitchMatrixTable);
      }

      if (LampMatrixTable != null)
      {
        encoder.writeObject("Lamp Matrix Table");
        encoder.writeObject (LampMatrixFrame.getBounds());
        encoder.writeObject (Boolean.toString(LampMatrixFrame.isIcon()));
        WriteXMLTable (encoder, LampMatrixTable);
      }

      if (SolenoidTable != null)
      {
        encoder.writeObject("Solenoid List");
        encoder.writeObject (SolenoidTableFrame.getBounds());
        encoder.writeObject (Boolean.toString(SolenoidTableFrame.isIcon()));
        WriteXMLTable (encoder, SolenoidTable);
      }

      if (DisplayMatrixTable != null)
      {
        encoder.writeObject("Display Layout");
        encoder.writeObject (DisplayFrame.getBounds());
        encoder.writeObject (Boolean.toString(DisplayFrame.isIcon()));
        WriteXMLTable (encoder, DisplayMatrixTable);
      }

      if (SoundsMenu.isEnabled())
      {
        if (PulsedSoundMenu.isEnabled())
        {
          if (SoundTable != null)
          {
            encoder.writeObject("Sound List");
            encoder.writeObject (SoundTableFrame.getBounds());
            encoder.writeObject (Boolean.toString(SoundTableFrame.isIcon()));
            WriteXMLTable (encoder, SoundTable);
          }
        }
        else
          encoder.writeObject("Sounds Disabled");

        if (MusicMenu.isEnabled())
        {
          if (MusicTable != null)
          {
            encoder.writeObject("Music List");
            encoder.writeObject (MusicTableFrame.getBounds());
            encoder.writeObject (Boolean.toString(MusicTableFrame.isIcon()));
            WriteXMLTable (encoder, MusicTable);
          }
        }
        else
          encoder.writeObject("Music Disabled");

        if (MusicMenu.isEnabled())
        {
          if (VoiceTable != null)
          {
            encoder.writeObject("Voice List");
            encoder.writeObject (VoiceTableFrame.getBounds());
            encoder.writeObject (Boolean.toString(VoiceTableFrame.isIcon()));
            WriteXMLTable (encoder, VoiceTable);
          }
        }
        else
          encoder.writeObject("Voice Disabled");

      }
      else
        encoder.writeObject("Sound Disabled");


      if (AnimationTable != null)
      {
        encoder.writeObject("Animation List");
        encoder.writeObject (AnimationTableFrame.getBounds());
        encoder.writeObject (Boolean.toString(AnimationTableFrame.isIcon()));
        WriteXMLTable (encoder, AnimationTable);
      }
      else
        encoder.writeObject("Animation Disabled");


      encoder.writeObject("Platform Variables");
      encoder.writeObject (PlatformVariablesFrame.getBounds());
      encoder.writeObject (Boolean.toString(PlatformVariablesFrame.isIcon()));

      for (int j=0; j<variableLists.length; j++)
      {
        for (int i=0; i<variableLists[j].getSize(); i++)
        {
          encoder.writeObject(variableLists[j].getElementAt(i));
        }
      }

      encoder.writeObject("Platform Routines");
      encoder.writeObject (PlatformRoutinesFrame.getBounds());
      encoder.writeObject (Boolean.toString(PlatformRoutinesFrame.isIcon()));
      encoder.writeObject (RoutineFrame.getBounds());

      for (int i=0; i<PlatformRoutines.getSize(); i++)
      {
        encoder.writeObject(PlatformRoutines.getElementAt(i));
        DefaultListModel d = ((RoutineHeader)(PlatformRoutines.getElementAt(i))).getRoutine();

        if (d != null)
        {
          for (int j=0; j<d.getSize(); j++)
          {
            encoder.writeObject(d.getElementAt(j));
          }
        }
      }

      encoder.writeObject("Platform Timers");
      encoder.writeObject (PlatformTimerFrame.getBounds());
      encoder.writeObject (Boolean.toString(PlatformTimerFrame.isIcon()));

      for (int i=0; i<PlatformTimers.getSize(); i++)
      {
        encoder.writeObject(PlatformTimers.getElementAt(i));
      }

      encoder.writeObject("Platform Labels");
      encoder.writeObject(String.valueOf(LabelList.getSize()));

      for (int j=0; j<LabelList.getSize(); j++)
      {
        encoder.writeObject(LabelList.getElementAt(j));
      }

      encoder.writeObject(null);
      encoder.close();
    }
    catch (FileNotFoundException fnfe)
    {
      System.out.println("I/O Error trying to open " + SeriesFile.getName() + " for writing.");
      Toolkit.getDefaultToolkit().beep();
    }
    catch (IOException ioe)
    {
      System.out.println("I/O Exception.");
      Toolkit.getDefaultToolkit().beep();
    }
    catch (Exception jle)
    {
      jle.printStackTrace();
    }

    StatusBar.setText("Done.");
    StatusBar.validate();
    }


  private void LoadPlatformResources(File SeriesFile)
  {
    Object element;
    // true when the file header shows a newer revision that stores the icon state of each frame
    boolean pooky=false;

    StatusBar.setText("Loading Platorm Resources...");
    StatusBar.validate();

    try
    {
      XMLDecoder decoder = new XMLDecoder (
                           new BufferedInputStream (new FileInputStream(SeriesFile)));

      while ((element = decoder.readObject()) != null)
      {
        if (element.equals("Platform Variables"))
        {
          PlatformVariablesFrame.setVisible(true);
          PlatformVariablesFrame.setBounds ((Rectangle) decoder.readObject());

          if (pooky)
          {
            try
            {

            PlatformVariablesFrame.setIcon(decoder.readObject().equals("true"));
            }
            catch (java.beans.PropertyVetoException pve)
            {
            }
          }

        }
        else if (element.equals("Platform Routines"))
        {
         PlatformRoutinesFrame.setBounds ((Rectangle) decoder.readObject());
         PlatformRoutinesFrame.setVisible(true);

         if (pooky)
         {
           try
           {
             PlatformRoutinesFrame.setIcon(decoder.readObject().equals("true"));
           }
           catch (java.beans.PropertyVetoException pve)
            {
            }
         }

         RoutineFrame.setBounds ((Rectangle) decoder.readObject());
         PlatformRoutines.clear();
        }
        else if (element.equals("Display Layout"))
        {
          DisplayFrame.setBounds ((Rectangle) decoder.readObject());

          if (pooky)
          {
            try
            {
              DisplayFrame.setIcon(decoder.readObject().equals("true"));
            }
            catch (java.beans.PropertyVetoException pve)
            {
            }
          }

          ReadXMLTable displayThread = new ReadXMLTable (decoder);
          displayThread.run();
          DisplayMatrixTable = displayThread.getTable();

          if (DisplayMatrixTable != null)
          {
            JScrollPane MatrixScroller = new JScrollPane();
            MatrixScroller.setViewportView(DisplayMatrixTable);
            DisplayFrame.getContentPane().add(MatrixScroller, BorderLayout.CENTER);
            DisplayFrame.setVisible(true);
          }
        }
        else if (element instanceof pinballVariable)
        {
          AddPaneItem(PlatformVariablesFrame, (pinballVariable) element);

          if (((pinballVariable) element).getType().equals("saved in NVRAM"))
          {
            NVRAMused += ((pinballVariable) element).getMemoryAllocationSize();
          }
        }
        else if (element instanceof RoutineHeader)
        {
          DefaultListModel d = ((RoutineHeader)element).getRoutine();

          if (d != null)
          {
            int i = d.getSize();
            d.clear();

            for (int j=0; j<i; j++)
            {
              d.addElement((CommandTemplate) decoder.readObject());
            }
            PrettyPrint(d);
          }

          SortRoutineInto(PlatformRoutines,(RoutineHeader) element);
        }
        else if (element.equals("Platform Timers"))
        {
          PlatformTimerFrame.setBounds ((Rectangle) decoder.readObject());

          if (pooky)
          {
            try
            {
              PlatformTimerFrame.setIcon(decoder.readObject().equals("true"));
            }
            catch (java.beans.PropertyVetoException pve)
            {
            }
          }

          PlatformTimerFrame.setVisible(true);
          PlatformTimers.clear();
        }
        else if (element instanceof timerStructure)
        {
          SortTimerInto(PlatformTimers,(timerStructure) element);
        }
        else if (element instanceof ubqHeader)
        {
          if (((ubqHeader)element).getAuthor().equals("Ace"))
          {
            System.out.println("We have an older platform revision here.");
            pooky=false;
          }
          else
          {
            pooky=true;
          }
        }
      }
      decoder.close();
    }
    catch (java.io.IOException ioe)
    {
      System.out.println("I/O Error trying to open Platform reference" + theFile.getName() + " for reading.");
      Toolkit.getDefaultToolkit().beep();
    }
    catch (ClassCastException cce)
    {
        System.out.println("Caught a Class Cast Exception in XML file decode.");
        cce.printStackTrace();
    }
    catch (ArrayIndexOutOfBoundsException aie)
    {
        System.out.println("Caught an out-of-bounds array Exception in XML file decode.");
    }

  SaveToDate = 0;
  StatusBar.setText("Done.");
  StatusBar.validate();
  }
  private javax.swing.JInternalFrame AnimationTableFrame;
  private javax.swing.JInternalFrame DisplayFrame;
  private javax.swing.JInternalFrame LampMatrixFrame;
  private javax.swing.JMenu MusicMenu;
  private javax.swing.JInternalFrame MusicTableFrame;
  javax.swing.JInternalFrame PlatformRoutinesFrame;
  private javax.swing.JInternalFrame PlatformTimerFrame;
  javax.swing.JInternalFrame PlatformVariablesFrame;
  private javax.swing.JMenu PulsedSoundMenu;
  private javax.swing.JInternalFrame RoutineFrame;
  private javax.swing.JInternalFrame SolenoidTableFrame;
  private javax.swing.JInternalFrame SoundTableFrame;
  private javax.swing.JMenu SoundsMenu;
  javax.swing.JTextField StatusBar;
  private javax.swing.JInternalFrame SwitchMatrixFrame;
  private javax.swing.JInternalFrame VoiceTableFrame;
}
