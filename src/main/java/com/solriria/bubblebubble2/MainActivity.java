/*
 * Starts the game: attaches a GL surface view to the shared director, loads the saved options and
 * the click sound, then runs the menu scene with looping intro music.
 */
package com.solriria.bubblebubble2;

import android.app.Activity;
import android.os.Bundle;

import com.solriria.engine.SoundManager;
import com.solriria.logic.UserOptions;
import com.solriria.scene.SceneMenu;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;

public class MainActivity extends Activity {

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      CCGLSurfaceView view = new CCGLSurfaceView(this);
      setContentView(view);
      CCDirector.sharedDirector().attachInView(view);

      UserOptions.getInstance().load(this);
      // This must come before playBGM, which builds its player from the context that init stores.
      SoundManager.getInstance().init(this);

      CCDirector.sharedDirector().runWithScene(SceneMenu.scene());
      SoundManager.getInstance().playBGM(R.raw.bgm_intro);
   }
}
