/*
 * Tests of the in-game UI layer, which is opened before each test by tapping the menu's start
 * button and then the stage button. They cover the starting HUD, the pause popup and its tilt
 * slider, the popup's resume, menu and default buttons, accelerometer forwarding, and the refresh
 * calls the game makes.
 */
package com.solriria.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.MotionEvent;

import com.solriria.bubblebubble2.R;
import com.solriria.logic.MyGameManager;
import com.solriria.logic.UserOptions;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.SensorEventBuilder;

public class GameUITest extends GameTest {
   // the popup's tilt bar is centred at (308, 177) and 200 tall
   static final float PAUSE_X = 448, PAUSE_Y = 289, BAR_X = 308, BAR_Y = 177;
   SceneGameUI ui;
   MyGameManager manager;

   @Before
   public void openGame() {
      tap(240, 160);
      // The menu's start button and the stage button both sit at design (240, 160), so two taps at
      // the centre reach the game.
      tap(240, 160);
      ui = layer(SceneGameUI.class);
      manager = ui.getGameManager();
   }

   void dragThumb(float toY) {
      // Presses at the thumb's current height so the drag grabs it, then moves and releases at
      // toY.
      touch(MotionEvent.ACTION_DOWN, BAR_X, ui.m_spTiltThumb.getPosition().y);
      touch(MotionEvent.ACTION_MOVE, BAR_X, toY);
      touch(MotionEvent.ACTION_UP, BAR_X, toY);
   }

   @Test
   public void gameScreenStartsWithThreeLivesAndNoPopup() {
      assertEquals("Img/SceneGameUI/energy_3.png", field(ui.m_spLife, "texture"));
      assertEquals("0", field(ui.m_labelScore, "string"));
      assertFalse(visible(ui.m_spMsgNewFish));
      assertFalse(visible(ui.m_spPopupBack));
      assertFalse(visible(ui.m_btnResume));
      assertEquals(0, manager.getGameState());
   }

   @Test
   public void pauseShowsThePopupOnceAndStopsTheMusic() {
      int children = GameTest.<List<?>>field(ui, "children").size();
      tap(PAUSE_X, PAUSE_Y);
      assertEquals(2, manager.getGameState());
      assertTrue(visible(ui.m_spPopupBack) && visible(ui.m_spTiltBack) && visible(ui.m_spTiltThumb) && visible(ui.m_spMsgTilt));
      assertTrue(visible(ui.m_btnResume) && visible(ui.m_btnMenu) && visible(ui.m_btnDefault));
      // Pausing is expected to stop the music, so music() reads 0.
      assertEquals(0, music());

      tap(PAUSE_X, PAUSE_Y);
      assertEquals(2, manager.getGameState());
      // A second pause tap must keep state 2 and add no children, so the popup is not built again.
      assertEquals(children, GameTest.<List<?>>field(ui, "children").size());
   }

   @Test
   public void thumbDragsInsideTheBar() {
      tap(PAUSE_X, PAUSE_Y);
      dragThumb(BAR_Y + 50);
      assertEquals(BAR_Y + 50, ui.m_spTiltThumb.getPosition().y, 0.01);
      dragThumb(400);
      // The thumb stops 9 units inside each end of the 200-tall bar: 400 gives 177 + 91 = 268, and
      // 0 gives 86.
      assertEquals(BAR_Y + 100 - 9, ui.m_spTiltThumb.getPosition().y, 0.01);
      dragThumb(0);
      assertEquals(BAR_Y - 100 + 9, ui.m_spTiltThumb.getPosition().y, 0.01);

      // A press at y 300 misses the thumb, which is now at 86, so the move to the bar centre must
      // leave the thumb where it is.
      touch(MotionEvent.ACTION_DOWN, BAR_X, 300);
      touch(MotionEvent.ACTION_MOVE, BAR_X, BAR_Y);
      assertEquals(BAR_Y - 100 + 9, ui.m_spTiltThumb.getPosition().y, 0.01);
   }

   @Test
   public void resumeSavesTheTiltAndPlaysTheGameMusic() {
      tap(PAUSE_X, PAUSE_Y);
      dragThumb(BAR_Y + 50);
      // The resume button is at (149, 230) in design units.
      tap(BAR_X - 68 - 91, BAR_Y + 53);
      assertEquals(0, manager.getGameState());
      assertFalse(visible(ui.m_spPopupBack));
      // A thumb 50 above the bar centre is expected to read as tilt 75, saved to UserOptions and
      // copied into the manager.
      assertEquals(75, UserOptions.getInstance().GetTilt());
      assertEquals(75, (int) field(manager, "m_nTilt"));
      // The music that the pause stopped is expected back on the game track.
      assertEquals(R.raw.bgm_game_0, music());
   }

   @Test
   public void popupMenuSavesTheTiltAndReturnsToTheMenu() {
      tap(PAUSE_X, PAUSE_Y);
      dragThumb(BAR_Y + 50);
      // The popup's menu button, at (149, 122).
      tap(BAR_X - 68 - 91, BAR_Y - 55);
      assertNotNull(layer(SceneMenu.class));
      assertEquals(75, UserOptions.getInstance().GetTilt());
      assertEquals(R.raw.bgm_intro, music());

      // the next game's thumb shows the saved tilt, and resuming keeps it
      openGame();
      tap(PAUSE_X, PAUSE_Y);
      tap(BAR_X - 68 - 91, BAR_Y + 53);
      assertEquals(75, UserOptions.getInstance().GetTilt());
   }

   @Test
   public void defaultPutsTheTiltAndTheThumbBack() {
      tap(PAUSE_X, PAUSE_Y);
      dragThumb(BAR_Y + 50);
      // The default button, at (388.4, 72.8).
      tap(BAR_X - 68 + 148.4f, BAR_Y - 104.2f);
      assertEquals(52, UserOptions.getInstance().GetTilt());
      // Tilt 52 puts the thumb 200 * 0.5 / 95, about 1.05, above the bar centre.
      assertEquals(BAR_Y + 200 * 0.5f / 95, ui.m_spTiltThumb.getPosition().y, 0.01);
   }

   @Test
   public void accelerometerReachesTheManagerWithAxesSwapped() {
      SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
      shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
            .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] { 1, 2, 3 }).build());
      // The layer is expected to pass (y, -x, z), so sensor values 1, 2, 3 arrive as 2, -1, 3.
      assertEquals(2, (float) field(manager, "m_fAccelX"), 0);
      assertEquals(-1, (float) field(manager, "m_fAccelY"), 0);
      assertEquals(3, (float) field(manager, "m_fAccelZ"), 0);
   }

   @Test
   public void gameCallsRefreshTheScoreLivesAndMessage() {
      int children = GameTest.<List<?>>field(ui, "children").size();
      ui.refreshMoney(1234);
      assertEquals("1234", field(ui.m_labelScore, "string"));
      ui.refreshLife(2);
      assertEquals("Img/SceneGameUI/energy_2.png", field(ui.m_spLife, "texture"));
      ui.refreshLife(1);
      assertEquals("Img/SceneGameUI/energy_1.png", field(ui.m_spLife, "texture"));
      // Lives below 1 are expected to keep the one-life image, and the child count check shows
      // that score and lives update existing nodes rather than adding new ones.
      ui.refreshLife(0);
      assertEquals("Img/SceneGameUI/energy_1.png", field(ui.m_spLife, "texture"));
      assertEquals(children, GameTest.<List<?>>field(ui, "children").size());
      ui.showNewFish(true);
      assertTrue(visible(ui.m_spMsgNewFish));
   }
}
