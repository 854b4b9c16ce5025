/*
 * Base for Robolectric tests that boot MainActivity and play the game as a user would: taps given
 * in design space are turned into window pixels and sent to the content view, time passes by
 * idling the main looper, and results are read from private fields by reflection. Before each
 * test, every media source gets a 1000 ms length with no preparation delay and an accelerometer is
 * added, so the activity's setup finds both.
 */
package com.solriria.scene;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.solriria.bubblebubble2.MainActivity;
import com.solriria.bubblebubble2.R;
import com.solriria.engine.SoundManager;

import java.time.Duration;
import java.util.List;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGSize;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

// Starts the game from its launcher Activity and drives it through the view's touches and frames.
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
   MainActivity activity;

   @Before
   public void start() {
      ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
      SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
      // Robolectric lists no sensors by default, so getDefaultSensor(TYPE_ACCELEROMETER), which is
      // called when the view is attached, would return null.
      shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
      activity = Robolectric.buildActivity(MainActivity.class).setup().get();
   }

   static <T> T field(Object owner, String name) {
      // The caller fixes T, so a field of another type fails with ClassCastException at the call
      // site, not here.
      return ReflectionHelpers.getField(owner, name);
   }

   static boolean visible(Object node) {
      return field(node, "visible");
   }

   // the running scene's layer of this class
   static <T> T layer(Class<T> type) {
      // Only direct children of the running scene are searched, which finds the layers added by a
      // scene() method; the result is null when none match.
      for (CCNode node : GameTest.<List<CCNode>>field(CCDirector.sharedDirector().getRunningScene(), "children"))
         if (type.isInstance(node))
            return type.cast(node);
      return null;
   }

   static void frames(float seconds) {
      // Advances the main looper's clock by the time truncated to whole milliseconds and runs
      // whatever falls due in that span.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
   }

   // a touch at a point of the 480x320 design, y up
   void touch(int action, float x, float y) {
      View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
      CGSize win = CCDirector.sharedDirector().winSize();
      // Window pixels have y growing downward: on a 960x640 window, design (55, 32) becomes pixel
      // (110, 576).
      view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x * win.width / 480, win.height - y * win.height / 320, 0));
   }

   void tap(float x, float y) {
      touch(MotionEvent.ACTION_DOWN, x, y);
      touch(MotionEvent.ACTION_UP, x, y);
   }

   // true once, for each button sound played since the last call
   static boolean buttonSound() {
      SoundPool pool = field(SoundManager.getInstance(), "m_pool");
      boolean played = shadowOf(pool).wasResourcePlayed(R.raw.snd_button);
      shadowOf(pool).clearPlayed();
      return played;
   }

   // the music playing, 0 for none
   static int music() {
      MediaPlayer player = field(SoundManager.getInstance(), "m_player");
      // stopBGM nulls m_player, and isPlaying rules out a player that exists but has stopped;
      // m_nBGM alone would still name the last track.
      return player != null && player.isPlaying() ? GameTest.<Integer>field(SoundManager.getInstance(), "m_nBGM") : 0;
   }
}
