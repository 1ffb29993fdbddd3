/*
 * Builds a server and an installation in a temporary folder, reached through file URLs, and checks
 * that a newer version is installed and then no longer offered.
 */
package de.bramezo.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SoftwareUpdateTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void installsNewerVersionOnce() throws Exception
    {
        // Server 1.10 against installed 1.9 checks that version parts compare as numbers, not as
        // text.
        File version = write("server/version", "version=1.10\nfiles=lib/app.txt");
        write("server/lib/app.txt", "new");
        write("app/update", "version=1.9\nurl=" + version.toURI());
        SoftwareUpdate update = new SoftwareUpdate(new File(folder.getRoot(), "app"));
        update.update(update.checkForUpdate());
        assertEquals("[new]", Files.readAllLines(new File(folder.getRoot(), "app/lib/app.txt").toPath()).toString());
        // The update has recorded 1.10 as installed, so a second check finds nothing newer.
        assertNull(update.checkForUpdate());
    }

    private File write(String path, String text) throws Exception
    {
        File file = new File(folder.getRoot(), path);
        file.getParentFile().mkdirs();
        // Parent directories are created first because Files.write does not create them.
        return Files.write(file.toPath(), text.getBytes()).toFile();
    }
}
