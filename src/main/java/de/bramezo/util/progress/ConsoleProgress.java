/*
 * Prints each report to standard output as "[done/total]" followed by the task text.
 */
package de.bramezo.util.progress;

public class ConsoleProgress implements ProgressListener
{
    public void progress(String task, int done, int total)
    {
        System.out.println("[" + done + "/" + total + "] " + task);
    }
}
