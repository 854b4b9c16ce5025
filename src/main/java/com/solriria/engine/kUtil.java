/*
 * Touch hit test that treats the sprite's position as its centre and sizes its box as content size
 * times scale, with edges included and rotation ignored: a 100x40 sprite at (240, 160) with scale
 * 0.5 accepts x from 215 to 265 and y from 150 to 170.
 */
package com.solriria.engine;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class kUtil {
   static kUtil s_instance = new kUtil();

   public static kUtil getInstance() { return s_instance; }

   //-- the point lies in the sprite's box, in its parent's coordinates --//
   public boolean IsClickedSprite(CCSprite sp, CGPoint pt) {
      CGPoint pos = sp.getPosition();
      CGSize size = sp.getContentSize();
      float halfW = size.width * sp.getScale() / 2;
      float halfH = size.height * sp.getScale() / 2;
      return pt.x >= pos.x - halfW && pt.x <= pos.x + halfW && pt.y >= pos.y - halfH && pt.y <= pos.y + halfH;
   }
}
