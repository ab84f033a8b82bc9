/*
 * Static helpers for a script stack, a model cache, frame teardown and placing an entity's icon
 * and label on screen. Each method catches RuntimeException and rethrows it through
 * ExceptionWrapper.wrap with a short location tag. tryPlaceLabel does the main work: it maps the
 * definition's extents into screen space, widens that box with the sprite and the wrapped label,
 * and skips anything off-screen. For an on-screen entity it draws the entity, any highlight rings,
 * the sprite and the label, then queues a MenuEntry holding the sprite and label boxes in
 * SceneTile.menuEntries.
 */
package unnamed;

import java.awt.Frame;

public class OverlayHelper {
    static int sharedValue;

    /**
     * Every construction throws Error; the catch takes only RuntimeException, so the Error leaves
     * unwrapped.
     */
    OverlayHelper() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "nd.<init>(" + ')');
        }
    }

    /**
     * Pushes 1 and makes the pending state the state's settings table when one is pending, otherwise pushes
     * 0. With a pending state and a non-matching i it returns without writing anything.
     */
    static final void pushNullCheck(ScriptState state, int i) {
        try {
            if (null != GameFlags.pendingState) {
                // A mismatched i returns before intStackSize changes, so the stack is left as it
                // was.
                if (i != 1830323725) {
                    return;
                }
                state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = 1;
                state.stringTable = GameFlags.pendingState;
            } else
                state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "nd.xc(" + ')');
        }
    }

    static void triggerUpdate(byte flag) {
        try {
            // The trim of ModelSlotCache.modelCache, which the clear and expire lists (TextCollator.clearCaches,
            // MenuEntry.resetSlots) hold where EventSink.resetAll calls this.
            ModelSlotCache.modelCache.touchEntries(1858839441);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "nd.r(" + ')');
        }
    }

    public static void closeFrame(WindowController controller, Frame frame, int i) {
        try {
            // The controller is dismissed before the frame is hidden and disposed; if dismiss
            // throws a RuntimeException, the frame stays visible and undisposed.
            controller.dismiss(2119268498);
            frame.setVisible(false);
            frame.dispose();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "nd.d(" + ')');
        }
    }

   // Returns true when the entity lies entirely outside the viewport; otherwise draws it and queues its hit box.
   static boolean tryPlaceLabel(RenderContext ctx, EntityState entity, EntityDefinition def, int xOffset, int yOffset, int guard) {
      try {
         // Bounds start inverted so the first min/max comparison replaces them. When no extents,
         // sprite or label set them, boundMaxX stays Integer.MIN_VALUE, fails the on-screen test
         // and the method returns true.
         int boundMinX = Integer.MAX_VALUE;
         int boundMaxX = Integer.MIN_VALUE;
         int boundMinY = Integer.MAX_VALUE;
         int boundMaxY = Integer.MIN_VALUE;
         if(def.boundsArray != null) {
            // guard must not equal -2048597088: each comparison with that value throws
            // IllegalStateException or loops forever.
            if(-2048597088 == guard) {
               throw new IllegalStateException();
            }

            // World-to-screen mapping: screenX = screenMinX + (worldX - viewX0) * screen width /
            // view width; a 0..512 screen over a 0..1024 view puts world x 256 at 128. Y is
            // measured back from screenMaxY, so def.minY yields boundMaxY and def.maxY yields
            // boundMinY.
            boundMinX = ViewportBounds.screenMinX + (entity.left * -2010239655 + def.minX * -1522548207 - ViewportBounds.viewX0) * (ViewportBounds.screenMaxX - ViewportBounds.screenMinX) / (ViewportBounds.viewX1 - ViewportBounds.viewX0);
            boundMaxX = ViewportBounds.screenMinX + (entity.left * -2010239655 + def.maxX * -799439933 - ViewportBounds.viewX0) * (ViewportBounds.screenMaxX - ViewportBounds.screenMinX) / (ViewportBounds.viewX1 - ViewportBounds.viewX0);
            boundMaxY = ViewportBounds.screenMaxY - (def.minY * -517918235 + entity.offset * 796064397 - ViewportBounds.viewY1) * (ViewportBounds.screenMaxY - ViewportBounds.screenMinY) / (ViewportBounds.viewY0 - ViewportBounds.viewY1);
            boundMinY = ViewportBounds.screenMaxY - (ViewportBounds.screenMaxY - ViewportBounds.screenMinY) * (entity.offset * 796064397 + def.maxY * 1368308007 - ViewportBounds.viewY1) / (ViewportBounds.viewY0 - ViewportBounds.viewY1);
         }

         CacheEntry sprite = null;
         int spriteLeft = 0;
         int spriteRight = 0;
         int spriteTop = 0;
         int spriteBottom = 0;
         if(-1 != def.defaultModelId * 1957934599) {
            if(-2048597088 == guard) {
               while(true) {
                  ;
               }
            }

            // A flagged entity whose definition has an alternate model asks getModel with true;
            // every other case asks with false.
            if(entity.flagged) {
               if(-2048597088 == guard) {
                  throw new IllegalStateException();
               }

               if(-1 != 385985391 * def.alternateModelId) {
                  if(-2048597088 == guard) {
                     throw new IllegalStateException();
                  }

                  sprite = def.getModel(ctx, true, -641049748);
               } else {
                  sprite = def.getModel(ctx, false, 393990108);
               }
            } else {
               sprite = def.getModel(ctx, false, 393990108);
            }

            if(null != sprite) {
               // The sprite box is centered on the entity's screen point with half-extents rounded
               // up: width 7 gives (7 + 1) >> 1 = 4, so x - 4 to x + 4. Each side can only widen
               // the bounds.
               spriteLeft = entity.weight * -1957501653 - (sprite.width() + 1 >> 1);
               if(spriteLeft < boundMinX) {
                  if(-2048597088 == guard) {
                     throw new IllegalStateException();
                  }

                  boundMinX = spriteLeft;
               }

               spriteRight = -1957501653 * entity.weight + (sprite.width() + 1 >> 1);
               if(spriteRight > boundMaxX) {
                  if(-2048597088 == guard) {
                     throw new IllegalStateException();
                  }

                  boundMaxX = spriteRight;
               }

               spriteTop = -457485635 * entity.extra - (sprite.height() + 1 >> 1);
               if(spriteTop < boundMinY) {
                  boundMinY = spriteTop;
               }

               spriteBottom = -457485635 * entity.extra + (sprite.height() + 1 >> 1);
               if(spriteBottom > boundMaxY) {
                  if(-2048597088 == guard) {
                     throw new IllegalStateException();
                  }

                  boundMaxY = spriteBottom;
               }
            }
         }

         FontRenderer font = null;
         int lineCount = 0;
         int labelCenterX = 0;
         int labelY = 0;
         int maxLineWidth = 0;
         int labelLeft = 0;
         int labelRight = 0;
         int labelTop = 0;
         int labelBottom = 0;
         if(null != def.label) {
            if(-2048597088 == guard) {
               while(true) {
                  ;
               }
            }

            // The font comes from def.fontSize; a null font skips the label, leaving its box at
            // zero. The text is wrapped into ViewportBounds.tooltipLines, and lineCount tells how
            // many entries hold it.
            font = ViewportBounds.pickFontA(-770868255 * def.fontSize);
            if(font != null) {
               lineCount = TextUtil.modelsLoadedA.wrapLinesTrimmed(def.label, null, ViewportBounds.tooltipLines, null, (byte) 58);
               // The label anchor is the entity point offset by colorA and colorB, scaled by the
               // same screen-to-view ratio as the extents.
               labelCenterX = def.colorA * -1647384549 * (ViewportBounds.screenMaxX - ViewportBounds.screenMinX) / (ViewportBounds.viewX1 - ViewportBounds.viewX0) + -1957501653 * entity.weight;
               labelY = -457485635 * entity.extra - def.colorB * 1165019125 * (ViewportBounds.screenMaxY - ViewportBounds.screenMinY) / (ViewportBounds.viewY0 - ViewportBounds.viewY1);
               // Without a sprite the block is raised by half its total ascent to center it on the
               // anchor; with one it sits above the sprite, raised by half the sprite height plus
               // every line. Example: sprite height 20, two lines of height 12 raise it by 10 + 24
               // = 34.
               if(sprite == null) {
                  if(-2048597088 == guard) {
                     while(true) {
                        ;
                     }
                  }

                  labelY -= lineCount * font.getAscent() / 2;
               } else {
                  labelY -= (sprite.height() >> 1) + lineCount * font.getLineHeight();
               }

               for(int line = 0; line < lineCount; ++line) {
                  if(-2048597088 == guard) {
                     while(true) {
                        ;
                     }
                  }

                  String text = ViewportBounds.tooltipLines[line];
                  // Lines before the last are measured without their final four characters; the
                  // last line is measured whole.
                  if(line < lineCount - 1) {
                     if(-2048597088 == guard) {
                        throw new IllegalStateException();
                     }

                     text = text.substring(0, text.length() - 4);
                  }

                  int width = font.measure(text);
                  if(width > maxLineWidth) {
                     maxLineWidth = width;
                  }
               }

               // Unlike the sprite box, the label box includes xOffset and yOffset; it spans the
               // widest line around labelCenterX.
               labelLeft = xOffset + (labelCenterX - maxLineWidth / 2);
               if(labelLeft < boundMinX) {
                  if(-2048597088 == guard) {
                     throw new IllegalStateException();
                  }

                  boundMinX = labelLeft;
               }

               labelRight = maxLineWidth / 2 + labelCenterX + xOffset;
               if(labelRight > boundMaxX) {
                  if(-2048597088 == guard) {
                     while(true) {
                        ;
                     }
                  }

                  boundMaxX = labelRight;
               }

               labelTop = yOffset + labelY;
               if(labelTop < boundMinY) {
                  if(-2048597088 == guard) {
                     while(true) {
                        ;
                     }
                  }

                  boundMinY = labelTop;
               }

               labelBottom = labelY + lineCount * font.getLineHeight() + yOffset;
               if(labelBottom > boundMaxY) {
                  boundMaxY = labelBottom;
               }
            }
         }

         // Drawing happens only when the combined box overlaps the screen on both axes; any miss
         // falls through to return true.
         if(boundMaxX >= ViewportBounds.screenMinX) {
            if(-2048597088 == guard) {
               throw new IllegalStateException();
            }

            if(boundMinX <= ViewportBounds.screenMaxX) {
               if(-2048597088 == guard) {
                  while(true) {
                     ;
                  }
               }

               if(boundMaxY >= ViewportBounds.screenMinY && boundMinY <= ViewportBounds.screenMaxY) {
                  // Later draws paint over earlier ones: entity shape, highlight rings, sprite,
                  // then label.
                  ViewportBounds.drawPolyEntity(ctx, entity, def);
                  boolean highlight = false;
                  if(null != sprite) {
                     if(-2048597088 == guard) {
                        while(true) {
                           ;
                        }
                     }

                     // Highlighting needs flashCount above zero, then either a set lastActionSlot
                     // equal to the entity's lifetime or, failing that, a set lastActionData equal
                     // to the definition's categoryId.
                     if(1586143133 * GameState.flashCount > 0) {
                        if(-1 == -561633147 * ViewportBounds.lastActionSlot || -561633147 * ViewportBounds.lastActionSlot != -1385584549 * entity.lifetime) {
                           if(-2048597088 == guard) {
                              while(true) {
                                 ;
                              }
                           }

                           if(-1 != 1682198303 * ViewportBounds.lastActionData && 1682198303 * ViewportBounds.lastActionData == -86976963 * def.categoryId) {
                              if(-2048597088 == guard) {
                                 throw new IllegalStateException();
                              }

                              highlight = true;
                           }
                        } else {
                           highlight = true;
                        }
                     }

                     if(highlight) {
                        // Pulsing yellow rings; the alpha rises and falls with the brightness counter.
                        int color = (SettingsStore.flashTimer * 34488041 > 50?200 - 68976082 * SettingsStore.flashTimer:68976082 * SettingsStore.flashTimer) << 24 | 16776960;
                        // Five rings share the entity's center, with radii of half the sprite size
                        // plus 7, 5, 3, 1 and 0.
                        ctx.drawCircle(-1957501653 * entity.weight, -457485635 * entity.extra, sprite.size() / 2 + 7, color, -2125994330);
                        ctx.drawCircle(-1957501653 * entity.weight, -457485635 * entity.extra, sprite.size() / 2 + 5, color, -1700455534);
                        ctx.drawCircle(-1957501653 * entity.weight, entity.extra * -457485635, sprite.size() / 2 + 3, color, -1880778638);
                        ctx.drawCircle(-1957501653 * entity.weight, -457485635 * entity.extra, sprite.size() / 2 + 1, color, -1644496711);
                        ctx.drawCircle(-1957501653 * entity.weight, entity.extra * -457485635, sprite.size() / 2, color, -2073847773);
                     }

                     // The sprite's top-left is its center minus half its size rounded down, while
                     // the bounds above rounded up.
                     sprite.draw(-1957501653 * entity.weight - (sprite.width() >> 1), entity.extra * -457485635 - (sprite.height() >> 1));
                  }

                  if(null != def.label) {
                     if(-2048597088 == guard) {
                        throw new IllegalStateException();
                     }

                     if(null != font) {
                        if(-2048597088 == guard) {
                           throw new IllegalStateException();
                        }

                        MenuRenderer.drawLabel(ctx, entity, def, lineCount, labelCenterX, labelY, maxLineWidth, font, 1830323725);
                     }
                  }

                  // With no default model and no label, no MenuEntry is queued, yet the method
                  // still returns false as for a drawn entity.
                  if(1957934599 * def.defaultModelId == -1) {
                     if(null == def.label) {
                        return false;
                     }

                     if(-2048597088 == guard) {
                        throw new IllegalStateException();
                     }
                  }

                  // Boxes that were never set stay 0 in the entry, such as the label box when the
                  // font is null.
                  MenuEntry entry = new MenuEntry(entity);
                  entry.iconLeft = spriteLeft * 48438683;
                  entry.iconRight = 346197951 * spriteRight;
                  entry.iconTop = spriteTop * 384434721;
                  entry.iconBottom = 1371011283 * spriteBottom;
                  entry.labelLeft = labelLeft * 584998731;
                  entry.labelRight = labelRight * -212871385;
                  entry.labelTop = labelTop * 1468317561;
                  entry.labelBottom = labelBottom * 1362118221;
                  SceneTile.menuEntries.add(entry, (byte) -125);
                  return false;
               }
            }
         }

         return true;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "nd.bu(" + ')');
      }
   }

}
