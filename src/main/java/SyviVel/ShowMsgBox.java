package SyviVel;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Implements a modal dialog box to display a message to the user;
 * displays it on the center of the screen, then waits for 'ok' to continue.
 * (Since it is modal, the program won't go anywhere until the user
 * presses ok!)
 */
public class ShowMsgBox extends Dialog
                                        implements ActionListener, Runnable
  {
    final boolean testing = false;

    boolean done = false;

    public ShowMsgBox(Frame f, String msg)
      {
        super(f, true);
        finishIt(msg);
      }
    public ShowMsgBox(Frame f, String title, String msg)
      {
        super(f, title, true);
        finishIt(msg);
      }
    /**
     * Only this form lets the caller choose a non-modal box, for which show() returns at once.
     */
    public ShowMsgBox(String title, String msg, Frame f, boolean modal)
      {
        super(f,title, modal);
        finishIt(msg);
      }
      
    public void actionPerformed(ActionEvent e)
          {
            // Also does window close...
            setVisible(false);
            // Setting done stops the keep-in-front thread at its next check.
            done = true;
            dispose();
          }
    private void finishIt(String msg)
      {
        MessageArea ma;
        Button b;
        Panel panel;

        ma = new MessageArea(msg);

        super.setResizable(true);
        this.add(ma, BorderLayout.NORTH);
        panel = new Panel();
        b = new Button("  Ok  ");
        panel.add(b);
        b.addActionListener(this);
        b.addKeyListener(new MakeEnterDoAction());
        
        // Request focus for the Ok button.
        b.requestFocus();
        
        // Closing the window does the same as pressing Ok.
        super.addWindowListener(new WindowAdapter()
          {
            public void windowClosing(WindowEvent e)
              {
                // Also does window close...
                setVisible(false);
                done = true;
                dispose();
              }
          });

        this.add(panel, BorderLayout.SOUTH);
        // pack() must come before centring so getBounds holds the packed size.
        this.pack();
        Dimension scrSize = Toolkit.getDefaultToolkit().getScreenSize();
        // E.g. a 1024x768 screen and a 300x120 box place it at (362, 324).
        this.setLocation((scrSize.width - this.getBounds().width)/2,
                           (scrSize.height - this.getBounds().height)/2);
        // Start our own thread, since show() on a modal
        // dialog blocks the calling thread in this constructor.
        Thread t = new Thread(this);
        t.setDaemon(true); // Don't keep the VM alive.
        t.start();
        // For a modal box this returns only after Ok or a window close hides the dialog.
        show();
	  }
      // Keep the dialog in front until it is closed.
      public void run()
        {
          // Polls every 300 ms. An interrupt or other exception is printed and the loop carries on
          // until done is set.
          while (true)
            {
              try
                {
                  if (done)
                    return;
                  else
                    {
                      toFront();
                      Thread.sleep(300);
                    }
                }
               catch (Exception e)
                {
                  e.printStackTrace();
                }
            }
        }
    }
