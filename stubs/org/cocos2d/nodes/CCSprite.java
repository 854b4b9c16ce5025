// Stand-in for the cocos2d-android engine (no registry serves it): no renderer, only what this game calls.
package org.cocos2d.nodes;

import java.io.DataInputStream;
import java.io.IOException;

import org.cocos2d.types.CGSize;

public class CCSprite extends CCNode {
   // the image that the sprite shows, in place of a texture
   String texture;

   /**
    * This reads only a PNG's size, whereas cocos2d loads the whole texture.
    */
   public static CCSprite sprite(String path) {
      CCSprite sprite = new CCSprite();
      sprite.texture = path;
      sprite.contentSize = imageSize(path);
      return sprite;
   }

   // The width and height stand in a PNG's header, at bytes 16 and 20.
   static CGSize imageSize(String path) {
      try (DataInputStream in = new DataInputStream(CCDirector.sharedDirector().context.getAssets().open(path))) {
         in.skipBytes(16);
         return CGSize.make(in.readInt(), in.readInt());
      } catch (IOException e) {
         throw new RuntimeException("image " + path, e);
      }
   }
}
