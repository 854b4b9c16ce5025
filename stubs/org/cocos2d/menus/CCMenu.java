// Stand-in for the cocos2d-android engine (no registry serves it): no renderer, only what this game calls.
package org.cocos2d.menus;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

// A menu sits at the window's centre, so its items are placed relative to that point.
public class CCMenu extends CCLayer {

   public static CCMenu menu(CCMenuItem... items) {
      CCMenu menu = new CCMenu();
      CGSize s = CCDirector.sharedDirector().winSize();
      menu.setPosition(CGPoint.ccp(s.width / 2, s.height / 2));
      for (CCMenuItem item : items)
         menu.addChild(item);
      return menu;
   }
}
