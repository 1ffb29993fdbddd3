/*
 * Gives out one shared Configuration per name, backed by the file name plus ".properties" relative
 * to the working directory, and creates it on first request.
 */
package de.bramezo.configuration;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class ConfigurationFactory
{
    private static final ConfigurationFactory INSTANCE = new ConfigurationFactory();
    private final Map<String, Configuration> configurations = new HashMap<String, Configuration>();

    public static ConfigurationFactory getInstance()
    {
        return INSTANCE;
    }

    /**
     * Synchronized so two threads asking for a new name get the same instance; if loading throws,
     * nothing is cached.
     */
    public synchronized Configuration getConfiguration(String name) throws IOException
    {
        if(!configurations.containsKey(name))
        {
            configurations.put(name, new Configuration(new File(name + ".properties")));
        }
        return configurations.get(name);
    }
}
