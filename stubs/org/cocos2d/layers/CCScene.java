// Stand-in for the cocos2d-android engine (no registry serves it): no renderer, only what this game calls.
package org.cocos2d.layers;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;

public class CCScene extends CCNode {

   public static CCScene node() {
      CCScene scene = new CCScene();
      scene.isRelativeAnchorPoint = false;
      scene.contentSize = CCDirector.sharedDirector().winSize();
      return scene;
   }
}
