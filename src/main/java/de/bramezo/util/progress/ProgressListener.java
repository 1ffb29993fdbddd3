/*
 * Receives progress as a task label with done and total counts; done equals total at the end.
 */
package de.bramezo.util.progress;

public interface ProgressListener
{
    void progress(String task, int done, int total);
}
