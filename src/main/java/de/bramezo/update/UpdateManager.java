/*
 * Runs runtime updates contributed through the "de.bramezo.update.runtime" extension point,
 * ordered by their dependencies. The public runtimeUpdate builds a pending list from each
 * extension's XML and skips updates whose version is already recorded in the "application"
 * configuration. It then keeps handing the first pending entry to the private overload. That
 * overload first runs any pending updates matching the entry's dependencies, then executes the
 * entry, removes it from the shared list and stores its version.
 */
package de.bramezo.update;

import de.bramezo.configuration.Configuration;
import de.bramezo.configuration.ConfigurationFactory;
import de.bramezo.log.Log;
import de.bramezo.trizia.Element;
import de.bramezo.trizia.Extension;
import de.bramezo.trizia.ExtensionManager;
import de.bramezo.trizia.ExtensionPoint;
import de.bramezo.util.Utilities;

import java.util.ArrayList;
import java.util.List;

public class UpdateManager 
{
    private static final Log LOG = Log.getLogger(UpdateManager.class);
    /**
     * Führt die Runtime-Updates aus, die von Extensions registriert wurden,
     * und beachtet dabei deren Abhängigkeiten.
     * xml/extension[@point=de.bramezo.update.runtime]/updates/update
     * @throws Exception
     */
    public void runtimeUpdate() throws Exception
    {
        Configuration config = ConfigurationFactory.getInstance().getConfiguration("application");
        List<RuntimeUpdate> runtimeUpdates = new ArrayList<RuntimeUpdate>();
        ExtensionPoint point = ExtensionManager.getExtensionPoint("de.bramezo.update.runtime");
        if(point != null)
        {
            List<Extension> extensions =  point.getExtensions();
            // lastId and lastVersion carry the previous update entry across iterations and
            // extensions, so consecutive entries under the same id get an implicit dependency on
            // the one before.
            String lastId = "";
            String lastVersion = "";
            for(Extension extension : extensions)
            {
                Element root = extension.getXml().selectSingleElement("updates");
                List<Element> updates = root.getChildsByName("update");
                for(int i = 0;i < updates.size(); i++)
                {
                    Element el = updates.get(i);
                    Class updateClass = Class.forName(el.getAttribute("class"));
                    RuntimeUpdate update = (RuntimeUpdate) updateClass.newInstance();
                    update.setVersion(el.getAttribute("version"));
                    // The name is the id attribute of the enclosing updates element, so all
                    // entries of one extension share a name and one stored version key.
                    update.setName(root.getAttribute("id"));
                    String currentVersion = config.getString("runtimeUpdate." + update.getName() + ".currentVersion");
                    // An update is pending when no version is stored for its name, or when
                    // comparing the stored version with this one gives a positive result.
                    if(currentVersion == null || Utilities.compareVersions(currentVersion, update.getVersion()) > 0)
                    {
                        runtimeUpdates.add(update);
                        update.setPlugin(extension.getPlugin());
                        Element depsElement = el.selectSingleElement("dependencies");
                        if(depsElement == null)
                        {
                            // An entry without its own dependencies element inherits the one
                            // declared on the updates element.
                            depsElement = root.selectSingleElement("dependencies");
                        }
                        List<Dependency> deps = new ArrayList<Dependency>();
                        if(depsElement != null)
                        {
                            List<Element> depElements = depsElement.getChildsByName("dependency");
                            for(int x = 0; x < depElements.size(); x++)
                            {
                                Element element = depElements.get(x);
                                Dependency dependency = new Dependency();
                                dependency.setPluginId(element.getAttribute("pluginId"));
                                dependency.setVersion(element.getAttribute("version"));
                                deps.add(dependency);
                            }
                        }
                        // E.g. entries 1.0 and 1.1 under id "x": 1.1 gets a dependency on x 1.0.
                        if(lastId.equals(update.getName()))
                        {
                            Dependency dependency = new Dependency();
                            dependency.setPluginId(lastId);
                            dependency.setVersion(lastVersion);
                            deps.add(dependency);
                        }
                        update.setDependencies(deps);
                        List<Element> elements = el.selectElements("parameters/parameter");
                        for (Element element : elements) 
                        {
                            update.addParameter(element.getAttribute("key"), element.getAttribute("value"));
                        }
                    }
                    lastId = update.getName();
                    lastVersion = update.getVersion();
                }
            }
        }
        // Each call removes the entry it was given, so the list shrinks to empty unless an update
        // throws.
        while(!runtimeUpdates.isEmpty())
        {
            RuntimeUpdate runtimeUpdate = runtimeUpdates.get(0);
            runtimeUpdate(runtimeUpdate, runtimeUpdates);
        }
        // Reached only after every pending update has run; an exception from any update leaves it
        // unset.
        RuntimeUpdate.finished = true;
    }
    
    private void runtimeUpdate(RuntimeUpdate runtimeUpdate, List<RuntimeUpdate> runtimeUpdates) throws Exception
    {
        Configuration config = ConfigurationFactory.getInstance().getConfiguration("application");
        List<Dependency> deps = runtimeUpdate.getDependencies();
        if(deps != null)
        {
            for(Dependency dep : deps)
            {
                // Iterates a copy because the recursive calls remove entries from runtimeUpdates.
                List<RuntimeUpdate> rus = new ArrayList<RuntimeUpdate>(runtimeUpdates);
                for(int i = 0; i < rus.size(); i++)
                {
                    RuntimeUpdate ru = rus.get(i);
                    // A pending update matches when its plugin id equals the dependency's id and
                    // their versions compare as zero.
                    if(ru.getPlugin().getId().equals(dep.getPluginId()) && Utilities.compareVersions(ru.getVersion(),  dep.getVersion()) == 0)
                    {
                        runtimeUpdate(ru, runtimeUpdates);
                    }
                }
            }
        }
        runtimeUpdate.execute();
        runtimeUpdates.remove(runtimeUpdate);
        // Stored only after execute returns, so an update that throws is not recorded and stays
        // pending.
        config.setString("runtimeUpdate." + runtimeUpdate.getName() + ".currentVersion", runtimeUpdate.getVersion());
    }

}
