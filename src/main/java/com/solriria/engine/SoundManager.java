/*
 * Singleton that owns the game's audio: a SoundPool of short effects looked up by index, and at
 * most one looping MediaPlayer for music. init has to run first, since it stores the context
 * playBGM uses and builds the pool playSound reads; calling init again also stops any music.
 */
package com.solriria.engine;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.solriria.bubblebubble2.R;

public class SoundManager {
   static SoundManager s_instance = new SoundManager();

   Context m_context;
   SoundPool m_pool;
   int[] m_arrSound;
   MediaPlayer m_player;
   int m_nBGM;

   public static SoundManager getInstance() { return s_instance; }

   public void init(Context context) {
      stopBGM();
      m_context = context;
      m_pool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
      //-- 0: button --//
      m_arrSound = new int[] { m_pool.load(context, R.raw.snd_button, 1) };
   }

   public void playSound(int n) {
      m_pool.play(m_arrSound[n], 1, 1, 0, 0, 1);
   }

   //-- loops the track; one already playing keeps playing --//
   public void playBGM(int resId) {
      // stopBGM leaves m_nBGM set, so only the null player check lets a stopped track start again.
      if (m_player != null && m_nBGM == resId)
         return;
      stopBGM();
      m_player = MediaPlayer.create(m_context, resId);
      m_player.setLooping(true);
      m_player.start();
      m_nBGM = resId;
   }

   public void stopBGM() {
      if (m_player == null)
         return;
      m_player.stop();
      m_player.release();
      m_player = null;
   }
}
