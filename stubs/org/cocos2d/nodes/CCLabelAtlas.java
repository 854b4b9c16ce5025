// Stand-in for the cocos2d-android engine (no registry serves it): no renderer, only what this game calls.
package org.cocos2d.nodes;

import org.cocos2d.types.CGSize;

public class CCLabelAtlas extends CCNode {
   String string;
   int itemWidth, itemHeight;

   public static CCLabelAtlas label(String text, String charMapFile, int itemWidth, int itemHeight, char startChar) {
      CCSprite.imageSize(charMapFile);
      CCLabelAtlas label = new CCLabelAtlas();
      label.itemWidth = itemWidth;
      label.itemHeight = itemHeight;
      label.setString(text);
      return label;
   }

   public void setString(String text) {
      string = text;
      contentSize = CGSize.make(text.length() * itemWidth, itemHeight);
   }
}
