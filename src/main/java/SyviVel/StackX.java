/*
 * Typed push and pop helpers over java.util.Stack box primitives on the way in and cast the top
 * element on the way out, so each pop must match the type pushed last.
 */
package SyviVel;

import java.awt.Color;
import java.awt.Font;
import java.util.Stack;

/** StackX: a stack without checking bounds, etc.
 * This version as simply a wrapper of Java's.
 */
public class StackX extends Stack
  {
    public  StackX ()
      {
        super();
      }
    public char popChar()
      {
        // Throws ClassCastException if the top element is not a Character, and EmptyStackException
        // when the stack is empty.
        return ((Character)pop()).charValue();
      }
      
    public int popInt()
      {
        return ((Integer)pop()).intValue();
      }
      
    public Color popColor()
      {
        return ((Color)pop());
      }
      
    public String popString()
      {
        return ((String)pop());
      }
      
    public void push(boolean j)
      {
        // The boxed argument selects the inherited push(Object) rather than recursing into this
        // overload.
        push(new Boolean(j));
      }
    
    public void push(byte j)
      {
        push(new Byte(j));
      }
      
    public boolean popBoolean()
      {
        return ((Boolean)pop()).booleanValue();
      }
      
    public byte popByte()
      {
        return ((Byte)pop()).byteValue();
      }
      
    public void push(char j)
      {
        push(new Character(j));
      }
      
    public void push (int j)
      {
        push(new Integer(j));
      }
      
    public Font popFont()
      {
        return ((Font)pop());
      }
  }

//End of class StackX
