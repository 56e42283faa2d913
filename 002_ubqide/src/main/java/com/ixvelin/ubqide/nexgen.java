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
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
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

public class nexgen extends JApplet {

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
    private static final int maxDisplayBanks = 32;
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
    int DisplayX, DisplayY;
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
     * These arrays hold the same model objects as the fields above and so track later additions.
     * They must be declared after those fields, or the initializers would capture nulls.
     */
    DefaultListModel[] variableLists =
            {PlatformNVRAMVarList, PlatformBallVarList, PlatformGameVarList, PlatformPowerVarList,
                    GameNVRAMVarList, GameBallVarList, GameVarList, GamePowerVarList};
    DefaultListModel PlatformVariables[] =
            {PlatformNVRAMVarList, PlatformBallVarList, PlatformGameVarList, PlatformPowerVarList};
    DefaultListModel GameVariables[] =
            {GameNVRAMVarList, GameBallVarList, GameVarList, GamePowerVarList};
    DefaultListModel[] comboVariables =
            {ExpandList, PlatformNVRAMVarList, PlatformBallVarList, PlatformGameVarList,
                    PlatformPowerVarList, GameNVRAMVarList, GameBallVarList, GameVarList, GamePowerVarList};

    JList Listptr;
    int BoxesLeft;

    pinballVariable variableModel = new
            pinballVariable("Maximum Variable Field Width", "String", "saved in NVRAM", 0);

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
    private JOptionPane ConfirmPane;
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
    private ButtonGroup GameButtonGroup;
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
    private JMenuItem LaunchItem;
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
    private JInternalFrame PlatformRoutinesFrame;
    private JInternalFrame PlatformTimerFrame;
    private JList PlatformTimerList;
    private JScrollPane PlatformTimerPane;
    private JInternalFrame PlatformVariablesFrame;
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
    private JTextField StatusBar;
    private JInternalFrame StringEntryDialog;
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
    private JMenuItem closeMenuitem;
    private JInternalFrame confirmFrame;
    private JMenuItem contentMenuItem;
    private JDesktopPane desktopPane;
    private JMenuItem exitMenuItem;
    private JFileChooser fileChooser;
    private JInternalFrame fileChooserFrame;
    private JMenu fileMenu;
    private JMenu helpMenu;
    private JSeparator jSeparator3;
    private JTextField maximumField;
    private JLabel maximumLabel;
    private JMenuBar menuBar;
    private JTextField minimumField;
    private JMenuItem openMenuItem;
    private JMenuItem saveAsMenuItem;
    private JMenuItem saveMenuItem;

    public void initSystem() {
        // Paths are rooted at the user's home directory. For example, a home of /home/ace gives
        // ProjectDirectory /home/ace/Pinball, with Platforms and Templates beneath it.
        ProjectDirectory = System.getProperty("user.home") + File.separatorChar + DefaultProjectDirectory;
        PlatformDirectory = ProjectDirectory + File.separatorChar + DefaultPlatformDirectory;
        TemplateDirectory = ProjectDirectory + File.separatorChar + DefaultTemplateDirectory;
        File tfile = new File(PlatformDirectory);
        // Only the platform directory is checked. The template directory is created only when the
        // platform directory is missing, so a tree that already has Platforms but lacks Templates
        // is left as is.
        if (tfile.exists() != true)
            try {
                tfile.mkdirs();
                tfile = new File(TemplateDirectory);
                tfile.mkdirs();
            } catch (SecurityException smke) {
                System.out.println("Security manager will not allow the directory to be created!");
            }
        // The .pinball file in the project directory holds the programmer's name as its first
        // value, in the writeUTF format that readUTF expects.
        tfile = new File(ProjectDirectory + File.separatorChar + ".pinball");
        if (tfile.exists()) {
            try {
                DataInputStream bis = new DataInputStream(new FileInputStream(ProjectDirectory +
                        File.separatorChar + ".pinball"));
                // If the file exists but the name cannot be read, GameProgrammer stays unset and
                // GameDesigner keeps its field default.
                try {
                    GameProgrammer = bis.readUTF();
                    GameDesigner = GameProgrammer;
                } catch (IOException ioe) {}
                bis.close();
            } catch (FileNotFoundException fnfe) {
            } catch (IOException ioe) {}
        } else {
            // These defaults apply only when no .pinball file exists.
            GameDesigner = "John Q. Hack";
            GameProgrammer = "John Q. Hack";
        }
        VariableUT = null;
        StyleConstants.setFontFamily(LabelAttrs, "TimesNewRoman");
        StyleConstants.setFontSize(LabelAttrs, 14);
        StyleConstants.setFontFamily(CellAttrs, "TimesNewRoman");
        StyleConstants.setFontSize(CellAttrs, 12);
        // One marker instance is shared by both routine lists. RebuildComboList drops it by
        // comparing its string form with "End - Routines", so the two texts must stay in step.
        RoutineHeader ct = new RoutineHeader("End - Routines");
        GameRoutines.addElement(ct);
        PlatformRoutines.addElement(ct);
        // Each of these boxes sizes itself through getFontMetrics and overwrites currentFont and
        // currentMetrics as a side effect.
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
        // ExpandList is the first model in comboVariables, so this entry appears in every box
        // built from that array.
        ExpandList.addElement("<enter literal>");
    }

    /**
     * Builds a box from every cell of the table except column 0. Each cell must be a JTextPane
     * backed by a DefaultStyledDocument, or the cast fails.
     */
    public JComboBox initComboTable(JTable boxfield) {
        JComboBox box = new JComboBox();
        int w = 0;
        int col = boxfield.getColumnCount();
        int row = boxfield.getRowCount(), k = 0, i, j;
        DefaultListModel v = new DefaultListModel();
        currentFont = box.getFont();
        currentMetrics = getFontMetrics(currentFont);
        for (j = 0; j < row; j++)
            for (i = 1; i < col; i++) {
                // Rows are read top to bottom and columns left to right, but the box ends up
                // sorted, so the read order does not affect the result.
                DefaultStyledDocument d = (DefaultStyledDocument) ((JTextPane) boxfield.getValueAt(j, i)).getStyledDocument();
                String s;
                try {
                    s = d.getText(0, d.getLength());
                } catch (BadLocationException ble) {
                    // Reading from 0 to getLength() stays inside the document; the fallback only
                    // guards the checked exception.
                    s = "";
                }
                // find the sorted (case-insensitive) insertion point
                for (k = 0; (k < box.getItemCount()) &&
                        (box.getItemAt(k).toString().compareToIgnoreCase(s.toString()) < 0); k++);
                // Duplicates are kept. A new item lands before any existing item that compares
                // equal ignoring case: with ["Alpha", "beta"], inserting "alpha" puts it at index
                // 0.
                box.insertItemAt(s, k);
                if (currentMetrics.stringWidth((String) s) > w)
                    w = currentMetrics.stringWidth((String) s);

            }
        // The minimum width is the widest item plus 30 pixels (70 px text gives 100), and the
        // minimum height is fixed at 100.
        box.setMinimumSize(new Dimension(w + 30, 100));
        box.setVisible(true);
        // The box must hold at least one item here; setSelectedIndex(0) throws
        // IllegalArgumentException on an empty box.
        box.setSelectedIndex(0);
        return box;
    }

    /**
     * Items keep the array order. Unlike the list-based builders, this one does not sort.
     */
    public JComboBox initComboArray(String[] boxfield) {
        JComboBox box = new JComboBox(boxfield);
        currentFont = box.getFont();
        currentMetrics = getFontMetrics(currentFont);
        int w = 0;
        for (int i = 0; i < boxfield.length; i++) {
            if (currentMetrics.stringWidth(boxfield[i]) > w)
                w = currentMetrics.stringWidth(boxfield[i]);
        }
        box.setMinimumSize(new Dimension(w + 30, 100));
        box.setVisible(true);
        box.setSelectedIndex(0);
        return box;
    }

    /**
     * The inner arrays are concatenated in order without sorting. The array must contain at least
     * one string so that index 0 exists.
     */
    public JComboBox initComboArrays(String[][] boxfield) {
        JComboBox box = new JComboBox();
        currentFont = box.getFont();
        currentMetrics = getFontMetrics(currentFont);
        int w = 0;
        for (int i = 0; i < boxfield.length; i++)
            for (int j = 0; j < boxfield[i].length; j++) {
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
     * The list elements themselves go into the box, not their strings. They are sorted
     * case-insensitively by toString, so selections return the original objects.
     */
    public JComboBox initComboList(DefaultListModel lists[]) {
        int w = 0;
        JComboBox box = new JComboBox();
        currentFont = box.getFont();
        currentMetrics = getFontMetrics(currentFont);
        for (int i = 0; i < lists.length; i++)
            for (int j = 0; j < lists[i].getSize(); j++) {
                Object s = lists[i].getElementAt(j);
                int k;
                // find the sorted (case-insensitive) insertion point
                for (k = 0; (k < box.getItemCount()) &&
                        (box.getItemAt(k).toString().compareToIgnoreCase(s.toString()) < 0); k++);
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
     * Refills an existing box in place, keeping its listeners and settings. Unlike the init
     * builders, it leaves the minimum size unchanged.
     */
    public void RebuildComboList(JComboBox box, DefaultListModel lists[]) {
        int k = 0;
        Object s;
        // Clearing and refilling the box fires its change events for each item.
        box.removeAllItems();
        for (int i = 0; i < lists.length; i++)
            for (int j = 0; j < lists[i].getSize(); j++) {
                s = lists[i].getElementAt(j);
                // The shared end-of-routines marker is never offered as a choice.
                if (!(s.toString().equals("End - Routines"))) {
                    for (k = 0; (k < box.getItemCount()) &&
                            (box.getItemAt(k).toString().compareToIgnoreCase(s.toString()) < 0); k++);
                    box.insertItemAt(s, k);
                }
            }
        box.setVisible(true);
        // Only this builder tolerates empty input; the box is left with no selection instead of
        // throwing.
        if (box.getModel().getSize() > 0)
            box.setSelectedIndex(0);
    }

    /**
     * Keeps plain Strings from the lists regardless of type, such as the literal-entry prompt in
     * ExpandList. A pinballVariable is kept only when its type matches stype.
     */
    public JComboBox initListType(DefaultListModel lists[], String stype) {
        String t = "";
        JComboBox box = new JComboBox();
        currentFont = box.getFont();
        currentMetrics = getFontMetrics(currentFont);
        int w = 0;
        for (int i = 0; i < lists.length; i++)
            for (int j = 0; j < lists[i].getSize(); j++) {
                Object s = (Object) lists[i].getElementAt(j);
                if (s instanceof pinballVariable) {
                    t = ((pinballVariable) s).getType();
                    // Long and Short variables count as Integer here, so an Integer box offers all
                    // three.
                    if (t.equals("Long") || t.equals("Short")) t = "Integer";
                }
                if ((s instanceof String) || t.equals(stype)) {
                    int k;
                    for (k = 0; (k < box.getItemCount()) &&
                            (box.getItemAt(k).toString().compareToIgnoreCase(s.toString()) < 0); k++);
                    box.insertItemAt((Object) s, k);
                    if (currentMetrics.stringWidth(s.toString()) > w)
                        w = currentMetrics.stringWidth(s.toString());
                }
            }
        // "binaryChar" is placed first, outside the sorted order. Because it is added after the
        // width pass, its width is not counted.
        if (stype.equals("String"))
            box.insertItemAt((Object) "binaryChar", 0);
        box.setMinimumSize(new Dimension(w + 30, 100));
        box.setVisible(true);
        // At least one entry must exist by this point, or setSelectedIndex(0) throws.
        box.setSelectedIndex(0);
        return box;
    }

    public JComboBox initBooleanList(DefaultListModel lists[]) {
        return initListType(lists, "Boolean");
    }

    public JComboBox initLongList(DefaultListModel lists[]) {
        return initListType(lists, "Long");
    }

    public JComboBox initIntList(DefaultListModel lists[]) {
        return initListType(lists, "Integer");
    }

    public JComboBox initStringList(DefaultListModel lists[]) {
        return initListType(lists, "String");
    }

    public JComboBox initTimerMenu() {
        JComboBox box = initComboArray(CommandTemplate.timerCommands);
        box.setActionCommand("timer");
        box.setName("timer");
        return box;
    }

    public JComboBox initMathMenu() {
        JComboBox box = initOperatorMenu(CommandTemplate.mathOperators);
        // A value of 0.5 centres the box when it sits in a BoxLayout.
        box.setAlignmentX(0.5f);
        box.setActionCommand("math");
        return box;
    }

    public JComboBox initTestMenu() {
        JComboBox box = initOperatorMenu(CommandTemplate.logicalOperators);
        box.setActionCommand("test");
        return box;
    }

    public JComboBox initLampMenu() {
        JComboBox box = initOperatorMenu(CommandTemplate.lampCommands);
        box.setName("lamp options");
        // Handlers see the action command "operations" even though the box is named "lamp
        // options".
        box.setActionCommand("operations");
        return box;
    }

    public JComboBox initBinMenu() {
        JComboBox box = initOperatorMenu(CommandTemplate.binaryCommands);
        box.setName("binary");
        box.setActionCommand("binary");
        return box;
    }

    public JComboBox initBooleanMenu() {
        JComboBox box = initOperatorMenu(CommandTemplate.booleanCommands);
        box.setActionCommand("boolean");
        return box;
    }

    public JComboBox initLogicMenu() {
        JComboBox box = initOperatorMenu(CommandTemplate.booleanOperators);
        box.setActionCommand("logical");
        return box;
    }

    /**
     * The box is declared final so the key listener below can pass it back to SubmitLineToken.
     */
    public JComboBox initOperatorMenu(String[] operators) {
        final JComboBox box = initComboArray(operators);
        box.setName("operator");
        box.setKeySelectionManager(new jcKeyManager());
        box.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                int key = evt.getKeyCode();
                // Escape abandons the line being edited.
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

    public JComboBox initLabelMenu() {
        // Labels come out sorted case-insensitively. LabelList must hold at least one label,
        // because initComboList selects index 0.
        JComboBox box = initComboList(new DefaultListModel[]{LabelList});
        box.setAlignmentX(0.5f);
        box.setActionCommand("label");
        box.setName("label");
        return box;
    }
}
