/*
 * Base for an update step that runs code. It carries a name, a version, the plugin that owns it,
 * dependencies and string parameters, and subclasses do the work in execute.
 */
package de.bramezo.update;

import de.bramezo.trizia.Plugin;

import java.util.List;
import java.util.Properties;

public abstract class RuntimeUpdate
{
    /**
     * Static, so it is one flag shared by every instance of every subclass.
     */
    public static boolean finished;
    private String name;
    private String version;
    private Plugin plugin;
    /**
     * Null until setDependencies is called; the given list is stored as it is.
     */
    private List<Dependency> dependencies;
    private final Properties parameters = new Properties();

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getVersion()
    {
        return version;
    }

    public void setVersion(String version)
    {
        this.version = version;
    }

    public Plugin getPlugin()
    {
        return plugin;
    }

    public void setPlugin(Plugin plugin)
    {
        this.plugin = plugin;
    }

    public List<Dependency> getDependencies()
    {
        return dependencies;
    }

    public void setDependencies(List<Dependency> dependencies)
    {
        this.dependencies = dependencies;
    }

    /**
     * Properties keeps the last value for a repeated key and throws NullPointerException on a null
     * key or value.
     */
    public void addParameter(String key, String value)
    {
        parameters.setProperty(key, value);
    }

    public String getParameter(String key)
    {
        return parameters.getProperty(key);
    }

    public abstract void execute() throws Exception;
}
