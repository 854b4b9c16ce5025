// Stand-in for the cocos2d-android engine (no registry serves it): no renderer, only what this game calls.
package org.cocos2d.opengl;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.cocos2d.nodes.CCDirector;

// A plain view: it draws nothing, hands its touches to the director and runs a frame every 1/60 s.
public class CCGLSurfaceView extends View {
   private final Runnable frame = new Runnable() {
      public void run() {
         CCDirector.sharedDirector().mainLoop();
         postDelayed(this, 1000 / 60);
      }
   };

   public CCGLSurfaceView(Context context) {
      super(context);
      post(frame);
   }

   @Override
   public boolean onTouchEvent(MotionEvent event) {
      CCDirector.sharedDirector().onTouch(event);
      return true;
   }
}
