/*
 * Appends timestamped entries to a file; once it passes one megabyte, it is moved to the same name
 * plus ".1", so only one older file is kept.
 */
package de.bramezo.log.rcp;

import de.bramezo.log.LogObjectListener;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;

public class RollingFileLogListener implements LogObjectListener
{
    private final File file;

    public RollingFileLogListener(String fileName)
    {
        file = new File(fileName);
    }

    public synchronized void log(String logger, String level, String message, Throwable throwable)
    {
        // The size is checked before writing, so the file can grow past 1048576 bytes by one entry
        // before it is rolled.
        if(file.length() > 1024 * 1024)
        {
            File old = new File(file + ".1");
            // The previous ".1" file is removed first, so the rename does not meet an existing
            // target.
            old.delete();
            file.renameTo(old);
        }
        try(PrintWriter out = new PrintWriter(new FileWriter(file, true)))
        {
            out.println(new Date() + " " + level + " " + logger + ": " + message);
            if(throwable != null)
            {
                throwable.printStackTrace(out);
            }
        }
        catch(IOException ex)
        {
            // Write errors are printed to standard error and not rethrown, so logging never throws
            // to the caller.
            ex.printStackTrace();
        }
    }
}
