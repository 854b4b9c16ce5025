/*
 * Holds one game's shared state: the play or pause flag, a copy of the tilt setting taken from
 * UserOptions when built and on each refreshTilt, the latest accelerometer values, and the UI
 * layer paired with it. After UserOptions.SetTilt, the copy stays old until refreshTilt runs.
 */
package com.solriria.logic;

import com.solriria.scene.SceneGameUI;

public class MyGameManager {
   //-- 0: play, 2: paused --//
   int m_nGameState;
   int m_nTilt;
   float m_fAccelX, m_fAccelY, m_fAccelZ;
   SceneGameUI m_gameUI;

   public MyGameManager() {
      refreshTilt();
   }

   public int getGameState() { return m_nGameState; }
   public void setGameState(int nState) { m_nGameState = nState; }
   public void setGameUI(SceneGameUI gameUI) { m_gameUI = gameUI; }

   public void refreshTilt() {
      m_nTilt = UserOptions.getInstance().GetTilt();
   }

   public void accelerometer(float x, float y, float z) {
      m_fAccelX = x;
      m_fAccelY = y;
      m_fAccelZ = z;
   }
}
