package SyviVel;

import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * A class to fake up an Activate action on a button click when
 * instead the Enter (or the Return key) was pressed. The action
 * event is posted to the component the key was pressed on.
 * <P/>
This class can be instantiated, and deployed via:
<PRE>
	Button btn = new Button("Run Updates");
	btn.addKeyListener(new MakeEnterDoAction());
</PRE>
 */
public class MakeEnterDoAction extends KeyAdapter
      {
        public void keyPressed(KeyEvent e)
          {
            if (e.getKeyCode() == KeyEvent.VK_ENTER)
              {
                Object src = e.getSource();
                EventQueue q = Toolkit.getDefaultToolkit().getSystemEventQueue();
                ActionEvent en = new ActionEvent(src, 
                                            ActionEvent.ACTION_PERFORMED, "Enter");
                q.postEvent(en);
              }
          }
      }
