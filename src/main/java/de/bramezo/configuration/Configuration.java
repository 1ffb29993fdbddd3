/*
 * Keeps string settings in one properties file: the constructor loads the file only if it exists,
 * and each setString writes the whole set back.
 */
package de.bramezo.configuration;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

public class Configuration
{
    private final File file;
    private final Properties properties = new Properties();

    public Configuration(File file) throws IOException
    {
        this.file = file;
        if(file.exists())
        {
            try(FileInputStream in = new FileInputStream(file))
            {
                properties.load(in);
            }
        }
    }

    public String getString(String key)
    {
        return properties.getProperty(key);
    }

    public void setString(String key, String value) throws IOException
    {
        properties.setProperty(key, value);
        // The value is set in memory before this write, so if the write throws, the object keeps a
        // value the file lacks.
        try(FileOutputStream out = new FileOutputStream(file))
        {
            properties.store(out, null);
        }
    }
}
