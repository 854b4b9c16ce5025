/*
 * Options screen: a white layer scaled from the 480x320 design to the window, holding a background
 * and two image buttons. One button opens the help scene and the other goes back to the menu, and
 * each plays the click sound.
 */
package com.solriria.scene;

import com.solriria.engine.SoundManager;
import com.solriria.logic.UserOptions;

import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor4B;

public class SceneOption extends CCColorLayer {

   protected SceneOption( ccColor4B color) {
      super(color);

      CGSize winSize = CCDirector.sharedDirector().winSize();
      CGSize sizeWin = UserOptions.getInstance().getWinSize();
      float fScaleX = winSize.width / sizeWin.width;
      float fScaleY = winSize.height / sizeWin.height;

      setScaleX(fScaleX);
      setScaleY(fScaleY);
      // The layer scales about its centre, so this offset puts design point (x, y) on screen at
      // (x*fScaleX, y*fScaleY); on a 960x640 window the offset is (480, 320) and design (240, 160)
      // lands at (480, 320).
      setPosition( CGPoint.make(winSize.width/2 * (fScaleX-1.0f), winSize.height/2 * (fScaleY-1.0f) ) );

      CGSize s = UserOptions.getInstance().getWinSize();

      //-- load consted size resource image--//
      CCSprite spBack = CCSprite.sprite("Img/SceneOption/optionBack.png");
      addChild(spBack);
      spBack.setPosition( CGPoint.ccp(s.width/2, s.height/2) );

      //-- btns --//
      CCMenuItem[] item = new CCMenuItem[2];
      // The last argument names the public callback that is found by reflection, so renaming a
      // callBack method means changing this string too.
      item[0] = CCMenuItemImage.item("Img/SceneOption/help_0.png", "Img/SceneOption/help_1.png", this, "callBackHelp");
      item[1] = CCMenuItemImage.item("Img/SceneOption/back_0.png", "Img/SceneOption/back_1.png", this, "callBackBack");

      // The menu sits at half the window size in this layer's design space, so subtracting half
      // the window makes design coordinates menu-relative: help lands at design (240, 160) and
      // back at (55, 32). On 960x640, help's offset is (-240, -160).
      item[0].setPosition( CGPoint.ccp(-winSize.width/2 + s.width/2, -winSize.height/2 + s.height/2) );
      item[1].setPosition( CGPoint.ccp(-winSize.width/2 + 55, -winSize.height/2 + 32) );

      CCMenu menu = CCMenu.menu(item[0], item[1]);
      addChild(menu);
   }

   public static CCScene scene() {
      CCScene scene = CCScene.node();
      scene.addChild( new SceneOption(ccColor4B.ccc4(255, 255, 255, 255)) );
      return scene;
   }

   //-- _touch_ --//
   public void callBackHelp( Object sender)
   {
      CCDirector.sharedDirector().replaceScene( SceneHelp.scene() );
      SoundManager.getInstance().playSound(0);
   }

   public void callBackBack( Object sender)
   {
      CCDirector.sharedDirector().replaceScene( SceneMenu.scene() );
      SoundManager.getInstance().playSound(0);
   }
}
