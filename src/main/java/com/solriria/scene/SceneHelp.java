/*
 * Shows a full-screen help image with a skip hint, scaled to the window like the other scenes,
 * until the player lifts a finger from the screen. A per-frame run callback advances a kAni and
 * shows or hides the skip hint from its current rate. A touch release stops that callback, returns
 * to the menu scene and restarts the intro music.
 */
package com.solriria.scene;

import android.view.MotionEvent;

import com.solriria.bubblebubble2.R;
import com.solriria.engine.SoundManager;
import com.solriria.engine.kAni;
import com.solriria.logic.UserOptions;

import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor4B;

public class SceneHelp extends CCColorLayer {
   //-- members --//
   CCSprite m_spBack, m_spSkip;

   //-- methods --//

   public static CCScene scene() {
      CCScene scene = CCScene.node();

      SceneHelp layer = new SceneHelp(ccColor4B.ccc4(255, 255, 255, 255));

      // add layer as a child to scene
      scene.addChild(layer);

      // return the scene
      return scene;
   }
   
   public SceneHelp( ccColor4B color) {
      super(color);
      
      CGSize winSize = CCDirector.sharedDirector().winSize();
      CGSize sizeWin = UserOptions.getInstance().getWinSize();
      float fScaleX = winSize.width / sizeWin.width;
      float fScaleY = winSize.height / sizeWin.height;

      setScaleX(fScaleX);
      setScaleY(fScaleY);
      // Shifts the scaled layer so that design (0,0) lands on the window's bottom-left corner.
      setPosition( CGPoint.make(winSize.width/2 * (fScaleX-1.0f), winSize.height/2 * (fScaleY-1.0f) ) );
      
      //--//
      setIsTouchEnabled(true);

      CGSize s = UserOptions.getInstance().getWinSize();

      //-- load consted size resource image--//
      m_spBack = CCSprite.sprite("Img/SceneHelp/helpBack.png");
      m_spSkip = CCSprite.sprite("Img/SceneHelp/skipHelp.png");
      
      //-- location -- //
      m_spBack.setPosition( CGPoint.ccp(s.width/2, s.height/2) );
      m_spSkip.setPosition( CGPoint.ccp(45.09f, s.height-26.72f) );

      addChild(m_spBack);
      addChild(m_spSkip);

      //-- initUI --//
      m_aniShow = new kAni();
      m_aniShow.initAni(true, 1.8f);
      
      //-- run --//
      schedule("run", 1/60.0f);
   }
   
   //--///////// --//
   kAni m_aniShow;
   
   /**
    * The hint is visible only while the animation's rate is below 0.85.
    */
   public void run(float dt) {
      //--//
      m_aniShow.update(dt);
      
      //--//
      if (m_aniShow.GetCurRate() >= 0.85f)
         m_spSkip.setVisible(false);
      else
         m_spSkip.setVisible(true);
      
   }
   
   
   /////// -------///
   //-- overide --//
   public boolean ccTouchesEnded(MotionEvent event) {
      // run is unscheduled before the scene is replaced, so it is no longer called for this layer.
      unschedule("run");

      //-- disp --//
      CCDirector.sharedDirector().replaceScene( SceneMenu.scene()  );

      //-- sound --//
      SoundManager.getInstance().playSound(0);
      // Any playing track is stopped before the intro track starts.
      SoundManager.getInstance().stopBGM();
      SoundManager.getInstance().playBGM(R.raw.bgm_intro);

      return true;
   }
   
}
