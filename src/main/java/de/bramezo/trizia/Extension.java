/*
 * Pairs the XML of one extension entry with the plugin that declared it; only this package can
 * create one.
 */
package de.bramezo.trizia;

public class Extension
{
    private final Plugin plugin;
    private final Element xml;

    Extension(Plugin plugin, Element xml)
    {
        this.plugin = plugin;
        this.xml = xml;
    }

    public Plugin getPlugin()
    {
        return plugin;
    }

    public Element getXml()
    {
        return xml;
    }
}
