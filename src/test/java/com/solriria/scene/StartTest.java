/*
 * Tests of the first screen after launch and of two helpers: the menu's images and music, its
 * rising bubbles, RAND_RANGE's inclusive ends, and that an exported tilt survives a restart.
 */
package com.solriria.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solriria.bubblebubble2.MainActivity;
import com.solriria.bubblebubble2.R;
import com.solriria.engine.Global;
import com.solriria.logic.UserOptions;

import java.util.List;

import org.cocos2d.menus.CCMenu;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends GameTest {

   @Test
   public void startShowsTheMenuWithIntroMusic() {
      List<CCNode> nodes = field(layer(SceneMenu.class), "children");
      // The menu layer's first child is its background sprite and the second is the CCMenu of
      // buttons, as the cast requires.
      List<CCNode> items = field((CCMenu) nodes.get(1), "children");
      String shown = field(nodes.get(0), "texture");
      for (CCNode item : items)
         shown += ", " + field(field(item, "normalImage"), "texture");
      System.out.println("menu: " + shown);
      assertEquals("Img/SceneMenu/menuBack.png, Img/SceneMenu/START_1.png, Img/SceneMenu/Option_1.png", shown);
      assertEquals(R.raw.bgm_intro, music());
   }

   @Test
   public void aBubbleRisesEverySecond() {
      SceneMenu menu = layer(SceneMenu.class);
      // One bubble exists after 1.5 s and two after 2.5 s.
      frames(1.5f);
      assertEquals(1, menu.m_arrBubble.size());
      CCSprite bubble = menu.m_arrBubble.get(0);
      float scale = bubble.getScale();
      assertTrue(scale >= 0.1f && scale <= 0.7f);
      float y = bubble.getPosition().y;

      frames(1);
      assertEquals(2, menu.m_arrBubble.size());
      // The first bubble should have risen 76 times its scale in that second, within 5 percent: at
      // scale 0.5, that is 38 give or take 1.9.
      assertEquals(y + 76 * scale, bubble.getPosition().y, 76 * scale * 0.05f);
      System.out.println("menu bubbles: " + menu.m_arrBubble.size() + ", the first risen to y " + bubble.getPosition().y);
   }

   @Test
   public void randomRangeIncludesBothEnds() {
      boolean[] seen = new boolean[3];
      // The chance of missing a value in 300 draws of three is about 3*(2/3)^300, so a failure
      // means an end is excluded.
      for (int i = 0; i < 300; i++)
         seen[Global.RAND_RANGE(10, 12) - 10] = true;
      assertTrue(seen[0] && seen[1] && seen[2]);
   }

   @Test
   public void exportedTiltIsReadAtTheNextStart() {
      UserOptions.getInstance().SetTilt(70);
      UserOptions.getInstance().export();
      // Setting 10 without export and then starting a new activity shows that load reads 70 back
      // and replaces the value in memory.
      UserOptions.getInstance().SetTilt(10);
      Robolectric.buildActivity(MainActivity.class).setup();
      assertEquals(70, UserOptions.getInstance().GetTilt());
   }
}
