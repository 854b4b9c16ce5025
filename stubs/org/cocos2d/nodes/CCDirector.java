// Stand-in for the cocos2d-android engine (no registry serves it): no renderer, only what this game calls.
package org.cocos2d.nodes;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class CCDirector {
   private static final CCDirector s_director = new CCDirector();

   Context context;
   private CGSize winSize;
   private CCScene runningScene;
   private CCMenuItem touchedItem;
   private long lastFrame;

   public static CCDirector sharedDirector() {
      return s_director;
   }

   public void attachInView(View view) {
      context = view.getContext();
      DisplayMetrics dm = context.getResources().getDisplayMetrics();
      winSize = CGSize.make(dm.widthPixels, dm.heightPixels);
      lastFrame = SystemClock.uptimeMillis();

      SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
      sensors.registerListener(new SensorEventListener() {
         public void onSensorChanged(SensorEvent e) {
            for (CCNode node : runningNodes())
               node.onAccelerometer(e.values[0], e.values[1], e.values[2]);
         }

         public void onAccuracyChanged(Sensor sensor, int accuracy) {
         }
      }, sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
   }

   public void runWithScene(CCScene scene) {
      runningScene = scene;
   }

   /**
    * In this stub the scene switches at once, just as runWithScene does; cocos2d-android only
    * records the scene as the next one and swaps it in at the following frame.
    */
   public void replaceScene(CCScene scene) {
      runningScene = scene;
   }

   public CCScene getRunningScene() {
      return runningScene;
   }

   public CGSize winSize() {
      return winSize;
   }

   public CGPoint convertToGL(CGPoint p) {
      return CGPoint.ccp(p.x, winSize.height - p.y);
   }

   //-- called by the view --//
   public void mainLoop() {
      long now = SystemClock.uptimeMillis();
      float dt = (now - lastFrame) / 1000.0f;
      lastFrame = now;
      for (CCNode node : runningNodes())
         node.tick(dt);
   }

   // A menu item under the finger takes the touch and is activated when released on it;
   // otherwise the touch goes to the running scene's layers.
   public void onTouch(MotionEvent event) {
      List<CCNode> nodes = runningNodes();
      CGPoint pt = convertToGL(CGPoint.ccp(event.getX(), event.getY()));
      if (event.getActionMasked() == MotionEvent.ACTION_DOWN)
         touchedItem = itemAt(nodes, pt);

      if (touchedItem == null) {
         for (CCNode node : nodes)
            node.onTouch(event);
      } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
         CCMenuItem item = touchedItem;
         touchedItem = null;
         if (item == itemAt(nodes, pt))
            item.activate();
      }
   }

   private CCMenuItem itemAt(List<CCNode> nodes, CGPoint pt) {
      for (CCNode node : nodes)
         if (node instanceof CCMenuItem && node.shown() && node.contains(pt))
            return (CCMenuItem) node;
      return null;
   }

   private List<CCNode> runningNodes() {
      List<CCNode> nodes = new ArrayList<CCNode>();
      if (runningScene != null)
         ((CCNode) runningScene).collect(nodes);
      return nodes;
   }
}
