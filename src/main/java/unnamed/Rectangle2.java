/*
 * Rectangle2 is an immutable four-int box whose constructor stores each argument multiplied by a
 * constant. Its four with methods each build a new box from this one's x, width and height, each
 * multiplied by another constant, with the given value as y. The static methods are separate
 * helpers on shared client state. drawPanel draws a text box, framed with tooltip sprites or
 * plain, and startLoaderThread starts a worker thread. The ScriptState methods act as script
 * operations on widget nodes or the int stack. loadHeadiconConfig looks up sprite group indices by
 * name.
 */
package unnamed;

public class Rectangle2 {
   public final int height;
   public final int y;
   public final int width;
   public final int x;
   static ShapeTable[] layouts;

   /**
    * Same body as withYCopy, withYAdjusted and withYShifted, so a change to one belongs in all
    * four.
    */
   Rectangle2 withY(int i) {
      return new Rectangle2(this.x * -1975282567, i, -665488823 * this.width, this.height * 1231178127);
   }

   Rectangle2 withYCopy(int i, int flag) {
      try {
         return new Rectangle2(this.x * -1975282567, i, -665488823 * this.width, this.height * 1231178127);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "dj.n(" + ')');
      }
   }

   Rectangle2 withYAdjusted(int i) {
      return new Rectangle2(this.x * -1975282567, i, -665488823 * this.width, this.height * 1231178127);
   }

   Rectangle2(int i, int i1, int i2, int i3) {
      try {
         this.x = -1707698743 * i;
         this.y = i1 * 2061232401;
         this.width = i2 * -73064455;
         this.height = 1503704431 * i3;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "dj.<init>(" + ')');
      }
   }

   Rectangle2 withYShifted(int i) {
      return new Rectangle2(this.x * -1975282567, i, -665488823 * this.width, this.height * 1231178127);
   }

   public static void drawPanel(String text, boolean flush, RenderContext renderer, BaseFont font, ByteDump metrics, int guard) {
      try {
         boolean enabled;
         // When tilesLoaded is set the box waits for DefinitionCache2.ensureLoaded, and a false
         // result draws nothing and skips the flush as well.
         if (ModelPart.tilesLoaded) {
            if (guard >= -1492050885) {
               while (true) {
               }
            }

            enabled = DefinitionCache2.ensureLoaded(-259369370);
         } else {
            enabled = true;
         }

         if (!enabled) {
            return;
         }

         drawBox: {
            if (ModelPart.tilesLoaded) {
               if (guard >= -1492050885) {
                  while (true) {
                  }
               }

               if (enabled) {
                  if (guard >= -1492050885) {
                     throw new IllegalStateException();
                  }

                  ByteDump tooltipFont = TooltipRenderer.tooltipFont;
                  BaseFont renderedFont = renderer.createFont(tooltipFont, TooltipRenderer.glyphSets, true);
                  int textWidth = tooltipFont.getMaxLineWidth(text, 250, null, -324954017);
                  int textHeight = tooltipFont.getLastBaseline(text, 250, tooltipFont.spaceWidth * -1974853717, null, -1356953912);
                  int edgeSize = TooltipRenderer.edgeSprite.getWidth();
                  // Each side is padded by the edge sprite width plus 4. Text 100 wide with an
                  // 8-pixel edge gives inset 12 and boxW 124, which is then raised to the minimum
                  // width if smaller.
                  int inset = edgeSize + 4;
                  int boxW = textWidth + 2 * inset;
                  int boxH = textHeight + 2 * inset;
                  if (boxW < TooltipRenderer.minWidth * 1665747323) {
                     if (guard >= -1492050885) {
                        throw new IllegalStateException();
                     }

                     boxW = TooltipRenderer.minWidth * 1665747323;
                  }

                  if (boxH < TooltipRenderer.minHeight * -485458065) {
                     if (guard >= -1492050885) {
                        return;
                     }

                     boxH = TooltipRenderer.minHeight * -485458065;
                  }

                  // The position comes from computeOffset against the viewport size, plus a fixed
                  // padding per axis.
                  int boxX = TooltipRenderer.host.computeOffset(boxW, client.viewportWidth * -341598015, (byte) 34) + TooltipRenderer.paddingX * 558077905;
                  int boxY = TooltipRenderer.canvas.computeOffset(boxH, client.viewportHeight * 1051392961, (byte) -76) + 127753535 * TooltipRenderer.paddingY;
                  // Fills the interior, inset by the corner sprite's size on each side, before the
                  // frame is drawn over it.
                  renderer.bind(NullOggDecoder.decoderRef, false).fillQuadShaded(boxX + TooltipRenderer.cornerSprite.getWidth(), boxY + TooltipRenderer.cornerSprite.getHeight(), boxW - TooltipRenderer.cornerSprite.getWidth() * 2, boxH - TooltipRenderer.cornerSprite.getHeight() * 2, 1, -1, 0);
                  // One corner sprite serves all four corners. It is mirrored in x, y, x, y
                  // between the draws, so each mirror call runs twice in total.
                  renderer.bind(TooltipRenderer.cornerSprite, true).drawMirrored(boxX, boxY);
                  TooltipRenderer.cornerSprite.mirrorX();
                  renderer.bind(TooltipRenderer.cornerSprite, true).drawMirrored(boxX + boxW - edgeSize, boxY);
                  TooltipRenderer.cornerSprite.mirrorY();
                  renderer.bind(TooltipRenderer.cornerSprite, true).drawMirrored(boxX + boxW - edgeSize, boxY + boxH - edgeSize);
                  TooltipRenderer.cornerSprite.mirrorX();
                  renderer.bind(TooltipRenderer.cornerSprite, true).drawMirrored(boxX, boxH + boxY - edgeSize);
                  TooltipRenderer.cornerSprite.mirrorY();
                  // The four edges reuse the edge sprite in the order left, top, right, bottom,
                  // with flip called after each draw, four calls in all.
                  renderer.bind(TooltipRenderer.edgeSprite, true).drawFlatRect(boxX, boxY + TooltipRenderer.cornerSprite.getHeight(), edgeSize, boxH - TooltipRenderer.cornerSprite.getHeight() * 2);
                  TooltipRenderer.edgeSprite.flip();
                  renderer.bind(TooltipRenderer.edgeSprite, true).drawFlatRect(boxX + TooltipRenderer.cornerSprite.getWidth(), boxY, boxW - TooltipRenderer.cornerSprite.getWidth() * 2, edgeSize);
                  TooltipRenderer.edgeSprite.flip();
                  renderer.bind(TooltipRenderer.edgeSprite, true).drawFlatRect(boxW + boxX - edgeSize, boxY + TooltipRenderer.cornerSprite.getHeight(), edgeSize, boxH - TooltipRenderer.cornerSprite.getHeight() * 2);
                  TooltipRenderer.edgeSprite.flip();
                  renderer.bind(TooltipRenderer.edgeSprite, true).drawFlatRect(boxX + TooltipRenderer.cornerSprite.getWidth(), boxH + boxY - edgeSize, boxW - TooltipRenderer.cornerSprite.getWidth() * 2, edgeSize);
                  TooltipRenderer.edgeSprite.flip();
                  // OR with -16777216 sets the top byte of the colour to all ones.
                  renderedFont.drawString(text, inset + boxX, boxY + inset, boxW - inset * 2, boxH - 2 * inset, 1536533571 * CachedTextValue.instanceCount | -16777216, -1, 1, 1, 0, null, null, null, 0, 0, 1531286621);
                  IntSetCondition.markOverlapping(boxX, boxY, boxW, boxH, (byte) -77);
                  break drawBox;
               }
            }

            // Plain fallback at a fixed spot: the text sits at (10,10) with the box 4 pixels
            // outside it from (6,6), and each line is 13 high. Two lines give a box textW + 8 wide
            // and 34 high.
            int textW = metrics.getMaxLineWidth(text, 250, null, -45190648);
            int textH = metrics.getLineCount(text, 250, null, 2114231186) * 13;
            int pad = 4;
            int x = 6 + pad;
            int y = pad + 6;
            renderer.fillRect(x - pad, y - pad, pad + (pad + textW), pad + (textH + pad), -16777216, 0);
            renderer.drawOutline(x - pad, y - pad, pad + textW + pad, pad + (textH + pad), -1, 0);
            font.drawString(text, x, y, textW, textH, -1, -1, 1, 1, 0, null, null, null, 0, 0, 1652119215);
            IntSetCondition.markOverlapping(x - pad, y - pad, pad + textW + pad, pad + (pad + textH), (byte) -70);
         }

         // ErrorCodeException from finishing or flushing the frame is swallowed, so the caller
         // still returns normally.
         if (flush) {
            try {
               renderer.finishFrame();
               renderer.flush(-1502642749);
            } catch (ErrorCodeException ignored) {
            }
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "dj.d(" + ')');
      }
   }

   /**
    * Does nothing without a host. Otherwise it creates a fresh worker and thread and overwrites
    * ThreadHolder.thread; any earlier thread is not stopped here.
    */
   static void startLoaderThread(int guard) {
      try {
         if (GameState.current == null) {
            if (guard != 805766983) {
               throw new IllegalStateException();
            }

            return;
         }

         WorkerHolder.worker = new Decompressor();
         // The worker is configured before its thread starts, so its run sees the configured
         // state.
         WorkerHolder.worker.configure(-4489786085044701597L * CameraMath.startTime, GameState.current.text.get(BuildFlags.textSource, (byte) 12), -135353445 * GameState.current.firstSlot, GameState.current, (byte) -78);
         ThreadHolder.thread = new Thread(WorkerHolder.worker, "");
         ThreadHolder.thread.start();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "dj.d(" + ')');
      }
   }

   static final void setValueFromStack(WidgetNode node, WidgetGroup group, ScriptState state, int guard) {
      try {
         // Pops one int. Only a value different from the current sprite id stores it and calls
         // markSessionSlot, so repeating a value does no work there.
         int value = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
         if (node.spriteId * 1099130879 != value) {
            if (guard != -183045653) {
               return;
            }

            node.spriteId = value * 607950847;
            ViewRenderer.markSessionSlot(node, 1386142958);
         }

         // Sent whether or not the value changed, for a node with stateKey -1 in a group that is
         // not visible.
         if (-1 == node.stateKey * 892596323 && !group.visible) {
            RecentMessages.sendInterfaceAction(1036543307 * node.entityHashBase, 1036029990);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "dj.dt(" + ')');
      }
   }

   static final void resetInteraction(WidgetNode node, WidgetGroup group, ScriptState state, int guard) {
      try {
         node.modelType = -1447773463;
         // The local player's model (type 5), by the local player's index, as in Platform's twin op.
         node.modelId = client.localPlayerIndex * -1425513213;
         node.playerNameHash = 0; // guess: the local player's slot is shown without a name check
         // openWidget runs only for a node with stateKey -1 whose group is not visible.
         if (892596323 * node.stateKey == -1) {
            if (guard >= 10747732) {
               while (true) {
               }
            }

            if (!group.visible) {
               ViewState.openWidget(1036543307 * node.entityHashBase, (byte) 14);
            }
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "dj.ia(" + ')');
      }
   }

   static final void popStringArg(WidgetNode node, WidgetGroup group, ScriptState state, short arg) {
      try {
         String text = (String) state.objectStack[(state.objectStackSize -= 1599811297) * 800494881];
         // When popIntArray finds something for the text, its last character is dropped before the
         // arguments are parsed.
         if (TableCache.popIntArray(text, state, 553908362) != null) {
            text = text.substring(0, text.length() - 1);
         }

         node.extraA = BufferedSocketConnection.readArguments(text, state, (byte) -31);
         node.hasCustomParams = true;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "dj.mm(" + ')');
      }
   }

   public static void loadHeadiconConfig(IndexedCache archive, byte flag) {
      try {
         // Each lookup resolves a group by name in archive and stores the index, multiplied by a
         // constant, in a shared static field.
         TextUtil.headIconsPkId = archive.findGroupIndex("headicons_pk", -1411731353) * 461785945;
         TextUtil.headIconsPrayerId = archive.findGroupIndex("headicons_prayer", -1411731353) * -592796745;
         TextUtil.hintHeadIconsId = archive.findGroupIndex("hint_headicons", -1411731353) * 1102346951;
         ScriptCommands4.stackDepth = archive.findGroupIndex("hint_mapmarkers", -1411731353) * -118621793;
         TextUtil.mapFlagId = archive.findGroupIndex("mapflag", -1411731353) * -1799700763;
         TextUtil.crossId = archive.findGroupIndex("cross", -1411731353) * -2045724251;
         TextUtil.mapDotsId = archive.findGroupIndex("mapdots", -1411731353) * 259162545;
         TextUtil.nameIconsId = archive.findGroupIndex("name_icons", -1411731353) * 1431101579;
         NpcActions.floorShadowsId = archive.findGroupIndex("floorshadows", -1411731353) * -867592597;
         DialogHelper.compassId = archive.findGroupIndex("compass", -1411731353) * -966613667;
         TextUtil.otherLevelId = archive.findGroupIndex("otherlevel", -1411731353) * -1661986577;
         ScriptOps8.counter = archive.findGroupIndex("hint_mapedge", -1411731353) * -1403152721;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "dj.k(" + ')');
      }
   }

   static final void jumpIfGreaterOrEqual(ScriptState state, byte flag) {
      try {
         // Pops two ints and compares them in push order. With 7 then 5 pushed, 7 >= 5 holds and
         // pc moves by the operand stored for the current pc; otherwise execution falls through.
         state.intStackSize -= 688681354;
         if (state.intStack[state.intStackSize * 1830323725] >= state.intStack[state.intStackSize * 1830323725 + 1]) {
            if (flag >= 0) {
               throw new IllegalStateException();
            }

            state.pc += state.intOperands[state.pc * -553311243] * 1481912413;
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "dj.ag(" + ')');
      }
   }

   public static boolean isChatOpen(int guard) {
      try {
         // Any nonzero AudioConstants state counts as open without asking currentScript.
         if (0 != AudioConstants.state * -946127925) {
            if (guard <= 1531339484) {
               throw new IllegalStateException();
            }

            return true;
         } else {
            return AudioConstants.currentScript.isPlaying((byte) -105);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "dj.v(" + ')');
      }
   }

   static final void runScript(ScriptState state, int guard) {
      try {
         SceneRef target;
         if (state.useSecondary) {
            if (guard == 1245459027) {
               throw new IllegalStateException();
            }

            target = state.secondaryRef;
         } else {
            target = state.primaryRef;
         }

         // The call goes to StreamBuffer.popStringArg, not the method of the same name in this
         // class, with the chosen frame's entry and table.
         SceneRef frame = target;
         StreamBuffer.popStringArg(frame.entry, frame.table, state, -1323887367);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "dj.mn(" + ')');
      }
   }
}
