/*
 * Singleton for settings kept across runs: the tilt, held in memory and written to the private
 * preferences named "UserOptions" only by export. load must come before export, which needs the
 * preferences that load opens; before load the tilt is 52, which is also the value read when none
 * was saved. getWinSize is the fixed 480x320 design size that scenes scale from.
 */
package com.solriria.logic;

import android.content.Context;
import android.content.SharedPreferences;

import org.cocos2d.types.CGSize;

public class UserOptions {
   static UserOptions s_instance = new UserOptions();

   SharedPreferences m_prefs;
   int m_nTilt = 52;

   public static UserOptions getInstance() { return s_instance; }

   //-- read back what export saved --//
   public void load(Context context) {
      m_prefs = context.getSharedPreferences("UserOptions", Context.MODE_PRIVATE);
      m_nTilt = m_prefs.getInt("tilt", 52);
   }

   public void export() {
      m_prefs.edit().putInt("tilt", m_nTilt).commit();
   }

   public CGSize getWinSize() { return CGSize.make(480, 320); }

   public int GetTilt() { return m_nTilt; }
   public void SetTilt(int nTilt) { m_nTilt = nTilt; }
}
