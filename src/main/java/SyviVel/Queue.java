package SyviVel;

import java.util.Vector;

/** implements a simple queue.
 * This version uses an underlying "Vector".
 */
public class Queue
  {
    private Vector theQueue = new Vector();

    public Queue()
      {
      }

    public Object pop()
      {
        // returns next item in queue, or null if empty
        if (theQueue.size() == 0)
          return null;
        else
          {
            Object O = theQueue.firstElement();
            theQueue.removeElementAt(0);
            return O;
          }
      }

    public void removeAllElements()
      {
        theQueue.removeAllElements();
      }
      
    public int size()
      {
        return theQueue.size();
      }
    public void push(Object o)
      {
        theQueue.addElement(o);
      }
    public boolean isEmpty()
      {
        return theQueue.isEmpty();
      }
  }

//End of class Queue
