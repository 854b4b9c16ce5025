/*
 * Runs the title menu: a background, a two-button menu leading to stage selection or options, and
 * bubbles that spawn along the bottom edge and drift upward. A per-frame run callback advances a
 * kAni timer and adds a randomly placed and scaled bubble each time the timer ends. It moves every
 * bubble up in proportion to its scale and drops bubbles that have risen well past the top. Both
 * navigation callbacks unschedule run before replacing the scene.
 */
package com.solriria.scene;

import com.solriria.engine.Global;
import com.solriria.engine.SoundManager;
import com.solriria.engine.kAni;
import com.solriria.logic.UserOptions;

import java.util.ArrayList;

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

public class SceneMenu extends CCColorLayer {

   //-- Bubble --//

   ArrayList<CCSprite> m_arrBubble = new ArrayList<CCSprite>();
   /**
    * Each time this timer ends, run adds a bubble and resets it; the list above holds those
    * bubbles, each also a child of this layer at z 11, until they rise off the top.
    */
   kAni m_aniMakeBubble;
   protected SceneMenu( ccColor4B color) {
      super(color);

      CGSize winSize = CCDirector.sharedDirector().winSize();
      CGSize sizeWin = UserOptions.getInstance().getWinSize();
      float fScaleX = winSize.width / sizeWin.width;
      float fScaleY = winSize.height / sizeWin.height;

      setScaleX(fScaleX);
      setScaleY(fScaleY);
      // Same centre-anchored shift as the other scenes, keeping design (0,0) at the window's
      // bottom-left.
      setPosition( CGPoint.make(winSize.width/2 * (fScaleX-1.0f), winSize.height/2 * (fScaleY-1.0f) ) );
      
      //--//
      setIsTouchEnabled(true);

      CGSize s = UserOptions.getInstance().getWinSize();

      //-- load consted size resource image--//
      CCSprite spBack = CCSprite.sprite("Img/SceneMenu/menuBack.png");

      //-- location -- //
      addChild(spBack);
      spBack.setPosition( CGPoint.ccp(s.width/2, s.height/2) );

      //-- make Bubble --//
      m_aniMakeBubble = new kAni();
      m_aniMakeBubble.initAni(false, 1);


      //-- initUI --//
      initUI();
      
      //-- run --//
      schedule("run", 1/60.0f);
   }


   public static CCScene scene() {
      CCScene scene = CCScene.node();

      SceneMenu layer = new SceneMenu(ccColor4B.ccc4(255, 255, 255, 255));

      // add layer as a child to scene
      scene.addChild(layer);

      // return the scene
      return scene;
   }

   public void initUI()
   {
      //-- load --//
      CCMenuItem[] item = new CCMenuItem[4];
      CGSize winSize = CCDirector.sharedDirector().winSize();
      CGSize s = UserOptions.getInstance().getWinSize();
      int PAD_ = 10;
      
      //-- make -- //
      item[0] = CCMenuItemImage.item("Img/SceneMenu/START_1.png", "Img/SceneMenu/START_2.png", this, "callBackMenu1");
      item[1] = CCMenuItemImage.item("Img/SceneMenu/Rank_1.png", "Img/SceneMenu/Rank_2.png", this, "callBackMenu2");
      item[2] = CCMenuItemImage.item("Img/SceneMenu/Option_1.png", "Img/SceneMenu/Option_2.png", this, "callBackMenu3");
      item[3] = CCMenuItemImage.item("Img/SceneMenu/moreGame_0.png", "Img/SceneMenu/moreGame_1.png", this, "callBackMenu4");

      //-- location --//
      item[0].setPosition( CGPoint.ccp(-winSize.width/2 + s.width/2, -winSize.height/2 + 160.31999f ) );
      item[1].setPosition( CGPoint.ccp(-winSize.width/2 + s.width/3, -winSize.height/2 +100.2f) );
      // Positions are relative to the menu, which centres itself on the window, hence the
      // -winSize/2 terms; the options item sits 93 in from the right and 48 up.
      item[2].setPosition( CGPoint.ccp(-winSize.width/2 + s.width-83-PAD_, -winSize.height/2 + 38+PAD_) );
      item[3].setPosition( CGPoint.ccp(-winSize.width/2 + s.width-50.1f, -winSize.height/2 + 51.77f) );
      
      CCMenu menu = CCMenu.menu(item[0], item[2]);
      addChild(menu);
   } 
   
   //-- _touch_ --//
   public void callBackMenu1( Object sender)
   {
      // run is stopped before leaving, so this layer no longer spawns or moves bubbles.
      unschedule("run");
      
      //--//
      CCDirector.sharedDirector().replaceScene( SceneStageSelect.scene()  );
      SoundManager.getInstance().playSound(0);
   }
   
   public void callBackMenu2( Object sender)
   {
   }
   
   public void callBackMenu3( Object sender)
   {
      unschedule("run");
      
      //-- disp --//
      CCDirector.sharedDirector().replaceScene( SceneOption.scene()  );
      
      SoundManager.getInstance().playSound(0);
   }
   
   public void callBackMenu4( Object sender)
   {
      SoundManager.getInstance().playSound(0);
   }
   
   
   //--//
   public void run(float delta) {
      //-- limit delta --//
      float fRealDT = delta;
      // A frame longer than 1.5 seconds counts as 0.01, so bubbles do not jump after a long stall.
      if (delta > 1.5f)
         fRealDT = 1/100.0f;

      //-- schedule --//
      CGSize s = UserOptions.getInstance().getWinSize();
      
      //-- make Bubble --//
      m_aniMakeBubble.update(fRealDT);
      if (m_aniMakeBubble.IsEnd())
      {
         //-- x --//
         int RAND_X = Global.RAND_RANGE(0, (int)s.width);
         
         //-- scale --//
         float SCALE_ = Global.RAND_RANGE(10, 70)/100.0f;
         
         //--  make --//
         String strPath = "Img/SceneMenu/Bubble.png";
         CCSprite sp = CCSprite.sprite(strPath);
         // SCALE_ is RAND_RANGE(10, 70)/100. The start y puts the bubble mostly below the bottom
         // edge: at scale 0.5 it is -(145*0.5)/2 + 4 = -32.25.
         sp.setPosition( CGPoint.ccp( RAND_X, -((145)*SCALE_)/2 +4 ) );
         sp.setScale(SCALE_);
         addChild(sp, 11);

         //--//
         m_arrBubble.add(sp);

         // Resetting the timer starts the wait for the next bubble.
         m_aniMakeBubble.reset();
      }
      //--//
      int MAX = m_arrBubble.size();
      for (int i=0; i < MAX; i++)
      {
         CCSprite obj = m_arrBubble.get(i);
         CGPoint pos = obj.getPosition();
         float fMoveY = 76 * fRealDT;
         // Speed is 76 units per second times the bubble's scale, so a 0.5 bubble rises 38 per
         // second and small bubbles lag behind large ones.
         fMoveY *= obj.getScale();
         pos = CGPoint.ccp(pos.x, pos.y+fMoveY);
         obj.setPosition(pos);

         //--//
         if (pos.y > s.height+150.3f)
         {
            // The bubble leaves the list and the layer once it passes 150.3 above the top; MAX and
            // i are decreased so the element that moved into slot i is not skipped.
            m_arrBubble.remove(obj);
            removeChild(obj, true);
            MAX--;
            i--;
         }
      }
      
   }
   
   
   /////// -------///////
}
