/*
 * Named loggers kept in one static registry with one instance per name; error sends entries only
 * to the listeners of the root logger, named by the empty string, tagged with the calling logger's
 * name.
 */
package de.bramezo.log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Log
{
    private static final Map<String, Log> LOGGERS = new HashMap<String, Log>();
    private final String name;
    private final List<LogObjectListener> listeners = new ArrayList<LogObjectListener>();

    private Log(String name)
    {
        this.name = name;
    }

    public static Log getLogger(Class<?> type)
    {
        return getLogger(type.getName());
    }

    public static synchronized Log getLogger(String name)
    {
        return LOGGERS.computeIfAbsent(name, Log::new);
    }

    public void addLogObjectListener(LogObjectListener listener)
    {
        listeners.add(listener);
    }

    public void error(String message, Throwable throwable)
    {
        // Listeners added to any logger other than the root are not called by error.
        for(LogObjectListener listener : getLogger("").listeners)
        {
            listener.log(name, "ERROR", message, throwable);
        }
    }
}
