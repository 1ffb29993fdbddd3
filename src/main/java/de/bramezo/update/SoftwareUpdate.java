/*
 * Checks a server for a newer version of an installation and downloads it. The installed state is
 * a properties file named "update" in the base directory, holding the server URL and the current
 * version. That URL names a server properties file with a version and a comma-separated list of
 * file paths relative to it. checkForUpdate returns the URL only when the server version is newer;
 * update then downloads each file into the base directory, records the new version and reports
 * progress to every listener.
 */
package de.bramezo.update;

import de.bramezo.configuration.Configuration;
import de.bramezo.util.Utilities;
import de.bramezo.util.progress.ProgressListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class SoftwareUpdate
{
    private final File baseDir;
    private final List<ProgressListener> listeners = new ArrayList<ProgressListener>();

    public SoftwareUpdate(File baseDir)
    {
        this.baseDir = baseDir;
    }

    public void addProgressListener(ProgressListener listener)
    {
        listeners.add(listener);
    }

    public URL checkForUpdate() throws IOException
    {
        Configuration installed = new Configuration(new File(baseDir, "update"));
        URL url = new URL(installed.getString("url"));
        // compareVersions is positive when the second argument is newer: installed 1.9 against
        // server 1.10 compares 9 with 10, so the URL is returned; equal versions give null.
        return Utilities.compareVersions(installed.getString("version"), load(url).getProperty("version")) > 0 ? url : null;
    }

    public void update(URL url) throws IOException
    {
        Properties server = load(url);
        // Splits on commas with any whitespace around them, so "a.jar , lib/b.jar" gives two
        // names.
        String[] files = server.getProperty("files").split("\\s*,\\s*");
        for(int i = 0; i < files.length; i++)
        {
            // Reported before each download, so done counts the files finished, from 0 up to total
            // minus one.
            progress(files[i], i, files.length);
            File file = new File(baseDir, files[i]);
            file.getParentFile().mkdirs();
            // Each name resolves against the server URL: with ".../server/version", "lib/app.txt"
            // is read from ".../server/lib/app.txt".
            try(InputStream in = new URL(url, files[i]).openStream())
            {
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        // The version is written only after every file is copied, so an update that throws part
        // way is offered again on the next check.
        new Configuration(new File(baseDir, "update")).setString("version", server.getProperty("version"));
        // A final report with done equal to total, which ProgressDialog treats as finished.
        progress(server.getProperty("version"), files.length, files.length);
    }

    private void progress(String task, int done, int total)
    {
        for(ProgressListener listener : listeners)
        {
            listener.progress(task, done, total);
        }
    }

    private static Properties load(URL url) throws IOException
    {
        Properties properties = new Properties();
        try(InputStream in = url.openStream())
        {
            properties.load(in);
        }
        return properties;
    }
}
