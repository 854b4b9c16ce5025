// Stand-in for the cocos2d-android engine (no registry serves it): no renderer, only what this game calls.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCSprite;

public class CCMenuItemImage extends CCMenuItem {
   protected CCSprite normalImage, selectedImage;

   public static CCMenuItemImage item(String normal, String selected, Object target, String selector) {
      CCMenuItemImage item = new CCMenuItemImage();
      item.normalImage = CCSprite.sprite(normal);
      item.selectedImage = CCSprite.sprite(selected);
      item.contentSize = item.normalImage.getContentSize();
      item.target = target;
      item.selector = selector;
      return item;
   }
}
