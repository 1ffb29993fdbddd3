/*
 * Command-line entry point that finds an update directory and applies a software update from it.
 * main sends log output to the console and a rolling file, then calls update for each argument
 * directory and finally for the working directory, and exits. update walks up to the nearest
 * directory holding an "update" entry and attaches progress listeners to a SoftwareUpdate for it.
 * It applies the update only when checkForUpdate returns a URL.
 */
package de.bramezo.update;

import de.bramezo.log.ConsoleLogListener;
import de.bramezo.log.Log;
import de.bramezo.log.rcp.RollingFileLogListener;
import de.bramezo.util.progress.ConsoleProgress;

import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.io.File;
import java.net.URL;

public class SoftwareUpdateRunner 
{
    private static final Log LOG = Log.getLogger(SoftwareUpdateRunner.class);
    
    public static void main(String args[])
    {
        Log root = Log.getLogger("");
        root.addLogObjectListener(new ConsoleLogListener());
        root.addLogObjectListener(new RollingFileLogListener("update.log"));
        for (int i = 0; i < args.length; i++)
        {
            File baseDir = new File(args[i]);
            update(baseDir);
        }
        File baseDir = new File(".");
        update(baseDir);
        System.exit(0);
    }
    
    private static void update(File baseDir)
    {
        // Climbs parent directories until one contains an "update" entry.
        while (!(new File(baseDir, "update")).exists())
        {
            // getAbsoluteFile is needed because a relative path such as "." has no parent of its
            // own. At the filesystem root the parent is null and the search stops.
            baseDir = baseDir.getAbsoluteFile().getParentFile();
            if(baseDir == null)
            {
                LOG.error("No update file found.", null);
                return;
            }
        }
        SoftwareUpdate su = new SoftwareUpdate(baseDir);
        if(!GraphicsEnvironment.isHeadless())
        {
            ProgressDialog dlg = new ProgressDialog();
            dlg.setSize(400, 0);
            Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
            // An x of half the screen width minus 200 centres the 400-pixel dialog, e.g. a
            // 1920-wide screen gives x = 760.
            dlg.setLocation(dim.width / 2 - 200, dim.height / 2);
            su.addProgressListener(dlg);
        }
        su.addProgressListener(new ConsoleProgress());
        
        try
        {
            URL url = su.checkForUpdate();
            if(url != null)
            {
                su.update(url);
            }
        }
        catch(Exception ex)
        {
            // Failures are logged, not rethrown, so main goes on with the next directory.
            LOG.error("Unable to update.", ex);
        }
    }
}
