/*
 * On the first lookup, parses every plugin.xml this class's loader can find and builds a map from
 * extension point id to the extensions declared for it. Later lookups only read that map. Each
 * plugin element's extension children are grouped by their point attribute, and each carries its
 * plugin's id.
 */
package de.bramezo.trizia;

import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

public class ExtensionManager
{
    private static Map<String, ExtensionPoint> points;

    public static synchronized ExtensionPoint getExtensionPoint(String id) throws Exception
    {
        // The map is assigned before parsing, so if a parse throws, later calls keep the partly
        // filled map and do not parse again.
        if(points == null)
        {
            points = new HashMap<String, ExtensionPoint>();
            for(URL url : Collections.list(ExtensionManager.class.getClassLoader().getResources("plugin.xml")))
            {
                Element root = new Element(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(url.toString()).getDocumentElement());
                // The path "//plugin" matches plugin elements at any depth of the document.
                for(Element pluginElement : root.selectElements("//plugin"))
                {
                    Plugin plugin = new Plugin(pluginElement.getAttribute("id"));
                    for(Element extension : pluginElement.getChildsByName("extension"))
                    {
                        points.computeIfAbsent(extension.getAttribute("point"), point -> new ExtensionPoint()).getExtensions().add(new Extension(plugin, extension));
                    }
                }
            }
        }
        // Gives null for an id that no extension names.
        return points.get(id);
    }
}
