// Stand-in for the cocos2d-android engine (no registry serves it): no renderer, only what this game calls.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCNode;

public class CCMenuItem extends CCNode {
   protected Object target;
   protected String selector;

   // Calls the target's public selector(Object sender).
   public void activate() {
      call(target, selector, Object.class, this);
   }
}
