/*
 * Swing dialog that shows the current task text and a progress bar; it opens on the first
 * unfinished report and disposes itself once done equals total.
 */
package de.bramezo.update;

import de.bramezo.util.progress.ProgressListener;

import java.awt.BorderLayout;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

public class ProgressDialog extends JDialog implements ProgressListener
{
    private final JLabel label = new JLabel();
    private final JProgressBar bar = new JProgressBar();

    public ProgressDialog()
    {
        add(label, BorderLayout.NORTH);
        add(bar, BorderLayout.SOUTH);
    }

    public void progress(String task, int done, int total)
    {
        label.setText(task);
        bar.setMaximum(total);
        bar.setValue(done);
        if(done == total)
        {
            dispose();
        }
        else if(!isVisible())
        {
            // Keeps the width the dialog had before pack and takes only the packed height.
            int width = getWidth();
            pack();
            setSize(width, getHeight());
            setVisible(true);
        }
    }
}
