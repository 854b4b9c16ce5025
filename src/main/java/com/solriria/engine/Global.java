/*
 * Shared random helper; RAND_RANGE(10, 12) calls nextInt(3) and adds 10, giving 10, 11 or 12.
 */
package com.solriria.engine;

import java.util.Random;

public class Global {
   static Random s_random = new Random();

   //-- min ~ max, both included --//
   public static int RAND_RANGE(int min, int max) {
      return min + s_random.nextInt(max - min + 1);
   }
}
