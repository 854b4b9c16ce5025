package com.solriria.engine;

// A span of time: looping, it starts over each time the span passes; else it ends there.
public class kAni {
   boolean m_bLoop;
   float m_fSpan, m_fTime;

   public void initAni(boolean bLoop, float fSpan) {
      m_bLoop = bLoop;
      m_fSpan = fSpan;
      reset();
   }

   public void reset() {
      m_fTime = 0;
   }

   public void update(float dt) {
      m_fTime += dt;
      // Looping wraps the time into [0, span); e.g. span 1 at 1.25 gives 0.25.
      if (m_bLoop)
         m_fTime %= m_fSpan;
   }

   //-- 0 ~ 1 --//
   public float GetCurRate() {
      return Math.min(m_fTime / m_fSpan, 1.0f);
   }

   public boolean IsEnd() {
      // A looping span never ends.
      return !m_bLoop && m_fTime >= m_fSpan;
   }
}
