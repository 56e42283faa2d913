/*
 * Checks how the IDE starts up, with a fresh temporary home folder for each test. The first test
 * writes a programmer and two platform design files, starts the IDE through IdeTestSupport, and
 * then inspects its menus, status bar and platform radio items on the Swing event thread. The
 * second test loads the program again from a copy of its compiled classes that leaves out
 * helpset.hs, runs Launcher.main there, and waits for a window holding an applet whose first menu
 * is File. After each test, IdeTestSupport.closeAll runs.
 */
package com.ixvelin.ubqide;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.beans.XMLEncoder;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import javax.swing.JApplet;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JRadioButtonMenuItem;

import org.assertj.swing.edt.GuiActionRunner;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {

    @TempDir
    Path home;

    @AfterEach
    void close() {
        IdeTestSupport.closeAll();
    }

    @Test
    void startBuildsFoldersMenusStatusAndPlatformRadios() throws Exception {
        IdeTestSupport.writeProgrammer(home, "Tester");
        Files.createDirectories(home.resolve("Pinball/Platforms"));
        // Series 7 holds only a header object, so it is expected as the single platform radio
        // item.
        try (XMLEncoder encoder = new XMLEncoder(new FileOutputStream(
                home.resolve("Pinball/Platforms/Series 7.ubq").toFile()))) {
            encoder.writeObject(new ubqHeader("Platform Design", "Series 7", "Series 7", "Tester"));
        }
        // a file that also names a class the program's design files never hold is not decoded, so not listed
        try (XMLEncoder encoder = new XMLEncoder(new FileOutputStream(
                home.resolve("Pinball/Platforms/Series 8.ubq").toFile()))) {
            encoder.writeObject(new ubqHeader("Platform Design", "Series 8", "Series 8", "Tester"));
            encoder.writeObject(new java.util.Date(0));
        }

        nexgen ide = IdeTestSupport.start(home);
        assertNotNull(ide);
        assertTrue(Files.isDirectory(home.resolve("Pinball/Platforms")));
        assertEquals("Tester", ide.GameDesigner);
        // Swing components are read on the event dispatch thread through GuiActionRunner, and the
        // collected names are returned to the test thread.
        List<String> radios = GuiActionRunner.execute(() -> {
            JMenuBar bar = ide.getJMenuBar();
            List<String> shown = new ArrayList<>();
            // Only visible menus are counted, so menus that exist but are hidden do not make the
            // check at the next step fail.
            for (int i = 0; i < bar.getMenuCount(); i++)
                if (bar.getMenu(i).isVisible())
                    shown.add(bar.getMenu(i).getText());
            assertEquals(List.of("File", "Help"), shown);
            assertEquals("Idle", ide.StatusBar.getText());
            List<String> names = new ArrayList<>();
            javax.swing.JMenu newMenu = null;
            for (java.awt.Component c : bar.getMenu(0).getMenuComponents())
                if (c instanceof javax.swing.JMenu && "New".equals(((javax.swing.JMenu) c).getText()))
                    newMenu = (javax.swing.JMenu) c;
            // Hidden radio items are skipped, so only the visible ones are checked against the
            // single expected name, Series 7.
            for (java.awt.Component c : newMenu.getMenuComponents())
                if (c instanceof JRadioButtonMenuItem && c.isVisible())
                    names.add(((JRadioButtonMenuItem) c).getText());
            return names;
        });
        assertEquals(List.of("Series 7"), radios);
    }

    @Test
    void withoutTheHelpSetTheWindowIsBuiltAllTheSame() throws Exception {
        IdeTestSupport.writeProgrammer(home, "Tester");
        // the program's classes without helpset.hs, on a class path of their own
        Path built = Path.of(nexgen.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        Path classes = home.resolve("classes");
        // The walk lists the root first: relativizing it gives an empty path, so the first copy
        // creates the classes folder itself, and each folder is created before the files inside
        // it.
        try (Stream<Path> files = Files.walk(built)) {
            for (Path p : (Iterable<Path>) files::iterator)
                if (!p.getFileName().toString().equals("helpset.hs"))
                    Files.copy(p, classes.resolve(built.relativize(p).toString()));
        }
        List<URL> path = new ArrayList<>(List.of(classes.toUri().toURL()));
        // The original build folder is left off the class path, so the only copy of the program's
        // classes is the one without the help set.
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator))
            if (!Path.of(entry).equals(built))
                path.add(Path.of(entry).toUri().toURL());
        System.setProperty("user.home", home.toString());
        // The platform class loader is the parent so that Launcher and its classes are not handed
        // to the application loader, which would load them from the original build folder.
        new URLClassLoader(path.toArray(new URL[0]), ClassLoader.getPlatformClassLoader())
                .loadClass(Launcher.class.getName()).getMethod("main", String[].class)
                .invoke(null, (Object) new String[] {"http://localhost/"});
        IdeTestSupport.waitFor(() -> {
            for (Frame f : Frame.getFrames())
                if (f.isShowing() && f instanceof JFrame && ((JFrame) f).getContentPane().getComponent(0) instanceof JApplet) {
                    JMenuBar bar = ((JApplet) ((JFrame) f).getContentPane().getComponent(0)).getJMenuBar();
                    return bar != null && "File".equals(bar.getMenu(0).getText());
                }
            return false;
        });
    }
}
