// Stand-in for the cocos2d-android engine (no registry serves it): no renderer, only what this game calls.
package org.cocos2d.nodes;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

/**
 * Holds a node tree whose scheduled methods run by name through reflection on each tick, and maps
 * world points into a node's box for hit tests.
 */
public class CCNode {
   protected CCNode parent;
   protected final List<CCNode> children = new ArrayList<CCNode>();
   protected CGPoint position = CGPoint.ccp(0, 0);
   protected float scaleX = 1, scaleY = 1;
   protected boolean visible = true;
   protected CGSize contentSize = CGSize.make(0, 0);
   // Sprites, labels and items are placed by their centre; layers, scenes and menus by their corner.
   protected boolean isRelativeAnchorPoint = true;
   private final List<String> scheduled = new ArrayList<String>();

   public void addChild(CCNode node) {
      addChild(node, 0);
   }

   public void addChild(CCNode node, int z) {
      node.parent = this;
      children.add(node);
   }

   public void removeChild(CCNode node, boolean cleanup) {
      if (children.remove(node))
         node.parent = null;
   }

   public CGPoint getPosition() { return position; }
   public void setPosition(CGPoint pos) { position = pos; }
   public float getScale() { return scaleX; }
   public void setScale(float s) { scaleX = scaleY = s; }
   public void setScaleX(float s) { scaleX = s; }
   public void setScaleY(float s) { scaleY = s; }
   public void setVisible(boolean b) { visible = b; }
   public CGSize getContentSize() { return contentSize; }

   /**
    * The interval is ignored in this stub, so the method runs on every tick, unlike cocos2d, which
    * waits that interval between calls.
    */
   public void schedule(String name, float interval) {
      scheduled.add(name);
   }

   public void unschedule(String name) {
      scheduled.remove(name);
   }

   //-- called by the director --//
   void tick(float dt) {
      for (String name : new ArrayList<String>(scheduled))
         call(this, name, Float.TYPE, dt);
   }

   protected void onTouch(MotionEvent event) {
   }

   protected void onAccelerometer(float x, float y, float z) {
   }

   void collect(List<CCNode> out) {
      out.add(this);
      for (CCNode child : children)
         child.collect(out);
   }

   boolean shown() {
      return visible && (parent == null || parent.shown());
   }

   // parent point = position + anchor + scale * (p - size/2), the anchor being 0 for centre-placed nodes
   boolean contains(CGPoint world) {
      CGPoint p = toLocal(world);
      return p.x >= 0 && p.y >= 0 && p.x <= contentSize.width && p.y <= contentSize.height;
   }

   CGPoint toLocal(CGPoint world) {
      CGPoint p = parent == null ? world : parent.toLocal(world);
      float w = contentSize.width / 2, h = contentSize.height / 2;
      float ax = isRelativeAnchorPoint ? 0 : w, ay = isRelativeAnchorPoint ? 0 : h;
      return CGPoint.ccp((p.x - position.x - ax) / scaleX + w, (p.y - position.y - ay) / scaleY + h);
   }

   protected static void call(Object target, String name, Class<?> type, Object arg) {
      try {
         target.getClass().getMethod(name, type).invoke(target, arg);
      } catch (ReflectiveOperationException e) {
         throw new RuntimeException(e);
      }
   }
}
