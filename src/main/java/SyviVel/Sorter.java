package SyviVel;

import java.util.Arrays;

/** Sorts an array of Strings in place, ascending.
 */
public class Sorter
  {
    public static void sort(String[] a)
      {
        Arrays.sort(a);
      }
  }

//End of class Sorter
