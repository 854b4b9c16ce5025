package com.solriria.logic;

import org.cocos2d.nodes.CCSprite;

public class objJump {

   public static CCSprite sprite_2(String path) {
      return CCSprite.sprite(path);
   }
}
