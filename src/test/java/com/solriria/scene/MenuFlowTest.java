/*
 * Tests of menu navigation: which scene each button leads to, that each tap plays the click, that
 * a started stage shares one manager between its play and UI layers, and the help screen's
 * blinking skip sign.
 */
package com.solriria.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.solriria.bubblebubble2.R;
import com.solriria.engine.SoundManager;

import org.junit.Test;

public class MenuFlowTest extends GameTest {
   /**
    * Design coordinates: start, the stage button and the options screen's help button all sit at
    * the centre, and the back buttons share (55, 32).
    */
   static final float START_X = 240, START_Y = 160, OPTION_X = 387, OPTION_Y = 48, MIDDLE_X = 240, MIDDLE_Y = 160, BACK_X = 55, BACK_Y = 32;

   @Test
   public void startOpensStageSelectAndAStageOpensTheGame() {
      tap(START_X, START_Y);
      assertNotNull(layer(SceneStageSelect.class));
      assertTrue(buttonSound());
      tap(BACK_X, BACK_Y);
      assertNotNull(layer(SceneMenu.class));
      assertTrue(buttonSound());

      tap(START_X, START_Y);
      tap(MIDDLE_X, MIDDLE_Y);
      SceneGameUI ui = layer(SceneGameUI.class);
      SceneGamePlay play = layer(SceneGamePlay.class);
      // The play and UI layers must share one manager, and that manager must point back at the UI
      // layer.
      assertSame(play.getGameManager(), ui.getGameManager());
      assertSame(ui, field(play.getGameManager(), "m_gameUI"));
      assertEquals(R.raw.bgm_game_0, music());
   }

   @Test
   public void optionOpensHelpAndGoesBack() {
      tap(OPTION_X, OPTION_Y);
      assertNotNull(layer(SceneOption.class));
      assertTrue(buttonSound());
      tap(BACK_X, BACK_Y);
      assertNotNull(layer(SceneMenu.class));

      tap(OPTION_X, OPTION_Y);
      // Clears the option tap's click so that the next check sees only the help button's click.
      buttonSound();
      tap(MIDDLE_X, MIDDLE_Y);
      assertNotNull(layer(SceneHelp.class));
      assertTrue(buttonSound());
   }

   @Test
   public void helpBlinksItsSkipSignAndATouchReturnsToTheMenu() {
      tap(OPTION_X, OPTION_Y);
      tap(MIDDLE_X, MIDDLE_Y);
      SceneHelp help = layer(SceneHelp.class);
      // The skip sign is checked shown at 1 s, hidden at 1.65 s and shown again at 1.95 s.
      frames(1);
      assertTrue(visible(help.m_spSkip));
      frames(0.65f);
      assertFalse(visible(help.m_spSkip));
      frames(0.3f);
      assertTrue(visible(help.m_spSkip));

      buttonSound();
      // The player from before leaving help is kept to check that the menu gets a new intro
      // player, not the old one.
      Object intro = field(SoundManager.getInstance(), "m_player");
      tap(100, 100);
      assertNotNull(layer(SceneMenu.class));
      assertTrue(buttonSound());
      assertNotSame(intro, field(SoundManager.getInstance(), "m_player"));
      assertEquals(R.raw.bgm_intro, music());
   }
}
