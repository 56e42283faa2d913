package com.ixvelin.ubqide;

import com.ixvelin.HttpMessage;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.HierarchyEvent;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.beans.PropertyVetoException;
import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.Socket;
import java.net.URL;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.NoSuchElementException;
import javax.help.CSH;
import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JApplet;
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
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.JViewport;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * <p>Title: UBQ IDE</p>
 * <p>Description: Pinball Development Environment </p>
 *
 * Applet for designing pinball platforms and games: the platform hardware
 * (switch matrix, lamp matrix, solenoids, sounds, displays) as well as the
 * variables, routines and timers of the platform and of the game.
 *
 * Editor applet that manages the design windows, menus, file saving and
 * platform/game template lists. It sets up the project directories and settings
 * and builds the combo boxes and menus used by the editor.
 * Handlers for the variable, routine and timer dialogs, the copy, cut and
 * paste of list items, and the keyboard and mouse input of the design panes.
 */
public class nexgen extends javax.swing.JApplet {


    /**
     * Chooser filters for the three design file kinds, made with the extensions ubq (platform
     * definitions), nxg (games) and sct (sections). They are built in initComponents and swapped
     * in by the open, define and save dialogs before each chooser is shown.
     */
    protected PinFilters ubqFilter;
    protected PinFilters nxgFilter;
    protected PinFilters sctFilter;

    /**
     * Swing's shared menu selection manager. Many file actions call clearSelectedPath on it when
     * the File menu is still selected, so that the menu closes after the action.
     */
    protected MenuSelectionManager MenuManager;

    /**
     * Hardware tables. Each stays null until its dialog or a loaded file builds it, and
     * FormEdited, the writers and the line editor test for null before they use one.
     * ScrubStructures sets the switch, lamp, solenoid, sound and display tables back to null.
     */
    protected JTable SwitchMatrixTable;
    protected JTable LampMatrixTable;
    protected JTable DisplayMatrixTable;
    protected JTable SolenoidTable;
    protected JTable SoundTable;
    protected JTable MusicTable;
    protected JTable VoiceTable;
    protected JTable AnimationTable;

    /**
     * Limits checked by the definition dialogs. SubmitSolenoidMousePressed accepts 1 to 256
     * solenoids. DoneButton1ActionPerformed accepts lamp matrices of 1 to 32 latches by 1 to 16
     * outputs, and switch matrices of 1 to 16 strobes by 1 to 16 returns.
     */
    private static final int maxSolenoids = 256;
    private static final int maxLampStrobes = 32;
    private static final int maxLampWidth = 16;
    private static final int maxSwitchStrobes = 16;
    private static final int maxSwitchReturns = 16;
    private static final int maxDisplayStrobes = 16;
    private static final int maxDisplayBanks = 32;
    private static final int NVRAMsize = 256;

    /**
     * The full paths are derived in initSystem, so they stay null until it runs. The Default*
     * values are only the folder names placed under the user's home folder.
     */
    public String TemplateDirectory;
    public String DefaultTemplateDirectory = "Templates";

    public String PlatformDirectory;
    public String DefaultPlatformDirectory = "Platforms";

    public String ProjectDirectory;
    public String DefaultProjectDirectory = "Pinball";
    public String GameDesigner = "Ace";
    /**
     * Stamped into each header as its version when a design is saved. The writers always emit icon
     * state for each frame, but the loaders read it only when the header version is 2 or more, so
     * this value and those tests must agree.
     */
    public int Format = 2;

    // XMLDecoder makes every object and calls every method that a file names, so a design file is
    // decoded only when it names no more than what WritePlatform and WriteXMLContent write.
    static final List<String> XMLelements = Arrays.asList("java", "object", "void", "null", "string", "boolean", "int", "long");
    /**
     * Class names are matched whole and exactly, so any new class that a design file must hold has
     * to be added here before such files can be opened.
     */
    static final List<String> XMLclasses = Arrays.asList("java.beans.XMLDecoder", "java.awt.Rectangle", "java.awt.Point",
        "java.awt.font.TextAttribute", "javax.swing.JTextPane", "javax.swing.DefaultListModel", "com.ixvelin.ubqide.ubqHeader",
        "com.ixvelin.ubqide.pinballVariable", "com.ixvelin.ubqide.RoutineHeader", "com.ixvelin.ubqide.CommandTemplate",
        "com.ixvelin.ubqide.Operatorand", "com.ixvelin.ubqide.timerStructure");
    /**
     * The method and property lists are not tied to a class: a listed name passes on any element
     * that carries it.
     */
    static final List<String> XMLmethods = Arrays.asList("getField", "set", "put");
    static final List<String> XMLproperties = Arrays.asList("approved", "author", "definition", "name", "platform", "tested",
        "title", "version", "initialValue", "max", "memoryLocation", "min", "parent", "persistence", "type", "routine",
        "indent", "operand", "operandCount", "operator", "operatorCount", "next", "previous", "value", "ID", "count",
        "looping", "time", "location", "bounds", "size", "text", "document", "documentProperties");

    /**
     * Text styles for the matrix tables: LabelAttrs for row labels and CellAttrs for cell text.
     * initSystem sets their font and size before any table is built.
     */
    SimpleAttributeSet LabelAttrs = new SimpleAttributeSet();
    SimpleAttributeSet CellAttrs = new SimpleAttributeSet();

    String selectedPlatform;
    String GameName = "";
    /**
     * Series name of the open platform, taken from its file header. It is null while no platform
     * is open. FindFile and the New menu radio items both match on this name.
     */
    String SeriesName = null;
    /**
     * Empty until a design is opened or created, then "Platform Design" or "Game Design". Most
     * handlers branch on it, for example to lock the platform parts while a game is being edited.
     */
    String DesignMode = "";

    /**
     * File behind the open platform (SeriesFile) or game (GameFile). A null value makes SaveFile
     * ask for a name through SaveAs.
     */
    File SeriesFile;
    File GameFile;

    /**
     * Counts every variable passed to AddPinballVariable, whether or not it was placed in a list
     * or menu.
     */
    int variableNumber = 0;

    /**
     * Last file picked in any chooser. The open, define and save dialogs all overwrite it.
     */
    File theFile;
    /**
     * Header object written first in every design file. LoadPlatformFile and LoadGameFile replace
     * it, and LoadGameResources reads its version to decide whether icon states are stored.
     */
    public ubqHeader current;
    pinballVariable variable;
    /**
     * Variable shown in the variable dialog. PresentVariable sets it; SubmitVariableMousePressed
     * and CancelVariableEntry clear it. A submit must therefore follow a PresentVariable call.
     */
    pinballVariable VariableUnderEdit;
    /**
     * Holds what CopyLines stored. The class of its first element decides which list a paste may
     * go into, and an empty clipboard keeps Paste disabled.
     */
    DefaultListModel clipboard = new DefaultListModel();
    int pasteIndex = 0;
    /**
     * Number of changes since the last save or load. Any value above zero makes FormEdited report
     * unsaved work, which close, exit, open and define then ask about.
     */
    int EditsSinceSave = 0;
    /**
     * Bytes of NVRAM taken by variables saved in NVRAM. NVRAMcapacity allows 2048 in all; the
     * loaders add the size of each NVRAM variable they read, and ScrubStructures sets it back to
     * zero.
     */
    public int NVRAMused = 0;
    /**
     * Column and row of the display table cell last right-clicked. DisplayAssignment reads them
     * when a player entry is picked from the popup.
     */
    int DisplayX;
    int DisplayY;

    /**
     * State of the routine line editor. CommandExpansion sets a first value such as "assign",
     * "test", "call", "label" or "jump", and SubmitLineToken moves it through the states "S0" to
     * "S21" as tokens are chosen.
     */
    String state;
    /**
     * Name read from and written to the .pinball file. GameDesigner is kept equal to it whenever
     * it is set.
     */
    String GameProgrammer;

    DefaultListModel variableList = new DefaultListModel();

    /**
     * Variable lists, one for each persistence. Each list model is the model of one tab list, so
     * adding an item to a model shows it at once. The platform lists appear in
     * PlatformVariablesFrame and the game lists in GameVariablesFrame.
     */
    DefaultListModel PlatformNVRAMVarList = new DefaultListModel();
    DefaultListModel PlatformPowerVarList = new DefaultListModel();

    DefaultListModel PlatformBallVarList = new DefaultListModel();

    DefaultListModel PlatformGameVarList = new DefaultListModel();

    DefaultListModel GameNVRAMVarList = new DefaultListModel();
    DefaultListModel GamePowerVarList = new DefaultListModel();

    DefaultListModel GameBallVarList = new DefaultListModel();

    DefaultListModel GameVarList = new DefaultListModel();

    /**
     * Routine headers kept in name order, with an "End - Routines" header last. A size of 1 means
     * no routines have been defined, and new routines are inserted at size-1 so that the end
     * header stays last.
     */
    DefaultListModel PlatformRoutines = new DefaultListModel();

    DefaultListModel GameRoutines = new DefaultListModel();

    /**
     * ExpandList holds the "<enter literal>" choice offered in every comboVariables box. LabelList
     * holds the label names defined in routine lines; it is shared by the platform and game saves.
     */
    DefaultListModel ExpandList = new DefaultListModel();
    DefaultListModel BooleanList = new DefaultListModel();
    DefaultListModel LabelList = new DefaultListModel();
    /**
     * Timer lists of the game and the platform. The "timer" command reads them, and
     * TimerDoneButtonMousePressed searches them by name before adding a timer.
     */
    DefaultListModel GameTimers = new DefaultListModel();
    DefaultListModel PlatformTimers = new DefaultListModel();

    /**
     * Lists grouped for searches. variableLists holds the four platform lists first and the four
     * game lists after them; PlatformVariable depends on that order when it checks only the first
     * four entries.
     */
    DefaultListModel[] variableLists = {PlatformNVRAMVarList, PlatformBallVarList, PlatformGameVarList, PlatformPowerVarList, GameNVRAMVarList, GameBallVarList, GameVarList, GamePowerVarList};
    DefaultListModel[] PlatformVariables = {PlatformNVRAMVarList, PlatformBallVarList, PlatformGameVarList, PlatformPowerVarList};
    DefaultListModel[] GameVariables = {GameNVRAMVarList, GameBallVarList, GameVarList, GamePowerVarList};
    /**
     * Puts ExpandList first, so that boxes for typed values offer "<enter literal>" next to every
     * variable.
     */
    DefaultListModel[] comboVariables = {ExpandList, PlatformNVRAMVarList, PlatformBallVarList, PlatformGameVarList, PlatformPowerVarList, GameNVRAMVarList, GameBallVarList, GameVarList, GamePowerVarList};

    /**
     * JList that shows the routine body being edited. RoutineQueried replaces it with a new JList
     * each time a routine is opened, and the line editor, paste and delete code all act on
     * whatever it holds then.
     */
    JList Listptr;
    /**
     * Decremented each time boxToLiteral turns a box into a label.
     */
    int BoxesLeft;

    /**
     * Prototype cell value for the NVRAM lists, so their cell width is measured from this long
     * name rather than from every item in the list.
     */
    pinballVariable variableModel = new pinballVariable("Maximum Variable Field Width", "String", "saved in NVRAM", 0);

    /**
     * Popup built by BuildDisplayFrame with one entry per player. Each entry is disabled once it
     * has been placed in a cell.
     */
    PopupMenu DisplayPopupMenu;

    /**
     * Command and operator boxes built once in initSystem and reused for every line that is
     * edited.
     */
    JComboBox command;
    JComboBox mathBox;
    JComboBox logicBox;
    JComboBox testBox;
    JComboBox booleanBox;
    JComboBox binaryBox;
    JComboBox lampBox;
    JComboBox timerBox;

    /**
     * Font and metrics of the last combo box built by the init methods. boxToLiteral and
     * SubmitLiteral size their labels with currentMetrics.
     */
    Font currentFont;
    FontMetrics currentMetrics;

    /**
     * Panel laid over the routine list cell being edited. Its name holds that cell's index as a
     * decimal string, which AbortLine, CompleteLine and SubmitLineToken parse back.
     */
    JPanel editLine;

    /**
     * Line being built. InsertRoutineAt creates it, and operators and operands are added to it as
     * tokens are submitted.
     */
    CommandTemplate rootLine;

    /**
     * Help broker; set only when the help set loads.
     */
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
    /**
     * One option pane instance, used both as the parent of confirmations and to call the static
     * show methods.
     */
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
    /**
     * Radio items for the platform series in the New menu. The text of each item is the series
     * name from a platform file header, and at most one item is selected at a time.
     */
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
    /**
     * Popup with enable and disable entries for the hardware menus. It is attached to a menu when
     * that menu is right-clicked.
     */
    private PopupMenu HardwareOption;
    private JComboBox IVBox;
    private JLabel IVlabel;
    private MenuItem InsertRoutine;
    private JLabel BoundsLabel;
    private JMenuItem LampDefineItem;
    private JInternalFrame LampMatrixFrame;
    /**
     * Enabled only while a game is open; it uploads the game to the server.
     */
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
    /**
     * Dialog shared by the lamp, switch and display definitions. Its name ("lamp", "switch" or
     * "display") is set before it is shown and tells DoneButton1ActionPerformed which table to
     * build.
     */
    private JInternalFrame QueryFrame;
    private JCheckBox RepeatCheckbox;
    private JTextField RepeatField;
    private JTextField ReturnsField;
    private JLabel ReturnsLabel;
    private JLabel RepeatLabel;
    private JMenuItem Routine;
    private JComboBox RoutineBox;
    private JLabel RoutineLabel;
    private JInternalFrame RoutineFrame;
    private JScrollPane RoutinePane;
    private JInternalFrame SolenoidDialogFrame;
    private JTextField SolenoidField;
    private JLabel SolenoidLabel;
    private JInternalFrame SolenoidTableFrame;
    private JInternalFrame SoundQueryFrame;
    private JInternalFrame SoundTableFrame;
    private JMenu SoundsMenu;
    /**
     * One-line status display at the bottom of the applet. It cannot take focus.
     */
    JTextField StatusBar;
    /**
     * Its content pane serves as the parent of the name input dialogs.
     */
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
     * Prepares the state that initComponents and the later handlers need: project paths, the
     * stored programmer name, text styles, the end headers in both routine lists, and the operator
     * combo boxes. It must run before initComponents, which builds lists on these models and
     * points the file chooser at ProjectDirectory.
     */
    public void initSystem()
    {
        // Example: with user.home /home/user, ProjectDirectory is /home/user/Pinball,
        // PlatformDirectory is /home/user/Pinball/Platforms and TemplateDirectory is
        // /home/user/Pinball/Templates.
        ProjectDirectory = new StringBuffer().append(System.getProperty("user.home")). append(File.separatorChar).append(DefaultProjectDirectory).toString();
        PlatformDirectory = new StringBuffer().append(ProjectDirectory). append(File.separatorChar).append(DefaultPlatformDirectory).toString();
        TemplateDirectory = new StringBuffer().append(ProjectDirectory). append(File.separatorChar).append(DefaultTemplateDirectory).toString();

        File tfile = new File(PlatformDirectory);
        // Both folders are created only when Platforms is missing. mkdirs reports failure by
        // returning false, so only a SecurityException is reported here.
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
                System.out.println("Security manager will not allow the directory to be created!");
            }
        }

        // .pinball holds a single modified UTF-8 string, written by OptionMenuItemMousePressed.
        tfile = new File(new StringBuffer().append(ProjectDirectory).append(File.separatorChar).append(".pinball").toString());
        if (tfile.exists())
        {
            try
            {
                DataInputStream bis = new DataInputStream(new FileInputStream(new StringBuffer().append(ProjectDirectory).append(File.separatorChar).append(".pinball").toString()));
                try
                {
                    // A failed read keeps GameProgrammer null and GameDesigner at its initial
                    // value. The stream is still closed afterwards.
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
            // First use: placeholder names are set. The constructor then opens the options dialog
            // because .pinball is missing.
            GameDesigner = "John Q. Hack";
            GameProgrammer = "John Q. Hack";
        }

        VariableUnderEdit = null;

        StyleConstants.setFontFamily(LabelAttrs, "TimesNewRoman");
        StyleConstants.setFontSize(LabelAttrs, 14);
        StyleConstants.setFontFamily(CellAttrs, "TimesNewRoman");
        StyleConstants.setFontSize(CellAttrs, 12);

        // One header object is shared by both lists, so each list starts at size 1. That is the
        // empty state that AddTimerItemMousePressed and InsertRoutineAt test for.
        RoutineHeader ct = new RoutineHeader("End - Routines");
        GameRoutines.addElement(ct);
        PlatformRoutines.addElement(ct);

        // Each init method builds its box from a fixed array in CommandTemplate. Later line edits
        // reuse these same instances.
        command = initCommandMenu();
        mathBox = initMathMenu();
        timerBox = initTimerMenu();
        testBox = initTestMenu();
        binaryBox = initBinMenu();
        lampBox = initLampMenu();
        logicBox = initLogicMenu();
        booleanBox = initBooleanMenu();

        // Focusable, so key events can reach the panel while a line is being built.
        editLine = new JPanel();
        editLine.setFocusable(true);

        // First entry of every comboVariables box. Choosing it makes UpgradeBox turn the box into
        // an editable one for a typed value.
        ExpandList.addElement("<enter literal>");

    }

    /**
     * Builds a combo box from the text of every cell of a table except column 0, which holds row
     * labels. Items are sorted in ascending order ignoring case, and duplicates are kept. Every
     * cell must be a JTextPane over a DefaultStyledDocument, as BuildQueryFrame and
     * BuildDisplayFrame make them. The table must yield at least one item, because
     * setSelectedIndex(0) needs one.
     */
    public JComboBox initComboTable(JTable boxfield)
    {
        JComboBox box = new JComboBox();
        int w = 0;
        int col = boxfield.getColumnCount();
        int row = boxfield.getRowCount();
        int i, j, k;

        String s;
        DefaultStyledDocument d;

        currentFont = box.getFont();
        currentMetrics = getFontMetrics(currentFont);

        for (j = 0; j < row; j++)
        {
            for (i = 1; i < col; i++)
            {
                d =  (DefaultStyledDocument)((JTextPane)boxfield.getValueAt(j,i)).getStyledDocument();
                try
                {
                    s = d.getText(0, d.getLength());
                }
                catch (BadLocationException ble)
                {
                    s = "";
                }
                // Finds the first item that is not less than s ignoring case, and s is inserted
                // there. Example: with items "a3" and "b1", a new "A7" stops at "b1" and lands at
                // index 1. A cell whose text cannot be read counts as an empty string.
                for (k = 0; k < box.getItemCount(); k++)
                {
                    if (box.getItemAt(k).toString().compareToIgnoreCase(s.toString()) < 0)
                        continue;
                    break;
                }
                box.insertItemAt(s, k);
                // Tracks the widest text. The minimum width below is that width plus 30 pixels,
                // with a height of 100.
                if (currentMetrics.stringWidth(s) > w)
                    w = currentMetrics.stringWidth(s);
            }
        }
        box.setMinimumSize(new Dimension(w + 30, 100));
        box.setVisible(true);
        box.setSelectedIndex(0);
        return box;
    }

    /**
     * Keeps the array order. The minimum width is the widest string plus 30 pixels, and the first
     * entry is selected, so the array must not be empty.
     */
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

        box.setMinimumSize(new Dimension(w + 30, 100));
        box.setVisible(true);
        box.setSelectedIndex(0);
        return box;
    }

    /**
     * Flattens a two-level array into one box row by row, keeping the order: {{"a","b"},{"c"}}
     * gives a, b, c.
     */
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
     * Merges several list models into one box, sorted in ascending order of toString ignoring
     * case. The box holds the model objects themselves, so selecting an entry returns the
     * pinballVariable, RoutineHeader or String that was listed. At least one entry is needed,
     * because index 0 is selected.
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
        box.setSelectedIndex(0);
        return box;
    }

    /**
     * Refills an existing box from the lists with the same sorted insertion as initComboList,
     * leaving out any entry whose text is "End - Routines". It sets no width, and it selects index
     * 0 only when something was added, so an empty result leaves no selection.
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
        if (box.getModel().getSize() > 0)
            box.setSelectedIndex(0);
    }

    /**
     * Builds a sorted box of the String entries plus the variables of one type. With stype
     * "Integer", Long and Short variables also qualify, so an Integer box offers all three integer
     * types. With "String", a "binaryChar" entry is put first once sorting is done.
     */
    public JComboBox initListType(DefaultListModel lists[], String stype) {
        String t = "";
        JComboBox box = new JComboBox();
        currentFont = box.getFont();
        currentMetrics = getFontMetrics(currentFont);
        int w = 0;
        for (int i = 0; i < lists.length; i++)
            for (int j = 0; j < lists[i].getSize(); j++) {
                Object s = lists[i].getElementAt(j);
                if (s instanceof pinballVariable) {
                    t = ((pinballVariable) s).getType();
                    // Long and Short variables count as Integer in an Integer box, so it offers all
                    // three.
                    if (stype.equals("Integer") && (t.equals("Long") || t.equals("Short"))) t = "Integer";
                }
                // Strings pass without filtering, which is how "<enter literal>" from ExpandList
                // reaches typed boxes.
                if ((s instanceof String) || t.equals(stype)) {
                    int k;
                    // Empty-bodied loop that stops at the first item not less than s ignoring
                    // case; s is inserted there.
                    for (k = 0; (k < box.getItemCount()) &&
                            (box.getItemAt(k).toString().compareToIgnoreCase(s.toString()) < 0); k++);
                    box.insertItemAt(s, k);
                    if (currentMetrics.stringWidth(s.toString()) > w)
                        w = currentMetrics.stringWidth(s.toString());
                }
            }
        // Inserted after the loop, so it stays first instead of being sorted in.
        if (stype.equals("String"))
            box.insertItemAt("binaryChar", 0);
        box.setMinimumSize(new Dimension(w + 30, 100));
        box.setVisible(true);
        box.setSelectedIndex(0);
        return box;
    }

    /**
     * Boolean variables plus any String entries from the lists.
     */
    public JComboBox initBooleanList(DefaultListModel[] lists)
    {
        return initListType(lists, "Boolean");
    }

    /**
     * Only variables whose type is exactly Long; Integer and Short variables are left out.
     */
    public JComboBox initLongList(DefaultListModel[] lists)
    {
        return initListType(lists, "Long");
    }

    /**
     * Also offers Long and Short variables, because initListType counts them as Integer.
     */
    public JComboBox initIntList(DefaultListModel[] lists)
    {
        return initListType(lists, "Integer");
    }

    /**
     * String variables and String entries, with "binaryChar" first.
     */
    public JComboBox initStringList(DefaultListModel[] lists)
    {
        return initListType(lists, "String");
    }


    /**
     * Timer command box. The name "timer" is what SubmitLineToken reads when a pick comes from
     * this box.
     */
    public JComboBox initTimerMenu()
    {
        JComboBox box = initComboArray(CommandTemplate.timerCommands);
        box.setActionCommand("timer");
        box.setName("timer");
        return box;
    }

    /**
     * Math operators, centred. The box keeps the "operator" name from initOperatorMenu, so a pick
     * adds an operator.
     */
    public JComboBox initMathMenu()
    {
        JComboBox box = initOperatorMenu(CommandTemplate.mathOperators);
        box.setAlignmentX(JComponent.CENTER_ALIGNMENT);
        box.setActionCommand("math");
        return box;
    }

    /**
     * Comparison operators. This box is offered after an integer operand in a test, in state S6.
     */
    public JComboBox initTestMenu()
    {
        JComboBox box = initOperatorMenu(CommandTemplate.logicalOperators);
        box.setActionCommand("test");
        return box;
    }

    /**
     * The name "lamp options" replaces the "operator" name set by initOperatorMenu, so
     * SubmitLineToken treats a pick here as the line's final operator and completes the line.
     */
    public JComboBox initLampMenu()
    {
        JComboBox box = initOperatorMenu(CommandTemplate.lampCommands);
        box.setName("lamp options");
        box.setActionCommand("operations");
        return box;
    }

    /**
     * The name "binary" likewise sends a pick to the branch that adds it as an operator and
     * completes the line. The "timer" command ends in this box.
     */
    public JComboBox initBinMenu()
    {
        JComboBox box = initOperatorMenu(CommandTemplate.binaryCommands);
        box.setName("binary");
        box.setActionCommand("binary");
        return box;
    }

    /**
     * Boolean commands, kept under the "operator" name.
     */
    public JComboBox initBooleanMenu()
    {
        JComboBox box = initOperatorMenu(CommandTemplate.booleanCommands);
        box.setActionCommand("boolean");
        return box;
    }

    /**
     * Boolean operators. SubmitLineToken builds a fresh copy of this box whenever a Boolean
     * operand needs a following operator.
     */
    public JComboBox initLogicMenu()
    {
        JComboBox box = initOperatorMenu(CommandTemplate.booleanOperators);
        box.setActionCommand("logical");
        return box;
    }

    /**
     * Builds a box from an operator list and names it "operator", the name SubmitLineToken uses to
     * treat a pick as an operator rather than an operand. Digit keys search by first character,
     * and Escape, Space and Enter drive the line editor. Callers may rename the box afterwards to
     * send picks to another branch.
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

                // Top-row digit codes are moved onto the numeric keypad codes so that both rows
                // act alike: VK_3 (51) plus VK_NUMPAD0 - VK_0 (96 - 48) gives 99, which is
                // VK_NUMPAD3.
                if (key >= k.VK_0 && key <= k.VK_9)
                    key += (k.VK_NUMPAD0 - k.VK_0);

                if (key >= k.VK_NUMPAD0 && key <= k.VK_NUMPAD9)
                {
                    jcb = (JComboBox)k.getSource();

                    // Modifiers are compared exactly, so only Shift on its own searches forward;
                    // any other combination searches backward.
                    if (k.getModifiers() != k.SHIFT_MASK)
                    {
                        selected = jcb.getSelectedIndex();

                        // At the first item the backward search restarts from the last item. If
                        // nothing matches, the selection does not change.
                        if (selected == 0)
                        {
                            selected = jcb.getItemCount();
                        }

                        for (i = selected - 1; i >= 0; i--)
                        {
                            // key - VK_NUMPAD0 recovers the digit, which is turned here into a
                            // one-character prefix such as "3". Items must be Strings for the
                            // cast.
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

                        // At the last item, the forward search restarts from the first item.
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
        // Second listener on the same box. Escape drops the line. Space passes endEntry false and
        // Enter passes true; only the operand branch of SubmitLineToken reads that flag to decide
        // whether to finish the line.
        box.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                int key = evt.getKeyCode();
                if (key == KeyEvent.VK_ESCAPE) {
                    AbortLine();
                }
                else if (key == KeyEvent.VK_SPACE) {
                    SubmitLineToken(box, false);
                }
                else if (key == KeyEvent.VK_ENTER) {
                    SubmitLineToken(box, true);
                }
            }
        });

        return box;
    }

	/**
	 * Builds the state first, then the widgets that wrap it, then the platform list, which needs
	 * the New menu that initComponents builds.
	 */
	public nexgen() {
		initSystem();

		// draw the screens
		initComponents();

		System.out.println("Next Generation Pinball compiler revision: 1.56");

		BuildPlatformChoices();

		// ask for info on first time system use
		File tfile = new File(ProjectDirectory + File.separatorChar + ".pinball");
		// On first use there is no .pinball file, so the options dialog asks for the programmer
		// name and writes the file if a name is given.
		if (!tfile.exists()) {
			OptionMenuItemMousePressed(null);
		}
	}

    /**
     * Sorted box of the defined labels, named and commanded "label". It needs at least one label,
     * because initComboList selects index 0.
     */
    public JComboBox initLabelMenu() {
        // get structure
        DefaultListModel[] list = new DefaultListModel[1];
        list[0] = LabelList;

        // create combo box
        JComboBox box = initComboList( list );

        box.setAlignmentX(Component.CENTER_ALIGNMENT);
        box.setActionCommand("label");
        box.setName("label");

        return box;
    } // end label menu creation

	/**
	 * Builds the command combo box; a mouse selection or the space key expands the
	 * chosen command, escape aborts the current line.
	 */
	public JComboBox initCommandMenu() {
		final JComboBox box = initComboArray(CommandTemplate.commands);
		box.setActionCommand("command");
		box.setName("command");
		box.setFocusable(true);
		// Starts with no selection. UpdateRoutineCommand selects the first command when a line is
		// opened for editing.
		box.setSelectedItem(null);
		box.setKeySelectionManager(new jcKeyManager());

		box.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				// Only an action whose modifiers are exactly BUTTON1_MASK expands the command. A
				// false result from CommandExpansion, given for commands it does not build or for
				// "go to" with no labels, drops the line.
				if (evt.getModifiers() == InputEvent.BUTTON1_MASK && !CommandExpansion(box)) {
					AbortLine();
				}
			}
		});

		box.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent evt) {
				int key = evt.getKeyCode();
				if (key == KeyEvent.VK_ESCAPE) {
					AbortLine();
				} else if (key == KeyEvent.VK_SPACE && !CommandExpansion(box)) {
					AbortLine();
				}
			}
		});

		return box;
	}

    /**
     * Returns five styles derived from a 16-point SansSerif base: 0 normal, 1 bold, 2 italic, 3 a
     * 20-point title and 4 a 12-point small font. length must be at least 5, or the stores past
     * the end throw ArrayIndexOutOfBoundsException; any further slots stay null.
     */
    protected SimpleAttributeSet[] initAttributes(int length) {

        // array for attribute set
        SimpleAttributeSet[] attrs = new SimpleAttributeSet[length];

        int i = 0;

        // normal
        attrs[i] = new SimpleAttributeSet();
        StyleConstants.setFontFamily(attrs[i], "SansSerif");
        StyleConstants.setFontSize(attrs[i], 16);
        i++;

        // bold
        attrs[i] = new SimpleAttributeSet(attrs[0]);
        // Each variant copies attrs[0] and changes one attribute, so all of them share the base
        // family and size unless they change it.
        StyleConstants.setBold(attrs[i], true);
        i++;

        // italic
        attrs[i] = new SimpleAttributeSet(attrs[0]);
        StyleConstants.setItalic(attrs[i], true);
        i++;

        // main title
        attrs[i] = new SimpleAttributeSet(attrs[0]);
        StyleConstants.setFontSize(attrs[i], 20);
        i++;

        // small font
        attrs[i] = new SimpleAttributeSet(attrs[0]);
        StyleConstants.setFontSize(attrs[i], 12);

        return attrs;
    }


	/**
	 * A convenience method for adding a series radio button to a menu.
	 * @param RadioGroup ButtonGroup::A button that will group the radios into a mutually
	 * exclusive set.
	 * @param JMenuTarget JMenu::The menu to add the radios to
	 * @param RadioButtonString String::the string for the button
	 * @param index int::The menu index to insert the item at
	 */
	public void AddSeriesRadio(ButtonGroup RadioGroup,JMenu JMenuTarget,String RadioButtonString,int index) {
		JRadioButtonMenuItem newknob = new JRadioButtonMenuItem();
		newknob.setText(RadioButtonString);
		newknob.setActionCommand(RadioButtonString);

		newknob.addActionListener(new ActionListener() {
			/** Handle series menu item selections */
			@Override
			public void actionPerformed(final ActionEvent evt) {
				// Each pick starts a new thread. The thread looks up the platform file by series
				// name, loads it through ChangePlatform, and on success switches the editor to
				// game design with a new game header.
				new Thread() {
					@Override	
					public void run() {
						StatusBar.setText("Searching for " + evt.getActionCommand());
						StatusBar.validate();

						// FindFile returns the .ubq file in PlatformDirectory whose header name
						// equals the item text. ChangePlatform returns false when the user keeps
						// unsaved work, which leads to the rollback in the else branch.
						if (ChangePlatform(FindFile(evt.getActionCommand()))) {
							// everything was all right so we could switch over to design mode

							// adjust menu items
							DesignMode = "Game Design";
							// ChangePlatform left DesignMode at "Platform Design". It is
							// overwritten here, so the platform just loaded becomes the base of a
							// new game, with the platform menu and editing turned off and the game
							// menu and frames turned on.
							DisablePlatformEditing();
							DisablePlatformMenu();
							EnableGameMenu();
							EnableGameEditing();

							GameName = (String)JOptionPane.showInputDialog(StringEntryDialog.getContentPane()
									,"Name of this game: "
									,"Game Name"
									,JOptionPane.PLAIN_MESSAGE
									,null
									, null
									,"new Game"
									);

							// Cancel returns null, which is replaced by "unnamed".
							if (GameName == null) GameName="unnamed";

							// create new ubqHeader block
							current = new ubqHeader(DesignMode, RadioButtonString, GameName, GameDesigner, Format);

							// load the game template if possible
							File newGame = new File(TemplateDirectory + File.separatorChar + RadioButtonString + " template.nxg");
							if (newGame.exists()) {
								LoadGameResources(newGame);
							}

							// refine the game file name
							GameFile = new File(ProjectDirectory + File.separatorChar + GameName + ".nxg");
							// A game is now open, so the upload item becomes usable.
							LaunchItem.setEnabled(true);
						} else {
							// reset the radio button to what it was before
							if (!getSelectedRadio(GameButtonGroup).equals(SeriesName)
								) {
								// return to what it was before
								for (Enumeration e = GameButtonGroup.getElements(); e.hasMoreElements();	) {
									JRadioButtonMenuItem item = (JRadioButtonMenuItem)e.nextElement();

									if (item.getText().equals(SeriesName)) {
										// force menu item selection
										item.setSelected(true);
									}
								}
							}
						}
					}
				}.start();
			}
		 }	 // end ActionListener
		); // end addActionListener

		// The new item is added at index (-1 appends) and selected. Being in the group, this
		// clears the previous selection without firing that item's action listener.
		RadioGroup.add(newknob);
		JMenuTarget.add(newknob,index);
		newknob.setSelected(true);
	}

    /**
     * Builds the internal frames, dialogs, popup menus and the menu bar of the
     * applet. Help > Contents shows nothing when the help set cannot be loaded.
     */
    private void initComponents() {

        GameButtonGroup = new javax.swing.ButtonGroup();
        HardwareOption = new java.awt.PopupMenu();
        EnableItem = new java.awt.MenuItem();
        DisableItem = new java.awt.MenuItem();
        EditPopUp = new java.awt.PopupMenu();
        InsertRoutine = new java.awt.MenuItem();
        DelRoutine = new java.awt.MenuItem();
        CopyRoutine = new java.awt.MenuItem();
        PasteRoutine = new java.awt.MenuItem();
        CutRoutine = new java.awt.MenuItem();
        desktopPane = new javax.swing.JDesktopPane();
        fileChooserFrame = new javax.swing.JInternalFrame();
        fileChooser = new javax.swing.JFileChooser();
        QueryFrame = new javax.swing.JInternalFrame();
        StrobesLabel = new javax.swing.JLabel();
        StrobesField = new javax.swing.JTextField();
        ReturnsLabel = new javax.swing.JLabel();
        ReturnsField = new javax.swing.JTextField();
        DoneButton1 = new javax.swing.JButton();
        CancelButton1 = new javax.swing.JButton();
        QueryCheck = new javax.swing.JCheckBox();
        confirmFrame = new javax.swing.JInternalFrame();
        ConfirmPane = new javax.swing.JOptionPane();
        NameEntryFrame = new javax.swing.JInternalFrame();
        SwitchIDLabel = new javax.swing.JLabel();
        SwitchIDField = new javax.swing.JTextField();
        DescriptionLabel = new javax.swing.JLabel();
        DescriptionField = new javax.swing.JTextField();
        DoneButton = new javax.swing.JButton();
        CancelButton = new javax.swing.JButton();
        LampMatrixFrame = new javax.swing.JInternalFrame();
        SwitchMatrixFrame = new javax.swing.JInternalFrame();
        StringEntryDialog = new javax.swing.JInternalFrame();
        SolenoidTableFrame = new javax.swing.JInternalFrame();
        MusicTableFrame = new javax.swing.JInternalFrame();
        SolenoidDialogFrame = new javax.swing.JInternalFrame();
        SolenoidLabel = new javax.swing.JLabel();
        SolenoidField = new javax.swing.JTextField();
        SubmitSolenoid = new javax.swing.JButton();
        CancelSoleniod = new javax.swing.JButton();
        ContinuousCheck = new javax.swing.JCheckBox();
        AuxCheck = new javax.swing.JCheckBox();
        SoundTableFrame = new javax.swing.JInternalFrame();
        AnimationTableFrame = new javax.swing.JInternalFrame();
        VoiceTableFrame = new javax.swing.JInternalFrame();
        VariableDialogFrame = new javax.swing.JInternalFrame();
        NameLabel = new javax.swing.JLabel();
        TypeLabel = new javax.swing.JLabel();
        NameField = new javax.swing.JTextField();
        SubmitVariable = new javax.swing.JButton();
        VariableCancelButton = new javax.swing.JButton();
        MemoryLabel = new javax.swing.JLabel();
        BoundsLabel = new javax.swing.JLabel();
        MinLabel = new javax.swing.JLabel();
        minimumField = new javax.swing.JTextField();
        maximumLabel = new javax.swing.JLabel();
        maximumField = new javax.swing.JTextField();
        IVlabel = new javax.swing.JLabel();
        TypeBox = new javax.swing.JComboBox();
        MemBox = new javax.swing.JComboBox();
        IVBox = new javax.swing.JComboBox();
        PlatformVariablesFrame = new javax.swing.JInternalFrame();
        VariableTabPanel = new javax.swing.JTabbedPane();
        PlatformGamePane = new javax.swing.JScrollPane();
        // Each list wraps one of the shared list models, so adding to or removing from a model
        // updates the list on screen.
        PlatformGameList = new javax.swing.JList(PlatformGameVarList);
        PlatformPerBallPane = new javax.swing.JScrollPane();
        PlatformBallList = new javax.swing.JList(PlatformBallVarList);
        PlatformPoweredPane = new javax.swing.JScrollPane();
        PlatformPowerList = new javax.swing.JList(PlatformPowerVarList);
        PlatformNVRAMPane = new javax.swing.JScrollPane();
        PlatformNVRAMList = new javax.swing.JList(PlatformNVRAMVarList);
        GameVariablesFrame = new javax.swing.JInternalFrame();
        GameTabPanel = new javax.swing.JTabbedPane();
        GamePane = new javax.swing.JScrollPane();
        GameList = new javax.swing.JList(GameVarList);
        PerBallPane = new javax.swing.JScrollPane();
        GameBallList = new javax.swing.JList(GameBallVarList);
        PoweredPane = new javax.swing.JScrollPane();
        GamePowerList = new javax.swing.JList(GamePowerVarList);
        NVRAMPane = new javax.swing.JScrollPane();
        GameNVRAMList = new javax.swing.JList(GameNVRAMVarList);
        // GameNVRAMList allows only one selection. The other lists keep the default multiple
        // selection that CopyLines and the delete code work on.
        GameNVRAMList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        DisplayFrame = new javax.swing.JInternalFrame();
        PlatformRoutinesFrame = new javax.swing.JInternalFrame();
        PRoutinesPane = new javax.swing.JScrollPane();
        PRoutinesList = new javax.swing.JList(PlatformRoutines);
        GameRoutinesFrame = new javax.swing.JInternalFrame();
        GRoutinesPane = new javax.swing.JScrollPane();
        GRoutinesList = new javax.swing.JList(GameRoutines);
        RoutineFrame = new javax.swing.JInternalFrame();
        RoutinePane = new javax.swing.JScrollPane();
        TimerFrame = new javax.swing.JInternalFrame();
        ExpirationFieldLabel = new javax.swing.JLabel();
        ExpirationField = new javax.swing.JTextField();
        RepeatLabel = new javax.swing.JLabel();
        RepeatField = new javax.swing.JTextField();
        TimerDoneButton = new javax.swing.JButton();
        CancelTimerButton = new javax.swing.JButton();
        RepeatCheckbox = new javax.swing.JCheckBox();
        TimerName = new javax.swing.JLabel();
        TimerNameField = new javax.swing.JTextField();
        RoutineLabel = new javax.swing.JLabel();
        RoutineBox = new javax.swing.JComboBox();
        PlatformTimerFrame = new javax.swing.JInternalFrame();
        PlatformTimerPane = new javax.swing.JScrollPane();
        PlatformTimerList = new javax.swing.JList(PlatformTimers);
        GameTimerFrame = new javax.swing.JInternalFrame();
        GameTimerPane = new javax.swing.JScrollPane();
        GameTimerList = new javax.swing.JList(GameTimers);
        SoundQueryFrame = new javax.swing.JInternalFrame();
        NumSounds = new javax.swing.JLabel();
        NumSoundsField = new javax.swing.JTextField();
        DonewSoundQuery = new javax.swing.JButton();
        CancelSoundQuery = new javax.swing.JButton();
        StatusBar = new javax.swing.JTextField();
        menuBar = new javax.swing.JMenuBar();
        fileMenu = new javax.swing.JMenu();
        openMenuItem = new javax.swing.JMenuItem();
        saveMenuItem = new javax.swing.JMenuItem();
        saveAsMenuItem = new javax.swing.JMenuItem();
        closeMenuitem = new javax.swing.JMenuItem();
        GameTemplates = new javax.swing.JMenu();
        DefineGameItem = new javax.swing.JMenuItem();
        jSeparator3 = new javax.swing.JSeparator();
        OptionMenuItem = new javax.swing.JMenuItem();
        LaunchItem = new javax.swing.JMenuItem();
        exitMenuItem = new javax.swing.JMenuItem();
        GameLayoutMenu = new javax.swing.JMenu();
        GameLayoutMenu.setVisible(false);
        GameVariablesItem = new javax.swing.JMenuItem();
        AddRoutineItem = new javax.swing.JMenuItem();
        AddTimerItem = new javax.swing.JMenuItem();
        PlatformMenu = new javax.swing.JMenu();
        Routine = new javax.swing.JMenuItem();
        AddVarItem = new javax.swing.JMenuItem();
        SoundsMenu = new javax.swing.JMenu();
        PulsedSoundMenu = new javax.swing.JMenu();
        DefineSoundsItem = new javax.swing.JMenuItem();
        PulsedSoundSeparator = new javax.swing.JSeparator();
        MusicMenu = new javax.swing.JMenu();
        MusicItem = new javax.swing.JMenuItem();
        MusicSoundSeparator = new javax.swing.JSeparator();
        VoicesMenu = new javax.swing.JMenu();
        AddVoiceItem = new javax.swing.JMenuItem();
        VoiceSeparator = new javax.swing.JSeparator();
        AnimationMenu = new javax.swing.JMenu();
        NewAnimationItem = new javax.swing.JMenuItem();
        AnimationMenuSeparator = new javax.swing.JSeparator();
        LampDefineItem = new javax.swing.JMenuItem();
        SwitchMatrixItem = new javax.swing.JMenuItem();
        DefineSolenoidItem = new javax.swing.JMenuItem();
        DisplayStrobeItem = new javax.swing.JMenuItem();
        AddTimerItem1 = new javax.swing.JMenuItem();
        helpMenu = new javax.swing.JMenu();
        contentMenuItem = new javax.swing.JMenuItem();
        String helpHS = "helpset.hs";
        ClassLoader helpCL = nexgen.class.getClassLoader();
        HelpSet hs;
        try {
            // Any exception while locating or loading helpset.hs leaves the help set out; the rest
            // of the applet is built all the same. The file is looked up through this class's own
            // class loader, so it must be on the same class path as nexgen.
            java.net.URL hsURL = HelpSet.findHelpSet(helpCL, helpHS);
            hs = new HelpSet(null, hsURL);
        } catch (Exception hse) {
            System.out.println("HelpSet " + hse.getMessage());
            System.out.println("HelpSet " + helpHS + " not found.");
            hs = null;
        }

        // The Contents item gets its listener only after a successful load.
        if (hs != null) {
            hb = hs.createHelpBroker();
            contentMenuItem.addActionListener(new CSH.DisplayHelpFromSource(hb));
        }
        aboutMenuItem = new javax.swing.JMenuItem();

        HardwareOption.setActionCommand("Hardware Popup");
        HardwareOption.setLabel("PopupMenu");
        EnableItem.setActionCommand("enable");
        EnableItem.setLabel("Hardware exists for this platform");
        // Both entries forward to HardwareOptionAction, which passes the event on to the menu that
        // the popup is attached to.
        EnableItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                HardwareOptionAction(evt);
            }
        });

        HardwareOption.add(EnableItem);

        DisableItem.setActionCommand("disable");
        DisableItem.setLabel("Hardware does *NOT* exist for this platform");
        DisableItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                HardwareOptionAction(evt);
            }
        });

        HardwareOption.add(DisableItem);

        EditPopUp.setLabel("PopupMenu");
        InsertRoutine.setLabel("Insert");
        InsertRoutine.setName("Insert routine");
        InsertRoutine.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                InsertRoutineActionPerformed(evt);
            }
        });

        EditPopUp.add(InsertRoutine);

        DelRoutine.setLabel("Delete");
        DelRoutine.setName("Delete");
        DelRoutine.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                DelRoutineActionPerformed(evt);
            }
        });

        EditPopUp.add(DelRoutine);

        CopyRoutine.setLabel("Copy");
        CopyRoutine.setName("Copy");
        CopyRoutine.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                CopyRoutineActionPerformed(evt);
            }
        });

        EditPopUp.add(CopyRoutine);

        // Paste stays disabled until CopyLines stores something, or until the list under the mouse
        // accepts the clipboard's type.
        PasteRoutine.setEnabled(false);
        PasteRoutine.setLabel("Paste clipboard");
        PasteRoutine.setName("Paste");
        PasteRoutine.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                PasteRoutineActionPerformed(evt);
            }
        });

        EditPopUp.add(PasteRoutine);

        CutRoutine.setLabel("Cut");
        CutRoutine.setName("Cut");
        CutRoutine.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                CutRoutineActionPerformed(evt);
            }
        });

        EditPopUp.add(CutRoutine);
        // "Default" is not one of Java's logical font names, so the Dialog font is used for it.
        setFont(new java.awt.Font("Default", Font.PLAIN, 10));
        setName("ubqstand");
        addHierarchyBoundsListener(new java.awt.event.HierarchyBoundsListener() {
            public void ancestorMoved(java.awt.event.HierarchyEvent evt) {
            }

            public void ancestorResized(java.awt.event.HierarchyEvent evt) {
                formAncestorResized(evt);
            }
        });

        MenuManager = MenuSelectionManager.defaultManager();
        fileChooserFrame.setVisible(true);
        fileChooserFrame.setVisible(false);
        fileChooserFrame.getContentPane().setLayout(new java.awt.GridBagLayout());

        // Needs ProjectDirectory, which initSystem has already set.
        fileChooser.setCurrentDirectory(new File(ProjectDirectory));
        fileChooser.setDialogTitle("Open Game Design");
        fileChooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
        fileChooser.setMaximumSize(new java.awt.Dimension(800, 400));
        fileChooser.setMinimumSize(new java.awt.Dimension(300, 200));
        fileChooser.setPreferredSize(new java.awt.Dimension(400, 250));
        // Each PinFilters is given an extension and a description. The same nxg filter is used
        // when opening and when saving games.
        ubqFilter = new PinFilters("ubq", "Ubiquitous Pinball Template Files");
        nxgFilter = new PinFilters("nxg", "Next Generation Pinball Files");
        sctFilter = new PinFilters("sct", "Next Generation Pinball Files");

        fileChooser.addChoosableFileFilter(ubqFilter);
        fileChooser.addChoosableFileFilter(nxgFilter);
        fileChooser.addChoosableFileFilter(sctFilter);
        fileChooser.setSize(400, 200);
        fileChooser.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                fileChooserActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints1;

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        // Negative internal padding makes the chooser's cell 30 pixels smaller than its preferred
        // size in each direction.
        gridBagConstraints1.ipadx = -30;
        gridBagConstraints1.ipady = -30;
        gridBagConstraints1.insets = new java.awt.Insets(10, 10, 7, 0);

        fileChooserFrame.getContentPane().add(fileChooser, gridBagConstraints1);

        fileChooserFrame.setBounds(370, 290, 400, 270);
        desktopPane.add(fileChooserFrame, javax.swing.JLayeredPane.DEFAULT_LAYER);

        QueryFrame.setResizable(true);
        QueryFrame.setTitle("Switch Matrix Definition");
        QueryFrame.setVisible(true);
        QueryFrame.setVisible(false);
        QueryFrame.getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        StrobesLabel.setText("Number of Strobes");
        QueryFrame.getContentPane().add(StrobesLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 10, -1, 21));

        // Defaults of 7 strobes and 7 returns. DoneButton1ActionPerformed parses both fields as
        // decimal integers.
        StrobesField.setText("7");
        StrobesField.setPreferredSize(new java.awt.Dimension(50, 20));
        QueryFrame.getContentPane().add(StrobesField, new org.netbeans.lib.awtextra.AbsoluteConstraints(190, 10, 20, 21));

        ReturnsLabel.setText("Number of Returns");
        QueryFrame.getContentPane().add(ReturnsLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 30, -1, 21));

        ReturnsField.setText("7");
        ReturnsField.setPreferredSize(new java.awt.Dimension(50, 20));
        QueryFrame.getContentPane().add(ReturnsField, new org.netbeans.lib.awtextra.AbsoluteConstraints(190, 30, 20, 20));

        DoneButton1.setText("Done");
        DoneButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                DoneButton1ActionPerformed(evt);
            }
        });

        QueryFrame.getContentPane().add(DoneButton1, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 80, 70, 23));

        CancelButton1.setText("Cancel");
        CancelButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                CancelButton1ActionPerformed(evt);
            }
        });

        QueryFrame.getContentPane().add(CancelButton1, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 80, -1, 23));

        QueryCheck.setText("Dedicated (to ground) switches?");
        QueryFrame.getContentPane().add(QueryCheck, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 50, -1, -1));

        QueryFrame.setBounds(80, 360, 270, 150);
        desktopPane.add(QueryFrame, javax.swing.JLayeredPane.DEFAULT_LAYER);

        ConfirmPane.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        confirmFrame.getContentPane().add(ConfirmPane, "Center");

        confirmFrame.setBounds(300, 240, 210, 90);
        desktopPane.add(confirmFrame, javax.swing.JLayeredPane.DEFAULT_LAYER);

        NameEntryFrame.setResizable(true);
        NameEntryFrame.setTitle("Switch Identification");
        NameEntryFrame.setVisible(true);
        NameEntryFrame.setVisible(false);
        NameEntryFrame.getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        SwitchIDLabel.setText("Switch Vector ID");
        NameEntryFrame.getContentPane().add(SwitchIDLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 20, -1, -1));

        // Read-only. ShowMatrixTableInfo fills it with the row and column of the cell.
        SwitchIDField.setText("255");
        SwitchIDField.setEnabled(false);
        SwitchIDField.setPreferredSize(new java.awt.Dimension(50, 20));
        NameEntryFrame.getContentPane().add(SwitchIDField, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 16, 30, 20));

        DescriptionLabel.setText("Description");
        NameEntryFrame.getContentPane().add(DescriptionLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 40, 94, -1));

        DescriptionField.setText("New Switch");
        DescriptionField.setPreferredSize(new java.awt.Dimension(200, 20));
        NameEntryFrame.getContentPane().add(DescriptionField, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 40, 190, 20));

        DoneButton.setText("Done");
        DoneButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                DoneButtonActionPerformed(evt);
            }
        });

        NameEntryFrame.getContentPane().add(DoneButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(23, 75, 90, -1));

        CancelButton.setText("Cancel");
        CancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                CancelButtonActionPerformed(evt);
            }
        });

        NameEntryFrame.getContentPane().add(CancelButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(212, 75, 90, -1));

        NameEntryFrame.setBounds(70, 20, 330, 150);
        desktopPane.add(NameEntryFrame, javax.swing.JLayeredPane.DEFAULT_LAYER);

        LampMatrixFrame.setIconifiable(true);
        LampMatrixFrame.setResizable(true);
        LampMatrixFrame.setTitle("Lamp Matrix");
        LampMatrixFrame.setVisible(true);
        LampMatrixFrame.setVisible(false);
        LampMatrixFrame.setBounds(510, 20, 300, 150);
        desktopPane.add(LampMatrixFrame, javax.swing.JLayeredPane.DEFAULT_LAYER);

        SwitchMatrixFrame.setIconifiable(true);
        SwitchMatrixFrame.setResizable(true);
        SwitchMatrixFrame.setTitle("Switch Matrix");
        SwitchMatrixFrame.setVisible(true);
        SwitchMatrixFrame.setVisible(false);
        SwitchMatrixFrame.setBounds(240, 10, 300, 180);
        desktopPane.add(SwitchMatrixFrame, javax.swing.JLayeredPane.DEFAULT_LAYER);

        StringEntryDialog.setResizable(true);
        StringEntryDialog.setTitle("Series Description");
        StringEntryDialog.setVisible(true);
        StringEntryDialog.setVisible(false);
        StringEntryDialog.setBounds(210, 410, 320, 150);
        desktopPane.add(StringEntryDialog, javax.swing.JLayeredPane.DEFAULT_LAYER);

        SolenoidTableFrame.setIconifiable(true);
        SolenoidTableFrame.setResizable(true);
        SolenoidTableFrame.setTitle("Solenoid Table");
        SolenoidTableFrame.setAutoscrolls(true);
        SolenoidTableFrame.setVisible(true);
        SolenoidTableFrame.setVisible(false);
        SolenoidTableFrame.setBounds(440, 70, 210, 420);
        desktopPane.add(SolenoidTableFrame, javax.swing.JLayeredPane.DEFAULT_LAYER);

        MusicTableFrame.setIconifiable(true);
        MusicTableFrame.setTitle("Music Tracks Available");
        MusicTableFrame.setVisible(true);
        MusicTableFrame.setVisible(false);
        MusicTableFrame.setBounds(550, 560, 170, 80);
        desktopPane.add(MusicTableFrame, javax.swing.JLayeredPane.DEFAULT_LAYER);

        SolenoidDialogFrame.setVisible(true);
        SolenoidDialogFrame.setVisible(false);
        SolenoidDialogFrame.getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        SolenoidLabel.setText("Number of directly controlled solenoids");
        SolenoidDialogFrame.getContentPane().add(SolenoidLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 10, 230, 20));

        SolenoidField.setText("7");
        SolenoidDialogFrame.getContentPane().add(SolenoidField, new org.netbeans.lib.awtextra.AbsoluteConstraints(270, 10, 20, -1));

        SubmitSolenoid.setText("Done");
        SubmitSolenoid.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                SubmitSolenoidMousePressed(evt);
            }
        });

        SolenoidDialogFrame.getContentPane().add(SubmitSolenoid, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 80, 70, 23));

        CancelSoleniod.setText("Cancel");
        CancelSoleniod.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                CancelSoleniodActionPerformed(evt);
            }
        });

        SolenoidDialogFrame.getContentPane().add(CancelSoleniod, new org.netbeans.lib.awtextra.AbsoluteConstraints(170, 80, -1, 23));

        ContinuousCheck.setText("Continuous (non-pulsed) solenoids?");
        SolenoidDialogFrame.getContentPane().add(ContinuousCheck, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 30, 240, -1));

        AuxCheck.setText("Auxiliary Solenoid Select Line?");
        SolenoidDialogFrame.getContentPane().add(AuxCheck, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 50, 220, -1));

        SolenoidDialogFrame.setBounds(80, 160, 320, 140);
        desktopPane.add(SolenoidDialogFrame, javax.swing.JLayeredPane.DEFAULT_LAYER);

        SoundTableFrame.setIconifiable(true);
        SoundTableFrame.setResizable(true);
        SoundTableFrame.setTitle("Sound Table");
        SoundTableFrame.setVisible(true);
        SoundTableFrame.setVisible(false);
        SoundTableFrame.setBounds(270, 350, 290, 260);
        desktopPane.add(SoundTableFrame, javax.swing.JLayeredPane.DEFAULT_LAYER);

        AnimationTableFrame.setIconifiable(true);
        AnimationTableFrame.setTitle("Animation Sequences");
        AnimationTableFrame.setVisible(true);
        AnimationTableFrame.setVisible(false);
        AnimationTableFrame.setBounds(680, 230, 230, 240);
        desktopPane.add(AnimationTableFrame, javax.swing.JLayeredPane.DEFAULT_LAYER);

        VoiceTableFrame.setIconifiable(true);
        VoiceTableFrame.setTitle("Voice Track Available");
        VoiceTableFrame.setVisible(true);
        VoiceTableFrame.setVisible(false);
        VoiceTableFrame.setBounds(630, 440, 200, 90);
        desktopPane.add(VoiceTableFrame, javax.swing.JLayeredPane.DEFAULT_LAYER);

        VariableDialogFrame.setTitle("Variable Definition");
        VariableDialogFrame.setVisible(true);
        VariableDialogFrame.setVisible(false);
        VariableDialogFrame.getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        NameLabel.setText("Name of variable");
        VariableDialogFrame.getContentPane().add(NameLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 10, 120, 20));

        TypeLabel.setText("Variable type");
        VariableDialogFrame.getContentPane().add(TypeLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 30, 120, 20));

        NameField.setText("<variable name>");
        VariableDialogFrame.getContentPane().add(NameField, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 10, 140, -1));

        SubmitVariable.setText("Done");
        SubmitVariable.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                SubmitVariableMousePressed(evt);
            }
        });

        VariableDialogFrame.getContentPane().add(SubmitVariable, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 150, 70, 23));

        VariableCancelButton.setText("Cancel");
        VariableCancelButton.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                CancelVariableEntry(evt);
            }
        });

        VariableDialogFrame.getContentPane().add(VariableCancelButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 150, -1, 23));

        MemoryLabel.setText("Memory persistence");
        VariableDialogFrame.getContentPane().add(MemoryLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 50, -1, 20));

        BoundsLabel.setText("Value bounds");
        BoundsLabel.setEnabled(false);
        VariableDialogFrame.getContentPane().add(BoundsLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 100, 80, 20));

        MinLabel.setText("minimum");
        MinLabel.setEnabled(false);
        VariableDialogFrame.getContentPane().add(MinLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 100, 60, 20));

        // The bounds fields start disabled. PresentInitialValue enables them only for Integer,
        // Long and Short.
        minimumField.setText("-65532");
        minimumField.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        minimumField.setEnabled(false);
        VariableDialogFrame.getContentPane().add(minimumField, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 100, 110, 20));

        maximumLabel.setText("maximum");
        maximumLabel.setEnabled(false);
        VariableDialogFrame.getContentPane().add(maximumLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 120, -1, 20));

        maximumField.setText("0");
        maximumField.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        maximumField.setEnabled(false);
        VariableDialogFrame.getContentPane().add(maximumField, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 120, 110, -1));

        IVlabel.setText("Initial Value");
        VariableDialogFrame.getContentPane().add(IVlabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 70, 120, 20));

        // TypeBox indexes line up with pinballVariable.varType. SubmitVariableMousePressed uses
        // the selected index to read both varType and varSize.
        for (int i = 0; i < pinballVariable.varType.length; i++) {
            TypeBox.addItem(pinballVariable.varType[i]);
        }

        TypeBox.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                TypeBoxItemStateChanged(evt);
            }
        });

        VariableDialogFrame.getContentPane().add(TypeBox, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 30, 140, 20));

        // MemBox lists the persistence names, which match the names given to the variable scroll
        // panes below.
        for (int i = 0; i < pinballVariable.varMem.length; i++) {
            MemBox.addItem(pinballVariable.varMem[i]);
        }

        VariableDialogFrame.getContentPane().add(MemBox, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 50, 140, 20));

        // Editable, so a typed initial value can be read back from the editor.
        IVBox.setEditable(true);
        IVBox.setAutoscrolls(true);
        VariableDialogFrame.getContentPane().add(IVBox, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 70, 140, 20));

        VariableDialogFrame.setBounds(270, 140, 320, 220);
        desktopPane.add(VariableDialogFrame, javax.swing.JLayeredPane.DEFAULT_LAYER);

        PlatformVariablesFrame.setIconifiable(true);
        PlatformVariablesFrame.setResizable(true);
        PlatformVariablesFrame.setTitle("Platform Variables");
        PlatformVariablesFrame.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                PlatformFrameMouseEntered(evt);
            }
        });

        // The scroll pane names equal the persistence strings. AddPaneItem picks the tab whose
        // pane name equals a variable's persistence, and PastePinballVariable reads the name back
        // to set a pasted variable's persistence.
        PlatformGamePane.setName("reset each game");
        PlatformGamePane.getViewport().setView(PlatformGameList);

        PlatformGameList.setCellRenderer(new VariableCellRenderer());
        // Each variable list gets a press handler (popup or double-click edit), a key handler
        // (cut, copy, paste, insert, delete) and an enter/exit handler that updates the Paste
        // state.
        PlatformGameList.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                ListMousePressed(evt);
            }
        });

        PlatformGameList.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                VariablePaneKeyTyped(evt);
            }
        });

        PlatformGameList.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                ListMouseEntered(evt);
            }

            public void mouseExited(java.awt.event.MouseEvent evt) {
                ListMouseExit(evt);
            }
        });

        PlatformGamePane.setViewportView(PlatformGameList);

        VariableTabPanel.addTab("per Game variables", PlatformGamePane);

        PlatformPerBallPane.setName("reset every ball");
        PlatformPerBallPane.getViewport().setView(PlatformBallList);

        PlatformBallList.setCellRenderer(new VariableCellRenderer());
        PlatformBallList.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                ListMousePressed(evt);
            }
        });

        PlatformBallList.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                VariablePaneKeyTyped(evt);
            }
        });

        PlatformBallList.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                ListMouseEntered(evt);
            }

            public void mouseExited(java.awt.event.MouseEvent evt) {
                ListMouseExit(evt);
            }
        });

        PlatformPerBallPane.setViewportView(PlatformBallList);

        VariableTabPanel.addTab("per Ball variables", PlatformPerBallPane);

        PlatformPoweredPane.setName("reset at power up");
        PlatformPoweredPane.getViewport().setView(PlatformPowerList);

        PlatformPowerList.setCellRenderer(new VariableCellRenderer());
        PlatformPowerList.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                ListMousePressed(evt);
            }
        });

        PlatformPowerList.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                VariablePaneKeyTyped(evt);
            }
        });

        PlatformPowerList.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                ListMouseEntered(evt);
            }

            public void mouseExited(java.awt.event.MouseEvent evt) {
                ListMouseExit(evt);
            }
        });

        PlatformPoweredPane.setViewportView(PlatformPowerList);

        VariableTabPanel.addTab("Power-up variables", PlatformPoweredPane);

        PlatformNVRAMPane.setName("saved in NVRAM");
        PlatformNVRAMPane.getViewport().setView(PlatformNVRAMList);

        PlatformNVRAMList.setCellRenderer(new VariableCellRenderer());
        // The prototype keeps the NVRAM list cells a fixed width.
        PlatformNVRAMList.setPrototypeCellValue(variableModel);
        PlatformNVRAMList.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                ListMousePressed(evt);
            }
        });

        PlatformNVRAMList.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                VariablePaneKeyTyped(evt);
            }
        });

        PlatformNVRAMList.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                ListMouseEntered(evt);
            }

            public void mouseExited(java.awt.event.MouseEvent evt) {
                ListMouseExit(evt);
            }
        });

        PlatformNVRAMPane.setViewportView(PlatformNVRAMList);

        VariableTabPanel.addTab("NVRAM Variables", PlatformNVRAMPane);

        PlatformVariablesFrame.getContentPane().add(VariableTabPanel, "Center");

        PlatformVariablesFrame.setBounds(430, 80, 300, 300);
        desktopPane.add(PlatformVariablesFrame, javax.swing.JLayeredPane.DEFAULT_LAYER);

        GameVariablesFrame.setIconifiable(true);
        GameVariablesFrame.setResizable(true);
        GameVariablesFrame.setTitle("Game Variables");
        GameTabPanel.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                VariablePaneKeyTyped(evt);
            }
        });

        GamePane.setName("reset each game");
        GamePane.getViewport().setView(GameList);

        GameList.setCellRenderer(new VariableCellRenderer());
        GameList.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                ListMousePressed(evt);
            }
        });

        GameList.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                VariablePaneKeyTyped(evt);
            }
        });

        GameList.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseExited(java.awt.event.MouseEvent evt) {
                ListMouseExit(evt);
            }

            public void mouseEntered(java.awt.event.MouseEvent evt) {
                ListMouseEntered(evt);
            }
        });

        GamePane.setViewportView(GameList);

        GameTabPanel.addTab("per Game variables", GamePane);

        PerBallPane.setName("reset every ball");
        PerBallPane.getViewport().setView(GameBallList);

        GameBallList.setCellRenderer(new VariableCellRenderer());
        // Drag is enabled only on the per-ball game list.
        GameBallList.setDragEnabled(true);
        GameBallList.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                ListMousePressed(evt);
            }
        });

        GameBallList.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                VariablePaneKeyTyped(evt);
            }
        });

        GameBallList.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseExited(java.awt.event.MouseEvent evt) {
                ListMouseExit(evt);
            }

            public void mouseEntered(java.awt.event.MouseEvent evt) {
                ListMouseEntered(evt);
            }
        });

        PerBallPane.setViewportView(GameBallList);

        GameTabPanel.addTab("per Ball variables", PerBallPane);

        PoweredPane.setName("reset at power up");
        PoweredPane.getViewport().setView(GamePowerList);

        GamePowerList.setCellRenderer(new VariableCellRenderer());
        GamePowerList.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                ListMousePressed(evt);
            }
        });

        GamePowerList.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                VariablePaneKeyTyped(evt);
            }
        });

        GamePowerList.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseExited(java.awt.event.MouseEvent evt) {
                ListMouseExit(evt);
            }

            public void mouseEntered(java.awt.event.MouseEvent evt) {
                ListMouseEntered(evt);
            }
        });

        PoweredPane.setViewportView(GamePowerList);

        GameTabPanel.addTab("Power-up variables", PoweredPane);

        NVRAMPane.setName("saved in NVRAM");
        NVRAMPane.getViewport().setView(GameNVRAMList);

        GameNVRAMList.setCellRenderer(new VariableCellRenderer());
        GameNVRAMList.setPrototypeCellValue(variableModel);
        GameNVRAMList.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                ListMousePressed(evt);
            }
        });

        GameNVRAMList.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                VariablePaneKeyTyped(evt);
            }
        });

        GameNVRAMList.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseExited(java.awt.event.MouseEvent evt) {
                ListMouseExit(evt);
            }

            public void mouseEntered(java.awt.event.MouseEvent evt) {
                ListMouseEntered(evt);
            }
        });

        NVRAMPane.setViewportView(GameNVRAMList);

        GameTabPanel.addTab("NVRAM Variables", NVRAMPane);

        GameVariablesFrame.getContentPane().add(GameTabPanel, "Center");

        GameVariablesFrame.setBounds(430, 80, 300, 300);
        desktopPane.add(GameVariablesFrame, javax.swing.JLayeredPane.DEFAULT_LAYER);

        DisplayFrame.setIconifiable(true);
        DisplayFrame.setResizable(true);
        DisplayFrame.setTitle("System Displays");
        DisplayFrame.setBounds(110, 380, 330, 150);
        desktopPane.add(DisplayFrame, javax.swing.JLayeredPane.DEFAULT_LAYER);

        PlatformRoutinesFrame.setIconifiable(true);
        PlatformRoutinesFrame.setResizable(true);
        PlatformRoutinesFrame.setTitle("Platform routines");
        PlatformRoutinesFrame.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                PlatformRoutinesFrameMousePressed(evt);
            }
        });

        // A one-row grid, so the scroll pane fills the frame.
        PlatformRoutinesFrame.getContentPane().setLayout(new java.awt.GridLayout(1, 0));

        PRoutinesPane.setMinimumSize(new java.awt.Dimension(400, 300));
        PRoutinesPane.setPreferredSize(new java.awt.Dimension(400, 800));
        // Routine lists use PRLMousePressed, which opens a routine's body on a click and renames
        // the routine on a double click.
        PRoutinesList.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                PRLMousePressed(evt);
            }
        });

        PRoutinesList.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                RoutineFrameKeyTyped(evt);
            }
        });

        PRoutinesList.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseExited(java.awt.event.MouseEvent evt) {
                ListMouseExit(evt);
            }

            public void mouseEntered(java.awt.event.MouseEvent evt) {
                ListMouseEntered(evt);
            }
        });

        PRoutinesPane.setViewportView(PRoutinesList);

        PlatformRoutinesFrame.getContentPane().add(PRoutinesPane);

        PlatformRoutinesFrame.setBounds(10, 190, 300, 390);
        desktopPane.add(PlatformRoutinesFrame, javax.swing.JLayeredPane.DEFAULT_LAYER);

        GameRoutinesFrame.setIconifiable(true);
        GameRoutinesFrame.setResizable(true);
        GameRoutinesFrame.setTitle("Game routines");
        GameRoutinesFrame.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                GameRoutinesFrameMousePressed(evt);
            }
        });

        GameRoutinesFrame.getContentPane().setLayout(new java.awt.GridLayout(1, 0));

        GRoutinesPane.setMinimumSize(new java.awt.Dimension(400, 300));
        GRoutinesPane.setPreferredSize(new java.awt.Dimension(400, 800));
        // Hovering selects the item under the mouse while PlatformRoutinesFrame is the selected
        // frame.
        GRoutinesList.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
            public void mouseMoved(java.awt.event.MouseEvent evt) {
                ListMouseMoved(PlatformRoutinesFrame, evt);
            }
        });

        GRoutinesList.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                PRLMousePressed(evt);
            }
        });

        GRoutinesList.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                RoutineFrameKeyTyped(evt);
            }
        });

        GRoutinesList.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseExited(java.awt.event.MouseEvent evt) {
                ListMouseExit(evt);
            }

            public void mouseEntered(java.awt.event.MouseEvent evt) {
                ListMouseEntered(evt);
            }
        });

        GRoutinesPane.setViewportView(GRoutinesList);

        GameRoutinesFrame.getContentPane().add(GRoutinesPane);

        GameRoutinesFrame.setBounds(20, 210, 300, 390);
        desktopPane.add(GameRoutinesFrame, javax.swing.JLayeredPane.DEFAULT_LAYER);

        RoutineFrame.setIconifiable(true);
        RoutineFrame.setResizable(true);
        RoutineFrame.setTitle("Routine Procedure");
        RoutineFrame.setPreferredSize(new java.awt.Dimension(210, 1000));
        // Keeps the edit line as wide as the routine list after a resize.
        RoutineFrame.addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentResized(java.awt.event.ComponentEvent evt) {
                RoutineFrameComponentResized(evt);
            }
        });

        RoutineFrame.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                RoutineFrameKeyTyped(evt);
            }
        });

        RoutineFrame.getContentPane().setLayout(new java.awt.GridLayout(1, 0));

        RoutinePane.setMinimumSize(new java.awt.Dimension(400, 300));
        RoutinePane.setPreferredSize(new java.awt.Dimension(400, 800));
        RoutineFrame.getContentPane().add(RoutinePane);

        RoutineFrame.setBounds(30, 60, 800, 220);
        desktopPane.add(RoutineFrame, javax.swing.JLayeredPane.DEFAULT_LAYER);

        TimerFrame.setIconifiable(true);
        TimerFrame.setResizable(true);
        TimerFrame.setTitle("Timer Parameters");
        TimerFrame.setVisible(true);
        TimerFrame.setVisible(false);
        TimerFrame.getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        ExpirationFieldLabel.setText("Expiration Time (in milliseconds)");
        TimerFrame.getContentPane().add(ExpirationFieldLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 50, -1, 21));

        // Defaults of 120 milliseconds and one repeat. TimerDoneButtonMousePressed parses both
        // fields as integers.
        ExpirationField.setText("120");
        ExpirationField.setPreferredSize(new java.awt.Dimension(50, 20));
        TimerFrame.getContentPane().add(ExpirationField, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 50, 60, 21));

        RepeatLabel.setText("Number of times to repeat");
        TimerFrame.getContentPane().add(RepeatLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 70, -1, 21));

        RepeatField.setText("1");
        RepeatField.setPreferredSize(new java.awt.Dimension(50, 20));
        TimerFrame.getContentPane().add(RepeatField, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 70, 60, 20));

        TimerDoneButton.setText("Done");
        TimerDoneButton.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                TimerDoneButtonMousePressed(evt);
            }
        });

        TimerFrame.getContentPane().add(TimerDoneButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 130, 70, 23));

        CancelTimerButton.setText("Cancel");
        CancelTimerButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                CancelTimerButtonActionPerformed(evt);
            }
        });

        TimerFrame.getContentPane().add(CancelTimerButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 130, -1, 23));

        RepeatCheckbox.setText("Repeat Endlessly");
        TimerFrame.getContentPane().add(RepeatCheckbox, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 100, -1, -1));

        TimerName.setText("Timer Name");
        TimerFrame.getContentPane().add(TimerName, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, -1, -1));

        TimerNameField.setText("<new timer>");
        TimerNameField.setSelectionEnd(1);
        TimerFrame.getContentPane().add(TimerNameField, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 10, 180, -1));

        RoutineLabel.setText("Routine to call");
        TimerFrame.getContentPane().add(RoutineLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 30, 80, -1));

        // RoutineBox is filled with routines by RebuildComboList before the dialog is shown.
        TimerFrame.getContentPane().add(RoutineBox, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 30, 180, 20));

        TimerFrame.setBounds(190, 40, 290, 200);
        desktopPane.add(TimerFrame, javax.swing.JLayeredPane.DEFAULT_LAYER);

        PlatformTimerFrame.setIconifiable(true);
        PlatformTimerFrame.setResizable(true);
        PlatformTimerFrame.setTitle("Platform Timers");
        PlatformTimerFrame.getContentPane().setLayout(new java.awt.GridLayout(1, 0));

        PlatformGamePane.getViewport().setView(PlatformGameList);

        // Timer lists use ListMousePressed, so a double click opens the timer dialog through
        // VariableSelected.
        PlatformTimerList.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                ListMousePressed(evt);
            }
        });

        PlatformTimerList.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                TimerListKeyPressed(evt);
            }
        });

        PlatformTimerList.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseExited(java.awt.event.MouseEvent evt) {
                ListMouseExit(evt);
            }

            public void mouseEntered(java.awt.event.MouseEvent evt) {
                ListMouseEntered(evt);
            }
        });

        PlatformTimerPane.setViewportView(PlatformTimerList);

        PlatformTimerFrame.getContentPane().add(PlatformTimerPane);

        PlatformTimerFrame.setBounds(430, 80, 300, 300);
        desktopPane.add(PlatformTimerFrame, javax.swing.JLayeredPane.DEFAULT_LAYER);

        GameTimerFrame.setIconifiable(true);
        GameTimerFrame.setResizable(true);
        GameTimerFrame.setTitle("Game Timers");
        GameTimerFrame.getContentPane().setLayout(new java.awt.GridLayout(1, 0));

        GameTimerPane.setAutoscrolls(true);
        PlatformGamePane.getViewport().setView(PlatformGameList);

        GameTimerList.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
            public void mouseMoved(java.awt.event.MouseEvent evt) {
                ListMouseMoved(PlatformVariablesFrame, evt);
            }
        });

        GameTimerList.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                ListMousePressed(evt);
            }
        });

        GameTimerList.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                TimerListKeyPressed(evt);
            }
        });

        GameTimerList.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseExited(java.awt.event.MouseEvent evt) {
                ListMouseExit(evt);
            }

            public void mouseEntered(java.awt.event.MouseEvent evt) {
                ListMouseEntered(evt);
            }
        });

        GameTimerPane.setViewportView(GameTimerList);

        GameTimerFrame.getContentPane().add(GameTimerPane);

        GameTimerFrame.setBounds(430, 80, 300, 300);
        desktopPane.add(GameTimerFrame, javax.swing.JLayeredPane.DEFAULT_LAYER);

        SoundQueryFrame.setTitle("Pulsed Sounds");
        SoundQueryFrame.setVisible(true);
        SoundQueryFrame.setVisible(false);
        SoundQueryFrame.getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        NumSounds.setText("Number of Sounds ");
        SoundQueryFrame.getContentPane().add(NumSounds, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 10, 130, 20));

        NumSoundsField.setHorizontalAlignment(SwingConstants.CENTER);
        // Default of 16 sounds for the pulsed sound dialog.
        NumSoundsField.setText("16");
        NumSoundsField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                NumSoundsFieldActionPerformed(evt);
            }
        });

        SoundQueryFrame.getContentPane().add(NumSoundsField, new org.netbeans.lib.awtextra.AbsoluteConstraints(190, 10, 30, -1));

        DonewSoundQuery.setText("Done");
        DonewSoundQuery.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                DonewSoundQueryMousePressed(evt);
            }
        });

        SoundQueryFrame.getContentPane().add(DonewSoundQuery, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 50, 70, 23));

        CancelSoundQuery.setText("Cancel");
        CancelSoundQuery.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                CancelSoundQueryMousePressed(evt);
            }
        });

        SoundQueryFrame.getContentPane().add(CancelSoundQuery, new org.netbeans.lib.awtextra.AbsoluteConstraints(170, 50, -1, 23));

        SoundQueryFrame.setBounds(30, 320, 300, 120);
        desktopPane.add(SoundQueryFrame, javax.swing.JLayeredPane.DEFAULT_LAYER);

        getContentPane().add(desktopPane, "Center");

        StatusBar.setBackground(new java.awt.Color(204, 204, 204));
        StatusBar.setText("Idle");
        StatusBar.setFocusable(false);
        // Full width, but at most 20 pixels high.
        StatusBar.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, 20));
        StatusBar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                StatusBarActionPerformed(evt);
            }
        });

        getContentPane().add(StatusBar, "South");

        fileMenu.setText("File");
        openMenuItem.setText("Open");
        openMenuItem.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                openMenuItemMousePressed(evt);
            }
        });

        fileMenu.add(openMenuItem);

        saveMenuItem.setText("Save");
        // Save, Save As and Close stay disabled until a design is opened or created.
        saveMenuItem.setEnabled(false);
        saveMenuItem.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                SaveFile(evt);
            }
        });

        fileMenu.add(saveMenuItem);

        saveAsMenuItem.setText("Save As ...");
        saveAsMenuItem.setEnabled(false);
        saveAsMenuItem.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                SaveAs();
            }
        });

        fileMenu.add(saveAsMenuItem);

        closeMenuitem.setText("Close");
        closeMenuitem.setEnabled(false);
        closeMenuitem.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                closeMenuitemMousePressed(evt);
            }
        });

        fileMenu.add(closeMenuitem);

        GameTemplates.setText("New");
        // Starts a new or existing platform definition. The series radio items are added to this
        // same New menu by BuildPlatformChoices and SaveFile.
        DefineGameItem.setMnemonic('D');
        DefineGameItem.setText("Define New System Platform");
        DefineGameItem.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                DefineGameItemMousePressed(evt);
            }
        });

        GameTemplates.add(DefineGameItem);

        GameTemplates.add(jSeparator3);

        fileMenu.add(GameTemplates);

        OptionMenuItem.setText("Options");
        OptionMenuItem.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                OptionMenuItemMousePressed(evt);
            }
        });

        fileMenu.add(OptionMenuItem);

        // Disabled until a game is open. The series radio items and ChangeGame enable it, and
        // ChangePlatform disables it.
        LaunchItem.setText("Launch Code Build");
        LaunchItem.setEnabled(false);
        LaunchItem.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                LaunchItemMousePressed(evt);
            }
        });

        fileMenu.add(LaunchItem);

        exitMenuItem.setText("Exit");
        exitMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                exitMenuItemActionPerformed(evt);
            }
        });

        fileMenu.add(exitMenuItem);

        menuBar.add(fileMenu);

        GameLayoutMenu.setText("Game Components");
        GameVariablesItem.setText("Add Game Variable");
        GameVariablesItem.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                // A null variable makes PresentVariable open the dialog for a new one.
                PresentVariable(null, evt);
            }
        });

        GameLayoutMenu.add(GameVariablesItem);

        AddRoutineItem.setText("Add Routine");
        AddRoutineItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                AddRoutineItemActionPerformed(evt);
            }
        });

        GameLayoutMenu.add(AddRoutineItem);

        AddTimerItem.setText("Add Timer");
        AddTimerItem.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                AddTimerItemMousePressed(evt);
            }
        });

        GameLayoutMenu.add(AddTimerItem);

        menuBar.add(GameLayoutMenu);

        PlatformMenu.setText("Hardware Components");
        // Hidden until EnablePlatformMenu shows it.
        PlatformMenu.setVisible(false);
        Routine.setText("Add System Routine");
        Routine.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                RoutineActionPerformed(evt);
            }
        });

        PlatformMenu.add(Routine);

        AddVarItem.setText("Add Platform Related Variable");
        AddVarItem.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                PresentVariable(null, evt);
            }
        });

        AddVarItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                AddVarItemActionPerformed(evt);
            }
        });

        PlatformMenu.add(AddVarItem);

        SoundsMenu.setText("Sounds");
        // AddEnDis gives a menu the right-click popup that enables or disables it.
        AddEnDis(SoundsMenu);
        PulsedSoundMenu.setText("Pulsed Sounds");
        AddEnDis(PulsedSoundMenu);
        DefineSoundsItem.setText("Define Number of Sounds");
        DefineSoundsItem.setEnabled(false);
        DefineSoundsItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                DefineSoundsItemActionPerformed(evt);
            }
        });

        PulsedSoundMenu.add(DefineSoundsItem);

        PulsedSoundMenu.add(PulsedSoundSeparator);

        SoundsMenu.add(PulsedSoundMenu);

        MusicMenu.setText("Music Channel");
        // The music, voice and animation menus start disabled; EnablePlatformMenu turns them on.
        MusicMenu.setEnabled(false);
        AddEnDis(MusicMenu);
        MusicItem.setText("Define number of Music Clips");
        MusicItem.setEnabled(false);
        MusicMenu.add(MusicItem);

        MusicMenu.add(MusicSoundSeparator);

        SoundsMenu.add(MusicMenu);

        VoicesMenu.setText("Voice Channel");
        VoicesMenu.setEnabled(false);
        AddEnDis(VoicesMenu);
        AddVoiceItem.setText("Define Voices");
        AddVoiceItem.setEnabled(false);
        VoicesMenu.add(AddVoiceItem);

        VoicesMenu.add(VoiceSeparator);

        SoundsMenu.add(VoicesMenu);

        PlatformMenu.add(SoundsMenu);

        AnimationMenu.setText("Display Animations");
        AnimationMenu.setEnabled(false);
        AddEnDis(AnimationMenu);
        NewAnimationItem.setText("Define Number of Animations");
        NewAnimationItem.setEnabled(false);
        AnimationMenu.add(NewAnimationItem);

        AnimationMenu.add(AnimationMenuSeparator);

        PlatformMenu.add(AnimationMenu);

        LampDefineItem.setText("Define Lamp Matrix");
        LampDefineItem.setEnabled(false);
        LampDefineItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                LampDefineItemActionPerformed(evt);
            }
        });

        PlatformMenu.add(LampDefineItem);

        SwitchMatrixItem.setText("Define Switch Matrix");
        SwitchMatrixItem.setEnabled(false);
        SwitchMatrixItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                SwitchMatrixItemActionPerformed(evt);
            }
        });

        PlatformMenu.add(SwitchMatrixItem);

        DefineSolenoidItem.setText("Define Solenoid List");
        DefineSolenoidItem.setEnabled(false);
        DefineSolenoidItem.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                DefineSolenoidItemMousePressed(evt);
            }
        });

        PlatformMenu.add(DefineSolenoidItem);

        DisplayStrobeItem.setText("Define Display Hardware");
        DisplayStrobeItem.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                DisplayStrobeItemMousePressed(evt);
            }
        });

        PlatformMenu.add(DisplayStrobeItem);

        AddTimerItem1.setText("Add Timer");
        AddTimerItem1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                AddTimerItemMousePressed(evt);
            }
        });

        PlatformMenu.add(AddTimerItem1);

        menuBar.add(PlatformMenu);

        helpMenu.setText("Help");
        contentMenuItem.setText("Contents");
        helpMenu.add(contentMenuItem);

        aboutMenuItem.setText("About");
        aboutMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                aboutMenuItemActionPerformed(evt);
            }
        });

        aboutMenuItem.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                aboutMenuItemMousePressed(evt);
            }
        });

        helpMenu.add(aboutMenuItem);

        menuBar.add(helpMenu);

        setJMenuBar(menuBar);

    }

// Tears down the current design.
    final void closeMenuitemMousePressed(MouseEvent evt)
    {
        // Only after the user agrees to drop unsaved changes, or when there are none, are the
        // structures scrubbed and the design name cleared. With no design open, neither branch
        // runs.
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

    /**
     * Uploads the open game to a server on the applet's code-base host, port 8042. It sends three
     * lines (programmer, game name, series name), then writes the design only if the reply line is
     * "Send game.".
     */
    void LaunchItemMousePressed(MouseEvent evt) {

            if (GameName != null) {
                try {
                    StatusBar.setText("Connecting to Ni-Wumpf...");
                    StatusBar.validate();
                    getCodeBase().toString();
                    Socket socket = new Socket(getCodeBase().getHost(),8042);
                    BufferedOutputStream bos = new BufferedOutputStream(socket.getOutputStream());
                    // The encoder and the writer both wrap the socket's output stream. The writer
                    // is flushed first, so the three name lines go out before any XML.
                    XMLEncoder encoder = new XMLEncoder(bos);
                    BufferedReader sockIn = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                    BufferedWriter sockOut = new BufferedWriter(new OutputStreamWriter(socket.getOutputStream()));
                    sockOut.write(GameProgrammer+"\n");
                    sockOut.write(GameName+"\n");
                    sockOut.write(SeriesName+"\n");
                    sockOut.flush();
                    // readLine returns null if the server closes the connection. The call on null
                    // then throws, which lands in the catch like any other failure.
                    if (sockIn.readLine().equals("Send game.")) {
                        StatusBar.setText("Uploading design.");
                        StatusBar.validate();
                        // The game part is sent in the "net" form, with table cells as plain text,
                        // followed by the platform parts.
                        WriteXMLContent(encoder,"net");
                        WritePlatformContent(encoder);
                        StatusBar.setText("Completed transfer.");
                        StatusBar.validate();
                        System.out.println("Complete Transfer.");
                    }
                    // Closing the encoder writes the closing tag and closes the stream under it.
                    // After any other reply it still writes an empty document.
                    encoder.flush();
                    encoder.close();
            }catch (Exception e) {
                StatusBar.setText("Upload translator unavailable.");
                StatusBar.validate();
                System.out.println("Remote translator is unavailable.");
            }
        }
    }

// Asks the Codegen servlet for a reply and prints what it returns.
private void QueryCodegen() {

	 // The field GameName itself gains ".nxg" when it lacks it, so a name "Pin" stays "Pin.nxg"
	 // after this call. The reply is read as one modified-UTF string.
	 if(this.GameName!=null)
   {
	  if(! this.GameName.endsWith(".nxg")) GameName += ".nxg";
    try
    {
      URL JSPtranslate = new URL(this.getCodeBase(),"Codegen");

      HttpMessage msg = new HttpMessage(JSPtranslate);
      InputStream in = msg.sendGetMessage();
	  DataInputStream result = new DataInputStream(new BufferedInputStream(in));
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
    
    /**
     * Lets the user pick a design. An existing file is screened and then opened as a platform or a
     * game according to its header. A new name starts an empty game under the selected series.
     */
    void openMenuItemMousePressed(MouseEvent evt) {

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
                            // Text of the selected series radio item. It is blank when only the
                            // hidden default item, which has no text, is selected.
                            platform = getSelectedRadio(GameButtonGroup);
                            if (theFile.exists()) {
                                if (verifyXMLubq(theFile)) {

                                    // getXMLtype reads the header again. Headers marked "Unknown
                                    // Design" count as game designs.
                                    if (getXMLtype(theFile).equals("Platform Design")) {
                                        ChangePlatform(theFile);
                                    }

                                    if (getXMLtype(theFile).equals("Game Design")) {
                                        ChangeGame(theFile);
                                    }
                                    // A file that passed both checks starts with no unsaved edits.
                                    EditsSinceSave=0;
                                    closeMenuitem.setEnabled(true);
                                }
                            }
                            else {
                                // A name that does not exist yet starts a new game bound to the
                                // selected series, to be saved later under that name.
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
                                    DesignMode = "Game Design";
                                    GameFile = theFile;
                                    current = new ubqHeader("Game Design",
                                                            platform,
                                                            GameName,
                                                            GameDesigner,
                                                            Format);
                                    saveMenuItem.setEnabled(true);
                                    saveAsMenuItem.setEnabled(true);
                                    LaunchItem.setEnabled(true);
                                        EditsSinceSave=0;
                                        closeMenuitem.setEnabled(true);
                                }

                                 if (fileMenu.isSelected()) {
                                     MenuManager.clearSelectedPath();
                                 }
                            }

                            // Whichever branch ran, GameName ends as the chosen file name, such as
                            // "Pin.nxg". This replaces the name that ChangeGame read from an
                            // opened file's header.
                            GameName=theFile.getName();
                        }
                    }
                }
            }.start();
            // These lines run as soon as the thread starts, not after the dialog closes.
            StatusBar.setText("Idle.");
            StatusBar.validate();
    }

  /**
   * Saves to the known file, or asks for one through SaveAs. Saving a platform also adds its
   * series to the New menu when no radio item has that name yet.
   */
  final void SaveFile(MouseEvent evt)
  {
        if (DesignMode == "Platform Design") {
		  if (SeriesFile == null) {
			SaveAs();
		  } else {
		    WritePlatform(SeriesFile);
		  };
          // CheckButtonNames returns null when no radio text equals SeriesName; the index -1
          // appends the new item.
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
        // EditsSinceSave counts table rebuilds since the last save; zero means nothing new.
        EditsSinceSave=0;
	   }

/**
 * Picks a platform file in PlatformDirectory. An existing file can be reopened for editing. A new
 * name starts an empty platform once the user names its series.
 */
final void DefineGameItemMousePressed(MouseEvent evt) {
	  this.fileChooser.setFileFilter(ubqFilter);
	  this.fileChooser.setDialogType(JFileChooser.OPEN_DIALOG);
	  this.fileChooser.setDialogTitle("Platform Series Filename");
	  this.fileChooser.setCurrentDirectory(new File(PlatformDirectory));
	  int retval = this.fileChooser.showDialog(fileChooserFrame, null);
	  // retval holds chooser answers and confirm answers in turn. YES_OPTION and APPROVE_OPTION
	  // are both 0, so the branches set -1 to leave the loop; No shows the chooser again, and
	  // Cancel (2) also ends the loop.
	  while(retval == this.fileChooser.APPROVE_OPTION){
		 theFile = this.fileChooser.getSelectedFile();
		 if(theFile != null){
				if(theFile.exists()){
				  this.ConfirmPane.setOptionType(JOptionPane.YES_NO_CANCEL_OPTION);
		          retval = this.ConfirmPane.showConfirmDialog(ConfirmPane,
				  "Modify this Template?: \n"+theFile.getPath());
				  switch(retval){
					case JOptionPane.YES_OPTION:
					  // Reopens only files whose header says "Platform Design". Platform editing
					  // is switched on before ChangePlatform loads the file.
					  if(verifyFile(theFile,"Platform Design")) {
                     	this.DisableGameEditing();
				        this.EnablePlatformEditing();

					    this.ChangePlatform(theFile);
					  } else {
					    System.out.println("This is not a valid pinball platform game design file.");
					  };
					  retval = -1;
					  break;
					case JOptionPane.NO_OPTION:
					  retval = fileChooser.showDialog(fileChooserFrame,
					                                  null);
						break;
				  };
				 } else {
	                // New names get the .ubq extension: "alpha" becomes "alpha.ubq".
	                if(! theFile.getName().endsWith(".ubq"))
					   theFile = new File(theFile.getPath()+".ubq");
	                // Goes ahead when there are no unsaved edits, or when the user agrees to drop
	                // them.
	                if(!this.FormEdited() || KillPlatform(theFile)){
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
					   // Cancelling the series name leaves everything as it was.
					   if(SeriesName!=null)	{
					     this.ScrubStructures();
					     // The series name fills both the platform and the name fields of the
					     // header; FindFile later matches on that name.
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

/**
 * Asks for the programmer's name, showing the current one. A non-null answer becomes both
 * GameProgrammer and GameDesigner and is written to .pinball in ProjectDirectory, replacing what
 * was there. Write failures are ignored.
 */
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
	  if(Programmer!=null)
	  {
		GameProgrammer=Programmer;
		GameDesigner = Programmer;
		// Remember the programmer's name in the project's .pinball file.
		try {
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
      // With unsaved edits, the user must agree before the JVM exits. Any other answer only closes
      // the File menu.
      if(FormEdited()) {
        String message;
		if(DesignMode.equals("Game Design"))
            message="You have unsaved changes to game: "+GameName+
			           ".  Abandon?";
        else
           message="You have unsaved changes to platform: "+SeriesName+
			           ".  Abandon?";

		ConfirmPane.setOptionType(JOptionPane.YES_NO_CANCEL_OPTION);
		switch(ConfirmPane.showConfirmDialog(ConfirmPane,message)){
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
        // Inserts at size-1, just before the "End - Routines" header. With two routines and the
        // header, size is 3 and the new routine goes to index 2. InsertRoutineAt asks for the
        // name.
        this.GameRoutinesFrame.setVisible(true);
    	    this.InsertRoutineAt(this.GRoutinesList, null,
                                      GameRoutines.getSize()-1);
	   }

/**
 * Same as AddRoutineItemActionPerformed, for the platform routine list.
 */
private void RoutineActionPerformed(ActionEvent evt) {
        this.PlatformRoutinesFrame.setVisible(true);
        this.InsertRoutineAt(this.PRoutinesList, null,
                                   PlatformRoutines.getSize()-1);
		}

/**
 * Shows the platform variable frame and opens the dialog for a new variable.
 */
private void AddVarItemActionPerformed(ActionEvent evt) {
        this.PlatformVariablesFrame.setVisible(true);
	    this.PresentVariable(null,null);
    }

	  private void DefineSoundsItemActionPerformed(ActionEvent evt) {
		  SoundQueryFrame.setVisible(true);
	  }

/**
 * SetupLampQuery names the dialog "lamp", which selects the lamp branch when Done is pressed.
 */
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


/**
 * The query dialog is reused with display wording. The first field is read as the number of banks
 * and the second as the number of digits per bank.
 */
final void DisplayStrobeItemMousePressed(MouseEvent evt) {
     QueryFrame.setName("display");
     QueryFrame.setTitle("Display Matrix Layout");
	 StrobesLabel.setText("Number of display banks");
     ReturnsLabel.setText("Number of digits per bank");
     QueryCheck.setText("Separate Credit display select?");
     QueryFrame.setVisible(true);
	 }

    final void AddTimerItemMousePressed(MouseEvent evt) {
		// These two lists fill RoutineBox, leaving out the end headers.
		DefaultListModel[] routineLists= new DefaultListModel[2];
		routineLists[0]= this.PlatformRoutines;
		routineLists[1]= this.GameRoutines;
        // A timer needs at least one routine from either list; each list always ends in its
        // "End - Routines" entry.
        if(PlatformRoutines.size()==1 && GameRoutines.size()==1){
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
        ConfirmPane.showMessageDialog(confirmFrame,
                                      "This is the Ni-Wumpf Pinball Code\n"+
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

/**
 * Builds a sound table with one description column and the parsed number of rows. The field must
 * hold a decimal integer. If a table is already built, only a Yes answer (value 0) clears it and
 * builds the new one.
 */
final void DonewSoundQueryMousePressed(MouseEvent evt) {
	  int retval;
	 int sounds= Integer.parseInt(NumSoundsField.getText());
	 if (SoundTable != null) {
		this.ConfirmPane.setOptionType(JOptionPane.OK_CANCEL_OPTION);
		retval = this.ConfirmPane.showConfirmDialog(ConfirmPane,
		"Discard previously defined Sound Table?: \n");
		if (retval == this.ConfirmPane.YES_OPTION) {
		  SoundTableFrame.getContentPane().removeAll();
		  SoundTableFrame.setVisible(false);
		}
	 } else {
		retval = this.ConfirmPane.YES_OPTION;
	 }
	 if (retval == this.ConfirmPane.YES_OPTION) {
        this.EditsSinceSave++;
        this.BuildQueryFrame(sounds,1,SoundTableFrame);
		SoundQueryFrame.setVisible(false);
		SoundTableFrame.setVisible(true);
	 }
	}

private void NumSoundsFieldActionPerformed(ActionEvent evt) {
}

    /**
     * Builds the table chosen by the query dialog's name once both numbers are in range.
     * Out-of-range values, or a name that matches no branch, show an error instead. Both fields
     * must hold decimal integers.
     */
    private void DoneButton1ActionPerformed(ActionEvent evt) {
        int strobes=Integer.parseInt(StrobesField.getText());
        int returns=Integer.parseInt(ReturnsField.getText());
        // Starts at YES_OPTION (0), so when no table exists yet the build goes ahead without
        // asking.
        int retval = 0;

        // Lamp: latches become rows and outputs become columns. For example, 8 latches by 8
        // outputs gives 8 rows of 8 cells plus a label column.
        if ((QueryFrame.getName()=="lamp")&&
            (strobes>=1)&&(strobes<=maxLampStrobes)&&(returns>=1)&&(returns<=maxLampWidth)) {
            if (LampMatrixTable != null) {
                ConfirmPane.setOptionType(ConfirmPane.YES_NO_OPTION);
                retval=ConfirmPane.showConfirmDialog (ConfirmPane,
                                                     "Discard previously defined Lamp Matrix?: \n" );
                if (retval==JOptionPane.YES_OPTION) {
                    LampMatrixFrame.getContentPane().removeAll();
                    LampMatrixFrame.setVisible(false);
                }
            }
            if (retval==JOptionPane.YES_OPTION) {
                EditsSinceSave++;
                BuildQueryFrame(strobes,returns,LampMatrixFrame);
                QueryFrame.setVisible(false);

            }
        }
        else if ((QueryFrame.getName()=="switch")&&
                 (strobes>=1)&&(strobes<=maxSwitchStrobes)&&(returns>=1)&&(returns<=maxSwitchReturns)) {
            if (SwitchMatrixTable != null) {
                ConfirmPane.setOptionType(ConfirmPane.OK_CANCEL_OPTION);
                retval=ConfirmPane.showConfirmDialog (ConfirmPane,
                                                     "Discard previously defined Switch Matrix?: \n" );


                if (retval==JOptionPane.YES_OPTION) {
                    SwitchMatrixFrame.getContentPane().removeAll();
                    SwitchMatrixFrame.setVisible(false);
                }
            }
            if (retval==JOptionPane.YES_OPTION) {
                EditsSinceSave++;
                // Switch: returns are passed as rows and strobes as columns. Answering 8 strobes
                // and 10 returns gives 10 "Return" rows and 8 "Strobe" columns.
                BuildQueryFrame(returns,strobes,SwitchMatrixFrame);
                QueryFrame.setVisible(false);
            }
        }
        else if ((QueryFrame.getName()=="display")&&
                 (strobes>=1)&&(strobes<=16)&&(returns>=1)&&(returns<=32)) {
            if (DisplayMatrixTable != null) {
                ConfirmPane.setOptionType(ConfirmPane.OK_CANCEL_OPTION);
                retval=ConfirmPane.showConfirmDialog (ConfirmPane,
                                                     "Discard previously defined Display Matrix?: \n" );


                if (retval==JOptionPane.YES_OPTION) {
                    DisplayFrame.getContentPane().removeAll();
                    DisplayFrame.setVisible(false);
                }
            }
            if (retval==JOptionPane.YES_OPTION) {
                EditsSinceSave++;
                // Display: banks become rows and digits become columns. BuildDisplayFrame also
                // asks for the player count.
                BuildDisplayFrame(strobes,returns,DisplayFrame);
                QueryFrame.setVisible(false);
            }
        }
        else {
            // Shown for out-of-range values, or when no branch matched.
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

/**
 * Writes the entered description into the selected cell of the table named by the dialog title.
 */
private void DoneButtonActionPerformed(ActionEvent evt) {
	int row,column;
	row=column=0;
	NameEntryFrame.setVisible(false);
	// The title was set by ShowMatrixTableInfo when the dialog was filled.
	if(NameEntryFrame.getTitle()=="Switch Identification")
	{		row=this.SwitchMatrixTable.getSelectedRow();
		column= this.SwitchMatrixTable.getSelectedColumn();
	        this.DoneTableEntry(evt,this.SwitchMatrixTable,row,column);
	}
	if(NameEntryFrame.getTitle()=="Lamp Identification")
	{	 row=this.LampMatrixTable.getSelectedRow();
		 column= this.LampMatrixTable.getSelectedColumn();
	     this.DoneTableEntry(evt,this.LampMatrixTable,row,column);
	}
}

private void CancelButtonActionPerformed(ActionEvent evt) {
  NameEntryFrame.setVisible(false);
}

  /**
   * Builds a solenoid table with the given number of rows and one driver column, plus aux and
   * continuous columns when those boxes are checked.
   */
  final void SubmitSolenoidMousePressed(MouseEvent evt) {
          int retval;
          int solenoids= Integer.parseInt(SolenoidField.getText());
	 // Accepts 1 to 256 solenoids; this is the same test as solenoids >= 1 && solenoids <= maxSolenoids.
	 if(solenoids>=1?solenoids<=maxSolenoids:false){
		 if (SolenoidTable != null) {
		         ConfirmPane.setOptionType(JOptionPane.OK_CANCEL_OPTION);
			 retval = this.ConfirmPane.showConfirmDialog(ConfirmPane,
			 "Discard previously defined Solenoid Table?: \n");
			 if (retval == this.ConfirmPane.YES_OPTION) {
				SolenoidTableFrame.getContentPane().removeAll();
				SolenoidTableFrame.setVisible(false);
			}
		 } else retval = this.ConfirmPane.YES_OPTION;
	      if (retval == this.ConfirmPane.YES_OPTION) {
	         this.EditsSinceSave++;
		 BuildQueryFrame(solenoids,1,SolenoidTableFrame);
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
 * Names of the only platform variables that a game design may change.
 */
private boolean PlatformModifiable(String name){
	  if(name.equals("Game Name") || name.equals("Programmer") ||
	  name.equals("Reviewed By")  || name.equals("Game Revision"))
        return(true);
      else return(false);
   }

/**
 *  Event Handler for <TextField"name"> of 
 *  <Dialog"VariableDialog">. User has
 *  setup a variable and initial data. Submit it.
 */
    final void SubmitVariableMousePressed(java.awt.event.MouseEvent evt) {
        // Variable that already carries the typed name, searched across all eight lists, or null.
        pinballVariable item = FindVariable(NameField.getText());
        
        // Empty statement: names that are not platform variables go straight on. Platform names in
        // game mode pass only if PlatformModifiable allows them; otherwise the dialog closes.
        if (!PlatformVariable(NameField.getText()))
            ;
        else if (DesignMode.equals("Game Design"))
            if (!PlatformModifiable(NameField.getText())) {
                ConfirmPane.showConfirmDialog(confirmFrame, "Platform variables are not available\nfor edit in game design mode.", "Design Mode Error",
                  JOptionPane.OK_CANCEL_OPTION, JOptionPane.ERROR_MESSAGE);
                VariableDialogFrame.setVisible(false);
                return;
            }
        // The question is asked only when the variable under edit is not found by its own name and
        // the typed name is taken, because || stops at the first true test. Answering No leaves
        // the dialog open.
        if (ExistingVariable(VariableUnderEdit) || item == null
          || ConfirmPane.showConfirmDialog(confirmFrame, "This variable name is non-unique,\ndo you mean to update this definition?", "non-Unique variable",
              JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {
            // Yes to the question: the definition already under that name is the one updated.
            if (item != null && !ExistingVariable(VariableUnderEdit))
                VariableUnderEdit = item;
            String type = pinballVariable.varType[TypeBox.getSelectedIndex()];
            // Bounds are checked only for the integer types, and a minimum equal to the maximum
            // passes. Both fields must parse as long.
            if (type == "Integer" || type == "Long" || type == "Short")
                if (!boundsCheck(Long.parseLong(minimumField.getText()), Long.parseLong(maximumField.getText()))) {
                    ConfirmPane.showConfirmDialog(confirmFrame, "No... No. Logically, the minumum is\ncustomarily LESS than the maximum value...", 
                      "Invalid Bounds", JOptionPane.OK_CANCEL_OPTION, JOptionPane.ERROR_MESSAGE);
                    return;
                }

            // Each accepted NVRAM submission of a variable not yet held in NVRAM adds the size of
            // the selected type to NVRAMused; a refused one returns with the dialog still open.
            if (MemBox.getSelectedItem().equals("saved in NVRAM")
                && !(ExistingVariable(VariableUnderEdit) && VariableUnderEdit.getPersistence().equals("saved in NVRAM")))
                if (!NVRAMcapacity(TypeBox.getSelectedIndex())) {
                    ConfirmPane.showConfirmDialog(confirmFrame, "The maximum contents of NVRAM memory\nhas been exceeded.", "NVRAM exceeded", 
                      JOptionPane.OK_CANCEL_OPTION, JOptionPane.ERROR_MESSAGE);
                    return;
                } else 
                    NVRAMused += pinballVariable.varSize[TypeBox.getSelectedIndex()];

            // A changed persistence removes the variable from its old list through the parent set
            // by AddListItem. FindVariable then no longer finds it, so the block below files it
            // again under the new tab and counts an edit.
            if (!VariableUnderEdit.getPersistence().equals(MemBox.getSelectedItem()))
                if (VariableUnderEdit.getParent() != null)
                    ((DefaultListModel)VariableUnderEdit.getParent()).removeElement(VariableUnderEdit);

            VariableUnderEdit.setName(NameField.getText());
            VariableUnderEdit.setType((String)TypeBox.getSelectedItem());
            VariableUnderEdit.setPersistence((String)MemBox.getSelectedItem());
            VariableUnderEdit.setMin(Long.parseLong(minimumField.getText()));
            VariableUnderEdit.setMax(Long.parseLong(maximumField.getText()));
            // A Boolean takes the selected TRUE or FALSE. Other types read the editor text, so a
            // typed value counts even if it is not in the list.
            if (VariableUnderEdit.getType().equals("Boolean"))
                VariableUnderEdit.setInitialValue((String)IVBox.getSelectedItem());
            else
                VariableUnderEdit.setInitialValue((String)IVBox.getEditor().getItem());

            // Only a new variable bumps EditsSinceSave and is added to the frame of the current design
            // mode; an edited one is changed in place.
            if (!ExistingVariable(VariableUnderEdit)) {
                EditsSinceSave++;
                if (DesignMode == "Platform Design")
                    AddPaneItem(PlatformVariablesFrame, VariableUnderEdit);
                else if (DesignMode == "Game Design")
                    AddPaneItem(GameVariablesFrame, VariableUnderEdit);
            }
            // Clearing VariableUnderEdit ends the edit, so the next dialog must set up a new variable.
            VariableUnderEdit = null;
            VariableDialogFrame.setVisible(false);
        }

        // Gives focus back to the variable frame of the current mode; a veto is only logged.
        try {
            if (DesignMode == "Platform Design")
                PlatformVariablesFrame.setSelected(true);
            else if (DesignMode == "Game Design")
                GameVariablesFrame.setSelected(true);
        } catch (PropertyVetoException pve) {
            System.out.println("Can't focus here...");
        }
    }

/**
 *  Event Handler for explicit user request to cancel entry/cancel edit of
 *  <Dialog"VariableDialog">. Drop the variable under construction.
 */
    final void CancelVariableEntry(java.awt.event.MouseEvent evt) {
        // No list is touched: a new variable is simply dropped, and an edited variable keeps its
        // stored values.
        VariableUnderEdit = null;
        try {
            if (DesignMode == "Platform Design")
                PlatformVariablesFrame.setSelected(true);
            else if (DesignMode == "Game Design")
                GameVariablesFrame.setSelected(true);
        } catch (PropertyVetoException pve) {
            System.out.println("Can't focus here...");
        }
        VariableDialogFrame.setVisible(false);
    }

/**
 *  Event Handler for user request to change variable type of
 *  <ComboBox"VariableType"> of <Dialog"VariableDialog">.
 */
    private void TypeBoxItemStateChanged(ItemEvent evt) {
        // Only SELECTED events refresh the values. A type change also sends a DESELECTED event, so
        // without this test the values would be refreshed twice.
        if (evt.getStateChange() == ItemEvent.SELECTED)
            PresentInitialValue();
    }


/**
 *  Event Handler for <JList"item"> of <Tabbed Pane"VariableTabbedPane">.
 */
    final void VariablePaneKeyTyped(KeyEvent evt) {
        // Keyboard editing of a variable list. Delete removes, Shift+Delete cuts, Shift+Insert
        // pastes, Ctrl+Insert copies and Insert opens a new variable. Modifiers are compared
        // exactly, so other combinations fall to the plain actions.
        JList parent = (JList)evt.getSource();

        // In game mode it returns without acting when the list sits in VariableTabPanel, the
        // platform variable tabs. The chain from JList to viewport to scroll pane to tabbed pane
        // takes three getParent calls.
        if (!(DesignMode == "Platform Design" || parent.getParent().getParent().getParent() != VariableTabPanel))
            return;
        if (evt.getKeyCode() == KeyEvent.VK_DELETE) {
            if (evt.getModifiers() == InputEvent.SHIFT_MASK) {
                /* SHIFT : cut. */
                CopyLines(parent);
                DeleteLines(parent);
            } else {
                /* Just a plain old delete. */
                DeleteLines(parent);
            }
        } else if (evt.getKeyCode() == KeyEvent.VK_INSERT) {
            if (evt.getModifiers() == InputEvent.SHIFT_MASK) {
                /* SHIFT : paste. */
                PasteLines(parent);
            } else if (evt.getModifiers() == InputEvent.CTRL_MASK) {
                /* CTRL : copy */
                CopyLines(parent);
            } else {
                PresentVariable(null, null);
            }
        }
    }

/**
 *  Event Handler for resizing of <Frame"RoutineFrame">.
 *  Keep the edit line as wide as the routine list.
 */
    final void RoutineFrameComponentResized(ComponentEvent evt) {
        if (editLine != null && Listptr != null)
            editLine.setSize(Listptr.getWidth(), editLine.getHeight());
    }

/**
 *  Event Handler for <Frame"DesignFrame">.
 *  Updates <MenuItem"Paste"> states.
 */
    final void PlatformFrameMouseEntered(MouseEvent evt) {
        // Enables Paste only when the clipboard's first item fits the frame entered: variables
        // over the variables frame, routine headers over the routines frame, lines over the
        // routine editor. In game mode the game frames and lists are compared instead.
        PasteRoutine.setEnabled(false);
        if (clipboard.getSize() == 0)
            return;
        Object co = clipboard.getElementAt(0);
        if (DesignMode != "Game Design") {
            if ((co instanceof pinballVariable && evt.getSource() == PlatformVariablesFrame) ||
                (co instanceof RoutineHeader && evt.getSource() == PlatformRoutinesFrame) ||
                (co instanceof CommandTemplate && evt.getSource() == RoutineFrame))
                PasteRoutine.setEnabled(true);
        } else if ((co instanceof pinballVariable && evt.getSource() == GameVariablesFrame) ||
            (co instanceof RoutineHeader && evt.getSource() == GRoutinesList) ||
            (co instanceof CommandTemplate && evt.getSource() == RoutineFrame))
            PasteRoutine.setEnabled(true);
    }

    private void fileChooserActionPerformed(java.awt.event.ActionEvent evt) {
    }

/**
 *  Event Handler for <JList"Item">s of <Frame"RoutineFrame">
 *  Delete or then insert newly parsed command.
 */
    final void RoutineFrameKeyTyped(KeyEvent evt) {
        // Same keys as VariablePaneKeyTyped, for the routine lists; here Insert adds a routine at
        // the selected index through InsertRoutineAt. In game mode the platform routine list
        // ignores these keys.
        JList parent = (JList)evt.getSource();
        int index = parent.getSelectedIndex();

        if (!(DesignMode == "Platform Design" || parent != PRoutinesList))
            return;
        if (evt.getKeyCode() == KeyEvent.VK_DELETE) {
            if (evt.getModifiers() == InputEvent.SHIFT_MASK) {
                /* SHIFT : cut. */
                CopyLines(parent);
                DeleteLines(parent);
            } else {
                /* Just a plain old delete-action. */
                DeleteLines(parent);
            }
        } else if (evt.getKeyCode() == KeyEvent.VK_INSERT) {
            if (evt.getModifiers() == InputEvent.SHIFT_MASK) {
                /* SHIFT : paste. */
                PasteLines(parent);
            } else if (evt.getModifiers() == InputEvent.CTRL_MASK) {
                /* CTRL : copy */
                CopyLines(parent);
            } else {
                InsertRoutineAt(parent, null, index);
            }
        }
    }

/**
 *  Swing Event Handler for <JButton"Done"> of <Dialog"AddTimer">
 */
    final void TimerDoneButtonMousePressed(java.awt.event.MouseEvent evt) {
        // Adds a timer from the dialog, or updates the timer of the same name, searched in both
        // timer lists. New timers go at the end of the list for the current mode. The expiry and
        // repeat fields must hold decimal integers.
        DefaultListModel[] timerLists = {PlatformTimers, GameTimers};
        timerStructure other = ExistingTimer(timerLists, TimerNameField.getText());
        if (other == null) {
            timerStructure ts = new timerStructure(TimerNameField.getText(), Integer.parseInt(ExpirationField.getText()), 
              Integer.parseInt(RepeatField.getText()), RepeatCheckbox.isSelected(), (RoutineHeader)RoutineBox.getSelectedItem());
            TimerFrame.setVisible(false);
            if (DesignMode == "Platform Design") {
                PlatformTimers.addElement(ts);
                PlatformTimerFrame.setVisible(true);
            } else if (DesignMode == "Game Design") {
                GameTimers.addElement(ts);
                GameTimerFrame.setVisible(true);
            }
        } else {
            /* Name is taken... update fields. */
            TimerFrame.setVisible(false);
            // In game mode, a platform timer with that name is left unchanged. Otherwise the time,
            // looping flag, count and routine are copied in place, and the name stays as it is.
            if (!(DesignMode != "Platform Design" && 
              ExistingTimer(new DefaultListModel[]{PlatformTimers}, TimerNameField.getText()) != null)) {
                other.setTime(Integer.parseInt(ExpirationField.getText()));
                other.setLooping(RepeatCheckbox.isSelected());
                other.setCount(Integer.parseInt(RepeatField.getText()));
                other.setRoutine((RoutineHeader)RoutineBox.getSelectedItem());
            }
        }
        // Counted as an edit in every case.
        EditsSinceSave++;
    }

/**
 *  Swing Event Handler for <JButton"Cancel"> of <Dialog"AddTimer">
 */
    private void CancelTimerButtonActionPerformed(ActionEvent evt) {
        TimerFrame.setVisible(false);
    }

/**
 *  Event Handler for <JList"item"> of <Frame"fooTimerFrame">.
 */
    final void TimerListKeyPressed(KeyEvent evt) {
        // Timer list keys. Insert goes through InsertRoutineAt, which opens the timer dialog when
        // at least one routine exists. The platform timer list is locked in game mode.
        JList parent = (JList)evt.getSource();
        int index = parent.getSelectedIndex();

        if (!(DesignMode == "Platform Design" || parent != PlatformTimerList))
            return;
        if (evt.getKeyCode() == KeyEvent.VK_DELETE) {
            if (evt.getModifiers() == InputEvent.SHIFT_MASK) {
                /* SHIFT : cut. */
                CopyLines(parent);
                DeleteLines(parent);
            } else {
                /* Just a plain old delete action. */
                DeleteLines(parent);
            }
        } else if (evt.getKeyCode() == KeyEvent.VK_INSERT) {
            if (evt.getModifiers() == InputEvent.SHIFT_MASK) {
                /* SHIFT : paste. */
                PasteLines(parent);
            } else if (evt.getModifiers() == InputEvent.CTRL_MASK) {
                /* CTRL : copy */
                CopyLines(parent);
            } else {
                InsertRoutineAt(parent, null, index);
            }
        }
    }

/**
 *  Event Handler for the mouse leaving <JList"Item">s of
 *  <Frame"DesignFrames">.
 */
    final void ListMouseExit(MouseEvent evt) {
    }

/**
 *  Event Handler for <JList"Item">s of
 *  <Frame"DesignFrames">
 *  Updates <MenuItem"Paste"> states.
 */
    final void ListMouseEntered(MouseEvent evt) {
        // Enables Paste only when the clipboard's first item matches the list under the mouse:
        // variables over a variable tab of the current mode, headers over its routine list, lines
        // over the open routine body, timers over its timer list.
        PasteRoutine.setEnabled(false);
        if (clipboard.getSize() == 0)
            return;
        Object co = clipboard.getElementAt(0);
        if (DesignMode != "Game Design") {
            if ((co instanceof pinballVariable && ((JList)evt.getSource()).getParent().getParent().getParent() == VariableTabPanel) ||
              (co instanceof RoutineHeader && evt.getSource() == PRoutinesList) ||
              (co instanceof CommandTemplate && evt.getSource() == Listptr) ||
              (co instanceof timerStructure && evt.getSource() == PlatformTimerList))
                PasteRoutine.setEnabled(true);
        } else {
            if ((co instanceof pinballVariable && ((JList)evt.getSource()).getParent().getParent().getParent() == GameTabPanel) ||
              (co instanceof RoutineHeader && evt.getSource() == GRoutinesList) ||
              (co instanceof CommandTemplate && evt.getSource() == Listptr) ||
              (co instanceof timerStructure && evt.getSource() == GameTimerList))
                PasteRoutine.setEnabled(true);
        }
    }

/**
 *  Event Handler for <JPopupMenu"Cut"> of
 *  <JPopupMenu"ListPopup"> of <JList"Items">.
 */
    private void CutRoutineActionPerformed(ActionEvent evt) {
        // The menu item's parent is EditPopUp, whose parent is the JList it was attached to by
        // ListMousePressed or PRLMousePressed. This chain of casts therefore finds the list that
        // was clicked.
        JList parent = (JList)((PopupMenu)((MenuItem)evt.getSource()).getParent()).getParent();
        CopyLines(parent);
        DeleteLines(parent);
    }

/**
 *  Event Handler for <JPopupMenu"Delete"> of
 *  <JPopupMenu"ListPopup"> of <JList"Items">.
 */
    private void DelRoutineActionPerformed(ActionEvent evt) {
        // Deletes the selection of the list the popup was opened on.
        JList parent = (JList)((PopupMenu)((MenuItem)evt.getSource()).getParent()).getParent();
        DeleteLines(parent);
    }

/**
 *  When we cannot rely on DefaultListModel.contains(var) to perform
 *  the job, let's implement a search capable of navigating several
 *  child lists!
 */
    private timerStructure ExistingTimer(DefaultListModel[] tlists, String timerName) {
        // Returns the first timer named timerName across the lists, in list order, or null. Every
        // element must be a timerStructure.
        int i, j;

        for (j = 0; j < tlists.length; j++) 
            for (i = 0; i < tlists[j].getSize(); i++) {
                timerStructure itm = (timerStructure)tlists[j].getElementAt(i);
                if (itm.getName().equals(timerName)) return itm;
            }
        return null;
    }

/**
 *  Event Handler for <Menu"Paste"> of
 *  <MenuBar"MBar"> and <JPopupMenu"IndividualListPopup">.
 */
    private void PasteRoutineActionPerformed(ActionEvent evt) {
        JList parent = (JList)((PopupMenu)((MenuItem)evt.getSource()).getParent()).getParent();
        PasteLines(parent);
    }

/**
 *  Event Handler for <Menu"Copy"> of
 *  <MenuBar"MBar"> and <JPopupMenu"IndividualListPopup">.
 */
    private void CopyRoutineActionPerformed(ActionEvent evt) {
        JList parent = (JList)((PopupMenu)((MenuItem)evt.getSource()).getParent()).getParent();
        CopyLines(parent);
    }

/**
 *  Paste Lines from the clipboard at the User Request
 *  position of <JList">item</JList"> of
 *  <Frame"DesignFrames">.
 */
    final void PasteLines(JList destination) {
        // Inserts the clipboard into destination only when its first item's class fits that list.
        // Each paste, even one that inserts nothing, counts as an edit and moves the selection
        // down one.
        DefaultListModel model;
        int i;

        model = (DefaultListModel)destination.getModel();
        if (clipboard.getSize() == 0)
            return;
        Object o = clipboard.getElementAt(0);

        if (o instanceof CommandTemplate) {
            /* Got CommandTemplate : only paste at appropriate destination. */
            if (destination == Listptr) {
                // Lines go in from last to first at the same index, which keeps their order.
                // Pasting [a, b, c] at index 2 inserts c, then b, then a at 2, leaving a, b, c at
                // 2 to 4. Indentation is then recomputed.
                for(i = clipboard.getSize() - 1; i >= 0; i--)
                    model.add(Math.max(destination.getSelectedIndex(), 0), ((CommandTemplate)clipboard.getElementAt(i)).clone());
                PrettyPrint((DefaultListModel)Listptr.getModel());
            }
        } else if (o instanceof RoutineHeader) {
            if (destination == GRoutinesList || destination == PRoutinesList) {
              for (i = 0; i < clipboard.getSize(); i++) {
                    String rname = ((RoutineHeader)clipboard.getElementAt(i)).getName();
                    // A name clash renames the clipboard header itself, so "init" is pasted as
                    // "init[1]", and the clipboard keeps the new name for the next paste.
                    if (FindHeader(rname) != null) {
                        ((RoutineHeader)clipboard.getElementAt(i)).setName(rname + "[1]");
                    }
                // The routine body is re-indented before the header is cloned into the list.
                PrettyPrint(((RoutineHeader)clipboard.getElementAt(i)).getRoutine());
                model.add(Math.max(destination.getSelectedIndex(), 0), ((RoutineHeader)clipboard.getElementAt(i)).clone());
                } 
            }
        } else if (o instanceof pinballVariable) {
            // Seven getParent calls lead from the list to its frame: viewport, scroll pane, tabbed
            // pane, content pane, layered pane, root pane, internal frame.
            JInternalFrame jif = (JInternalFrame)destination.getParent().getParent().getParent().getParent().getParent().getParent().getParent();
            if (jif == PlatformVariablesFrame || jif == GameVariablesFrame) {
                for (i = 0; i < clipboard.getSize(); i++)
                    PastePinballVariable(destination, (pinballVariable)((pinballVariable)clipboard.getElementAt(i)).clone());
            }
        } else if (o instanceof timerStructure) {
            if (destination == GameTimerList || destination == PlatformTimerList) {
              for (i = 0; i < clipboard.getSize(); i++) {
                    String tname = ((timerStructure)clipboard.getElementAt(i)).getName();
                    // Timers are renamed in the same way as routines.
                    if (FindTimer(tname) != null)
                        ((timerStructure)clipboard.getElementAt(i)).setName(tname + "[1]");
                    int tindex = destination.getSelectedIndex();
                    // With nothing selected, timers go to the top.
                    if (tindex < 0) tindex = 0;
                    model.add(tindex, ((timerStructure)clipboard.getElementAt(i)).clone());
              } 
            }
        }
        EditsSinceSave++;
        destination.setSelectedIndex(destination.getSelectedIndex() + 1);
        destination.validate();
    }

/**
 *  Save all items that are selected.
 */
    final void CopyLines(JList content) {
        // Replaces the clipboard with the result of clone() for each selected item. In the routine
        // editor, each if counts +2 and each else or endif -1, so a selection holding whole
        // if/else/endif groups sums to 0. Any other total clears the clipboard; for example, an if
        // and an else alone give 2 - 1 = 1.
        int i, ifBalance;
        int[] selected;

        ifBalance = 0;
        selected = content.getSelectedIndices();
        clipboard.clear();
        for (i = 0; i < selected.length; i++) {
            if (content == Listptr)
                if (((CommandTemplate)content.getModel().getElementAt(selected[i])).getOperator().toString().equals("if"))
                    ifBalance += 2;
                else if (((CommandTemplate)content.getModel().getElementAt(selected[i])).getOperator().toString().equals("else") ||
                  ((CommandTemplate)content.getModel().getElementAt(selected[i])).getOperator().toString().equals("endif"))
                    ifBalance--;
            // Indexes past the end of the model are skipped.
            if (selected[i] < content.getModel().getSize()) {
                Object co = ((DefaultListModel)content.getModel()).getElementAt(selected[i]);
                if (co instanceof pinballVariable)
                    clipboard.addElement(((pinballVariable)co).clone());
                else if (co instanceof RoutineHeader)
                    clipboard.addElement(((RoutineHeader)co).clone());
                else if (co instanceof CommandTemplate)
                    clipboard.addElement(((CommandTemplate)co).clone());
                else if (co instanceof timerStructure)
                    clipboard.addElement(((timerStructure)co).clone());
            }
        }

        if (ifBalance != 0) {
            ConfirmPane.showMessageDialog(confirmFrame, "An \"if\" construct may not be copied partially.", 
              "Invalid syntax request", JOptionPane.INFORMATION_MESSAGE);
            clipboard.clear();
        }
        // Paste becomes available as soon as something was stored.
        if (clipboard.getSize() > 0)
            PasteRoutine.setEnabled(true);
    }

/**
 *  Get an element's position in a container.
 */
    private int GetSectionIndex(JComboBox section) {
        int count = editLine.getComponentCount();
        for (int k = 0; k < count; k++)
          if (editLine.getComponent(k).equals(section))
            return k;
        return -1;
    }

/**
 *  Log the code of a pressed key.
 */
    private void SectionKeyPressed(java.awt.event.KeyEvent evt) {
        System.out.println("Got key-" + evt.getKeyCode());
    }

/**
 *  Invoke new RoutineEdit Section for DefinedRoutine.
 */
    final void TableMousePressed(JTable matrix, java.awt.event.MouseEvent evt) {
        // On a right click in a matrix table, opens the routine named by the clicked cell's text,
        // creating it first if neither "name" nor "name routine" exists. Game routines are
        // searched first, then platform routines, which also accept "name Routine".
        String routineName = null;
        int row, col, index;
        JList list;

        if (evt.getButton() == MouseEvent.BUTTON3) {
            /* Read the routine name from the clicked cell; create the routine if it does not exist yet. */
            row = matrix.rowAtPoint(evt.getPoint());
            col = matrix.columnAtPoint(evt.getPoint());
            JTextPane label = (JTextPane)(matrix.getValueAt(row, col));
            DefaultStyledDocument doc = (DefaultStyledDocument)label.getDocument();
            try {
                routineName = doc.getText(0, doc.getLength());
                // New routines go just before the end header of the current mode's list, and that
                // list's frame is brought forward.
                if (FindHeader(routineName) == null && FindHeader(routineName + " routine") == null) 
                    if (DesignMode == "Game Design") {
                      InsertRoutineAt(GRoutinesList, routineName, GameRoutines.getSize() - 1);
                      GameRoutinesFrame.setVisible(true);
                      GameRoutinesFrame.moveToFront();
                    } else {
                      InsertRoutineAt(PRoutinesList, routineName, PlatformRoutines.getSize() - 1);
                      PlatformRoutinesFrame.setVisible(true);
                      PlatformRoutinesFrame.moveToFront();
                    }
            } catch (Exception ble) {
                ble.printStackTrace();
            }

            list = GRoutinesList;
            // The loop stops before size-1. A name that is found leaves index at that routine; a
            // name that is not found leaves index at the end header's position.
            for (index = 0; index < GameRoutines.getSize() - 1; index++) {
                    String grh = ((RoutineHeader)GameRoutines.getElementAt(index)).getName();
                    if (grh.equals(routineName)  || grh.equals(routineName + " routine")) {
                        GameRoutinesFrame.setVisible(true);
                        GameRoutinesFrame.moveToFront();
                        break;
                    }
            }
            /* Game Module did not contain defined routine, check if platform module does. */
            if (DesignMode == "Platform Design" || index >= GameRoutines.getSize() - 1) {
                // In platform mode, or when the game list had no match, the platform list is
                // searched and its index is used.
                list = PRoutinesList;
                for (index = 0; index < PlatformRoutines.getSize() - 1; index++) {
                    String prh = ((RoutineHeader)PlatformRoutines.getElementAt(index)).getName();
                    if (prh.equals(routineName)  || prh.equals(routineName + " routine") || prh.equals(routineName + " Routine")) {
                            PlatformRoutinesFrame.setVisible(true);
                            PlatformRoutinesFrame.moveToFront();
                            break;
                        }
                }
            }
            /* All set and done, pick the thus located instance of the requested routine and move to it. */
            list.setSelectedIndex(index);
            RoutineQueried(list, index);
        }
    }
	
	/**
	 * Handles presses on the routine lists and on the open routine body. A right click shows the
	 * edit popup with the clicked index as its name. On a routine list, a double click renames and
	 * a single click opens the body. In game mode the platform routine list can only be opened,
	 * not edited.
	 */
	final void PRLMousePressed(MouseEvent evt) {
		JList list = (JList) evt.getSource();
		int index = list.locationToIndex(evt.getPoint());

		if (DesignMode == "Platform Design" || list != PRoutinesList) {
			if (evt.getButton() == MouseEvent.BUTTON3) {
				list.add(EditPopUp);
				EditPopUp.setName(String.valueOf(index));
				EditPopUp.show(list, evt.getX(), evt.getY());
			} else if (list != Listptr) {
				if (evt.getClickCount() == 2) {
					RoutineRename(list, index, ((RoutineHeader) list.getModel()
							.getElementAt(index)).getName());
				} else {
					RoutineQueried(list, index);
				}
			}
			if (list == PRoutinesList)
				PlatformRoutinesFrame.moveToFront();
			else if (list == GRoutinesList)
				GameRoutinesFrame.moveToFront();
		} 
	else  {
			if (list != Listptr)
				RoutineQueried(list, index);
		}
	}

	/**
	 * While frame is the selected frame, hovering selects the item under the mouse.
	 */
	private void PRLMouseMoved(JInternalFrame frame, MouseEvent evt) {
		JList list = (JList) evt.getSource();
		if (frame.isSelected()) {
			int index = list.locationToIndex(evt.getPoint());
			list.setSelectedIndex(index);
		}
	}


	/**
	 * Drops the line under construction. The index comes from editLine's name. The line is removed
	 * with abort set, so an "if" does not look for the else and endif that CompleteLine has not
	 * added yet. The list then gets its 18-pixel cells and focus back.
	 */
	final void AbortLine() {
		// stop editing a line
		int index = Integer.parseInt(editLine.getName());
		DeleteRoutineLine(index, true, false);
		Listptr.remove(editLine);
		Listptr.setSelectedIndex(Integer.parseInt(editLine.getName()));
		Listptr.setFixedCellHeight(18);
		Listptr.requestFocus();
		Listptr.validate();
	}

	/**
	 * Removes the first line from index onward whose operator value is target, and returns its
	 * index, or -1 when none is found.
	 */
	private int DeleteRoutineLineContaining(int index, String target) {
		// delete the first line from index on whose operator is target
		while (index < Listptr.getModel().getSize()
				&& ((CommandTemplate) Listptr.getModel().getElementAt(index))
						.getOperator().getValue() != target)
			index++;
		if (index < Listptr.getModel().getSize()) {
			((DefaultListModel) Listptr.getModel()).remove(index);
			Listptr.validate();
			return index;
		}
		return -1;
	}

	/**
	 * After an if at index has been removed, walks forward and removes its else and endif; nested
	 * ifs raise skipCount so their partners are kept. Example: for [if, else, endif, else, endif]
	 * after the removed if, the inner if makes skipCount 1, its else stays, its endif takes
	 * skipCount from 1 to 0 and stays, and then the outer else and endif, seen at 0, are removed.
	 * Returns the endif's index, or -1.
	 */
	private int DeleteIfLogic(int index) {
		// remove the else and endif that belong to an already removed if
		int skipCount = 0;
		while (index < Listptr.getModel().getSize()) {
			String operator = ((CommandTemplate) Listptr.getModel().getElementAt(index))
					.getOperator().toString();
			if (operator.equals("if"))
				skipCount++;
			else if (operator.equals("else")) {
				if (skipCount == 0) {
					((DefaultListModel) Listptr.getModel()).remove(index);
					EditsSinceSave++;
					// Steps back after a removal, so the index++ below lands on the line that
					// moved into this slot.
					index--;
				}
			} else if (operator.equals("endif")) {
				// Post-decrement: the test uses the old value, so an endif matches only at depth
				// 0.
				if (skipCount-- == 0) {
					((DefaultListModel) Listptr.getModel()).remove(index);
					EditsSinceSave++;
					return index;
				}
			}
			index++;
		}
		return -1;
	}

	/**
	 * Deletes a routine header, and hides the routine editor when it is showing that routine's
	 * body, found by comparing the body model with Listptr's model.
	 */
	private void DeleteRoutineEntry(JList list, int index) {
		// delete a routine, hiding the routine frame if it shows that routine
		RoutineHeader rh = (RoutineHeader) ((DefaultListModel) list.getModel()).getElementAt(index);
		if( rh.getRoutine() == Listptr.getModel()) RoutineFrame.setVisible(false);
		((DefaultListModel) list.getModel()).remove(index);
		list.validate();
	}

	/**
	 * Removes one line of the open routine and returns whether it did. else and endif lines are
	 * refused, with a message unless ignore is set. An if also takes its else and endif unless
	 * abort is set, and a label line takes its name out of LabelList.
	 */
	private boolean DeleteRoutineLine(int index, boolean abort, boolean ignore) {
		// delete this line, handle if logic
		String operator = ((CommandTemplate) Listptr.getModel().getElementAt(index))
				.getOperator().toString();
		if (operator.equals("else") || operator.equals("endif")) {
			if (!ignore)
				JOptionPane.showMessageDialog(confirmFrame,
						"Please delete an \"if\" construct by removing the \"if\" line itself.",
						"Invalid syntax request", JOptionPane.INFORMATION_MESSAGE);
			return false;
		} else {
			CommandTemplate removed = (CommandTemplate) ((DefaultListModel) Listptr
					.getModel()).remove(index);
			if (operator.equals("if") && !abort) {
				DeleteIfLogic(index);
				PrettyPrint((DefaultListModel) Listptr.getModel());
			} else if (operator.equals("label")
					&& removed.getOperand() != null)
				DeleteLabel(removed.getOperand().getValue());
			Listptr.validate();
			return true;
		}
	}

	/**
	 * Recomputes the indentation from scratch. Each if indents the following lines four more
	 * spaces, an else is printed one level out, and an endif closes the level. Example: if, a,
	 * else, b, endif get "", "    ", "", "    ", "". The lines must be balanced, since
	 * substring(4) fails on an else or endif at the outer level.
	 */
	void PrettyPrint(DefaultListModel lines) {
		int size = lines.getSize();
		String indent = "";
		for( int j = 0; j < size; j++) {
			CommandTemplate ct = (CommandTemplate)lines.getElementAt(j);
			ct.setIndent(indent);
			if( ct.getOperator().getValue().equals("if"))
				indent = indent + "    ";
			else if( ct.getOperator().getValue().equals("else"))
				 ct.setIndent(indent.substring(4));
			else if( ct.getOperator().getValue().equals("endif")) {
				indent = indent.substring(4);
				ct.setIndent(indent);
			}
		}
	}


	/**
	 * Freezes a chosen token: the box is replaced at the same position by a label showing its
	 * selection, sized with currentMetrics, and BoxesLeft drops by one.
	 */
	private void boxToLiteral(JComboBox editObject) {
		// replace the combo box with a label showing its selection
		String editingString;
		if (editObject.getSelectedItem() instanceof String)
			editingString = (String) editObject.getSelectedItem();
		else
			editingString = editObject.getSelectedItem().toString();
		int lineObjectIndex = GetSectionIndex(editObject);
		JLabel label = new JLabel(editingString);
		label.setSize(currentMetrics.stringWidth(editingString), editLine
				.getHeight());
		editLine.remove(editObject);
		editLine.add(label, lineObjectIndex);
		editLine.setVisible(false);
		editLine.setVisible(true);

		BoxesLeft--;
	}

	/**
	 * Turns the token at lineObjectIndex back into a selector typed from the root operand's
	 * variable. It returns null, changing nothing, when that operand has no variable. The new box
	 * is not added to editLine, so the caller must place it.
	 */
	private JComboBox literalToBox(int lineObjectIndex) {
		// convert the literal to a box and return it
		String typeCast;
		if (rootLine.getOperand().getVariable() == null)
			return null;
		typeCast = ((pinballVariable) rootLine.getOperand().getVariable())
				.getType();

		editLine.remove(lineObjectIndex);
		JComboBox operandBox = TokenSelector(typeCast, comboVariables);
		editLine.validate();
		return operandBox;
	}

	/**
	 * Infers an operand's type. A variable gives its own type. Text that Long.decode accepts, such
	 * as "42", "0x1F" or "-7", gives "Long". "true" or "false" in any case gives "Boolean", and
	 * anything else gives "String".
	 */
	private String variableType(Operatorand target) {
		if (target.getVariable() instanceof pinballVariable)
			return ((pinballVariable) target.getVariable()).getType();
		try {
			Long.decode(target.getValue());
			return "Long";
		} catch (NumberFormatException nfe) {

		}
		try {
			Integer.decode(target.getValue());
			return "Integer";
		} catch (NumberFormatException nfe) {

		}
		String value = target.getValue().toLowerCase();
		if (value.equals("true") || value.equals("false"))
			return "Boolean";
		return "String";
	}
	
	/**
	 * Removes the first label equal to item and counts an edit. It does nothing when the label is
	 * absent.
	 */
	private void DeleteLabel(String item) {
		for (int i = 0; i < LabelList.getSize(); i++)
			if (LabelList.getElementAt(i).equals(item)) {
				EditsSinceSave++;
				LabelList.remove(i);
				return;
			}
	}

	/**
	 * True when item equals one of the strings in items.
	 */
	private boolean IsIn(String[] items, String item) {
		for (int i = 0; i < items.length; i++)
			if (items[i].equals(item))
				return true;
		return false;
	}


	/**
	 * Builds the selector box for the next token from vars. A String array keeps its order, a
	 * JTable gives its cell texts, and list models give either every entry (for "all", "timer" and
	 * "label") or only the entries of type typeCast. Any other vars returns null. The box's name
	 * is set to typeCast, which SubmitLineToken uses as the token type when a String is picked.
	 */
	private JComboBox TokenSelector(String typeCast, Object vars)	
	{
		JComboBox Operand;

		if (vars instanceof String[])	// string array
		{
			Operand = initComboArray((String[])vars);
		}
		else
		if (vars instanceof JTable)
		{
			Operand = initComboTable((JTable)vars);
		}
		else
		if (vars instanceof DefaultListModel[])
		{
			if ((typeCast == "all") || (typeCast == "timer") || (typeCast == "label"))
			{
				Operand = initComboList((DefaultListModel[])vars);
			}
			else
			{
				Operand = initListType((DefaultListModel[])vars, typeCast);
			}
		}
		else
		{
			return(null);
		}

		Operand.setName(typeCast);

		Operand.setKeySelectionManager(new jcKeyManager());
		Operand.addActionListener(new ActionListener() 
		{
			public void actionPerformed(final ActionEvent evt) 
			{
				// Each action is handled on a new thread.
				new Thread() 
				{
				   public void run() 
				   {
				   	if (Operand.isEditable())
				   	{
							// "comboBoxEdited" is the action command a JComboBox sends when its
							// editor commits text, so a typed value is submitted as a finished
							// entry.
							if (evt.getActionCommand().equals("comboBoxEdited"))
							{
								SubmitLineToken(Operand, true);  // do a hard complete
							}
				   	}
				   	else
				   	{
				   		// A mouse pick of a placeholder makes the box editable instead of
				   		// submitting it.
				   		if (evt.getModifiers() == InputEvent.BUTTON1_MASK)
				   		{
				   			if (Operand.getSelectedItem() instanceof String)
				   			{	
				   				if (
				   					Operand.getSelectedItem().equals("<enter literal>") ||
				   					Operand.getSelectedItem().equals("<new label>") ||
				   					Operand.getSelectedItem().equals("<enter bitmask>"))
				   				{
										UpgradeBox(Operand);
									}
								}
				   		}
				   	}
				   }
				}.start();
			}
		});
		Operand.addKeyListener(new KeyAdapter() 
		{
			public void keyPressed(KeyEvent evt) 
			{
				int key = evt.getKeyCode();
				if (key == KeyEvent.VK_ESCAPE)
				{
					AbortLine();
				}
				else
				if (key == KeyEvent.VK_SPACE)
				{
					// Space submits without ending the line, and Enter may end it. With a
					// placeholder selected, either key first makes the box editable instead.
					if (Operand.getSelectedItem() instanceof String)
					{	
						if ((Operand.getSelectedItem().equals("<enter literal>") ||
						     (Operand.getSelectedItem().equals("<new label>")) ||
		   					 (Operand.getSelectedItem().equals("<enter bitmask>"))))
						{
							UpgradeBox(Operand);
						}
						else
						{
							SubmitLineToken(Operand, false);
						}
					}
					else
					{
						SubmitLineToken(Operand, false);
					}
				}
				else
				if (key == KeyEvent.VK_ENTER)
				{
					if (Operand.getSelectedItem() instanceof String)
					{	
						if ((Operand.getSelectedItem().equals("<enter literal>") ||
						     (Operand.getSelectedItem().equals("<new label>") ||
		   					 Operand.getSelectedItem().equals("<enter bitmask>"))))
						{
							UpgradeBox(Operand);
						}
						else
						{
							SubmitLineToken(Operand, true);
						}
					}
					else
					{
						SubmitLineToken(Operand, true);	// do a hard complete
					}
				}
			}
		});
				
		return(Operand);
	}

	/**
	 * Text field for a new label or a comment, with all its text selected so typing replaces it.
	 * Enter stores the text as the operand and finishes the line. In the "label" state, a name
	 * already in LabelList, or the placeholder itself, is refused without a message.
	 */
	private JTextField LiteralFieldEntry(String text) {
		// instantiate a literal entry field
		final JTextField Operand = new JTextField(text);
		Operand.setSelectionEnd(text.length());
		Operand.setSelectionStart(0);
		Operand.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {

				if (state.equals("label")) {
					if (!validNewLabel(Operand.getText()))
						return;
					AddLabel(Operand.getText());
				}
				rootLine.addOperand(new Operatorand(Operand.getText()));
				CompleteLine(null);
			}
		});
		Operand.addKeyListener(new java.awt.event.KeyAdapter() {

			// Character code 27 is Escape.
			public void keyTyped(java.awt.event.KeyEvent evt) {
				// escape aborts the line
				if (evt.getKeyChar() == 27)
					AbortLine();
			}
		});
		return Operand;
	}


	/**
	 * Removing the placeholder keeps it from being picked again. Dropping the key selection
	 * manager lets typed letters reach the editor, which starts with "literal" selected so the
	 * first keystroke replaces it.
	 */
	final void UpgradeBox(JComboBox editObject) {
		// make the box editable so that a literal can be typed
		// in place of the selected item
		editObject.removeItem(editObject.getSelectedItem());
		editObject.setKeySelectionManager(null);
		editObject.setEditable(true);
		editObject.getEditor().setItem(new String("literal"));
		editObject.getEditor().selectAll();
		editLine.validate();
		editObject.getEditor().getEditorComponent().requestFocus();
	}

	/**
	 * Raises the routine list's minimum width when the parts of the edit line, each plus a 5-pixel
	 * gap, are wider than the list.
	 */
	private void checkWidth() {
		int wh = WidthHack(editLine);
		if (wh > Listptr.getWidth()) {
			System.out.println("Width Overflow");
			Listptr.setMinimumSize(new Dimension(wh, Listptr.getHeight()));
			RoutinePane.validate();
		}
	}

	/**
	 * Adds a label unless it is already defined or is the "<new label>" placeholder. Returns
	 * whether it was added, and counts an edit when it was.
	 */
	private boolean AddLabel(String editingString) {
		// add a label, but only if it is not already there
		for (int i = 0; i < LabelList.getSize(); i++)
			if (LabelList.getElementAt(i).toString().equals(editingString))
				return false;
		if (editingString == "<new label>")
			return false;
		LabelList.addElement(editingString);
		EditsSinceSave++;
		return true;
	}

	/**
	 * Takes the token picked in one box of the edit line and either completes the line or adds the
	 * next box. The box name chooses the branch: call, score, solenoid and sound picks, and any
	 * pick in state S20, finish the line as its operand; label picks are checked as jump targets
	 * or as new labels; binary and lamp-option picks finish the line as its operator; operator
	 * picks add an operator and offer the right side; every other pick adds an operand and picks
	 * the next box from the variable type and the state.
	 */
	final void SubmitLineToken(JComboBox editedObject, boolean endEntry) {
		boolean ignoreFocus = false;
		JComboBox rightOperand = editedObject;
		GetSectionIndex(editedObject);
		String stage = editedObject.getName();

		if (stage.equals("call") || stage.equals("score")
				|| stage.equals("solenoids") || stage.equals("sounds")
				|| state.equals("S20")) {
			rootLine.addOperand(new Operatorand(editedObject.getSelectedItem()
					.toString()));
			CompleteLine(null);
		} else if (stage.equals("label")) {
			// first determine if this is a valid jump
			if (state.equals("jump")
					&& !validLabel(Integer.parseInt(editLine.getName()),
							(String) editedObject.getSelectedItem()))
				return;
			// A "go to" pick has passed validLabel above. A "label" pick must name a label that
			// does not exist yet.
			if (state.equals("label")
					&& !validNewLabel((String) editedObject.getSelectedItem()))
				return;
			AddLabel((String) editedObject.getSelectedItem());
			rootLine.addOperand(new Operatorand(editedObject.getSelectedItem()
					.toString()));
			CompleteLine(null);
		} else if (stage.equals("binary") || stage.equals("lamp options")) {
			rootLine.addOperator(new Operatorand(editedObject.getSelectedItem()
					.toString()));
			CompleteLine(null);
		} else {
			// Example for "if x > 5" with an Integer x: picking x in state "test" offers testBox
			// and moves to S6; picking ">" here offers an Integer selector and moves to S7; Enter
			// on 5 in S7 completes the line.
			if (editedObject.getName().equals("operator")) {
				// an operator was chosen: offer the matching right-hand side
				String operator = (String) editedObject.getSelectedItem();
				rootLine.addOperator(new Operatorand(operator));
				boxToLiteral(editedObject);
				// Boolean operators after S2 or S8 offer any variable and move to S0; after S11
				// they offer a Boolean one and move to S1.
				if (IsIn(CommandTemplate.booleanOperators, operator)) {
					if (state.equals("S2") || state.equals("S8")) {
						rightOperand = TokenSelector("all", variableLists);
						state = "S0";
					} else if (state.equals("S11")) {
						rightOperand = TokenSelector("Boolean", variableLists);
						state = "S1";
					}
				} else if (IsIn(CommandTemplate.logicalOperators, operator)) {
					// Comparisons after S2 offer Boolean values, with true and false first, and
					// move to S12; after S6 they offer integers and move to S7.
					if (state.equals("S2")) {
						rightOperand = TokenSelector("Boolean", variableLists);
						rightOperand.insertItemAt("true", 0);
						rightOperand.insertItemAt("false", 0);
						state = "S12";
					} else if (state.equals("S6")) {
						rightOperand = TokenSelector("Integer", comboVariables);
						state = "S7";
					}
				} else if (IsIn(CommandTemplate.mathOperators, operator)) {
					if (state.equals("S8")) {
						rightOperand = TokenSelector("Integer", comboVariables);
						state = "S7";
					} else if (state.equals("S14")) {
						rightOperand = TokenSelector("Integer", comboVariables);
						state = "S15";
					}
				}
			} else {
				String varType;
				// A String pick (a literal or a placeholder) takes its type from the box's name; a
				// variable pick gives its own type.
				if (editedObject.getSelectedItem() instanceof String) {
					varType = editedObject.getName();
					rootLine.addOperand(new Operatorand((String) editedObject
							.getSelectedItem()));
				} else if (editedObject.getSelectedItem() instanceof pinballVariable) {
					varType = ((pinballVariable) editedObject.getSelectedItem())
							.getType();
					rootLine.addOperand(new Operatorand(
							(pinballVariable) editedObject.getSelectedItem()));
				} else {
					varType = editedObject.getName();
					rootLine.addOperand(new Operatorand(editedObject
							.getSelectedItem().toString()));
				}
				// replace the box with a label of its selection
				boxToLiteral(editedObject);

				// finish the line when the entry ends in a complete state
				if (endEntry
						&& (state.equals("S7")
								|| state.equals("S1")
								|| state.equals("S18")
								|| state.equals("S12")
								|| state.equals("S15")
								|| state.equals("S0")
								|| state.equals("S5")
								|| state.equals("test")
								&& editedObject.getSelectedItem() instanceof pinballVariable
								&& ((pinballVariable) editedObject
										.getSelectedItem()).getType().equals(
										"Boolean"))) {
					// Reached on Enter in a complete state. Because && binds tighter than ||, the
					// Boolean-variable condition applies only to the "test" state; the other
					// listed states finish on Enter alone.
					CompleteLine(null);
					return;
				}

				// Boolean operand: in a test, a logic box with "=" added and state S2; in an
				// assignment, "=" followed by a Boolean value selector and state S12; after S12 or
				// S1, another logic operator.
				if (varType.equals("Boolean")) {
					if (state.equals("test") || state.equals("S0")) {
						rightOperand = initLogicMenu();
						rightOperand.addItem("=");
						state = "S2";
					} else if (state.equals("assign")) {
						SubmitLiteral("=", true);
						rightOperand = TokenSelector("Boolean", variableLists);
						rightOperand.insertItemAt("true", 0);
						rightOperand.insertItemAt("false", 0);
						state = "S12";
					} else if (state.equals("S12") || state.equals("S1")) {
						rightOperand = initLogicMenu();
						state = "S2";
					}
				} else if (varType.equals("String")) {
					// String operands get "=" and then another string, in state S18. In S18, each
					// further string is joined with "+".
					if (state.equals("test") || state.equals("S0")) {
						SubmitLiteral("=", true);
						rightOperand = TokenSelector("String", comboVariables);
						state = "S18";
					} else if (state.equals("assign")) {
						SubmitLiteral("=", true);
						rightOperand = TokenSelector("String", comboVariables);
						state = "S18";
					} else if (state.equals("S18")) {
						SubmitLiteral("+", true);
						rightOperand = TokenSelector("String", comboVariables);
						state = "S18";
					}
				} else if (varType.equals("Integer") || varType.equals("Long")
						|| varType.equals("Short")) {
					// Integer types: a test offers comparisons (S6), an assignment offers "=" and
					// a value (S15), S7 offers a math or Boolean operator (S8), and S15 offers a
					// math operator (S14).
					if (state.equals("test") || state.equals("S0")) {
						rightOperand = testBox;
						testBox.setKeySelectionManager(new jcKeyManager());
						state = "S6";
					} else if (state.equals("assign")) {
						SubmitLiteral("=", true);
						rightOperand = TokenSelector("Integer", comboVariables);
						state = "S15";
					} else if (state.equals("S7")) {
						rightOperand = initMathMenu();
						for (int i = 0; i < CommandTemplate.booleanOperators.length; i++)
							rightOperand
									.addItem(CommandTemplate.booleanOperators[i]);
						state = "S8";
					} else if (state.equals("S15")) {
						rightOperand = mathBox;
						mathBox.setKeySelectionManager(new jcKeyManager());
						state = "S14";
					}
				} else if (varType.equals("segments")) {
					// Display segments get "<=" and then any value, in state S20; the next pick in
					// that state finishes the line.
					SubmitLiteral("<=", true);
					rightOperand = TokenSelector("all", comboVariables);
					state = "S20";
				} else if (varType.equals("lamps")) {
					// Lamp picks lead to the lamp options box, and timer picks lead to the binary
					// box; a pick in either of those finishes the line.
					rightOperand = lampBox;
					state = "S21";
					lampBox.setKeySelectionManager(new jcKeyManager());
				} else if (varType.equals("timer")) {
					binaryBox.setKeySelectionManager(new jcKeyManager());
					rightOperand = binaryBox;
					state = "S21";
				}
			}
			// The chosen box is appended after the frozen tokens and takes focus.
			editLine.add(rightOperand);
			editLine.validate();
			if (!ignoreFocus)
				rightOperand.requestFocus();
		}
	}

	
	/**
	 * Appends a fixed token, such as "=" or "+", to the line being built as an operator or an
	 * operand, and shows it as a label.
	 */
	private void SubmitLiteral(String literal, boolean isOperator) {
		if (isOperator)
			rootLine.addOperator(new Operatorand(literal));
		else
			rootLine.addOperand(new Operatorand(literal));
		JLabel tokenLabel = new JLabel(literal);
		tokenLabel.setSize(currentMetrics.stringWidth(literal), editLine.getHeight());
		editLine.add(tokenLabel);
		editLine.validate();
	}

	/**
	 * True when label is not defined yet and is not the placeholder.
	 */
	private boolean validNewLabel(String label) {
		for (int i = 0; i < LabelList.getSize(); i++)
			if (LabelList.getElementAt(i).toString().equals(label))
				return false;
		if (label == "<new label>")
			return false;
		return true;
	}

	/**
	 * Checks that a jump at gospot to label does not enter an if block. Among the lines between
	 * the two, an if counts +2 and each else or endif -1. Backward jumps ignore a positive total
	 * and forward jumps a negative one, so leaving a block is allowed. Example: a jump at 10 back
	 * to a label at 3 with only an endif at 5 in between gives -1 and is refused, while a forward
	 * jump past a whole if/else/endif gives 0 and passes. A missing label, or one on the jump's
	 * own line, fails without a message.
	 */
	private boolean validLabel(int gospot, String label) {
		int labelspot = gospot;
		for (int j = 0; j < Listptr.getModel().getSize(); j++) {
			String ct = ((CommandTemplate) Listptr.getModel().getElementAt(j))
					.getOperator().getValue();
			if (ct.equals("label")
					&& ((CommandTemplate) Listptr.getModel().getElementAt(j))
							.getOperand().getValue().equals(label)) {
				labelspot = j;
				break;
			}
		}
		if (labelspot == gospot)
			return false;
		int j, closed = 0;
		if (gospot > labelspot) {
			for (j = labelspot; j < gospot; j++) {
				String ct = ((CommandTemplate) Listptr.getModel()
						.getElementAt(j)).getOperator().getValue();
				if (ct.equals("if"))
					closed += 2;
				else if (ct.equals("else") || ct.equals("endif"))
					closed--;
			}
			if (closed > 0)
				closed = 0;
		} else {
			for (j = gospot; j < labelspot; j++) {
				String ct = ((CommandTemplate) Listptr.getModel()
						.getElementAt(j)).getOperator().getValue();
				if (ct.equals("if"))
					closed += 2;
				else if (ct.equals("else") || ct.equals("endif"))
					closed--;
			}
			if (closed < 0)
				closed = 0;
		}
		if (closed != 0) {
			JOptionPane.showMessageDialog(confirmFrame,
					"Please avoid using a \"go to\" construct\n"
							+ "destined within an \"if\" conditional.",
					"Invalid Jump", JOptionPane.INFORMATION_MESSAGE);
			return false;
		}

		return true;
	}

	/**
	 * Finishes the line. An if gets an else and an endif right after it: endif is inserted at
	 * index+1, then else at index+1, giving if, else, endif. Indentation is then redone, the edit
	 * line removed, the next line selected and an edit counted.
	 */
	private void CompleteLine(JComboBox lastItem) {
		CommandTemplate lc;
		DefaultListModel d = (DefaultListModel) Listptr.getModel();
		if (rootLine.getOperator().getValue().equals("if")) {
			int index = Integer.parseInt(editLine.getName());
			lc = new CommandTemplate(new Operatorand("endif"));
			d.add(index + 1, lc);
			lc = new CommandTemplate(new Operatorand("else"));
			d.add(index + 1, lc);
		}
		PrettyPrint(d);
		editLine.setVisible(false);
		editLine.getParent().remove(editLine);
		Listptr.setFixedCellHeight(18);
		Listptr.setSelectedIndex(Integer.parseInt(editLine.getName()) + 1);
		Listptr.requestFocus();
		Listptr.validate();
		EditsSinceSave++;
	}
	// End of variables declaration

    final boolean CommandExpansion(JComboBox box)
    {
        // Turns the picked command into the first token of the line and adds the box or text field
        // for its next token. It returns false, which makes callers drop the line, for commands it
        // does not build ("animate", "clear switches", "no op", "music"), for "go to" when no
        // label exists, and for any command with no branch here.
        JComboBox nextBox = null;
        JTextField nextField = null;
        String command = (String) box.getSelectedItem();

        boxToLiteral(box);

        rootLine.getOperator().setValue(command);
        state = "command";
        if (command.equals("animate"))
        {
            return false;                                   // WE HAVE NOT WRITTEN THIS CODE, YET
        }
        if (command.equals("assign"))
        {
            state = "assign";
            nextBox = TokenSelector("all", variableLists);  // Add a variable selector box to it
        }
        else
        {
            if (command.equals("call"))
            {
                // Both routine lists are merged into one box, and the "End - Routines" entries are
                // taken out.
                DefaultListModel[] routineLists = {PlatformRoutines, GameRoutines};
                nextBox = TokenSelector("all", routineLists);
                for (int k=0; k<nextBox.getItemCount();k++)
                {
                    if (nextBox.getItemAt(k).toString().equals("End - Routines"))
                    {
                        nextBox.removeItemAt(k);
                    }
                    // The check is repeated at the same k because a removal shifts the following
                    // item into that slot. The two end headers have the same text and so sort next
                    // to each other.
                    if (nextBox.getItemAt(k).toString().equals("End - Routines"))
                    {
                        nextBox.removeItemAt(k);
                    }
                }
                nextBox.setName("call");
                state = "call";
            }
            else
            {
                if (command.equals("clear switches"))
                {
                    return false;                           // WE HAVE NOT WRITTEN THIS CODE, YET
                }
                else
                {
                    if (command.equals("display"))
                    {
                        // Display: the choices are the display cell texts plus "displayvar". The
                        // name "segments" makes SubmitLineToken add "<=" and a value next.
                        nextBox = TokenSelector("display", DisplayMatrixTable);
                        nextBox.insertItemAt("displayvar", 0);
                        nextBox.setName("segments");
                        state = "display";
                    }
                    else
                    {
                        if (command.equals("go to"))
                        {
                            // Offered only when labels exist; otherwise nextBox stays null and the
                            // line is dropped.
                            if (LabelList.size() > 0)
                            {
                                nextBox = TokenSelector("label", new DefaultListModel[]{LabelList});
                                nextBox.setAlignmentX(Component.CENTER_ALIGNMENT);
                                nextBox.setName("label");       // state is now 'jump'
                                state = "jump";
                            }
                        }
                        else
                        {
                            if (command.equals("if"))
                            {
                                nextBox = TokenSelector("all", variableLists);
                                state = "test";
                            }
                            else
                            {
                                if (command.equals("label"))
                                {
                                    nextField = LiteralFieldEntry("<new label>");
                                    state = "label";
                                }
                                else if (command.equals("lamp"))
                                {
                                    // Lamp: the cell texts plus "lampvar". The state stays
                                    // "command", and the name "lamps" makes the next pick offer
                                    // the lamp options.
                                    nextBox = TokenSelector("lamps", LampMatrixTable);
                                    nextBox.insertItemAt("lampvar",0);
                                    nextBox.setName("lamps");
                                }
                                else
                                {
                                    if (command.equals("no op"))
                                    {
                                        return false;           // WE HAVE NOT WRITTEN THIS CODE, YET
                                    }
                                    else
                                    {
                                        if (command.equals("music"))
                                        {
                                            // Music command is not implemented
                                            return false;
                                        }
                                        else
                                        {
                                            if (command.equals("rem"))
                                            {
                                                // Comment line: free text entry
                                                nextField = LiteralFieldEntry("<--------------------comment string------------------------------------>");
                                                state = "comment";
                                            }
                                            else
                                            {
                                                if (command.equals("score"))
                                                {
                                                    // Score: integer variables with 10, 100, 1000 and
                                                    // 10000 at the top. Inserting each at index 0 in
                                                    // reverse leaves them in ascending order.
                                                    nextBox = TokenSelector("Integer", comboVariables);
                                                    nextBox.insertItemAt("10000",0);
                                                    nextBox.insertItemAt("1000",0);
                                                    nextBox.insertItemAt("100",0);
                                                    nextBox.insertItemAt("10",0);
                                                    nextBox.setName("score");
                                                    state = "score";
                                                }
                                                else
                                                {
                                                    if (command.equals("solenoid"))
                                                    {
                                                        nextBox = TokenSelector("solenoids", SolenoidTable);
                                                        // "<enter bitmask>" is a placeholder that UpgradeBox
                                                        // turns into a typed entry.
                                                        nextBox.insertItemAt("<enter bitmask>",0);
                                                        nextBox.setName("solenoids");
                                                        state = "solenoids";
                                                    }
                                                    else
                                                    {
                                                        if (command.equals("sound"))
                                                        {
                                                            nextBox = TokenSelector("sounds",SoundTable);
                                                            nextBox.insertItemAt("soundvar",0);
                                                            nextBox.setActionCommand("sounds");
                                                            nextBox.setName("sounds");
                                                            state = "sounds";
                                                        }
                                                        else
                                                        {
                                                            if (command.equals("timer"))
                                                            {
                                                                // Offers every timer from both timer lists.
                                                                nextBox = TokenSelector("timer", new DefaultListModel[] {PlatformTimers ,GameTimers});
                                                                nextBox.setName("timer");
                                                                state = "timer";
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // An editable box gets focus in its editor component, where the typing happens.
        if ((nextBox) != null)
        {
            editLine.add(nextBox);
            editLine.validate();
            if (nextBox.isEditable()) nextBox.getEditor().getEditorComponent().requestFocus();
            else nextBox.requestFocus();
        }
        else if ((nextField) != null)
        {
            editLine.add(nextField);
            nextField.requestFocus();
            editLine.validate();
        }
        else return false;
        return true;
    }

    // WidthHack returns the cumulative width of the components of panel
    private int WidthHack (JPanel panel)
    {
        int w = 0;
        // Each part adds its width plus 5, the gap of the edit line's FlowLayout: parts 40, 10 and
        // 60 pixels wide give 125.
        for (int n=0;n < panel.getComponentCount(); n++) w += panel.getComponent(n).getWidth() + 5;
        return w;
    }

    /**
     * Opens the line editor on cell index. editLine is laid over the cell, 4 pixels higher and 8
     * taller than it, with a left-aligned flow layout; it holds the shared command box and is
     * added to the list itself. A line that already has an operand gets its operator preselected.
     */
    private void UpdateRoutineCommand(CommandTemplate routine, int index)
    {

        editLine.setVisible(true);
        editLine.removeAll();
        Rectangle r = Listptr.getCellBounds(index,index);
        editLine.setBounds(r.x,r.y - 4,r.width,r.height + 8);
        editLine.setBorder(new LineBorder (Color.BLACK,1));
        editLine.setBackground(Color.WHITE);
        editLine.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));
        editLine.setName(String.valueOf(index));

        command.setSelectedIndex(0);
        command.setKeySelectionManager(new jcKeyManager());

        editLine.add(command);
        editLine.validate();
        Listptr.add(editLine);
        Listptr.validate();
        if (routine.getOperand() != null)
        {
            command.setActionCommand("validate command");
            command.setSelectedItem(routine.getOperator().getValue());
        }
        command.requestFocus ();

    }

    /**
     * Asks for a new name until it is unused or the user cancels. The header renamed is the
     * selected value of the list.
     */
    private void RoutineRename(JList list, int index, String routineName)
    {
        RoutineHeader duplicate;
        if (index < list.getModel().getSize())
        {
            do
            {
                routineName = (String) JOptionPane.showInputDialog(StringEntryDialog.getContentPane(), "Name of platform routine", "Rename Platform Routine", JOptionPane.PLAIN_MESSAGE,null, null, ((RoutineHeader) list.getModel().getElementAt(index)).getName());
                duplicate = FindHeader(routineName);
                if (duplicate != null)
                {
                    ConfirmPane.showMessageDialog(confirmFrame, "The routine name you have chosen is already in use", "Invalid routine name", JOptionPane.INFORMATION_MESSAGE);
                }
            }
            while ((duplicate != null) && (routineName != null));
            if (routineName != null)
            {
                RoutineHeader rh = (RoutineHeader) list.getSelectedValue();
                rh.setName(routineName);
                EditsSinceSave++;
            }
        }
    }

    private RoutineHeader FindHeader(String varName) // Return the routine if there is a duplicate name, null if not.
    {
	DefaultListModel[] routineLists = {PlatformRoutines, GameRoutines};
	RoutineHeader item;

	for (int j = 0; j < routineLists.length; j++)					 	//  Test each routine list
	{
	    for (int i = 0; i < routineLists[j].getSize(); i++)		        //  Test every item in that list
	    {
			item = (RoutineHeader) routineLists[j].getElementAt(i); 		//  Get an item from that List
			if (item.getName().equals(varName)) 						//  If there is a routine with the same name, return Non-Null
			{
		    // In game mode, a platform routine whose name contains "Hook" does not count as taken,
		    // so a game routine may share that name.
		    if ((DesignMode == "Game Design") && (j == 0) && (varName.indexOf("Hook")>=0)) {/* We're good - can install a hook in platform routines */}
			else return item;
			}
	    }
	}
	return null;
    }

    /**
     * Searches the models of both timer lists by name; the first match wins.
     */
    private timerStructure FindTimer(String Name)
    {
	timerStructure item;
	JList[] timerLists = {PlatformTimerList, GameTimerList};
	for (int j = 0; j < timerLists.length; j++)
	{
	    for (int i = 0; i < timerLists[j].getModel().getSize(); i++)
	    {
			item = (timerStructure) timerLists[j].getModel().getElementAt(i);
			if (item.getName().equals(Name))
			{
		    return item;
			}
	    }
	}
	return null;
    }

    /**
     * Deletes the selected lines of the open routine from the bottom up, so the indexes still to
     * be visited stay valid. The last line ("end routine") is kept, and else and endif lines are
     * skipped without a message. In game mode a platform routine body is left unchanged.
     */
    final void DeleteSelectedCommands(JList list)
    {
        // platform routines can't be edited in game design mode

        if (DesignMode == "Game Design")
	    {
			// Listptr's name is set by RoutineQueried to show which list the body came from.
			if (Listptr.getName().equals("PlatformRoutines"))
			{
				return;
			}
	    }
	int[] selected = list.getSelectedIndices(); //extract array segment

	for (int j = selected.length - 1; j >= 0; j--) //delete that segment
	{
	    // the last line (end routine) is never deleted
	    if (selected[j] != list.getModel().getSize() - 1)
	    {
			DeleteRoutineLine(selected[j], false ,true);
	    }
	}
	if (selected.length > 0) list.setSelectedIndex(selected[selected.length - 1]);
    }

    /**
     * Deletes the selected routines from the bottom up, keeping the end header.
     */
    private void DeleteSelectedRoutines(JList list)
    {
	int[] selected = list.getSelectedIndices(); //extract array segment
	for (int j = selected.length - 1; j >= 0; j--) //delete that segment
	{
	    if (selected[j] < list.getModel().getSize() - 1) DeleteRoutineEntry(list,selected[j]);
	}
    }

    /**
     * Counts one edit even when nothing was removed.
     */
    final void DeleteLines(JList parent) //deletes the selection from a routine, routine list or variable list
    {
        if (parent == Listptr)
        {

            DeleteSelectedCommands(parent);
        }
        else if ((parent == GRoutinesList) || (parent == PRoutinesList))
        {
            DeleteSelectedRoutines(parent);
        }
        else DeleteSelectedVariables(parent); // this really is the last possibility
        EditsSinceSave++;
    }

    /**
     * The popup's parent is the list it was shown on; the new item goes at that list's selected
     * index.
     */
    private void InsertRoutineActionPerformed(ActionEvent evt)
    {                                               // pull the parent of the parent, which is the Jlist
    	JList parent = (JList)((PopupMenu)((MenuItem)evt.getSource()).getParent()).getParent();
    	InsertRoutineAt(parent, null, parent.getSelectedIndex());
    }

    /**
     * Inserts a new item at index, depending on the list. In the routine body a blank line is
     * added and the line editor opened on it. In a routine list a name is asked for until it is
     * unused or cancelled, and the new header gets a body holding just an "end routine" line.
     * Timer lists open the timer dialog if any routine exists, and other lists open the variable
     * dialog.
     */
    final void InsertRoutineAt(JList list, String routineName, int index)
    {

        RoutineHeader header;
        DefaultListModel d, dlm;
        RoutineHeader duplicate;

        if (list == Listptr)
        {
            rootLine = new CommandTemplate();
            d = (DefaultListModel) list.getModel();
            d.add(index,rootLine);
            list.setSelectedIndex(index);
            UpdateRoutineCommand(rootLine,index); // open the command editor on the new line
        }
        else if ((list == GRoutinesList) || (list == PRoutinesList))
        {
            if (routineName == null)
            {
                do
                {
                    if (list == PRoutinesList)
                    {
                        routineName = (String) JOptionPane.showInputDialog(StringEntryDialog.getContentPane(), "Name of new platform routine", "Add Platform Routine", JOptionPane.QUESTION_MESSAGE, null, null, "unique routine name");

                    }
                    else
                    {
                        routineName = (String) JOptionPane.showInputDialog(StringEntryDialog.getContentPane(), "Name of new game routine", "Add Game Routine", JOptionPane.QUESTION_MESSAGE, null, null, "unique routine name");
                    }
                    duplicate = FindHeader(routineName);
                    if (duplicate != null)
                    {
                        ConfirmPane.showMessageDialog(confirmFrame, "The routine name you have chosen is already in use", "Invalid routine name", JOptionPane.INFORMATION_MESSAGE);
                    }
                }
                while ((duplicate != null) && (routineName != null));
            }
            if (routineName != null)
            {
                header = new RoutineHeader(routineName);
                d = (DefaultListModel) list.getModel();
                d.add(index, header);
                list.setSelectedIndex(index);
                dlm = new DefaultListModel();
                dlm.addElement(new CommandTemplate(new Operatorand ("end routine")));
                header.setRoutine(dlm);
            }
        }
	else if ((list == GameTimerList) || (list == PlatformTimerList))
	{
	    if ((GameRoutines.getSize() == 1) && (PlatformRoutines.getSize() == 1))
	    {
			ConfirmPane.showMessageDialog(confirmFrame, "No routines have been defined for use with a timer.\nYou must define a routine prior to scheduling it.", "Invalid timer parameter", JOptionPane.INFORMATION_MESSAGE);
	    }
	    else
	    {
			PresentTimer(null, null);
	    }
	}
	else
	{
	    // default case - handles variable case
	    PresentVariable(null, null);
	}
        // Counted as an edit even when a dialog was cancelled.
        EditsSinceSave++;
    }

	/**
	 * Opens the body of the selected routine in a new JList inside RoutinePane, replacing Listptr.
	 * The list's name records whether the body came from the platform list, which
	 * DeleteSelectedCommands checks. Key editing is attached only when the routine may be edited
	 * in the current mode.
	 */
	private void RoutineQueried(JList list, int index)
	{
		if (index < list.getModel().getSize())
		{
			RoutineHeader rh = (RoutineHeader) (list.getSelectedValue());
			if (rh != null)
			{
				if (rh.getRoutine() != null)
				{
					Listptr = new JList(rh.getRoutine());
					if (list == PRoutinesList)
						Listptr.setName("PlatformRoutines");
					else
						Listptr.setName("GameRoutines");
					Listptr.setFixedCellHeight(18);
					RoutinePane.setViewportView(Listptr);
					RoutinePane.validate();
					RoutineFrame.moveToFront();
					Listptr.addMouseListener(new MouseAdapter()
					{

						public void mousePressed(MouseEvent evt)
						{
							PRLMousePressed(evt);
						}
					});
					if (DesignMode == "Platform Design" || list != PRoutinesList)
					{
						Listptr.addKeyListener(new KeyAdapter()
						{

							public void keyPressed(KeyEvent evt)
							{
								// Modifiers are compared exactly, so Shift+Delete cuts, Shift+Insert pastes
								// and Ctrl+Insert copies.
								if (evt.getKeyCode() == KeyEvent.VK_DELETE)
								{
									if (evt.getModifiers() == InputEvent.SHIFT_MASK)
									{
										CopyLines(Listptr);
										DeleteLines(Listptr);
									}
									else
										DeleteSelectedCommands(Listptr);
								}
								else if (evt.getKeyCode() == KeyEvent.VK_INSERT)
								{
									if (evt.getModifiers() == InputEvent.SHIFT_MASK)
										PasteLines(Listptr);
									else if (evt.getModifiers() == InputEvent.CTRL_MASK)
										CopyLines(Listptr);
									else
										InsertRoutineAt(Listptr, null, Listptr.getSelectedIndex());
								}
							}
						});
					}
					Listptr.addMouseListener(new MouseAdapter()
					{

						public void mouseExited(MouseEvent evt)
						{
							ListMouseExit(evt);
						}

						public void mouseEntered(MouseEvent evt)
						{
							ListMouseEntered(evt);
						}
					});
					RoutineFrame.setVisible(true);
					// The editor moves to the front only when neither routine list frame is
					// selected.
					if (!PlatformRoutinesFrame.isSelected() && !GameRoutinesFrame.isSelected())
						RoutineFrame.moveToFront();
				}
			}
		}
	}

    /**
     * Selects the internal frame that the mouse entered; a veto is only logged.
     */
    private void SomeFrameEntered(MouseEvent evt)
    {
        try {
            ((JInternalFrame) evt.getSource()).setSelected(true);
        } catch (PropertyVetoException pve)
        {System.out.println("Can't focus here...");}
    }


    final void ListMouseMoved(JInternalFrame frame, MouseEvent evt)
    {
        JList list = (JList) evt.getSource();
        if (frame.isSelected())
        {
        int index = list.locationToIndex(evt.getPoint());
        list.setSelectedIndex(index);
        }
    }

    private void VariableActionPerformed(ActionEvent evt)
    {
        System.out.println("Variable Action-" + evt.getActionCommand());
    }

    /**
     * A right click shows the edit popup unless, in game mode, the list is a platform list
     * (timers, routines or variable tabs); the clicked index is stored as the popup's name. A
     * double click opens the variable or timer through VariableSelected.
     */
    final void ListMousePressed(MouseEvent evt)
    {
        JList list = (JList) evt.getSource();
        int index = list.locationToIndex(evt.getPoint());
        if (evt.getButton() == MouseEvent.BUTTON3)
        {
            if ((!(DesignMode.equals("Game Design"))) || ((list != PlatformTimerList) && (list != PRoutinesList) && (list.getParent().getParent().getParent() != VariableTabPanel)))
            {
                // An AWT popup must belong to the component it is shown over. Adding it to this
                // list makes the list its parent and takes it away from any previous parent.
                list.add(EditPopUp);
                EditPopUp.show(list, evt.getX(), evt.getY());
                EditPopUp.setName(String.valueOf(index));
            }
        }
        else if (evt.getClickCount() == 2)
        {
            VariableSelected(list, evt);
        }
    }

    /**
     * Sends the enable or disable event on to the action listeners of the menu the popup is
     * attached to. For menus set up by AddEnDis, that is PlatformActionPerformed, which acts on
     * the "enable" and "disable" commands.
     */
    private void HardwareOptionAction(ActionEvent evt)
    {
        Object[] listeners;

        listeners = ((JMenuItem) HardwareOption.getParent()).getActionListeners();
        for (int i = 0; i < listeners.length; i++)
        {
            ((ActionListener) listeners[i]).actionPerformed(evt);
        }
    }

    /**
     * Resets the initial-value box for the selected type. Integer types get the bounds enabled and
     * the choices 0 and 1; Boolean gets a fixed TRUE and FALSE; other types get an empty editable
     * box.
     */
    private void PresentInitialValue()
    {
        String typeName = pinballVariable.varType[TypeBox.getSelectedIndex()];
        IVBox.removeAllItems();
        if ((typeName == "Integer") || (typeName == "Long") || (typeName == "Short"))
        {
            BoundsLabel.setEnabled(true);
            MinLabel.setEnabled(true);
            minimumField.setEnabled(true);
            maximumLabel.setEnabled(true);
            maximumField.setEnabled(true);
            IVBox.addItem("0");
            IVBox.addItem("1");
            IVBox.setEditable(true);
        }
        else
        {
            BoundsLabel.setEnabled(false);
            MinLabel.setEnabled(false);
            minimumField.setEnabled(false);
            maximumLabel.setEnabled(false);
            maximumField.setEnabled(false);
            if (typeName == "Boolean")
            {
                IVBox.setEditable(false);
                IVBox.addItem("TRUE");
                IVBox.addItem("FALSE");
            }
            else IVBox.setEditable(true);
        }
    }


    /**
     * The search starts at item index 2, so the first two items of the menu are never matched.
     */
    private JMenuItem FindMenuVariable(JMenu parent, String varName) // Return the menu item if there is a duplicate name, null if not.
    {
	JMenuItem item;

        for (int i = 2;i<parent.getItemCount();i++)
        {
            item = parent.getItem(i);
            if (item.getText().equals(varName)) return item;
        }
        return null;
    }

	/**
	 * True when a platform variable has this name. The loop runs over the first four entries of
	 * variableLists, which are the four platform lists.
	 */
	private boolean PlatformVariable(String varName)
	{
		pinballVariable item;
		for (int j = 0; j < PlatformVariables.length; j++)					//  Get a count of lists
		{													//  Test each platform variable list
			for (int i = 0; i < variableLists[j].getSize(); i++)			//  Test every item in that list
			{
				item = (pinballVariable) variableLists[j].getElementAt(i); 	//  Get an item from that List
				if (item.getName().equals(varName)) return true; 			//  If there is a variable with the same name return true
			}
		}
		return false;
	}

    private pinballVariable FindVariable(String varName) // Return the actual variable if there is a duplicate name, null if not.
    {
		pinballVariable item;

		for (int j = 0; j < variableLists.length; j++)					//  Get a count of lists
		{													//  Test each variable list
			for (int i = 0; i < variableLists[j].getSize(); i++)			//  Test every item in that list
			{
				item = (pinballVariable) variableLists[j].getElementAt(i); 	//  Get an item from that List
				if (item.getName().equals(varName)) return item; 			//  If there is a variable with the same name return Non-Null
			}
		}
		return null;
    }

    /**
     * True when a variable of type memType still fits in 2048 bytes. With NVRAMused at 2040, a
     * type whose varSize is 16 has only 8 bytes left and is refused.
     */
    private boolean NVRAMcapacity(int memType)
    {
        int left;

        left = 2048 - NVRAMused;
	if (pinballVariable.varSize[memType] > left) return false;
	return true;
    }


    /**
     * True when min is at most max; equal bounds pass.
     */
    private boolean boundsCheck(long min, long max)
    {
        if (min <= max) return true;
        return false;

    }


private void VariableItemMousePressed(pinballVariable targetItem, MouseEvent evt) {
	PresentVariable(targetItem, evt);
    }

    private void VariableItemMouseReleased(MouseEvent evt) {
    }

    /**
     * Removes the selected values from the list's model, last first. Each removal counts as an
     * edit.
     */
    private void DeleteSelectedVariables (JList content)
    {
	Object[] selectedItems = content.getSelectedValues(); // get the contents
        for (int i = selectedItems.length - 1 ; i >= 0; i--)
        {
                RemovePinballVariable(content, selectedItems[i]);
        }
    }

    /**
     * Handles a variable menu item by its action command: Delete, Replicate, Copy, Paste or Cut.
     * It then refreshes the Paste state and closes the platform menu if it is open.
     */
    private void VariableActionRequest(Object parent, Object item, ActionEvent evt)
    {
        if (evt.getActionCommand().equals("Delete"))
		{
			if (item instanceof pinballVariable)
			{
				DeleteSelectedVariables((JList)parent);
	    	}
			else
				if (item instanceof RoutineHeader)
				{
					DeleteSelectedRoutines((JList)parent);
		    	}
        }
	else
	{
		if (evt.getActionCommand().equals("Replicate")) PastePinballVariable(parent, CopyPinballVariable((pinballVariable) item));
		else
		{
			if (evt.getActionCommand().equals("Copy")) CopyLines((JList)parent);
			else
			{
	    			if (evt.getActionCommand().equals("Paste")) PasteLines ((JList)parent);
				else
				{
					if (evt.getActionCommand().equals("Cut"))
					{
							CopyLines((JList)parent);
							DeleteSelectedVariables((JList)parent);
					}
				}
			}
		}
	}
	if (clipboard == null)
		{
			PasteRoutine.setEnabled(false);
		}
		else
		{
			PasteRoutine.setEnabled(true);
		}
        if (PlatformMenu.isSelected())
		{
			MenuManager.clearSelectedPath();
		}
    }

    /**
     * Variable whose name equals the menu item's text, searched across all eight lists, or null.
     */
    private pinballVariable getVariableFromItem(JMenuItem item)
    {
	for (int j = 0; j < variableLists.length; j++) // iterate up the lists
	{
	    for (int i = 0; i < variableLists[j].getSize(); i++) // iterate along this list
	    {
		if (((pinballVariable) variableLists[j].getElementAt(i)).getName().equals(item.getText()))
		{
		    return (pinballVariable) variableLists[j].getElementAt(i);
		}
	    }
	}
	return null;
    }

private pinballVariable CopyPinballVariable(pinballVariable item)
{
		return (pinballVariable)item.clone();
}


/**
 * Pastes one variable into the list where. A taken name gets '1' appended once ("lives" becomes
 * "lives1"). The persistence is set from the name of the scroll pane two parents up, and the
 * variable is inserted at the selected index, or in name order when nothing is selected.
 */
private void PastePinballVariable(Object where, pinballVariable item)
{
	if (FindVariable(item.getName()) != null) item.setName(item.getName() + '1'); // avoid a duplicate name
	item.setPersistence(((JList) where).getParent().getParent().getName());
	int pasteIndex = ((JList)where).getSelectedIndex();
	AddPinballVariable(where, item, pasteIndex);
	EditsSinceSave++;
}

    /**
     * Removes the first element equal to item from the list's model and counts an edit.
     */
    private void RemovePinballVariable(Object parent, Object item)
    {
         ((DefaultListModel) ((JList) parent).getModel()).removeElement(item);
         EditsSinceSave++;
    }

    /**
     * Inserts a variable into list and records that model as its parent, which
     * SubmitVariableMousePressed uses to move it later. A negative index puts it before the first
     * name that sorts after it ignoring case ("Bonus" lands between "apple" and "count"), or at
     * the end; any other index is used as given.
     */
    private void AddListItem(JList list, pinballVariable item, int index)
    {
        DefaultListModel d;
        int i;

        if (index < 0)
        {
            // no position given: insert in alphabetical order
            for (i = 0; i < list.getModel().getSize(); i++)
            {
                if (item.getName().compareToIgnoreCase(((pinballVariable) list.getModel().getElementAt(i)).getName()) < 0)
                {
                    d = (DefaultListModel) list.getModel();
                    d.add(i, item);
                    item.setParent(list.getModel());
                    EditsSinceSave++;
                    return;
                }
            }
            d = (DefaultListModel) list.getModel();
            d.add(list.getModel().getSize(), item);
            }
        else
        {
            d = (DefaultListModel) list.getModel();
            d.add(index, item);
        }
        item.setParent(list.getModel());
        EditsSinceSave++;
    }

	/**
	 * Finds, inside a variables frame, the first tabbed pane, the scroll pane named after the
	 * variable's persistence, its viewport and its list, and adds the variable there in name
	 * order. If any step finds nothing, the variable is not added.
	 */
	private void AddPaneItem(JInternalFrame target, pinballVariable item)
	{
		JTabbedPane MainTP = null;
		JScrollPane PaneSP = null;
		JViewport PaneVP = null;

		// Get our TabPane (the first one found)
		for (int i = 0; i < target.getContentPane().getComponentCount(); i++)
		{
			if (target.getContentPane().getComponent(i) instanceof JTabbedPane)
			{
				MainTP = (JTabbedPane) target.getContentPane().getComponent(i);
				break;
			}
		}

		if (MainTP != null)
		{
			// Get our SP
			for (int i = 0; i < MainTP.getComponentCount(); i++)
			{
				if (MainTP.getComponent(i) instanceof JScrollPane && (item.getPersistence()).equals(((JScrollPane) MainTP.getComponent(i)).getName()))
				{
					PaneSP = (JScrollPane) MainTP.getComponent(i);
					break;
				}
			}
		}

		if (PaneSP != null)
		{
			// Get our VP
			for (int i = 0; i < PaneSP.getComponentCount(); i++)
			{
				if (PaneSP.getComponent(i) instanceof JViewport)
				{
					PaneVP = (JViewport) PaneSP.getComponent(i);
					break;
				}
			}
		}

		if (PaneVP != null)
		{
			for (int i = 0; i < PaneVP.getComponentCount(); i++)
			{
				if (PaneVP.getComponent(i) instanceof JList)
				{
					// get our list and add the item
					AddListItem((JList) PaneVP.getComponent(i), item, -1);
					break;
				}
			}
		}
	}

	/**
	 * Adds a menu item for a variable. A right click shows popup on it, other presses open the
	 * variable, and its actions go to VariableActionRequest.
	 */
	private void AddMenuItem( final JMenu parent, String name, int index, final PopupMenu popup ) {
		final JMenuItem targetItem = new JMenuItem(name);

		targetItem.addMouseListener(new MouseAdapter() {
				public void mousePressed( MouseEvent evt ) {
           if (evt.getButton() == MouseEvent.BUTTON3) {
      if (popup != null) {
					targetItem.add(popup);
					popup.show(targetItem, evt.getX(), evt.getY());
				} } else
					VariableSelected(parent, evt);
      }
		} );

		targetItem.addActionListener(new ActionListener() {
                 public void actionPerformed( ActionEvent evt ) {
				VariableActionRequest(parent, targetItem, evt);

			         } } );
		parent.add(targetItem, index);
	}

	/**
	 * Function to manage adding pinball variable to the appropriate structure.
	 * if the reference is a JList, it is added to the JList.
	 * if the reference is a JMenu, it is added to the JMenu.
	 * in all other cases it is not added, but still counted.
	 */
	private void AddPinballVariable(Object target, pinballVariable item, int index)
	{
		if (target instanceof JMenu)
		{
			AddMenuItem((JMenu) target, item.getName(), index, EditPopUp);
		} else if (target instanceof JList)
		{
			AddListItem((JList) target, item, index);
		}
		variableNumber++;
	}

	/**
	 * Check to see if a variable of a given name exists.
	 */
	private boolean ExistingVariable(pinballVariable targetItem)
	{
		// Returns true whenever FindVariable returns a non-null value for the name.
		if (FindVariable(targetItem.getName()) == null)
			return false;
		else
			return true;
	}

	/**
	 * Present the timer or variable selected in the given list.
	 */
	final void VariableSelected(Object parent, MouseEvent evt)
	{
		// Timer lists open the timer dialog and any other list opens the variable dialog, each for
		// the selected value.
		if (parent != PlatformTimerList && parent != GameTimerList)
		{
			PresentVariable((pinballVariable) ((JList) parent).getSelectedValue(), evt);
		} else
		{
			PresentTimer((timerStructure) ((JList) parent).getSelectedValue(), evt);
		}
	}

	// Index of the routine with the given name in the box, or -1
	private int GetComboBoxIndex(JComboBox box, String name)
	{
		for (int i = 0; i < box.getModel().getSize(); i++)
		{
			if (((RoutineHeader) box.getItemAt(i)).getName().equals(name))
			{
				return i;
			}
		}
		return -1;
	}

	///////////////////////////////////////////////////////////////////////////////
	// Timer routines
	///////////////////////////////////////////////////////////////////////////////
	private void PresentTimer(timerStructure ts, MouseEvent evt)
	{
		if (ts == null)
		{
			ts = new timerStructure();
		} else
		{
			// select the timer's routine
			RoutineBox.setSelectedIndex(GetComboBoxIndex(RoutineBox, ts.getRoutine().getName()));
		}

		// set dialog text fields for user manipulation

		TimerNameField.setText(ts.getName());
		TimerNameField.setSelectionStart(0);
		TimerNameField.setSelectionEnd(ts.getName().length());

		DefaultListModel[] routineLists = {PlatformRoutines, GameRoutines};
		RebuildComboList(RoutineBox, routineLists);
		RoutineBox.setSelectedItem(ts.getRoutine());

		// expiration and repeat settings
		ExpirationField.setText(Integer.toString(ts.getTime()));
		RepeatField.setText(Integer.toString(ts.getCount()));
		RepeatCheckbox.setSelected(ts.getLooping());

		TimerNameField.requestFocus();
		TimerFrame.setVisible(true);
	}

	///////////////////////////////////////////////////////////////////////////////
	// Variable presentation and processing
	///////////////////////////////////////////////////////////////////////////////
	final void PresentVariable(pinballVariable pv, MouseEvent evt)
	{
		if (pv == null)
		{
			pv = new pinballVariable();
			NameField.setText(pv.getName());
			NameField.setSelectionStart(0);
			NameField.setSelectionEnd(pv.getName().length());
		} else
		{
			NameField.setText(pv.getName());
		}

		// Selecting a type fires TypeBox's listener, and PresentInitialValue is also called below,
		// so the value choices match the type before the variable's own value is added.
		TypeBox.setSelectedItem(pv.getType());

		MemBox.setSelectedItem(pv.getPersistence());

		minimumField.setText(String.valueOf(pv.getMin()));
		maximumField.setText(String.valueOf(pv.getMax()));
		PresentInitialValue();
		// A non-Boolean variable's own initial value is added as a choice, so that it can be
		// selected.
		if (!pv.getType().equals("Boolean"))
		{
			// offer the variable's own initial value as a choice
			IVBox.addItem(pv.getInitialValue());
		}
		IVBox.setSelectedItem(pv.getInitialValue());

		// Keep the variable under edit
		VariableUnderEdit = pv;
		VariableDialogFrame.setVisible(true);
		try
		{
			VariableDialogFrame.setSelected(true);
		}
		catch (java.beans.PropertyVetoException pve)
		{
		}
		VariableDialogFrame.moveToFront();
		NameField.requestFocus();
	}

	/**
	 * Gives a hardware menu the popup that enables or disables it.
	 */
	private void AddEnDis(JMenu targetMenu)
	{
		targetMenu.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				PlatformActionPerformed(targetMenu, evt);
			}
		});

		targetMenu.addMouseListener(new MouseAdapter()
		{
			public void mousePressed(MouseEvent evt)
			{
				PlatformMenuMousePressed(targetMenu, evt);
			}

			public void mouseReleased(MouseEvent evt)
			{
				PlatformMenuMouseReleased(targetMenu, evt);
			}
		});

	}

	/**
	 * "disable" turns the menu off and "enable" turns it on.
	 */
	private void PlatformActionPerformed(JMenu menuItem, ActionEvent evt)
	{
		if (evt.getActionCommand().equals("disable"))
		{
			menuItem.setEnabled(false);
		}
		if (evt.getActionCommand().equals("enable"))
		{
			menuItem.setEnabled(true);
		}
	}

	/**
	 * Attaches the hardware popup to this menu and shows it on a right click.
	 */
	final void PlatformMenuMousePressed(JMenu menuItem, MouseEvent evt)
	{
		if ((evt.getButton() == MouseEvent.BUTTON3))
		{
			menuItem.add(HardwareOption);
			HardwareOption.show(menuItem, evt.getX(), evt.getY());
		}
	}

	/**
	 * A right click on the display table shows the player popup and records the cell for
	 * DisplayAssignment.
	 */
	final void DisplayTableMousePressed(MouseEvent evt)
	{
		System.out.println("Debug EVT - DisplayTableMousePressed");
		if ((evt.getButton() == MouseEvent.BUTTON3))
		{
			DisplayMatrixTable.add(DisplayPopupMenu);
			DisplayPopupMenu.show(DisplayMatrixTable, evt.getX(), evt.getY());
			DisplayX = DisplayMatrixTable.columnAtPoint(evt.getPoint());
			DisplayY = DisplayMatrixTable.rowAtPoint(evt.getPoint());
		}
	}

	final void PlatformMenuMouseReleased(JMenu menuItem, MouseEvent evt)
	{
		// Do nothing.
	}


	/**
	 * Fills and shows the identification dialog for a lamp or switch cell; other tables return
	 * before the dialog is shown here. A negative row or column takes the lamp table's selection,
	 * with -1 replaced by 1. The ID is the row and column run together, so row 1, column 3 shows "
	 * 13 ".
	 */
	private void ShowMatrixTableInfo(JTable table, int row, int column)
	{
		try
		{
			DefaultStyledDocument ComponentName;
			if (row < 0 || column < 0)
			{
				row = LampMatrixTable.getSelectedRow();
				column = LampMatrixTable.getSelectedColumn();
				if (row == -1)
				{
					row = 1;
				}
				if (column == -1)
				{
					column = 1;
				}
			}

			SwitchIDField.setText(" " + row + column + " ");

			if (table == LampMatrixTable)
			{
				NameEntryFrame.setTitle("Lamp Identification");
				SwitchIDLabel.setText("Lamp vector ID");
				ComponentName = (DefaultStyledDocument) ((JTextPane) LampMatrixTable.getValueAt(row, column)).getDocument();
			} else if (table == SwitchMatrixTable)
			{
				NameEntryFrame.setTitle("Switch Identification");
				SwitchIDLabel.setText("Switch vector ID");
				ComponentName = (DefaultStyledDocument) ((JTextPane) SwitchMatrixTable.getValueAt(row, column)).getDocument();
			} else
			{
				return;
			}
			DescriptionField.setText(ComponentName.getText(0, ComponentName.getLength()));
		}
		catch (BadLocationException ble)
		{
			System.out.println("Invalid table entry request.");
		}
		NameEntryFrame.setVisible(true);
	}

	final void MatrixTableInfoHandler(KeyEvent evt, JTable QueryTable)
	{
		ShowMatrixTableInfo(QueryTable, QueryTable.getSelectedRow(), QueryTable.getSelectedColumn());
		// This also shows the dialog when ShowMatrixTableInfo returned early for a table that is neither lamp nor
		// switch.
		NameEntryFrame.setVisible(true);
	}

	/**
	 * Builds a table whose renderer and editor are chosen per cell. When a column's class is
	 * Object, as with array data, the class of the cell's value is used instead. The default
	 * lookup by class walks up the superclasses, so JTextPane cells reach the JComponent renderer
	 * and editor set below.
	 */
	public JTable PrepTable( Object cellName[][], Object columnNames[] ) {
		JTable pTable;

		// renderers and editors are chosen by the class of each cell's value.

		pTable = new JTable(cellName, columnNames) {
                                 public TableCellRenderer getCellRenderer( int row, int column ) {
					TableColumn tableColumn = getColumnModel().getColumn(column);
					TableCellRenderer renderer = tableColumn.getCellRenderer();

					if (renderer == null) {
						Class c = getColumnClass(column);
						if (c.equals(Object.class)) {
							Object o = getValueAt(row, column);

							if (o != null)
								c = getValueAt(row, column).getClass();
						}
						renderer = getDefaultRenderer(c);
					} // end null test

					return renderer;
				                         }

                                 public TableCellEditor getCellEditor( int row, int column ) {
					TableColumn tableColumn = getColumnModel().getColumn(column);
					TableCellEditor editor = tableColumn.getCellEditor();

					if (editor == null) {
						Class c = getColumnClass(column);
						if (c.equals(Object.class)) {
							Object o = getValueAt(row, column);

							if (o != null)
								c = getValueAt(row, column).getClass();
						}
						editor = getDefaultEditor(c);
					}
					return editor;
				                         }
		}; //pTable

		// special renderer override in JTable for this particular environment.

		pTable.setDefaultRenderer(JComponent.class, new JComponentCellRenderer());

		pTable.setDefaultEditor(JComponent.class, new NiCellEditor());

		return pTable;

	}

	private void BuildDisplayFrame(int rows, int columns, JInternalFrame MatrixFrame)
	{
		JTextPane[][] ComponentName;
		JScrollPane MatrixScroller = new JScrollPane();
		DefaultStyledDocument BaseDocument;
		String[] ComponentTitle;

		int i, j;

		ComponentTitle = new String[(columns + 1)];
		ComponentName = new JTextPane[rows][(columns + 1)];
		ComponentTitle[0] = "";
		try
		{
			for (i = 0; i < rows; i++)
			{
				for (j = 0; j < columns; j++)
				{
					if (i == 0)
					{ // build header only once
						ComponentTitle[j + 1] = "Segment " + Integer.toHexString(j);
					}
					BaseDocument = new DefaultStyledDocument();
					BaseDocument.insertString(BaseDocument.getLength(), new String("p" +
							Integer.toHexString(i) + "d" + Integer.toHexString(j) +
							" "), CellAttrs);
					ComponentName[i][j + 1] = new JTextPane(BaseDocument);
				}
				BaseDocument = new DefaultStyledDocument();
				BaseDocument.insertString(BaseDocument.getLength(), new String("Display Bank #" +
						Integer.toHexString(i)), LabelAttrs);
				ComponentName[i][0] = new JTextPane(BaseDocument);
			}
		}
		catch (BadLocationException ble)
		{
			Toolkit.getDefaultToolkit().beep();
		}

		DisplayMatrixTable = PrepTable(ComponentName, ComponentTitle);
		DisplayMatrixTable.setRowHeight(80);
		DisplayMatrixTable.setRowSelectionAllowed(false);

		DisplayMatrixTable.setIntercellSpacing(new Dimension(4, 4));
		MatrixScroller.setViewportView(DisplayMatrixTable);

		MatrixFrame.setSize(500, 200);
		MatrixFrame.getContentPane().add(MatrixScroller, BorderLayout.CENTER);

		MatrixFrame.setVisible(true);

		ConfirmPane.setOptionType(JOptionPane.YES_NO_OPTION);
		String num = ConfirmPane.showInputDialog(ConfirmPane, "Maximum possible players: ", "Player Count", JOptionPane.QUESTION_MESSAGE);
		DisplayPopupMenu = new PopupMenu();
		// Cancel returns null, and that, non-numeric text, zero or a negative count leave the
		// popup empty.
		int players = 0;
		try
		{
			players = Integer.parseInt(num);
		}
		catch (NumberFormatException nfe)
		{
		}
		for (int k = 1; k <= players; k++)
		{
			MenuItem dpmi = new MenuItem("Player " + k + " least sig. digit");
			dpmi.setActionCommand("Player " + k + " least sig. digit");
			dpmi.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent evt)
				{
					DisplayAssignment(evt);
				}
			});

			DisplayPopupMenu.add(dpmi);
		}
		DisplayMatrixTable.addMouseListener(new MouseAdapter()
		{

			public void mousePressed(MouseEvent evt)
			{
				DisplayTableMousePressed(evt);
			}
		});
	}

	private void AddHandlers(JTable table)
	{
		table.addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent evt)
			{
				if (evt.getClickCount() == 2)
					MatrixTableInfoHandler(null, (JTable) evt.getSource());
			}
		});

		table.addMouseListener(new MouseAdapter() {
      public void mousePressed( MouseEvent evt ) {
				TableMousePressed(SwitchMatrixTable, evt);
      }
		} );
	}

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
                        evt.consume();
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


    private int BuildFrame(JInternalFrame MatrixFrame, int row, int col) {

        // If frame already built -- by definition another one exists -- error
        if (MatrixFrame.getContentPane().getComponentCount() != 0) {

            ConfirmPane.setOptionType(JOptionPane.YES_NO_OPTION );
            if (JOptionPane.showConfirmDialog(ConfirmPane,  "Discard previously defined Matrix?: \n") != JOptionPane.YES_OPTION ) {
 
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

        if (EditsSinceSave > 0) {
            return true;
        }

// If any of the table cell editors have been invoked then there have been
// cosmetic changes on the page -- best to be on the safe side

        if(SwitchMatrixTable != null) {
            if(((NiCellEditor)SwitchMatrixTable.getCellEditor(0,1)).invoked()) {
                return true;
            }
        }

        if(LampMatrixTable != null) {
            if(((NiCellEditor)LampMatrixTable.getCellEditor(0,1)).invoked()) {
                return true;
            }
        }

        if(SolenoidTable != null) {
            if(((NiCellEditor)SolenoidTable.getCellEditor(0,1)).invoked()) {
                return true;
            }
        }

        if(SoundTable != null) {
            if(((NiCellEditor)SoundTable.getCellEditor(0,1)).invoked()) {
                return true;
            }
        }


        if(DisplayMatrixTable != null) {
            if(((NiCellEditor)DisplayMatrixTable.getCellEditor(0,1)).invoked()) {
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
                GameRoutines.addElement(new RoutineHeader("End - Routines"));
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
        XMLDecoder decoder =  new XMLDecoder(DesignInput(theFile));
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
        } catch (java.lang.NullPointerException npe) {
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
            XMLDecoder decoder =  new XMLDecoder(DesignInput(theFile));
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
              XMLDecoder decoder = new XMLDecoder(DesignInput(theFile));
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
              XMLDecoder decoder = new XMLDecoder(DesignInput(theFile));
              ubqHeader header = (ubqHeader) decoder.readObject();
              decoder.close();

              return header.getName();
          } catch (FileNotFoundException fnfe){
            return null;
         } 


    }

    /**
     * The file's bytes for an XMLDecoder, once each element, class, method and property the file
     * names is one that this program's design files hold; any other file is refused as not found.
     */
    final InputStream DesignInput(File theFile) throws FileNotFoundException {
        try (InputStream in = new FileInputStream(theFile)) {
            byte[] content = in.readAllBytes();
            SAXParserFactory.newInstance().newSAXParser().parse(new ByteArrayInputStream(content), new DefaultHandler() {
                public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
                    if (!XMLelements.contains(qName))
                        throw new SAXException("<" + qName + "> is not part of a design file");
                    for (int i = 0; i < attributes.getLength(); i++) {
                        String name = attributes.getQName(i);
                        if (name.equals("class") && !XMLclasses.contains(attributes.getValue(i))
                            || name.equals("method") && !XMLmethods.contains(attributes.getValue(i))
                            || name.equals("property") && !XMLproperties.contains(attributes.getValue(i)))
                            throw new SAXException(name + " " + attributes.getValue(i) + " is not part of a design file");
                    }
                }
            });
            return new ByteArrayInputStream(content);
        } catch (IOException | ParserConfigurationException | SAXException e) {
            throw new FileNotFoundException(theFile.getName() + ": " + e.getMessage());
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
                if(desc.equals(getXMLname(flist[i]))) {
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
 
    private void SortTimerInto(DefaultListModel timers, timerStructure timer)  {

        
        for(int i=0; i < timers.size(); i++) {
            if(timer.getName().compareToIgnoreCase(((timerStructure)timers.get(i)).getName()) < 0) {
                timers.add(i, timer);
                return;
            }
        } timers.add(timers.getSize(), timer);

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



        
        if( VoicesMenu.isEnabled()) {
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

        } catch(Exception e) {System.out.println("Exception."); e.printStackTrace();
         Toolkit.getDefaultToolkit().beep();

        }
       
           
    }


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

      Object[] columnNames = new Object[col];
      Object[][] cellName = new Object[row][col];

      for (int i=0; i<col; i++)
      {
        columnNames[i] = decoder.readObject();

        for (int j=0; j<row; j++)
        {
          cellName[j][i] = decoder.readObject();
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

    EditsSinceSave = 0;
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
      System.out.println("I/O Error trying to open " + GameFile.getName() + " for writing.");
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
      System.out.println("I/O Error trying to open " + GameFile.getName() + " for writing.");
      Toolkit.getDefaultToolkit().beep();
    }

    StatusBar.setText("Done.");
    StatusBar.validate();
  }


  private void WriteSelection(File GameFile)
  {
    Object item;
    StatusBar.setText("Writing Clipboard Content...");
    StatusBar.validate();

    if (clipboard.getSize() != 0)
    {
      item = clipboard.getElementAt(0);

      if (DesignMode == "Game Design")
      {
      }
      else if (item instanceof pinballVariable)
      {
      }
      else if (item instanceof RoutineHeader)
      {
      }
      else if (item instanceof CommandTemplate)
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
        System.out.println("I/O Error trying to open " + GameFile.getName() + " for writing.");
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

        if (VoicesMenu.isEnabled())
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
      System.out.println("I/O Error trying to open " + PFile.getName() + " for writing.");
      Toolkit.getDefaultToolkit().beep();
    }
    catch (IOException ioe)
    {
      System.out.println("I/O Exception.");
      Toolkit.getDefaultToolkit().beep();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }

    StatusBar.setText("Done.");
    StatusBar.validate();
    }


  private void LoadPlatformResources(File SeriesFile)
  {
    Object element;
    // true when the file header shows a newer revision that stores the icon state of each frame
    boolean iconStateStored=false;

    StatusBar.setText("Loading Platorm Resources...");
    StatusBar.validate();

    try
    {
      XMLDecoder decoder = new XMLDecoder (DesignInput(SeriesFile));

      while ((element = decoder.readObject()) != null)
      {
        if (element.equals("Platform Variables"))
        {
          PlatformVariablesFrame.setVisible(true);
          PlatformVariablesFrame.setBounds ((Rectangle) decoder.readObject());

          if (iconStateStored)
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

         if (iconStateStored)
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

          if (iconStateStored)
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

          if (((pinballVariable) element).getPersistence().equals("saved in NVRAM"))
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

          if (iconStateStored)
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
          if (((ubqHeader)element).getVersion() < 2)
          {
            System.out.println("We have an older platform revision here.");
            iconStateStored=false;
          }
          else
          {
            iconStateStored=true;
          }
        }
      }
      decoder.close();
    }
    catch (java.io.IOException ioe)
    {
      System.out.println("I/O Error trying to open Platform reference" + SeriesFile.getName() + " for reading.");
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

  EditsSinceSave = 0;
  StatusBar.setText("Done.");
  StatusBar.validate();
  }
  private void LoadPlatformFile(File SeriesFile) {
    Object element;
    boolean reformat=false;
    NVRAMused=0;

    StatusBar.setText("Loading Platorm Data...");
    StatusBar.validate();
    try {
      XMLDecoder decoder = new XMLDecoder(DesignInput(SeriesFile));
      current=(ubqHeader)decoder.readObject();  // decode header
      reformat=current.getVersion()<2;  // the iconize() settings came with version 2, as in LoadGameResources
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
            LampMatrixTable.addKeyListener(new KeyAdapter() {
              public void keyTyped(KeyEvent evt) {
                if(evt.getKeyChar()=='I') {
                  evt.consume();
                  MatrixTableInfoHandler(evt, LampMatrixTable);
                }
              }
            });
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
          if(((pinballVariable)element).getPersistence().equals("saved in NVRAM")==true) {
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
      System.out.println("I/O Error trying to open "+SeriesFile.getName()+" for reading.");
      java.awt.Toolkit.getDefaultToolkit().beep();
    } catch (ClassCastException cce) {
      System.out.println("Caught a Class Cast Exception in XML file decode.");
      cce.printStackTrace();
    } catch (ArrayIndexOutOfBoundsException aie) {
      System.out.println("Caught an out-of-bounds array Exception in XML file decode.");
    }
    StatusBar.setText("Done.");
    StatusBar.validate();
    EditsSinceSave=0;
  }

  private void LoadGameFile(File GameFile) {
    StatusBar.setText("Loading Game file data...");
    StatusBar.validate();
    try {
      XMLDecoder decoder = new XMLDecoder(DesignInput(GameFile));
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
    EditsSinceSave=0;
    StatusBar.setText("Done.");
    StatusBar.validate();
  }
    
    void LoadGameResources(File GameFile) {
	/* The following blocks are used to direct reads from XML files for each specific
	   element that might be needed to update the structure */
	Object element=null;
	
	StatusBar.setText("Loading Game resource data...");
	StatusBar.validate();	
	
	try {
	    XMLDecoder decoder = new XMLDecoder(new BufferedInputStream(DesignInput(GameFile)));
	    
	    while ((element=decoder.readObject())!=null) {
		//read in the no-longer completely-static information for the Matrix tables
		if (element.equals("Switch Matrix Table")) {
		    SwitchMatrixFrame.setBounds((Rectangle)decoder.readObject());
		    if (current.getVersion() > 1)
			try{SwitchMatrixFrame.setIcon(decoder.readObject().equals("true") ? true : false);}
		    catch(java.beans.PropertyVetoException pve) {}
		    ReadXMLTable switchThread = new ReadXMLTable(decoder);
		    switchThread.run();
		    SwitchMatrixTable = switchThread.getTable();
		    if (SwitchMatrixTable != null) {
			JScrollPane MatrixScroller = new JScrollPane();
			MatrixScroller.setViewportView(SwitchMatrixTable);
			SwitchMatrixFrame.getContentPane().add(MatrixScroller,BorderLayout.CENTER);			    		    
			SwitchMatrixFrame.setVisible(true);
			//add the handlers to that table
			AddHandlers(SwitchMatrixTable);
		    }
		} else
		    if (element.equals("Lamp Matrix Table")) {
			LampMatrixFrame.setBounds((Rectangle)decoder.readObject());	
			if (current.getVersion() > 1)
			    try{LampMatrixFrame.setIcon(decoder.readObject().equals("true") ? true : false);}
			catch(java.beans.PropertyVetoException pve) {}
			ReadXMLTable lampThread = new ReadXMLTable(decoder);
			lampThread.run();
			LampMatrixTable = lampThread.getTable();
			if (LampMatrixTable != null) {
			    JScrollPane MatrixScroller = new JScrollPane();
			    MatrixScroller.setViewportView(LampMatrixTable);
			    LampMatrixFrame.getContentPane().add(MatrixScroller,BorderLayout.CENTER);			    		    
			    LampMatrixFrame.setVisible(true);
			}			
		    } else 
			if (element.equals("Solenoid List")) {
			    SolenoidTableFrame.setBounds((Rectangle)decoder.readObject());	
			    if (current.getVersion() > 1) 
				try{SolenoidTableFrame.setIcon(decoder.readObject().equals("true") ? true : false);}
			    catch (java.beans.PropertyVetoException pve) {}
			    ReadXMLTable solThread = new ReadXMLTable(decoder);
			    solThread.run();
			    SolenoidTable = solThread.getTable();
			    if (SolenoidTable != null) {
				JScrollPane MatrixScroller = new JScrollPane();
				MatrixScroller.setViewportView(SolenoidTable);
				SolenoidTableFrame.getContentPane().add(MatrixScroller,BorderLayout.CENTER);			    		    
				SolenoidTableFrame.setVisible(true);
			    }
			} else 
			    if (element.equals("Sound List")) {
				SoundTableFrame.setBounds((Rectangle)decoder.readObject());	
				if (current.getVersion() > 1)
				    try{SoundTableFrame.setIcon(decoder.readObject().equals("true") ? true : false);}
				catch (java.beans.PropertyVetoException pve) {}
				ReadXMLTable soundThread = new ReadXMLTable(decoder);
				soundThread.run();
				SoundTable = soundThread.getTable();
				if (SoundTable != null) {
				    JScrollPane MatrixScroller = new JScrollPane();
				    MatrixScroller.setViewportView(SoundTable);
				    SoundTableFrame.getContentPane().add(MatrixScroller,BorderLayout.CENTER);			    		    
				    SoundTableFrame.setVisible(true);
				}
			    } else
				if (element.equals("Animation List")) {
				    AnimationTableFrame.setBounds((Rectangle)decoder.readObject());
				    if (current.getVersion() > 1) 
					try{AnimationTableFrame.setIcon(decoder.readObject().equals("true") ? true : false);}
				    catch(java.beans.PropertyVetoException pve) {}
				    ReadXMLTable animThread = new ReadXMLTable(decoder);
				    animThread.run();
				    AnimationTable = animThread.getTable();
				    
				    if (AnimationTable != null) {
					JScrollPane MatrixScroller = new JScrollPane();
					MatrixScroller.setViewportView(AnimationTable);
					AnimationTableFrame.getContentPane().add(MatrixScroller,BorderLayout.CENTER);			    		    
					AnimationTableFrame.setVisible(true);
				    }		    
				} else
				    if (element.equals("Game Variables")) {
					/* The game variables frame; the variables themselves follow as pinballVariable elements */
					GameVariablesFrame.setVisible(true);
					GameVariablesFrame.setBounds((Rectangle)decoder.readObject());
					if (current.getVersion() > 1) 
					    try{GameVariablesFrame.setIcon(decoder.readObject().equals("true") ? true : false);}
					catch (java.beans.PropertyVetoException pve) {}
				    } else
					if (element.equals("Game Routines")) {
					    /* The routine list frame... */
					    GameRoutinesFrame.setBounds((Rectangle)decoder.readObject());
					    GameRoutinesFrame.setVisible(true);
					    if (current.getVersion() > 1)
						try{GameRoutinesFrame.setIcon(decoder.readObject().equals("true") ? true : false);}
					    catch(java.beans.PropertyVetoException pve){}
					    /* and the routine's Window frame */
					    RoutineFrame.setBounds((Rectangle)decoder.readObject());					    
					    if (current.getVersion() > 1)
						try{RoutineFrame.setIcon(decoder.readObject().equals("true") ? true : false);}
					    catch (java.beans.PropertyVetoException pve) {}
					    GameRoutines.clear();
					} else
					    if (element.equals("Game Labels")) {
						LabelList.removeAllElements();
						int i=Integer.parseInt((String)decoder.readObject());
						for(int j=0; j<i;j++) {
						    String label=(String)decoder.readObject();
						    if (!label.equals("<new label>"))
							LabelList.addElement(label);
						}
					    } else
						if (element instanceof pinballVariable) {
						    AddPaneItem(GameVariablesFrame,(pinballVariable)element);
						    if (((pinballVariable)element).getPersistence().equals("saved in NVRAM")) {
							NVRAMused += ((pinballVariable)element).getMemoryAllocationSize(); }	
						} else
						    if (element instanceof RoutineHeader) {
							DefaultListModel d;
							if ((d=((RoutineHeader)element).getRoutine()) != null) {
							    int i=d.getSize();
							    d.clear();
							    for(int j=0; j<i;j++) {
								//add each template into the linked list in the queue in sequential order...
								d.addElement(((CommandTemplate)decoder.readObject()));
							    }
							    //make the routine look ok...
							    PrettyPrint(d);
							}
							SortRoutineInto(GameRoutines,((RoutineHeader)element));
						    } else
							if (element.equals("Game Timers")) {
							    GameTimerFrame.setBounds((Rectangle)decoder.readObject());
							    GameTimerFrame.setVisible(true);
							    if (current.getVersion() > 1)
								try{GameTimerFrame.setIcon(decoder.readObject().equals("true") ? true : false);}
							    catch(java.beans.PropertyVetoException pve) {}
							    GameTimers.clear();
							} else
							    if (element instanceof timerStructure) {
								GameTimers.addElement(element);
							    }
	    }
	    
	    decoder.close();
	} 
	catch (IOException ioe) {
	    //something internal happened !!!
	    System.out.println("I/O Error trying to open "+GameFile.getName()+" for reading.");
	    Toolkit.getDefaultToolkit().beep();
	} 
	catch (ClassCastException cce) {
	    //some item couldn't be read correctly from the XML file in
	    System.out.println("Caught a Class Cast Exception in XML file decode.");
	    cce.printStackTrace();
	}	 
	catch (ArrayIndexOutOfBoundsException aie) {
	    //reading past the available data ends up here
	    System.out.print("Caught an out-of-bounds array Exception when reading the ");
	    if      (element.equals("Switch Matrix Table"))      {System.out.println("Switch Matrix Table");}
	    else if (element.equals("Lamp Matrix Table"))        {System.out.println("Lamp Matrix Table");}
	    else if (element.equals("Solenoid List"))            {System.out.println("Solenoid List");}
	    else if (element.equals("Sound List"))               {System.out.println("Sound List");} 
	    else if (element.equals("Animation List"))           {System.out.println("Animation List");}
	    else if (element.equals("Game Variables"))           {System.out.println("Game Variables");}
	    else if (element.equals("Game Routines"))            {System.out.println("Game Routines");}
	    else if (element.equals("Game Labels"))              {System.out.println("Game Labels");}
	    else if (element instanceof pinballVariable)         {System.out.println("pinball variables");}
	    else if (element instanceof RoutineHeader)	         {System.out.println("Routine Headers");}
	    else if (element.equals("Game Timers"))	         {System.out.println("Game Timers");}
	    else if (element instanceof timerStructure)	         {System.out.println("timer structure");}
	    else                                                 {System.out.println("something....");}
	}			
	
	StatusBar.setText("Done.");
	StatusBar.validate();
    }

    private void ScrubStructures() {

        NVRAMused = 0;
        EditsSinceSave = 0;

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
        int componentCount = menu.getComponentCount();
        if (componentCount == 0) {
            return (-1);
        }

        for (int i = 0; i < componentCount; i++) {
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
                if (theFile.exists() || new File(theFile.getPath() + (DesignMode == "Platform Design" ? ".ubq" : ".nxg")).exists()) {
                    ConfirmPane.setOptionType(JOptionPane.YES_NO_CANCEL_OPTION);
                    retval = JOptionPane.showConfirmDialog(ConfirmPane, "Overwrite this File?: \n" + theFile.getPath());

                    switch (retval) {
                        case JOptionPane.YES_OPTION:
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
                            EditsSinceSave = 0;
                            retval = -1;
                            break;

                        case JOptionPane.NO_OPTION:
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
                        case JOptionPane.YES_OPTION:
                            WriteSection(theFile);
                            retval = -1;
                            break;

                        case JOptionPane.NO_OPTION:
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
        table.repaint();
    }
    private void exitForm(WindowEvent evt) {
        System.exit(0);
    }
}
