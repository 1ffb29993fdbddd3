/*
 * Prints each entry to standard error as one line of level, logger name and message, then any
 * stack trace.
 */
package de.bramezo.log;

public class ConsoleLogListener implements LogObjectListener
{
    public void log(String logger, String level, String message, Throwable throwable)
    {
        System.err.println(level + " " + logger + ": " + message);
        if(throwable != null)
        {
            throwable.printStackTrace();
        }
    }
}
