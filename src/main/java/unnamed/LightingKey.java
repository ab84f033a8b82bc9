/*
 * Six fixed keys numbered 0 to 5 that fromCode finds again from a code, plus static helpers. Most
 * helpers share a ScriptState's int and object stacks: they pop operands, then push an int the
 * text resolver gives for a popped string, the worker's current text, a message's titled name or a
 * script variable's array length. updateVolume turns the local player's distance to
 * FrameState.cameraSet into a level from 0 to 256. drawNameTag rotates an offset by the camera yaw
 * and draws a name only when that offset lands inside the widget's bounds.
 */
package unnamed;

public class LightingKey {
   public static final LightingKey TYPE_ZERO = new LightingKey(0);
   public static final LightingKey TYPE_ONE = new LightingKey(1);
   public static final LightingKey TYPE_TWO = new LightingKey(2);
   public static final LightingKey TYPE_THREE = new LightingKey(3);
   static final LightingKey TYPE_FOUR = new LightingKey(4);
   static final LightingKey TYPE_FIVE = new LightingKey(5);
   /**
    * Held as the constructor argument times -881991921; fromCode multiplies it by 1073164271
    * before comparing.
    */
   int code;

   /**
    * Tries the six keys in order and returns the first whose scaled-back code equals the argument;
    * a value matching none gives null, so callers must handle a missing key.
    */
   public static LightingKey fromCode(int code) {
      if (code == 1073164271 * TYPE_ZERO.code) {
         return TYPE_ZERO;
      } else if (TYPE_ONE.code * 1073164271 == code) {
         return TYPE_ONE;
      } else if (TYPE_TWO.code * 1073164271 == code) {
         return TYPE_TWO;
      } else if (code == 1073164271 * TYPE_THREE.code) {
         return TYPE_THREE;
      } else if (TYPE_FOUR.code * 1073164271 == code) {
         return TYPE_FOUR;
      } else {
         return code == 1073164271 * TYPE_FIVE.code ? TYPE_FIVE : null;
      }
   }

   LightingKey(int code) {
      try {
         this.code = -881991921 * code;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "fj.<init>(" + ')');
      }
   }

   static final void pushStringResult(ScriptState state, int dummy) {
      try {
         // The int stack size is lowered first, so the result lands in the new top slot. Java
         // fixes the left-hand array index before evaluating the right side, so the object-stack
         // pop inside the index expression cannot move that slot.
         state.intStackSize -= 1803142971;
         state.intStack[1830323725 * state.intStackSize - 1] = state.textResolver.resolve((String)state.objectStack[(state.objectStackSize -= 1599811297) * 800494881], (byte)1);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "fj.yv(" + ')');
      }
   }

   static final void pushCurrentText(ScriptState state, int dummy) {
      try {
         String text = null;
         if (WorkerHolder.worker != null) { // guess: the loading worker's text, as the twin op pc.aoc reads it
            if (dummy == -1333472367) {
               return;
            }

            text = WorkerHolder.worker.getLabel((byte)-35);
         }

         // A missing worker and a null label both end here, so the object stack always receives a
         // string, never null.
         if (text == null) {
            text = "";
         }

         state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] = text;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "fj.afj(" + ')');
      }
   }

   /**
    * Pops a history slot and pushes that message's titled name, or an empty string when the message
    * or its titled name is missing.
    */
   static final void pushMessageTitledName(ScriptState state, int dummy) {
      try {
         state.intStackSize -= -1803142971;
         int slot = state.intStack[1830323725 * state.intStackSize];
         ScriptInfo scriptInfo = TileUtil.getMessage(slot, 976562225);
         String name = "";
         if (null != scriptInfo) {
            if (dummy <= -595032338) {
               throw new IllegalStateException();
            }

            if (scriptInfo.titledName != null) {
               if (dummy <= -595032338) {
                  return;
               }

               name = scriptInfo.titledName;
            }
         }

         state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] = name;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "fj.acq(" + ')');
      }
   }

   static final void pushArrayLength(ScriptState state, int dummy) {
      try {
         // Pops three operands in one step; the expected type, variable id and key are then read
         // upward from the new top.
         state.intStackSize -= -1114461617;
         int expectedType = state.intStack[state.intStackSize * 1830323725];
         int varId = state.intStack[state.intStackSize * 1830323725 + 1];
         int key = state.intStack[2 + state.intStackSize * 1830323725];
         int length = 0;
         if (-1 == varId) {
            if (dummy != -1803142971) {
               return;
            }

            throw new RuntimeException();
         }

         ScriptVar scriptVar = ModelPart.mapSource.load(varId, 1830323725);
         // The loaded variable's suffixChar must equal the popped type, or the op fails instead of
         // measuring a different kind of variable.
         if (expectedType != scriptVar.suffixChar) {
            throw new RuntimeException();
         }

         // A key with no indices pushes 0, so the script cannot tell an absent entry from an empty
         // array.
         int[] values = scriptVar.getIndices(key, -915464250);
         if (null != values) {
            if (dummy != -1803142971) {
               throw new IllegalStateException();
            }

            length = values.length;
         }

         state.intStackSize -= 1803142971;
         state.intStack[state.intStackSize * 1830323725 - 1] = length;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "fj.vu(" + ')');
      }
   }

   static void updateVolume(int dummy) {
      try {
         if (null != FrameState.cameraSet) {
            Position position = Position.obtainCopy(Player.localPlayer.getTransform().position);
            TileCoord region = client.worldView.getBase(-355957734);
            // Offsets x and z by the world view base shifted left by 9, that is times 512, before
            // cameraSet's point is subtracted.
            position.x += (float)(region.localX * -922054931 << 9);
            position.z += (float)(region.localY * 1064945547 << 9);
            // Subtracting position.y from itself zeroes the vertical part, so the distance is
            // measured in the x–z plane only.
            position.subtractXyz(-162481797 * FrameState.cameraSet.left, position.y, FrameState.cameraSet.top * 618710281);
            float distance = position.vectorLength();
            position.recycle();
            float volume = 0.0F;
            // Full level inside width, none beyond height, and a linear fall-off over area in
            // between. For example, width 1000, area 2000 and distance 1500 give 1 - 500/2000 =
            // 0.75, which is passed on as 192.
            if (distance < 227150241 * FrameState.cameraSet.width) {
               if (dummy == -1473010295) {
                  throw new IllegalStateException();
               }

               volume = 1.0F;
            } else if (distance > 1954083343 * FrameState.cameraSet.height) {
               if (dummy == -1473010295) {
                  return;
               }

               volume = 0.0F;
            } else {
               volume = 1.0F - (distance - FrameState.cameraSet.width * 227150241) / (FrameState.cameraSet.area * -897300129);
            }

            ConfigHolder2.setOpacity((int)(256.0F * volume), -144880549);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "fj.z(" + ')');
      }
   }

   static void drawNameTag(WidgetNode entity, GeneralUtil sprite, int baseX, int baseY, int animOffset, int offsetY, int centreX, String name, BaseFont font, ByteDump metrics, int centreY, int dummy) {
      try {
         int angle;
         if (AccessLevel.tickValue * -112183565 == 5) {
            if (dummy <= -1483666777) {
               return;
            }

            // Masking with 16383 keeps the angle within 0..16383 for the trig tables; in any tick
            // state other than 5, the base yaw is added first.
            angle = client.cameraYaw & 16383;
         } else {
            angle = client.cameraYaw + 402258447 * client.cameraYawBase & 16383;
         }

         // The limit is half the larger of the widget's width and size, plus 10. With width 100
         // and size 60 it is 60, so an offset of (50, 40) is dropped because 4100 > 3600.
         int radius = Math.max(entity.boundsWidth * 1967249471 / 2, entity.sizeAsX * -1112022365 / 2) + 10;
         if (animOffset * animOffset + offsetY * offsetY > radius * radius) {
            if (dummy <= -1483666777) {
               while(true);
            }

            return;
         } else {
            int sin = Trig.SIN_TABLE[angle];
            int cos = Trig.COS_TABLE[angle];
            if (5 != -112183565 * AccessLevel.tickValue) {
               if (dummy <= -1483666777) {
                  return;
               }

               // Outside state 5, sine and cosine are scaled by 256/(zoom+256), so a zoom reading
               // 256 halves the rotated offset.
               sin = sin * 256 / (-1295694921 * client.zoomLevel + 256);
               cos = cos * 256 / (256 + -1295694921 * client.zoomLevel);
            }

            // rotate the offset by the camera angle (14-bit fixed point)
            int rotatedX = sin * offsetY + animOffset * cos >> 14;
            int rotatedY = cos * offsetY - sin * animOffset >> 14;
            int textWidth = metrics.getMaxLineWidth(name, 100, null, -2063589141);
            int textHeight = metrics.getLastBaseline(name, 100, 0, null, -999319623);
            // Centres the text on the rotated x; the name is drawn only when textX and rotatedY
            // both lie within plus or minus the widget's width and size.
            int textX = rotatedX - textWidth / 2;
            if (textX >= -(1967249471 * entity.boundsWidth)) {
               if (dummy <= -1483666777) {
                  throw new IllegalStateException();
               }

               if (textX <= 1967249471 * entity.boundsWidth) {
                  if (dummy <= -1483666777) {
                     throw new IllegalStateException();
                  }

                  if (rotatedY >= -(-1112022365 * entity.sizeAsX)) {
                     if (dummy <= -1483666777) {
                        while(true);
                     }

                     if (rotatedY <= -1112022365 * entity.sizeAsX) {
                        // rotatedX is added but rotatedY is subtracted, so a positive y offset
                        // moves the text up; centreX and the last baseline are subtracted as well.
                        font.drawText(name, 1967249471 * entity.boundsWidth / 2 + (baseX + textX), -1112022365 * entity.sizeAsX / 2 + baseY - rotatedY - centreX - textHeight, textWidth, 50, centreY, 0, 1, 0, 0, null, null, sprite, baseX, baseY, 1904172235);
                        return;
                     }

                     if (dummy <= -1483666777) {
                        while(true);
                     }
                  }
               }
            }

         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "fj.z(" + ')');
      }
   }
}
