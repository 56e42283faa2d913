package com.ixvelin.ubqide;
import java.awt.BorderLayout;
import java.beans.XMLDecoder;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import javax.swing.DefaultListModel;
import javax.swing.JApplet;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

public class nexgen extends JApplet {

  public String GameDesigner="Ace";  // default
  public int Format = 2;  // default
  //  Version 2 stores whether each window is iconized.
  File theFile;

  public ubqHeader current;
  int SaveToDate=0;
  public int NVRAMused=0;

  DefaultListModel PlatformRoutines = new DefaultListModel();
  DefaultListModel GameRoutines = new DefaultListModel();
  DefaultListModel LabelList = new DefaultListModel();
  DefaultListModel GameTimers = new DefaultListModel();
  DefaultListModel PlatformTimers = new DefaultListModel();

  public class ReadXMLTable implements Runnable {
    XMLDecoder decoder;
    JTable ThisTable;

    public ReadXMLTable(XMLDecoder ArgDecoder) {
      decoder=ArgDecoder;
    }

    public void run() { // assumes we own the XML decoder, readObject.
      Object[] columnNames;
      Object[][] cellName;

      int col=Integer.parseInt ((String) decoder.readObject()); // get # of columns.
      int row=Integer.parseInt ((String) decoder.readObject()); // get # of rows.
      int rh=Integer.parseInt ((String) decoder.readObject());  // get row height.
      columnNames=new Object[col];
      cellName=new Object[row][col];
      for(int i=0; i<col; i++) {
        Object co=decoder.readObject();
        columnNames[i]=co;
        for(int j=0; j<row; j++) {
          co=decoder.readObject();
          cellName[j][i]=co;
        }
      }
      ThisTable=PrepTable(cellName,columnNames);
      ThisTable.setRowHeight(rh);
    } // run()

    public JTable getTable() {
      return ThisTable;
    }
  } // ReadXMLTable()


  JInternalFrame PlatformVariablesFrame;
  JInternalFrame PlatformRoutinesFrame;
  private void LoadPlatformFile(File SeriesFile) {
    Object element;
    boolean reformat=false;
    NVRAMused=0;

    StatusBar.setText("Loading Platorm Data...");
    StatusBar.validate();
    try {
      XMLDecoder decoder = new XMLDecoder(new BufferedInputStream(new FileInputStream(SeriesFile)));
      current=(ubqHeader)decoder.readObject();  // decode header
      if(current.getVersion()==0) {  // original format
        current.setVersion(Format);
        current.setAuthor(GameDesigner);
        current.setApproved("not yet reviewed");
        current.setTested("not yet tested");
        current.setDefinition("Platform Design");
        current.setTitle("Ubiquitous Pinball Design");
        reformat=true;  // don't bother to try to read iconize() setting.
      }
      while((element=decoder.readObject())!=null) {
        if(element.equals("Switch Matrix Table")) {
          SwitchMatrixFrame.setBounds((java.awt.Rectangle)decoder.readObject());
          if(reformat==false) {
            try {
              SwitchMatrixFrame.setIcon(decoder.readObject().equals("true"));
            } catch(java.beans.PropertyVetoException pve) {
              // ignore; leave as is.
            }
          }
          ReadXMLTable SwitchThread=new ReadXMLTable(decoder);
          SwitchThread.run();
          SwitchMatrixTable=SwitchThread.getTable();
          if(SwitchMatrixTable!=null) {
            JScrollPane MatrixScroller = new JScrollPane();
            MatrixScroller.setViewportView(SwitchMatrixTable);
            SwitchMatrixFrame.getContentPane().add(MatrixScroller,BorderLayout.CENTER);
            SwitchMatrixFrame.setVisible(true);
            AddHandlers(SwitchMatrixTable);
          }
        } else
        if(element.equals("Lamp Matrix Table")) {
          LampMatrixFrame.setBounds((java.awt.Rectangle)decoder.readObject());
          if(reformat==false) {
            try {
              LampMatrixFrame.setIcon(decoder.readObject().equals("true"));
            } catch(java.beans.PropertyVetoException pve) {
              // ignore; leave as is.
            }
          }
          ReadXMLTable LampThread=new ReadXMLTable(decoder);
          LampThread.run();
          LampMatrixTable=LampThread.getTable();
          if(LampMatrixTable!=null) {
            JScrollPane MatrixScroller = new JScrollPane();
            MatrixScroller.setViewportView(LampMatrixTable);
            LampMatrixFrame.getContentPane().add(MatrixScroller,BorderLayout.CENTER);
            LampMatrixFrame.setVisible(true);
          }
        } else
        if(element.equals("Solenoid List")) {
          SolenoidTableFrame.setBounds((java.awt.Rectangle)decoder.readObject());
          if(reformat==false) {
            try {
              SolenoidTableFrame.setIcon(decoder.readObject().equals("true"));
            } catch(java.beans.PropertyVetoException pve) {
              // ignore; leave as is.
            }
          }
          ReadXMLTable SolThread=new ReadXMLTable(decoder);
          SolThread.run();
          SolenoidTable=SolThread.getTable();
          if(SolenoidTable!=null) {
            JScrollPane MatrixScroller = new JScrollPane();
            MatrixScroller.setViewportView(SolenoidTable);
            SolenoidTableFrame.getContentPane().add(MatrixScroller,BorderLayout.CENTER);
            SolenoidTableFrame.setVisible(true);
          }
        } else
        if(element.equals("Display Layout")) {
          DisplayFrame.setBounds((java.awt.Rectangle)decoder.readObject());
          if(reformat==false) {
            try {
              DisplayFrame.setIcon(decoder.readObject().equals("true"));
            } catch(java.beans.PropertyVetoException pve) {
              // ignore; leave as is.
            }
          }
          ReadXMLTable DisplayThread=new ReadXMLTable(decoder);
          DisplayThread.run();
          DisplayMatrixTable=DisplayThread.getTable();
          if(DisplayMatrixTable!=null) {
            JScrollPane MatrixScroller = new JScrollPane();
            MatrixScroller.setViewportView(DisplayMatrixTable);
            DisplayFrame.getContentPane().add(MatrixScroller,BorderLayout.CENTER);
            DisplayFrame.setVisible(true);
          }
        } else
        if(element.equals("Sound List")) {
          SoundTableFrame.setBounds((java.awt.Rectangle)decoder.readObject());
          if(reformat==false) {
            try {
              SoundTableFrame.setIcon(decoder.readObject().equals("true"));
            } catch(java.beans.PropertyVetoException pve) {
              // ignore; leave as is.
            }
          }
          ReadXMLTable SoundThread=new ReadXMLTable(decoder);
          SoundThread.run();
          SoundTable=SoundThread.getTable();
          if(SoundTable!=null) {
            JScrollPane MatrixScroller = new JScrollPane();
            MatrixScroller.setViewportView(SoundTable);
            SoundTableFrame.getContentPane().add(MatrixScroller,BorderLayout.CENTER);
            SoundTableFrame.setVisible(true);
          }
        } else
        if(element.equals("Animation List")) {
          AnimationTableFrame.setBounds((java.awt.Rectangle)decoder.readObject());
          if(reformat==false) {
            try {
              AnimationTableFrame.setIcon(decoder.readObject().equals("true"));
            } catch(java.beans.PropertyVetoException pve) {
              // ignore; leave as is.
            }
          }
          ReadXMLTable AnimThread=new ReadXMLTable(decoder);
          AnimThread.run();
          AnimationTable=AnimThread.getTable();
          if(AnimationTable!=null) {
            JScrollPane MatrixScroller = new JScrollPane();
            MatrixScroller.setViewportView(AnimationTable);
            AnimationTableFrame.getContentPane().add(MatrixScroller,BorderLayout.CENTER);
            AnimationTableFrame.setVisible(true);
          }
        } else
        if(element.equals("Sound Disabled")) {
          SoundsMenu.setEnabled(false);
        } else
        if(element.equals("Sounds Disabled")) {
          PulsedSoundMenu.setEnabled(false);
        } else
        if(element.equals("Music Disabled")) {
          MusicMenu.setEnabled(false);
        } else
        if(element.equals("Voice Disabled")) {
          VoicesMenu.setEnabled(false);
        } else
        if(element.equals("Animation Disabled")) {
          AnimationMenu.setEnabled(false);
        } else
        if(element.equals("Platform Variables")) {
          PlatformVariablesFrame.setVisible(true);
          PlatformVariablesFrame.setBounds((java.awt.Rectangle)decoder.readObject());
          if(reformat==false) {
            try {
              PlatformVariablesFrame.setIcon(decoder.readObject().equals("true"));
            } catch(java.beans.PropertyVetoException pve) {
              // ignore; leave as is.
            }
          }
        } else
        if(element.equals("Platform Routines")) {
          PlatformRoutinesFrame.setBounds((java.awt.Rectangle)decoder.readObject());
          if(reformat==false) {
            try {
              PlatformRoutinesFrame.setIcon(decoder.readObject().equals("true"));
            } catch(java.beans.PropertyVetoException pve) {
              // ignore; leave as is.
            }
          }
          PlatformRoutinesFrame.setVisible(true);
          RoutineFrame.setBounds((java.awt.Rectangle)decoder.readObject());
          PlatformRoutines.clear();
        } else
        if(element instanceof pinballVariable) {
          AddPaneItem(PlatformVariablesFrame,(pinballVariable)element);
          if(MemBox.getSelectedItem().equals("saved in NVRAM")==true) {
            NVRAMused+=((pinballVariable)element).getMemoryAllocationSize();
          }
        } else
        if(element instanceof RoutineHeader) {
          DefaultListModel d=((RoutineHeader)element).getRoutine();
          if(d!=null) {
            int i=d.getSize();
            d.clear();
            for(int j=0; j<i; j++) {
              d.addElement((CommandTemplate)decoder.readObject());
            }
            PrettyPrint(d);
          }
          SortRoutineInto(PlatformRoutines,(RoutineHeader)element);
        } else
        if(element.equals("Platform Timers")) {
          PlatformTimerFrame.setBounds((java.awt.Rectangle)decoder.readObject());
          if(reformat==false) {
            try {
              PlatformTimerFrame.setIcon(decoder.readObject().equals("true"));
            } catch(java.beans.PropertyVetoException pve) {
              // ignore; leave as is.
            }
          }
          PlatformTimerFrame.setVisible(true);
          PlatformTimers.clear();
        } else
        if(element instanceof timerStructure) {
          PlatformTimers.addElement(element);
        } else
        if(element.equals("Platform Labels")) {
          LabelList.removeAllElements();
          int i=Integer.parseInt((String)decoder.readObject());
          for(int j=0; j<i; j++) {
            String label=(String)decoder.readObject();
            if(label.equals("<new label>")==false) {
              LabelList.addElement(label);
            }
          }
        }
      } // while not EOF
      saveMenuItem.setEnabled(true);
      saveAsMenuItem.setEnabled(true);
      decoder.close();
    } catch (IOException ioe) {
      System.out.println("I/O Error trying to open "+theFile.getName()+" for reading.");
      java.awt.Toolkit.getDefaultToolkit().beep();
    } catch (ClassCastException cce) {
      System.out.println("Caught a Class Cast Exception in XML file decode.");
      cce.printStackTrace();
    } catch (ArrayIndexOutOfBoundsException aie) {
      System.out.println("Caught an out-of-bounds array Exception in XML file decode.");
    }
    StatusBar.setText("Done.");
    StatusBar.validate();
    SaveToDate=0;
  }

  private void LoadGameFile(File GameFile) {
    Object element;
    StatusBar.setText("Loading Game file data...");
    StatusBar.validate();
    try {
      XMLDecoder decoder = new XMLDecoder(new BufferedInputStream(new FileInputStream(GameFile)));
      current=(ubqHeader)decoder.readObject();  // decode header
      LoadGameResources(GameFile);  // reads the tables, frames, variables, routines and timers
      if(current.getVersion()==0) {  // original format
        current.setVersion(Format);
        current.setAuthor(GameDesigner);
        current.setApproved("not yet reviewed");
        current.setTested("not yet tested");
        current.setDefinition("Game Design");
        current.setTitle("Ubiquitous Pinball Design");
      }
      saveMenuItem.setEnabled(true);
      saveAsMenuItem.setEnabled(true);
      decoder.close();
    } catch (IOException ioe) {
      System.out.println("I/O Error trying to open "+GameFile.getName()+" for reading.");
      java.awt.Toolkit.getDefaultToolkit().beep();
    } catch (ClassCastException cce) {
      System.out.println("Caught a Class Cast Exception in XML file decode.");
      cce.printStackTrace();
    } catch (ArrayIndexOutOfBoundsException aie) {
      System.out.println("Caught an out-of-bounds array Exception in XML file decode.");
    }
    SaveToDate=0;
    StatusBar.setText("Done.");
    StatusBar.validate();
  }

  private JInternalFrame GameVariablesFrame;
  private JInternalFrame GameRoutinesFrame;

  final void LoadGameResources(File GameFile) {
    Object element;
    StatusBar.setText("Loading Game resource data...");
    StatusBar.validate();
    try {
      XMLDecoder decoder = new XMLDecoder(new BufferedInputStream(new FileInputStream(GameFile)));
      while((element=decoder.readObject())!=null) {
        if(element.equals("Switch Matrix Table")) {
          SwitchMatrixFrame.setBounds((java.awt.Rectangle)decoder.readObject());
            if(current.getVersion()>1) {
              try {
                SwitchMatrixFrame.setIcon(decoder.readObject().equals("true"));
              } catch(java.beans.PropertyVetoException pve) {
                // ignore; leave as is.
              }
            }
          ReadXMLTable SwitchThread=new ReadXMLTable(decoder);
          SwitchThread.run();
          SwitchMatrixTable=SwitchThread.getTable();
          if(SwitchMatrixTable!=null) {
            JScrollPane MatrixScroller = new JScrollPane();
            MatrixScroller.setViewportView(SwitchMatrixTable);
            SwitchMatrixFrame.getContentPane().add(MatrixScroller,BorderLayout.CENTER);
            SwitchMatrixFrame.setVisible(true);
            AddHandlers(SwitchMatrixTable);
          }
        } else
        if(element.equals("Lamp Matrix Table")) {
          LampMatrixFrame.setBounds((java.awt.Rectangle)decoder.readObject());
            if(current.getVersion()>1) {
              try {
                LampMatrixFrame.setIcon(decoder.readObject().equals("true"));
              } catch(java.beans.PropertyVetoException pve) {
                // ignore; leave as is.
              }
            }
          ReadXMLTable LampThread=new ReadXMLTable(decoder);
          LampThread.run();
          LampMatrixTable=LampThread.getTable();
          if(LampMatrixTable!=null) {
            JScrollPane MatrixScroller = new JScrollPane();
            MatrixScroller.setViewportView(LampMatrixTable);
            LampMatrixFrame.getContentPane().add(MatrixScroller,BorderLayout.CENTER);
            LampMatrixFrame.setVisible(true);
          }
        } else
        if(element.equals("Solenoid List")) {
          SolenoidTableFrame.setBounds((java.awt.Rectangle)decoder.readObject());
            if(current.getVersion()>1) {
              try {
                SolenoidTableFrame.setIcon(decoder.readObject().equals("true"));
              } catch(java.beans.PropertyVetoException pve) {
                // ignore; leave as is.
              }
            }
          ReadXMLTable SolThread=new ReadXMLTable(decoder);
          SolThread.run();
          SolenoidTable=SolThread.getTable();
          if(SolenoidTable!=null) {
            JScrollPane MatrixScroller = new JScrollPane();
            MatrixScroller.setViewportView(SolenoidTable);
            SolenoidTableFrame.getContentPane().add(MatrixScroller,BorderLayout.CENTER);
            SolenoidTableFrame.setVisible(true);
          }
        } else
        if(element.equals("Sound List")) {
          SoundTableFrame.setBounds((java.awt.Rectangle)decoder.readObject());
            if(current.getVersion()>1) {
              try {
                SoundTableFrame.setIcon(decoder.readObject().equals("true"));
              } catch(java.beans.PropertyVetoException pve) {
                // ignore; leave as is.
              }
            }
          ReadXMLTable SoundThread=new ReadXMLTable(decoder);
          SoundThread.run();
          SoundTable=SoundThread.getTable();
          if(SoundTable!=null) {
            JScrollPane MatrixScroller = new JScrollPane();
            MatrixScroller.setViewportView(SoundTable);
            SoundTableFrame.getContentPane().add(MatrixScroller,BorderLayout.CENTER);
            SoundTableFrame.setVisible(true);
          }
        } else
        if(element.equals("Animation List")) {
          AnimationTableFrame.setBounds((java.awt.Rectangle)decoder.readObject());
            if(current.getVersion()>1) {
              try {
                AnimationTableFrame.setIcon(decoder.readObject().equals("true"));
              } catch(java.beans.PropertyVetoException pve) {
                // ignore; leave as is.
              }
            }
          ReadXMLTable AnimThread=new ReadXMLTable(decoder);
          AnimThread.run();
          AnimationTable=AnimThread.getTable();
          if(AnimationTable!=null) {
            JScrollPane MatrixScroller = new JScrollPane();
            MatrixScroller.setViewportView(AnimationTable);
            AnimationTableFrame.getContentPane().add(MatrixScroller,BorderLayout.CENTER);
            AnimationTableFrame.setVisible(true);
          }
        } else
        if(element.equals("Game Variables")) {
          GameVariablesFrame.setVisible(true);
          GameVariablesFrame.setBounds((java.awt.Rectangle)decoder.readObject());
            if(current.getVersion()>1) {
              try {
                GameVariablesFrame.setIcon(decoder.readObject().equals("true"));
              } catch(java.beans.PropertyVetoException pve) {
                // ignore; leave as is.
              }
            }
        } else
        if(element.equals("Game Routines")) {
          GameRoutinesFrame.setBounds((java.awt.Rectangle)decoder.readObject());
          GameRoutinesFrame.setVisible(true);
            if(current.getVersion()>1) {
              try {
                GameRoutinesFrame.setIcon(decoder.readObject().equals("true"));
              } catch(java.beans.PropertyVetoException pve) {
                // ignore; leave as is.
              }
            }
          RoutineFrame.setBounds((java.awt.Rectangle)decoder.readObject());
            if(current.getVersion()>1) {
              try {
                RoutineFrame.setIcon(decoder.readObject().equals("true"));
              } catch(java.beans.PropertyVetoException pve) {
                // ignore; leave as is.
              }
            }
          GameRoutines.clear();
        } else
        if(element.equals("Game Labels")) {
          LabelList.removeAllElements();
          int i=Integer.parseInt((String)decoder.readObject());
          for(int j=0; j<i; j++) {
            String label=(String)decoder.readObject();
            if(label.equals("<new label>")==false) {
              LabelList.addElement(label);
            }
          }
        } else
        if(element instanceof pinballVariable) {
          AddPaneItem(GameVariablesFrame,(pinballVariable)element);
          if(MemBox.getSelectedItem().equals("saved in NVRAM")==true) {
            NVRAMused+=((pinballVariable)element).getMemoryAllocationSize();
          }
        } else
        if(element instanceof RoutineHeader) {
          DefaultListModel d=((RoutineHeader)element).getRoutine();
          if(d!=null) {
            int i=d.getSize();
            d.clear();
            for(int j=0; j<i; j++) {
              d.addElement((CommandTemplate)decoder.readObject());
            }
            PrettyPrint(d);
          }
          SortRoutineInto(GameRoutines,(RoutineHeader)element);
        } else
        if(element.equals("Game Timers")) {
          GameTimerFrame.setBounds((java.awt.Rectangle)decoder.readObject());
          GameTimerFrame.setVisible(true);
            if(current.getVersion()>1) {
              try {
                GameTimerFrame.setIcon(decoder.readObject().equals("true"));
              } catch(java.beans.PropertyVetoException pve) {
                // ignore; leave as is.
              }
            }
          GameTimers.clear();
        } else
        if(element instanceof timerStructure) {
          GameTimers.addElement(element);
        }
      } // while not EOF
      decoder.close();
    } catch (IOException ioe) {
      System.out.println("I/O Error trying to open "+GameFile.getName()+" for reading.");
      java.awt.Toolkit.getDefaultToolkit().beep();
    } catch (ClassCastException cce) {
      System.out.println("Caught a Class Cast Exception in XML file decode.");
      cce.printStackTrace();
    } catch (ArrayIndexOutOfBoundsException aie) {
      System.out.println("Caught an out-of-bounds array Exception in XML file decode.");
      aie.printStackTrace();
    }
    StatusBar.setText("Done.");
    StatusBar.validate();
  }

  protected JTable SwitchMatrixTable;
  protected JTable LampMatrixTable;
  protected JTable DisplayMatrixTable;
  protected JTable SolenoidTable;
  private JInternalFrame RoutineFrame;

  private JInternalFrame SwitchMatrixFrame;
  private JInternalFrame LampMatrixFrame;
  private JInternalFrame SolenoidTableFrame;
  private JInternalFrame AnimationTableFrame;
  private JInternalFrame DisplayFrame;
  private JInternalFrame SoundTableFrame;
  private JInternalFrame GameTimerFrame;
  private JInternalFrame PlatformTimerFrame;
  protected JTable SoundTable;
  protected JTable AnimationTable;
  private JMenu AnimationMenu;
  private JMenu MusicMenu;
  private JMenu VoicesMenu;
  private JMenu SoundsMenu;
  private JMenu PulsedSoundMenu;
  JMenuItem saveMenuItem;
  JMenuItem saveAsMenuItem;
  JTextField StatusBar;
  private javax.swing.JComboBox MemBox;

}
