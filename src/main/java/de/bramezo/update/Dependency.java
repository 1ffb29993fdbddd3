/*
 * Bean that names a plugin id and a version as strings; both stay null until they are set.
 */
package de.bramezo.update;

public class Dependency
{
    private String pluginId;
    private String version;

    public String getPluginId()
    {
        return pluginId;
    }

    public void setPluginId(String pluginId)
    {
        this.pluginId = pluginId;
    }

    public String getVersion()
    {
        return version;
    }

    public void setVersion(String version)
    {
        this.version = version;
    }
}
