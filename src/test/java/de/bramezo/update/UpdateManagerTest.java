/*
 * Runs the update manager twice and expects each runtime update to run once, dependency first,
 * with the versions it ran stored in application.properties in the working directory.
 */
package de.bramezo.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Records each run by its name parameter in one static list, so runs from both managers collect in
 * the same list.
 */
class Recorder extends RuntimeUpdate
{
    static final List<String> RUN = new ArrayList<String>();

    public void execute()
    {
        RUN.add(getParameter("name"));
    }
}

public class UpdateManagerTest
{
    @Test
    public void runsDependencyFirstOnce() throws Exception
    {
        File file = new File("application.properties");
        // Deleted first so the test starts without stored versions.
        file.delete();
        new UpdateManager().runtimeUpdate();
        new UpdateManager().runtimeUpdate();
        // Two managers ran, yet each name appears once, with "second" before "first".
        assertEquals(Arrays.asList("second", "first"), Recorder.RUN);
        assertTrue(Files.readAllLines(file.toPath()).containsAll(Arrays.asList("runtimeUpdate.first.currentVersion=1", "runtimeUpdate.second.currentVersion=2")));
        // Removed again so the file does not affect later runs.
        file.delete();
    }
}
