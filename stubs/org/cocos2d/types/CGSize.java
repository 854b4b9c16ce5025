// Stand-in for the cocos2d-android engine (no registry serves it): no renderer, only what this game calls.
package org.cocos2d.types;

public class CGSize {
   public float width, height;

   public static CGSize make(float width, float height) {
      CGSize s = new CGSize();
      s.width = width;
      s.height = height;
      return s;
   }
}
