/*
 * Colour layer for the play field; it creates its own MyGameManager when built and hands it out
 * through getGameManager.
 */
package com.solriria.scene;

import com.solriria.logic.MyGameManager;

import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.types.ccColor4B;

public class SceneGamePlay extends CCColorLayer {
   //-- members --//
   MyGameManager m_manager = new MyGameManager();

   public SceneGamePlay( ccColor4B color) {
      super(color);
   }

   public MyGameManager getGameManager() { return m_manager; }
}
