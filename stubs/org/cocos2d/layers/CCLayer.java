// Stand-in for the cocos2d-android engine (no registry serves it): no renderer, only what this game calls.
package org.cocos2d.layers;

import android.view.MotionEvent;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;

public class CCLayer extends CCNode {
   private boolean isTouchEnabled, isAccelerometerEnabled;

   protected CCLayer() {
      isRelativeAnchorPoint = false;
      contentSize = CCDirector.sharedDirector().winSize();
   }

   /**
    * In this stub this only sets the flag that onTouch reads; in cocos2d-android it also adds the
    * layer to, or removes it from, the touch dispatcher while the layer runs.
    */
   public void setIsTouchEnabled(boolean enabled) {
      isTouchEnabled = enabled;
   }

   public void setIsAccelerometerEnabled(boolean enabled) {
      isAccelerometerEnabled = enabled;
   }

   public boolean ccTouchesBegan(MotionEvent event) {
      return false;
   }

   public boolean ccTouchesMoved(MotionEvent event) {
      return false;
   }

   public boolean ccTouchesEnded(MotionEvent event) {
      return false;
   }

   public void ccAccelerometerChanged(float accelX, float accelY, float accelZ) {
   }

   @Override
   protected void onTouch(MotionEvent event) {
      if (!isTouchEnabled)
         return;
      switch (event.getActionMasked()) {
         case MotionEvent.ACTION_DOWN: ccTouchesBegan(event); break;
         case MotionEvent.ACTION_MOVE: ccTouchesMoved(event); break;
         case MotionEvent.ACTION_UP: ccTouchesEnded(event); break;
      }
   }

   @Override
   protected void onAccelerometer(float x, float y, float z) {
      if (isAccelerometerEnabled)
         ccAccelerometerChanged(x, y, z);
   }
}
