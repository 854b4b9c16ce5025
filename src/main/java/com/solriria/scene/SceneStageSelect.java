/*
 * Stage select screen, laid out like the options screen: a white layer scaled from the 480x320
 * design, a background, a stage button at the design centre and a back button at design (55, 32).
 * The stage button opens the game UI scene and switches the music to the first game track; back
 * returns to the menu.
 */
package com.solriria.scene;

import com.solriria.bubblebubble2.R;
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

public class SceneStageSelect extends CCColorLayer {

   protected SceneStageSelect( ccColor4B color) {
      super(color);

      CGSize winSize = CCDirector.sharedDirector().winSize();
      CGSize sizeWin = UserOptions.getInstance().getWinSize();
      float fScaleX = winSize.width / sizeWin.width;
      float fScaleY = winSize.height / sizeWin.height;

      setScaleX(fScaleX);
      setScaleY(fScaleY);
      // Together with scaling about the layer's centre, this shift maps design (x, y) to
      // (x*fScaleX, y*fScaleY); for an 800x480 window the scales are 1.667 and 1.5 and the shift
      // is (266.7, 120).
      setPosition( CGPoint.make(winSize.width/2 * (fScaleX-1.0f), winSize.height/2 * (fScaleY-1.0f) ) );

      CGSize s = UserOptions.getInstance().getWinSize();

      //-- load consted size resource image--//
      CCSprite spBack = CCSprite.sprite("Img/SceneStageSelect/stageBack.png");
      addChild(spBack);
      spBack.setPosition( CGPoint.ccp(s.width/2, s.height/2) );

      //-- btns --//
      CCMenuItem[] item = new CCMenuItem[2];
      // The selector strings name public methods of this class that take one Object and are called
      // by reflection, so they must match callBackStage and callBackBack.
      item[0] = CCMenuItemImage.item("Img/SceneStageSelect/stage_0.png", "Img/SceneStageSelect/stage_1.png", this, "callBackStage");
      item[1] = CCMenuItemImage.item("Img/SceneStageSelect/back_0.png", "Img/SceneStageSelect/back_1.png", this, "callBackBack");

      // Menu children are placed relative to the menu, which sits at the window centre, hence the
      // minus half window; the stage button ends up at design (240, 160).
      item[0].setPosition( CGPoint.ccp(-winSize.width/2 + s.width/2, -winSize.height/2 + s.height/2) );
      item[1].setPosition( CGPoint.ccp(-winSize.width/2 + 55, -winSize.height/2 + 32) );

      CCMenu menu = CCMenu.menu(item[0], item[1]);
      addChild(menu);
   }

   public static CCScene scene() {
      CCScene scene = CCScene.node();
      scene.addChild( new SceneStageSelect(ccColor4B.ccc4(255, 255, 255, 255)) );
      return scene;
   }

   //-- _touch_ --//
   public void callBackStage( Object sender)
   {
      CCDirector.sharedDirector().replaceScene( SceneGameUI.scene() );
      SoundManager.getInstance().playSound(0);
      // playBGM stops the intro player and loops bgm_game_0; the back button leaves the intro
      // playing because the track changes only here.
      SoundManager.getInstance().playBGM(R.raw.bgm_game_0);
   }

   public void callBackBack( Object sender)
   {
      CCDirector.sharedDirector().replaceScene( SceneMenu.scene() );
      SoundManager.getInstance().playSound(0);
   }
}
