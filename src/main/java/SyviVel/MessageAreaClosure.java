package SyviVel;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Used to allow exit for closing windows.
 */
class MessageAreaClosure extends WindowAdapter
  {
    public void windowClosing(WindowEvent e)
      {
        System.exit(0);
      }
  }
