/*
 * Takes one log entry: logger name, level text, message and a throwable that may be null.
 */
package de.bramezo.log;

public interface LogObjectListener
{
    void log(String logger, String level, String message, Throwable throwable);
}
