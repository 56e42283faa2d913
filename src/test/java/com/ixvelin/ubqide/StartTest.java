package com.ixvelin.ubqide;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.beans.XMLEncoder;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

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
        try (XMLEncoder encoder = new XMLEncoder(new FileOutputStream(
                home.resolve("Pinball/Platforms/Series 7.ubq").toFile()))) {
            encoder.writeObject(new ubqHeader("Platform Design", "Series 7", "Series 7", "Tester"));
        }

        nexgen ide = IdeTestSupport.start(home);
        assertNotNull(ide);
        assertTrue(Files.isDirectory(home.resolve("Pinball/Platforms")));
        assertEquals("Tester", ide.GameDesigner);
        List<String> radios = GuiActionRunner.execute(() -> {
            JMenuBar bar = ide.getJMenuBar();
            List<String> shown = new ArrayList<>();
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
            for (java.awt.Component c : newMenu.getMenuComponents())
                if (c instanceof JRadioButtonMenuItem && c.isVisible())
                    names.add(((JRadioButtonMenuItem) c).getText());
            return names;
        });
        assertEquals(List.of("Series 7"), radios);
    }
}
