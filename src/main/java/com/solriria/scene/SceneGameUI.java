/*
 * Draws the in-game overlay layer: a life gauge, a number label, a pause button, a new-fish
 * message and a pause popup with a vertical tilt slider and three buttons. scene() stacks it above
 * a SceneGamePlay layer and links both to one MyGameManager, which the pause, resume and
 * accelerometer handlers then read and update. Touches are mapped from window pixels into design
 * coordinates so they can be compared with sprite positions. The slider thumb's height is
 * converted to and from the tilt value kept in UserOptions, which is exported whenever it changes.
 */
package com.solriria.scene;

import android.view.MotionEvent;

import com.solriria.bubblebubble2.R;
import com.solriria.engine.SoundManager;
import com.solriria.engine.kUtil;
import com.solriria.logic.MyGameManager;
import com.solriria.logic.UserOptions;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor4B;

public class SceneGameUI extends CCLayer {
   //-- static const value --//
   static public final int _DEF_GAMEUI_PAD_ = 10;

   //-- members --//
   CCSprite  m_spLife;
   CCMenuItem  m_btnMenu, m_btnResume, m_btnDefault;
   CCSprite m_spMsgNewFish;

   CCLabelAtlas m_labelScore;
   /**
    * Null until setGameManager runs; callBackMenuPause, callBackPopupResume and
    * ccAccelerometerChanged dereference it, so a layer built without scene() must have it set
    * before those events arrive.
    */
   MyGameManager m_manager;

   //-- methods --//
   static public CCScene scene() {
      CCScene scene = CCScene.node();

      SceneGamePlay layerGame = new SceneGamePlay(ccColor4B.ccc4(255, 255, 255, 255));
      SceneGameUI layerUI = new SceneGameUI();

      scene.addChild( layerGame );
      // The UI layer is added after the play layer at the same z-order, so it draws on top and its
      // sprites cover the game.
      scene.addChild( layerUI );

      // The link runs both ways: this layer gets the play layer's manager, and that manager gets
      // this layer back, before the scene is handed to the caller.
      layerUI.setGameManager( layerGame.getGameManager() );
      layerGame.getGameManager().setGameUI(layerUI);

      return scene;
   }

   public SceneGameUI() {
      setIsTouchEnabled(true);
      setIsAccelerometerEnabled(true);

      CGSize winSize = CCDirector.sharedDirector().winSize();
      CGSize sizeWin = UserOptions.getInstance().getWinSize();
      float fScaleX = winSize.width / sizeWin.width;
      float fScaleY = winSize.height / sizeWin.height;

      setScaleX(fScaleX);
      setScaleY(fScaleY);
      // Scaling happens about the layer's anchor point, the window centre, so the layer is shifted
      // back by half the grown size to keep the design origin at the bottom-left. With winSize 960
      // wide and design width 480 (scale 2), x moves by winSize.width/2*(2-1) = 480.
      setPosition( CGPoint.make(winSize.width/2 * (fScaleX-1.0f), winSize.height/2 * (fScaleY-1.0f) ) );

      CGSize s = UserOptions.getInstance().getWinSize();

      // Starts the gauge at the three-life image; refreshLife removes any previous gauge sprite
      // first, so later calls leave no leftover sprite.
      refreshLife(3);
      initUI();

      //-- initUI --//
      m_spMsgNewFish = CCSprite.sprite("Img/SceneGameUI/msgNewFish.png");
      // Placed 82 units below the top of the design area at x 55; it stays hidden until
      // showNewFish(true).
      m_spMsgNewFish.setPosition( CGPoint.ccp( 55, s.height-30 - 52 ) );
      addChild(m_spMsgNewFish, 10);
      m_spMsgNewFish.setVisible(false);

      //-- initUIPopup --//
      initUIPopup();
   }

   public void startTimer()
   {

   }

   public void initUI()
   {
      //-- load --//
      CCMenuItem[] item = new CCMenuItem[1];
      CGSize s = UserOptions.getInstance().getWinSize();
      CGSize winSize = CCDirector.sharedDirector().winSize();
      int PAD_ = 2;

      //-- make -- //
      item[0] = CCMenuItemImage.item("Img/SceneGameUI/pause.png", "Img/SceneGameUI/pause1.png", this, "callBackMenuPause");

      //-- location --//
      item[0].setPosition( CGPoint.ccp(-winSize.width/2 + s.width-30 - PAD_, -winSize.height/2 + s.height-29 - PAD_) );

      // CCMenu centres itself on the window, so the -winSize/2 terms turn design coordinates into
      // menu-relative ones; the pause button ends up 32 units in from the right and 31 down from
      // the top.
      CCMenu menu = CCMenu.menu(item[0]);

      //-- add --//
      addChild(menu, 10);

      /////--////////////
      String strNumberResPath = "Img/SceneGameUI/num.png";
      int WIDTH = 30;
      int HEIGHT = 42;
      // The atlas draws each character as a 30×42 cell of num.png, indexed from the character '0'.
      m_labelScore = CCLabelAtlas.label("0", strNumberResPath, WIDTH, HEIGHT, '0');

      m_labelScore.setPosition( CGPoint.ccp(15, 42) );

      addChild(m_labelScore, 10);
   }

   //--newFish--//
   public void showNewFish(boolean bState)
   {
      m_spMsgNewFish.setVisible(bState);
   }

   /**
    * Acts only when the manager reports state 0: it then moves to state 2 and shows the popup, and
    * callBackPopupResume sets state 0 again. In any other state only the click sound plays.
    */
   public void callBackMenuPause(Object sender)
   {
      //-- sound --//
      SoundManager.getInstance().playSound(0);

      //-- cur state --//
      int nCurState = m_manager.getGameState();
      if ( nCurState != 0)
         return;

      //-- pause --//
      m_manager.setGameState(2);

      showPauseUI(true);

      //-- stopBGM --//
      SoundManager.getInstance().stopBGM();
   }

   public MyGameManager getGameManager() { return m_manager; }
   public void setGameManager( MyGameManager manager) { m_manager = manager; }

   /**
    * Writes the value as decimal text into the atlas label, so initUI must have created
    * m_labelScore first.
    */
   public void refreshMoney(int newValue)
   {
      String str = "" + newValue;
      m_labelScore.setString(str);
   }

   /////////////////////////----//
   CGPoint m_startPos;
   CCSprite m_spTiltBack, m_spTiltThumb;
   boolean m_bDragTiltThumb;

   //-- overide --//
   public boolean ccTouchesBegan(MotionEvent event) {
      // convertToGL flips Android's top-left touch origin to the bottom-left origin that node
      // positions use.
      CGPoint pt = CCDirector.sharedDirector().convertToGL( CGPoint.ccp(event.getX(), event.getY()) );

      //-- screen to game coordinates --//
      CGSize winSize = CCDirector.sharedDirector().winSize();
      CGSize sizeWin = UserOptions.getInstance().getWinSize();
      // The ratios undo the layer's scale, mapping window pixels into design units: on a 960-wide
      // window with a 480-wide design, a touch at x 600 becomes 300.
      float fRateWidth = sizeWin.width / winSize.width;
      float fRateHeight = sizeWin.height / winSize.height;

      pt.x *= fRateWidth;
      pt.y *= fRateHeight;

      // A drag starts only if the press lands on the thumb sprite; m_startPos keeps the press
      // point.
      m_startPos = pt;

      //-- clicked PopupTilt thum Sprite ? --//
      if ( kUtil.getInstance().IsClickedSprite( m_spTiltThumb, m_startPos) == true)
      {
         m_bDragTiltThumb = true;
      }
      else
         m_bDragTiltThumb = false;



      return true;
   }

   //--//
   public boolean ccTouchesMoved(MotionEvent event) {
      CGPoint pt = CCDirector.sharedDirector().convertToGL( CGPoint.ccp(event.getX(), event.getY()) );

      //-- screen to game coordinates --//
      CGSize winSize = CCDirector.sharedDirector().winSize();
      CGSize sizeWin = UserOptions.getInstance().getWinSize();
      float fRateWidth = sizeWin.width / winSize.width;
      float fRateHeight = sizeWin.height / winSize.height;
      pt.x *= fRateWidth;
      pt.y *= fRateHeight;

      //-- drapThumb --//
      if ( m_bDragTiltThumb )
      {
         float newY = pt.y;

         // The thumb stays inside the bar, 9 units (18/2 in integer maths) short of each end: with
         // the bar centred at y 100 and 200 high, newY is held between 9 and 191.
         if (newY > m_spTiltBack.getPosition().y + m_spTiltBack.getContentSize().height/2 - 18/2 )
            newY = m_spTiltBack.getPosition().y + m_spTiltBack.getContentSize().height/2 - 18/2;
         else if (newY < m_spTiltBack.getPosition().y - m_spTiltBack.getContentSize().height/2 + 18/2)
            newY =  m_spTiltBack.getPosition().y - m_spTiltBack.getContentSize().height/2 + 18/2;

         // Only y follows the finger; x stays on the bar.
         m_spTiltThumb.setPosition( CGPoint.ccp(m_spTiltThumb.getPosition().x, newY) );
      }

      return true;
   }

   //--//
   public boolean ccTouchesEnded(MotionEvent event) {
      CGPoint pt = CCDirector.sharedDirector().convertToGL( CGPoint.ccp(event.getX(), event.getY()) );

      //-- screen to game coordinates --//
      CGSize winSize = CCDirector.sharedDirector().winSize();
      CGSize sizeWin = UserOptions.getInstance().getWinSize();
      float fRateWidth = sizeWin.width / winSize.width;
      float fRateHeight = sizeWin.height / winSize.height;
      pt.x *= fRateWidth;
      pt.y *= fRateHeight;

      ///////////////////////
      m_bDragTiltThumb = false;

      // Releasing anywhere ends the drag; the tilt is stored from the thumb later, on resume or on
      // leaving to the menu.
      return true;
   }

   /**
    * Any count other than 3 or 2, including 0 or a negative one, shows the one-life image.
    */
   public void refreshLife(int nLife)
   {
      //-- delete exist life --//
      if (m_spLife != null)
         this.removeChild(m_spLife, true);

      //-- reload --//
      if (nLife == 3)
      {
         m_spLife = CCSprite.sprite("Img/SceneGameUI/energy_3.png");
      }
      else if (nLife == 2)
      {
         m_spLife = CCSprite.sprite("Img/SceneGameUI/energy_2.png");
      }
      else if (nLife == 1)
      {
         m_spLife = CCSprite.sprite("Img/SceneGameUI/energy_1.png");
      }
      else
      {
         m_spLife = CCSprite.sprite("Img/SceneGameUI/energy_1.png");
      }

      m_spLife.setScale(0.75f);
      // x is 60.5 scaled by the same 0.75 as the sprite, i.e. 45.375.
      m_spLife.setPosition( CGPoint.ccp(60.5f*0.75f, 34.0f ) );

      //-- add --//
      addChild(m_spLife, 10);
   }

   ///////////////////////--//
   public void ccAccelerometerChanged(float accelX, float accelY, float accelZ) {
      // The device axes are swapped before reaching the manager: the y reading is passed as x, the
      // negated x reading as y, and z is unchanged.
      m_manager.accelerometer( accelY, -accelX, accelZ );
   }

   ///////////////////////--//
   CCSprite m_spPopupBack, m_spMsgTilt;

   public void initUIPopup()
   {
      //-- sizeWin --//
      CGSize s = UserOptions.getInstance().getWinSize();

      //-- load --//
      m_spPopupBack = CCSprite.sprite("Img/SceneGamePlay/Popup/gamePopupBack.png");
      m_spTiltBack = CCSprite.sprite("Img/SceneGamePlay/Popup/tiltBar.png");
      m_spTiltThumb = CCSprite.sprite("Img/SceneGamePlay/Popup/tiltThumb.png");
      m_spMsgTilt = CCSprite.sprite("Img/SceneGamePlay/Popup/tiltMsg.png");

      //-- loc --//
      m_spPopupBack.setPosition( CGPoint.ccp( s.width/2, s.height/2 + 17) );
      // The bar sits 68 units right of the popup centre, and the thumb starts at the bar's centre
      // until refreshThumbPos moves it to the stored tilt.
      m_spTiltBack.setPosition( CGPoint.ccp( m_spPopupBack.getPosition().x + 68, m_spPopupBack.getPosition().y) );
      m_spTiltThumb.setPosition( CGPoint.ccp( m_spTiltBack.getPosition().x, m_spTiltBack.getPosition().y) );
      // The tilt message sits 18.7 + 8.5 units above the top edge of the bar.
      m_spMsgTilt.setPosition( CGPoint.ccp( m_spTiltBack.getPosition().x, m_spTiltBack.getPosition().y + m_spTiltBack.getContentSize().height / 2 + 18.7f + 8.5f) );
      refreshThumbPos();

      //-- add --//
      addChild(m_spPopupBack, 20);
      addChild(m_spTiltBack, 21);
      addChild(m_spTiltThumb, 21);
      addChild(m_spMsgTilt, 21);

      //-- btns --//
      CCMenuItem[] item = new CCMenuItem[3];

      m_btnResume = CCMenuItemImage.item("Img/SceneGamePlay/Popup/rusume_0.png", "Img/SceneGamePlay/Popup/rusume_1.png", this, "callBackPopupResume");
      m_btnMenu = CCMenuItemImage.item("Img/SceneGamePlay/Popup/menu_0.png", "Img/SceneGamePlay/Popup/menu_1.png", this, "callBackPopupMenu");
      m_btnDefault = CCMenuItemImage.item("Img/SceneGamePlay/Popup/default_0.png", "Img/SceneGamePlay/Popup/default_1.png", this, "callBackPopupDefault");

      // The three buttons share one menu at z 21; only showPauseUI sets their positions.
      CCMenu menu = CCMenu.menu(m_btnResume, m_btnMenu, m_btnDefault);
      addChild(menu, 21);

      //-- loc --//
      showPauseUI(false);
   }

   public void showPauseUI(boolean bState)
   {
      //-- sizeWin --//
      CGSize winSize = CCDirector.sharedDirector().winSize();

      // Button coordinates are relative to the menu, which sits at the window centre, hence the
      // -winSize/2 terms. Resume and menu go 91 left of the popup centre and 54 above and below
      // it, then shift down by 1.
      if (bState)
      {
         //-- sound --//
         SoundManager.getInstance().stopBGM();

         m_spPopupBack.setVisible(true);
         m_spTiltBack.setVisible(true);
         m_spTiltThumb.setVisible(true);
         m_spMsgTilt.setVisible(true);

         //-- btns --//
         m_btnResume.setVisible(true);
         m_btnMenu.setVisible(true);
         m_btnDefault.setVisible(true);

         final int SHIFTBTN_ = -1;
         final int TERM = 54;
         final int PAD_X = -91;
         final int PAD_DEFAULT = 25;

         m_btnResume.setPosition( CGPoint.ccp(-winSize.width/2 + m_spPopupBack.getPosition().x + PAD_X, (-winSize.height/2 + m_spPopupBack.getPosition().y) +TERM+SHIFTBTN_) );
         m_btnMenu.setPosition( CGPoint.ccp(-winSize.width/2 + m_spPopupBack.getPosition().x + PAD_X, (-winSize.height/2 + m_spPopupBack.getPosition().y) -TERM+SHIFTBTN_) );
         m_btnDefault.setPosition( CGPoint.ccp(-winSize.width/2 + m_spPopupBack.getPosition().x + 221-47.600002f - PAD_DEFAULT, (-winSize.height/2 + m_spPopupBack.getPosition().y) - 158.1f + 28.900002f + PAD_DEFAULT) );

      }
      else
      {
         m_spPopupBack.setVisible(false);
         m_spTiltBack.setVisible(false);
         m_spTiltThumb.setVisible(false);
         m_spMsgTilt.setVisible(false);

         m_btnResume.setVisible(false);
         m_btnMenu.setVisible(false);
         m_btnDefault.setVisible(false);

         // Hidden buttons are also parked at (-100,-100), outside the design area.
         m_btnResume.setPosition( CGPoint.ccp(-100, -100) );
         m_btnMenu.setPosition( CGPoint.ccp(-100, -100) );
         m_btnDefault.setPosition( CGPoint.ccp(-100, -100) );
      }

   }

   public void callBackPopupResume(Object sender)
   {
      //-- show ui --//
      showPauseUI(false);

      // State 0 is the only one callBackMenuPause accepts, so the pause button works again from
      // here.
      m_manager.setGameState(0);

      //-- refresh tilt --//
      refreshTiltByThumbPos();
      // m_manager.refreshTilt is called only after refreshTiltByThumbPos has stored and exported
      // the thumb's tilt.
      m_manager.refreshTilt();

      //-- sound --//
      SoundManager.getInstance().playBGM(R.raw.bgm_game_0);
   }

   /**
    * The slider position is saved even when leaving to the menu, so a drag made in the popup is
    * kept.
    */
   public void callBackPopupMenu(Object sender)
   {
      //-- sound --//
      SoundManager.getInstance().playSound(0);

      //-- update thumb pos --//
      refreshTiltByThumbPos();

      //-- sound --//
      SoundManager.getInstance().playBGM(R.raw.bgm_intro);

      //--//
      CCDirector.sharedDirector().replaceScene( SceneMenu.scene() );
   }

   public void callBackPopupDefault(Object sender)
   {
      // 52 is the tilt that refreshThumbPos places just above the bar centre: (52-52+0.5)/95 of
      // the bar length, about 1 unit on a 200-high bar.
      UserOptions.getInstance().SetTilt( 52 );
      UserOptions.getInstance().export();

      //-- refresh thum pos --//
      refreshThumbPos();
   }

   public void refreshTiltByThumbPos()
   {
      CGPoint posCur = m_spTiltThumb.getPosition();
      CGPoint posBack = m_spTiltBack.getPosition();
      // The offset is truncated to whole units before dividing: on a 200-high bar, a thumb 50.4
      // above centre gives 50, rate 0.25, and tilt (int)(52+23.75) = 75.
      int moveSize = (int)(posCur.y - posBack.y);
      float fMoveRate = moveSize / m_spTiltBack.getContentSize().height;
      int nNowTilt = (int)(52 + (95*fMoveRate));

      //-- set --//
      UserOptions.getInstance().SetTilt(nNowTilt);
      UserOptions.getInstance().export();
   }

   //-- option refresh m_spTiltThumb --//
   public void refreshThumbPos()
   {
      int nTilt = UserOptions.getInstance().GetTilt();
      // The inverse of refreshTiltByThumbPos (52 at the bar's centre, 95 per bar length), aimed half
      // a step past nTilt so that its truncations read the same value back.
      float fRate = (nTilt - 52 + 0.5f) / 95;

      //-- refresh thumb --//
      int length = (int)m_spTiltBack.getContentSize().height;
      // Tilt 75 on a 200-high bar gives 23.5/95*200 ≈ 49.5 above centre; reading it back truncates
      // to 49, so 52 + 95*0.245 = 75.275 and the tilt stays 75.
      m_spTiltThumb.setPosition( CGPoint.ccp(m_spTiltBack.getPosition().x, m_spTiltBack.getPosition().y + length*fRate) );
   }

}
