package com.ixvelin.ubqide;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import javax.help.HelpBroker;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.MenuSelectionManager;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

// Pinball IDE applet: sets up the project directories and settings and builds
// the combo boxes and menus used by the editor.
public class nexgen extends javax.swing.JApplet {

    protected PinFilters ubqFilter;
    protected PinFilters nxgFilter;
    protected PinFilters sctFilter;

    protected MenuSelectionManager MenuManager;

    protected JTable SwitchMatrixTable;
    protected JTable LampMatrixTable;
    protected JTable DisplayMatrixTable;
    protected JTable SolenoidTable;
    protected JTable SoundTable;
    protected JTable MusicTable;
    protected JTable VoiceTable;
    protected JTable AnimationTable;

    private static final int maxSolenoids = 256;
    private static final int maxLampStrobes = 32;
    private static final int maxLampWidth = 16;
    private static final int maxSwitchStrobes = 16;
    private static final int maxSwitchReturns = 16;
    private static final int maxDisplayStrobes = 16;
    private static final int maxDisplayBanks = 16;
    private static final int NVRAMsize = 256;

    public String TemplateDirectory;
    public String DefaultTemplateDirectory = "Templates";

    public String PlatformDirectory;
    public String DefaultPlatformDirectory = "Platforms";

    public String ProjectDirectory;
    public String DefaultProjectDirectory = "Pinball";
    public String GameDesigner = "Ace";
    public int Format = 2;

    SimpleAttributeSet LabelAttrs = new SimpleAttributeSet();
    SimpleAttributeSet CellAttrs = new SimpleAttributeSet();

    String selectedPlatform;
    String GameName = "";
    String SeriesName = null;
    String DesignMode = "";

    File SeriesFile;
    File GameFile;

    int variableNumber = 0;

    File theFile;
    public ubqHeader current;
    pinballVariable variable;
    pinballVariable VariableUT;
    DefaultListModel clipboard = new DefaultListModel();
    int pasteIndex = 0;
    int SaveToDate = 0;
    public int NVRAMused = 0;
    int DisplayX;
    int DisplayY;

    String state;
    String GameProgrammer;

    DefaultListModel variableList = new DefaultListModel();

    DefaultListModel PlatformNVRAMVarList = new DefaultListModel();
    DefaultListModel PlatformPowerVarList = new DefaultListModel();

    DefaultListModel PlatformBallVarList = new DefaultListModel();

    DefaultListModel PlatformGameVarList = new DefaultListModel();

    DefaultListModel GameNVRAMVarList = new DefaultListModel();
    DefaultListModel GamePowerVarList = new DefaultListModel();

    DefaultListModel GameBallVarList = new DefaultListModel();

    DefaultListModel GameVarList = new DefaultListModel();

    DefaultListModel PlatformRoutines = new DefaultListModel();

    DefaultListModel GameRoutines = new DefaultListModel();

    DefaultListModel ExpandList = new DefaultListModel();
    DefaultListModel BooleanList = new DefaultListModel();
    DefaultListModel LabelList = new DefaultListModel();
    DefaultListModel GameTimers = new DefaultListModel();
    DefaultListModel PlatformTimers = new DefaultListModel();

    /**
     * These arrays capture the list models when they are built, and field initializers run in the
     * order they are written. They must therefore stay below the models they list, or they would
     * hold null.
     */
    DefaultListModel[] variableLists = {PlatformNVRAMVarList, PlatformBallVarList, PlatformGameVarList, PlatformPowerVarList, GameNVRAMVarList, GameBallVarList, GameVarList, GamePowerVarList};
    DefaultListModel[] PlatformVariables = {PlatformNVRAMVarList, PlatformBallVarList, PlatformGameVarList, PlatformPowerVarList};
    DefaultListModel[] GameVariables = {GameNVRAMVarList, GameBallVarList, GameVarList, GamePowerVarList};
    DefaultListModel[] comboVariables = {ExpandList, PlatformNVRAMVarList, PlatformBallVarList, PlatformGameVarList, PlatformPowerVarList, GameNVRAMVarList, GameBallVarList, GameVarList, GamePowerVarList};

    JList Listptr;
    int BoxesLeft;

    pinballVariable variableModel = new pinballVariable("Maximum Variable Field Width", "String", "saved in NVRAM", 0);

    PopupMenu DisplayPopupMenu;

    JComboBox command;
    JComboBox mathBox;
    JComboBox logicBox;
    JComboBox testBox;
    JComboBox booleanBox;
    JComboBox binaryBox;
    JComboBox lampBox;
    JComboBox timerBox;

    Font currentFont;
    FontMetrics currentMetrics;

    JPanel editLine;

    CommandTemplate rootLine;

    HelpBroker hb;

    private JMenuItem AddRoutineItem;
    private JMenuItem AddTimerItem;
    private JMenuItem AddTimerItem1;
    private JMenuItem AddVarItem;
    private JMenuItem AddVoiceItem;
    private JMenu AnimationMenu;
    private JSeparator AnimationMenuSeparator;
    private JInternalFrame AnimationTableFrame;
    private JCheckBox AuxCheck;
    private JButton CancelButton;
    private JButton CancelButton1;
    private JButton CancelSoleniod;
    private JButton CancelSoundQuery;
    private JButton CancelTimerButton;
    JOptionPane ConfirmPane;
    private JCheckBox ContinuousCheck;
    private MenuItem CopyRoutine;
    private MenuItem CutRoutine;
    private JMenuItem DefineGameItem;
    private JMenuItem DefineSolenoidItem;
    private JMenuItem DefineSoundsItem;
    private MenuItem DelRoutine;
    private JTextField DescriptionField;
    private JLabel DescriptionLabel;
    private MenuItem DisableItem;
    private JInternalFrame DisplayFrame;
    private JMenuItem DisplayStrobeItem;
    private JButton DoneButton;
    private JButton DoneButton1;
    private JButton DonewSoundQuery;
    private PopupMenu EditPopUp;
    private MenuItem EnableItem;
    private JTextField ExpirationField;
    private JLabel ExpirationFieldLabel;
    private JList GRoutinesList;
    private JScrollPane GRoutinesPane;
    private JList GameBallList;
    ButtonGroup GameButtonGroup;
    private JMenu GameLayoutMenu;
    private JList GameList;
    private JList GameNVRAMList;
    private JScrollPane GamePane;
    private JList GamePowerList;
    private JInternalFrame GameRoutinesFrame;
    private JTabbedPane GameTabPanel;
    private JMenu GameTemplates;
    private JInternalFrame GameTimerFrame;
    private JList GameTimerList;
    private JScrollPane GameTimerPane;
    private JInternalFrame GameVariablesFrame;
    private JMenuItem GameVariablesItem;
    private PopupMenu HardwareOption;
    private JComboBox IVBox;
    private JLabel IVlabel;
    private MenuItem InsertRoutine;
    private JLabel Label;
    private JMenuItem LampDefineItem;
    private JInternalFrame LampMatrixFrame;
    JMenuItem LaunchItem;
    private JComboBox MemBox;
    private JLabel MemoryLabel;
    private JLabel MinLabel;
    private JMenuItem MusicItem;
    private JMenu MusicMenu;
    private JSeparator MusicSoundSeparator;
    private JInternalFrame MusicTableFrame;
    private JScrollPane NVRAMPane;
    private JInternalFrame NameEntryFrame;
    private JTextField NameField;
    private JLabel NameLabel;
    private JMenuItem NewAnimationItem;
    private JLabel NumSounds;
    private JTextField NumSoundsField;
    private JMenuItem OptionMenuItem;
    private JList PRoutinesList;
    private JScrollPane PRoutinesPane;
    private MenuItem PasteRoutine;
    private JScrollPane PerBallPane;
    private JList PlatformBallList;
    private JList PlatformGameList;
    private JScrollPane PlatformGamePane;
    private JMenu PlatformMenu;
    private JList PlatformNVRAMList;
    private JScrollPane PlatformNVRAMPane;
    private JScrollPane PlatformPerBallPane;
    private JList PlatformPowerList;
    private JScrollPane PlatformPoweredPane;
    JInternalFrame PlatformRoutinesFrame;
    private JInternalFrame PlatformTimerFrame;
    private JList PlatformTimerList;
    private JScrollPane PlatformTimerPane;
    JInternalFrame PlatformVariablesFrame;
    private JScrollPane PoweredPane;
    private JMenu PulsedSoundMenu;
    private JSeparator PulsedSoundSeparator;
    private JCheckBox QueryCheck;
    private JInternalFrame QueryFrame;
    private JCheckBox RepeatCheckbox;
    private JTextField RepeatField;
    private JTextField ReturnsField;
    private JLabel ReturnsLabel;
    private JLabel ReturnsLabel1;
    private JMenuItem Routine;
    private JComboBox RoutineBox;
    private JLabel RoutineField;
    private JInternalFrame RoutineFrame;
    private JScrollPane RoutinePane;
    private JInternalFrame SolenoidDialogFrame;
    private JTextField SolenoidField;
    private JLabel SolenoidLabel;
    private JInternalFrame SolenoidTableFrame;
    private JInternalFrame SoundQueryFrame;
    private JInternalFrame SoundTableFrame;
    private JMenu SoundsMenu;
    JTextField StatusBar;
    JInternalFrame StringEntryDialog;
    private JTextField StrobesField;
    private JLabel StrobesLabel;
    private JButton SubmitSolenoid;
    private JButton SubmitVariable;
    private JTextField SwitchIDField;
    private JLabel SwitchIDLabel;
    private JInternalFrame SwitchMatrixFrame;
    private JMenuItem SwitchMatrixItem;
    private JButton TimerDoneButton;
    private JInternalFrame TimerFrame;
    private JLabel TimerName;
    private JTextField TimerNameField;
    private JComboBox TypeBox;
    private JLabel TypeLabel;
    private JButton VariableCancelButton;
    private JInternalFrame VariableDialogFrame;
    private JTabbedPane VariableTabPanel;
    private JSeparator VoiceSeparator;
    private JInternalFrame VoiceTableFrame;
    private JMenu VoicesMenu;
    private JMenuItem aboutMenuItem;
    JMenuItem closeMenuitem;
    JInternalFrame confirmFrame;
    private JMenuItem contentMenuItem;
    private JDesktopPane desktopPane;
    private JMenuItem exitMenuItem;
    JFileChooser fileChooser;
    JInternalFrame fileChooserFrame;
    JMenu fileMenu;
    private JMenu helpMenu;
    private JSeparator jSeparator3;
    private JTextField maximumField;
    private JLabel maximumLabel;
    private JMenuBar menuBar;
    private JTextField minimumField;
    private JMenuItem openMenuItem;
    JMenuItem saveAsMenuItem;
    JMenuItem saveMenuItem;

    /**
     * Builds the directory paths under the user's home, loads the programmer name from the
     * .pinball file, and creates the combo boxes used by the editor. The combo builders call
     * getFontMetrics on this applet.
     */
    public void initSystem()
    {
        // This gives the layout <home>/Pinball, with Platforms and Templates inside it.
        ProjectDirectory = new StringBuffer().append(System.getProperty("user.home")). append(File.separatorChar).append(DefaultProjectDirectory).toString();
        PlatformDirectory = new StringBuffer().append(ProjectDirectory). append(File.separatorChar).append(DefaultPlatformDirectory).toString();
        TemplateDirectory = new StringBuffer().append(ProjectDirectory). append(File.separatorChar).append(DefaultTemplateDirectory).toString();

        File tfile = new File(PlatformDirectory);
        // The Templates directory is only created when Platforms is missing. The result of mkdirs
        // is not checked.
        if (!(tfile.exists()))
        {
            try
            {
                tfile.mkdirs();
                tfile = new File(TemplateDirectory);
                tfile.mkdirs();
            }
            catch (SecurityException smke)
            {
                // Under a security manager the directories may not be created. Startup then
                // carries on with only this message.
                System.out.println("Security manager will not allow the directory to be created!");
            }
        }

        tfile = new File(new StringBuffer().append(ProjectDirectory).append(File.separatorChar).append(".pinball").toString());
        if (tfile.exists())
        {
            try
            {
                // The first UTF string in .pinball is used as both programmer and designer.
                DataInputStream bis = new DataInputStream(new FileInputStream(new StringBuffer().append(ProjectDirectory).append(File.separatorChar).append(".pinball").toString()));
                try
                {
                    GameProgrammer = bis.readUTF();
                    GameDesigner = GameProgrammer;
                }
                catch (IOException ioe)
                {
                }
                bis.close();
            }
            catch (FileNotFoundException fnfe)
            {
            }
            catch (IOException ioe)
            {
            }
        }
        else
        {
            // Both names are set to the defaults only when there is no .pinball file.
            GameDesigner = "John Q. Hack";
            GameProgrammer = "John Q. Hack";
        }

        VariableUT = null;

        StyleConstants.setFontFamily(LabelAttrs, "TimesNewRoman");
        StyleConstants.setFontSize(LabelAttrs, 14);
        StyleConstants.setFontFamily(CellAttrs, "TimesNewRoman");
        StyleConstants.setFontSize(CellAttrs, 12);

        // The same header object is added to both routine lists.
        RoutineHeader ct = new RoutineHeader("End - Routines");
        GameRoutines.addElement(ct);
        PlatformRoutines.addElement(ct);

        // These builders must run after LabelAttrs and the routine lists are set up. They read
        // fonts from this applet.
        command = initCommandMenu();
        mathBox = initMathMenu();
        timerBox = initTimerMenu();
        testBox = initTestMenu();
        binaryBox = initBinMenu();
        lampBox = initLampMenu();
        logicBox = initLogicMenu();
        booleanBox = initBooleanMenu();

        editLine = new JPanel();
        editLine.setFocusable(true);

        // "<enter literal>" is a plain String. initListType therefore keeps it in every typed box
        // built from comboVariables.
        ExpandList.addElement("<enter literal>");

    }

    public JComboBox initComboTable(JTable boxfield)
    {
        JComboBox box = new JComboBox();
        int w = 0;
        int col = boxfield.getColumnCount();
        int row = boxfield.getRowCount();
        int i, j, k;
        DefaultListModel l = new DefaultListModel();

        String s;
        DefaultStyledDocument d;

        // currentFont and currentMetrics are shared fields. Each combo builder overwrites them
        // with the font of the box it is building.
        currentFont = box.getFont();
        currentMetrics = getFontMetrics(currentFont);

        for (j = 0; j < row; j++)
        {
            for (i = 1; i < col; i++)
            {
                // Every cell from column 1 onward must hold a JTextPane with a
                // DefaultStyledDocument. Column 0 is skipped.
                d =  (DefaultStyledDocument)((JTextPane)boxfield.getValueAt(j,i)).getStyledDocument();
                try
                {
                    s = d.getText(0, d.getLength());
                }
                catch (BadLocationException ble)
                {
                    // A cell whose text cannot be read is still added, as an empty entry.
                    s = "";
                }
                for (k = 0; k < box.getItemCount(); k++)
                {
                    if (box.getItemAt(k).toString().compareToIgnoreCase(s.toString()) < 0)
                        continue;
                    break;
                }
                box.insertItemAt(s, k);
                if (currentMetrics.stringWidth(s) > w)
                    w = currentMetrics.stringWidth(s);
            }
        }
        // The minimum width is the widest entry plus 30 pixels, leaving room for the arrow button.
        // For example, a widest entry of 70 px gives a width of 100. The height is fixed at 100.
        box.setMinimumSize(new Dimension(w + 30, 100));
        box.setVisible(true);
        // setSelectedIndex(0) throws on an empty box, so the table must give at least one entry.
        box.setSelectedIndex(0);
        return box;
    }

    public JComboBox initComboArray(String[] boxfield)
    {
        JComboBox box = new JComboBox(boxfield);
        currentFont = box.getFont();
        currentMetrics = getFontMetrics(currentFont);
        int i;

        int w = 0;
        for (i = 0; i < boxfield.length; i++)
            if (currentMetrics.stringWidth(boxfield[i]) > w)
                w = currentMetrics.stringWidth(boxfield[i]);

        // The width is the widest string plus 30 pixels. The array must not be empty, or
        // setSelectedIndex(0) throws.
        box.setMinimumSize(new Dimension(w + 30, 100));
        box.setVisible(true);
        box.setSelectedIndex(0);
        return box;
    }

    public JComboBox initComboArrays(String[][] boxfield)
    {
        JComboBox box = new JComboBox();
        currentFont = box.getFont();
        currentMetrics = getFontMetrics(currentFont);

        int w = 0;
        int i, j;

        for (i = 0; i < boxfield.length; i++)
            for (j = 0; j < boxfield[i].length; j++)
            {
                // Items are appended in array order without sorting, unlike the list-based
                // builders.
                box.addItem(boxfield[i][j]);
                if (currentMetrics.stringWidth(boxfield[i][j]) > w)
                    w = currentMetrics.stringWidth(boxfield[i][j]);
            }

        box.setMinimumSize(new Dimension(w + 30, 100));
        box.setVisible(true);
        box.setSelectedIndex(0);
        return box;
    }

    /**
     * Builds one box from all the given lists, sorted ignoring case and sized to the widest entry.
     */
    public JComboBox initComboList(DefaultListModel[] lists)
    {
        int w = 0;
        JComboBox box = new JComboBox();
        currentFont = box.getFont();
        currentMetrics = getFontMetrics(currentFont);

        int i, j, k;
        Object s;

        for (i = 0; i < lists.length; i++)
            for (j = 0; j < lists[i].getSize(); j++)
            {
                s = lists[i].getElementAt(j);

                // This finds the first item that is not less than s, ignoring case, and inserts s
                // before it. The box stays sorted, and an equal item goes in front of the existing
                // one. Duplicates are kept. Example: with "alpha" and "Gamma" in the box, "beta"
                // goes in at index 1.
                for (k = 0; k < box.getItemCount(); k++)
                    if (box.getItemAt(k).toString().compareToIgnoreCase(s.toString()) < 0)
                        continue;
                    else
                        break;
                box.insertItemAt(s, k);
                if (currentMetrics.stringWidth(s.toString()) > w)
                    w = currentMetrics.stringWidth(s.toString());
            }

        box.setMinimumSize(new Dimension(w + 30, 100));
        box.setVisible(true);
        // At least one element across all the lists is needed, or setSelectedIndex(0) throws.
        box.setSelectedIndex(0);
        return box;
    }

    /**
     * Refills an existing box in place from the lists, keeping it sorted ignoring case.
     */
    public void RebuildComboList(JComboBox box, DefaultListModel[] lists)
    {

        int i, j, k;
        Object s;

        box.removeAllItems();
        for (i = 0; i < lists.length; i++)
            for (j = 0; j < lists[i].getSize(); j++)
            {
                s = lists[i].getElementAt(j);
                // The "End - Routines" header placed in both routine lists by initSystem is left
                // out of the rebuilt box.
                if (!s.toString().equals("End - Routines"))
                {
                    for (k = 0; k < box.getItemCount(); k++)
                        if (box.getItemAt(k).toString().compareToIgnoreCase(s.toString()) < 0)
                            continue;
                        else
                            break;
                    box.insertItemAt(s, k);
                }
            }

        box.setVisible(true);
        // The rebuilt box may be empty, and setSelectedIndex(0) throws on an empty box, so it is
        // only called when there are items. The minimum size is not recalculated here.
        if (box.getModel().getSize() > 0)
            box.setSelectedIndex(0);
    }

    /**
     * Builds a sorted box from the list entries whose variable type matches stype, plus every
     * plain String entry.
     */
    public JComboBox initListType(DefaultListModel[] lists, String stype)
    {
        int w = 0;
        Object s;
        String t = "";
        JComboBox box = new JComboBox();
        currentFont = box.getFont();
        currentMetrics = getFontMetrics(currentFont);

        int i, j, k;

        for (i = 0; i < lists.length; i++)
            for (j = 0; j < lists[i].getSize(); j++)
            {
                s = lists[i].getElementAt(j);
                // Long and Short variables count as "Integer", so initIntList picks up all three
                // types. Plain String entries such as "<enter literal>" are always included,
                // whatever stype is.
                if (s instanceof pinballVariable)
                {
                    t = ((pinballVariable)s).getType();
                    if (t.equals("Long") || t.equals("Short"))
                        t = "Integer";
                }
                // t is not reset for each element, so an element that is not a pinballVariable is
                // tested against the type of the last variable seen.
                if (s instanceof String || t.equals(stype))
                {
                    for (k = 0; k < box.getItemCount(); k++)
                        if (box.getItemAt(k).toString().compareToIgnoreCase(s.toString()) < 0)
                            continue;
                        else
                            break;
                    box.insertItemAt(s, k);
                    if (currentMetrics.stringWidth(s.toString()) > w)
                        w = currentMetrics.stringWidth(s.toString());
                }
            }

        box.setMinimumSize(new Dimension(w + 30, 100));
        box.setVisible(true);
        box.setSelectedIndex(0);
        return box;
    }

    public JComboBox initBooleanList(DefaultListModel[] lists)
    {
        return initListType(lists, "Boolean");
    }

    public JComboBox initLongList(DefaultListModel[] lists)
    {
        return initListType(lists, "Long");
    }

    public JComboBox initIntList(DefaultListModel[] lists)
    {
        return initListType(lists, "Integer");
    }

    public JComboBox initStringList(DefaultListModel[] lists)
    {
        return initListType(lists, "String");
    }


    /**
     * Timer commands are listed in array order and get no digit-key handling.
     */
    public JComboBox initTimerMenu()
    {
        JComboBox box = initComboArray(CommandTemplate.timerCommands);
        box.setActionCommand("timer");
        box.setName("timer");
        return box;
    }

    public JComboBox initMathMenu()
    {
        JComboBox box = initOperatorMenu(CommandTemplate.mathOperators);
        box.setAlignmentX(JComponent.CENTER_ALIGNMENT);
        box.setActionCommand("math");
        return box;
    }

    public JComboBox initTestMenu()
    {
        JComboBox box = initOperatorMenu(CommandTemplate.logicalOperators);
        box.setActionCommand("test");
        return box;
    }

    public JComboBox initLampMenu()
    {
        // setName is called after initOperatorMenu, so "lamp options" replaces the "operator" name
        // set there. The same applies to the binary box.
        JComboBox box = initOperatorMenu(CommandTemplate.lampCommands);
        box.setName("lamp options");
        box.setActionCommand("operations");
        return box;
    }

    public JComboBox initBinMenu()
    {
        JComboBox box = initOperatorMenu(CommandTemplate.binaryCommands);
        box.setName("binary");
        box.setActionCommand("binary");
        return box;
    }

    public JComboBox initBooleanMenu()
    {
        JComboBox box = initOperatorMenu(CommandTemplate.booleanCommands);
        box.setActionCommand("boolean");
        return box;
    }

    public JComboBox initLogicMenu()
    {
        JComboBox box = initOperatorMenu(CommandTemplate.booleanOperators);
        box.setActionCommand("logical");
        return box;
    }

    /**
     * Operator boxes get the key selection manager and the digit-key listener. The timer box is
     * built without them.
     */
    public JComboBox initOperatorMenu(String[] operators)
    {
        JComboBox box = initComboArray(operators);
        box.setName("operator");

        box.setKeySelectionManager(new jcKeyManager());

        // a digit key jumps to the previous item starting with that digit, shift+digit to the next one
        box.addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent k)
            {
                int key = k.getKeyCode();
                JComboBox jcb;
                int selected, i;

                // Top-row digits are moved onto the keypad codes so both kinds of digit key behave
                // alike. For example, VK_5 plus (VK_NUMPAD0 - VK_0) gives VK_NUMPAD5.
                if (key >= k.VK_0 && key <= k.VK_9)
                    key += (k.VK_NUMPAD0 - k.VK_0);

                if (key >= k.VK_NUMPAD0 && key <= k.VK_NUMPAD9)
                {
                    jcb = (JComboBox)k.getSource();

                    // Only Shift on its own searches forward. No modifier, or Shift together with
                    // any other modifier, searches backward.
                    if (k.getModifiers() != k.SHIFT_MASK)
                    {
                        selected = jcb.getSelectedIndex();

                        // At the first item the backward search restarts from index 9, so wrapping
                        // around only reaches the first ten items. If nothing matches, the
                        // selection does not change.
                        if (selected == 0)
                        {
                            selected = 10;
                        }

                        for (i = selected - 1; i >= 0; i--)
                        {
                            // Items are cast to String, so this listener works only on boxes whose
                            // items are Strings, such as those built from operator arrays.
                            // Subtracting VK_NUMPAD0 gives the digit 0-9 to use as the prefix.
                            if (((String)jcb.getItemAt(i)).startsWith((key - k.VK_NUMPAD0) + ""))
                            {
                                jcb.setSelectedIndex(i);
                                break;
                            }
                        }
                    }
                    else
                    {
                        selected = jcb.getSelectedIndex();

                        // At the last item the forward search restarts from index 0. With no
                        // selection (-1), the search also starts from index 0.
                        if (selected == jcb.getItemCount() - 1)
                        {
                            selected = -1;
                        }

                        for (i = selected + 1; i < jcb.getItemCount(); i++)
                        {
                            if (((String)jcb.getItemAt(i)).startsWith((key - k.VK_NUMPAD0) + ""))
                            {
                                jcb.setSelectedIndex(i);
                                break;
                            }
                        }
                    }
                }
            }
        }
        );

        return box;
    }

}
