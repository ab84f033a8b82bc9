package unnamed;

public abstract class WidgetGroup2 {
   void flush() {
      try {
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ev.ao(" + ')');
      }
   }

   public abstract void render();

   public abstract boolean isReady();

   String name;
   NodeTable primaryNodes;
   NodeTable secondaryNodes;
   static final CacheConfig defaultCache = new DefaultCacheConfig();
   public abstract void unload();

   abstract ChildWidget makeChild(EnvironmentCheck environment, ChildDef definition);

   int secondaryCount;
   /**
    * Passes the whole array length as the count, so every value in the array is drawn.
    */
   public final void drawChildFloats(Canvas3 canvas, float[] values, byte guard) {
      try {
         this.children[this.childCursor * -238078505].fillStrip(canvas, values, values.length);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ev.c(" + ')');
      }
   }

   public final int getChildOffset(byte guard) {
      try {
         return this.childCursor * -238078505;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ev.v(" + ')');
      }
   }

   /**
    * Like every per-child delegate here, this indexes children by the decoded cursor with no range
    * check. A negative cursor, meaning no current child, throws ArrayIndexOutOfBoundsException.
    */
   public final void drawChildTexture(Canvas3 canvas, int index, Model4 model) {
      this.children[this.childCursor * -238078505].setImage(canvas, index, model);
   }

   public final void applyChildModel(Canvas3 canvas, Renderer2D renderer, byte guard) {
      try {
         this.children[this.childCursor * -238078505].loadFloats(canvas, renderer);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ev.y(" + ')');
      }
   }

   abstract Canvas3 createSprite(GraphicDef definition);

   public final void setChildBoundsAt(Canvas3 canvas, float x, float y, float z, int guard) {
      try {
         this.children[this.childCursor * -238078505].drawSpot(canvas, x, y, z);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ev.z(" + ')');
      }
   }

   /**
    * Looks up by label in the secondary table. Compare getGraphicByKey, which searches the primary
    * table.
    */
   public Canvas3 getGraphicByName(String label) {
      return (Canvas3)this.secondaryNodes.getByName(label, -984855480);
   }

   public final void setChildAlpha(Canvas3 canvas, float value, int guard) {
      try {
         this.children[this.childCursor * -238078505].setThickness(canvas, value);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ev.h(" + ')');
      }
   }

   public final void applyChildTransform(Canvas3 canvas, Position vector) {
      this.children[this.childCursor * -238078505].drawSpot(canvas, vector.x, vector.y, vector.z);
   }

   public final void drawChildSprite(Canvas3 canvas, Renderer2D renderer, int guard) {
      try {
         this.children[this.childCursor * -238078505].setStroke(canvas, renderer);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ev.q(" + ')');
      }
   }

   public abstract boolean isHidden();

   public final void setChildOpacity(Canvas3 canvas, float value) {
      this.children[this.childCursor * -238078505].setThickness(canvas, value);
   }

   public final void setChildMatrix(int index, float[] values, int count) {
      this.children[this.childCursor * -238078505].setTransform(index, values, count);
   }

   public final void setChildSpriteAlt(int index, Renderer2D renderer) {
      this.children[this.childCursor * -238078505].setFont(index, renderer);
   }

   public final void drawChildModel(Canvas3 canvas, int index, Model4 model, byte guard) {
      try {
         this.children[this.childCursor * -238078505].setImage(canvas, index, model);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ev.j(" + ')');
      }
   }

   public abstract boolean isLoaded();

   ChildWidget[] children;
   public final void setChildScale(Canvas3 canvas, float x, float y, float z) {
      this.children[this.childCursor * -238078505].drawSpot(canvas, x, y, z);
   }

   public Canvas3 getGraphicByOffset(int index) {
      return (Canvas3)this.secondaryNodes.getAt(index, 2125767977);
   }

   public final void setChildSprite(int index, Renderer2D renderer) {
      this.children[this.childCursor * -238078505].setBrush(index, renderer);
   }

   public final void setChildXY(Canvas3 canvas, float x, float y) {
      this.children[this.childCursor * -238078505].drawPoint(canvas, x, y);
   }

   public abstract void tick();

   public final void setChildLocation(int index, Position vector) {
      this.children[this.childCursor * -238078505].setColorRgb(index, vector.x, vector.y, vector.z);
   }

   public final void applyChildLayer(Canvas3 canvas, Renderer2D renderer) {
      this.children[this.childCursor * -238078505].loadFloats(canvas, renderer);
   }

   public final void applyChildRect(Canvas3 canvas, float red, float green, float blue, float alpha) {
      this.children[this.childCursor * -238078505].drawOval(canvas, red, green, blue, alpha);
   }

   public final void drawChildMesh(Canvas3 canvas, int index, Model4 model) {
      this.children[this.childCursor * -238078505].setImage(canvas, index, model);
   }

   public final void applyChildBox(Canvas3 canvas, float red, float green, float blue, float alpha) {
      this.children[this.childCursor * -238078505].drawOval(canvas, red, green, blue, alpha);
   }

   public final void setChildArrayAlt(int index, float[] values, int count) {
      this.children[this.childCursor * -238078505].setTransform(index, values, count);
   }

   public final void setChildValues(int index, float[] values, int count) {
      this.children[this.childCursor * -238078505].setTransform(index, values, count);
   }

   /**
    * Returns the decoded primaryCount, the number of entries in primaryNodes.
    */
   public int getPrimaryAlt() {
      return this.primaryCount * 1170227125;
   }

   public final void drawChildBoxAlt(Canvas3 canvas, Rect rect) {
      this.children[this.childCursor * -238078505].drawOval(canvas, rect.left, rect.top, rect.right, rect.bottom);
   }

   /**
    * In spite of its name, this returns the primary count, the same value as getPrimaryAlt.
    */
   public int getSecondaryTotal(byte guard) {
      try {
         return this.primaryCount * 1170227125;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ev.ak(" + ')');
      }
   }

   /**
    * Returns the first child whose text equals the label. If that child is not ready, this throws
    * instead of trying later children with the same text. Children with null text are skipped. A
    * null label matches nothing and throws.
    */
   public ChildWidget getChildByName(String label) throws ChildNotFoundException {
      ChildWidget[] children = this.children;

      for(int index = 0; index < children.length; ++index) {
         ChildWidget child = children[index];
         String text = child.getText((short)174);
         if(text != null && text.equals(label)) {
            if(!child.isReady()) {
               throw new ChildNotFoundException(label);
            }

            return child;
         }
      }

      throw new ChildNotFoundException(label);
   }

   public final void setChildTexture(int index, int value, Model4 model) {
      this.children[this.childCursor * -238078505].setTexture(index, value, model);
   }

   public final void setChildTextureOther(int index, int value, Model4 model) {
      this.children[this.childCursor * -238078505].setTexture(index, value, model);
   }

   public final void setChildPositionAlt(int index, float red, float green, float blue, byte guard) {
      try {
         this.children[this.childCursor * -238078505].setColorRgb(index, red, green, blue);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ev.f(" + ')');
      }
   }

   public final void setChildWidth(Canvas3 canvas, float value) {
      this.children[this.childCursor * -238078505].setThickness(canvas, value);
   }

   public final void setChildTextureIndex(int index, Renderer2D renderer) {
      this.children[this.childCursor * -238078505].setFont(index, renderer);
   }

   /**
    * No bounds check: index must be in 0..getChildTotal()-1, or ArrayIndexOutOfBoundsException is
    * thrown.
    */
   public final ChildWidget getChildAt(int index) {
      return this.children[index];
   }

   public final void setChildBounds(int index, float x, float y, float z, float w) {
      this.children[this.childCursor * -238078505].setRegion(index, x, y, z, w);
   }

   public final void setChildRegion(int index, float x, float y, float z, float w, int guard) {
      try {
         this.children[this.childCursor * -238078505].setRegion(index, x, y, z, w);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ev.ai(" + ')');
      }
   }

   public abstract boolean canRemove(ChildWidget child);

   public final int getChildTotal() {
      return this.children.length;
   }

   public final ChildWidget getChildByIndex(int index) {
      return this.children[index];
   }

   public final void drawChildPoint(Canvas3 canvas, float x, float y, int guard) {
      try {
         this.children[this.childCursor * -238078505].drawPoint(canvas, x, y);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ev.e(" + ')');
      }
   }

   abstract Canvas3 createTexture(GraphicDef definition);

   public final void setChildPosition3(int index, float red, float green, float blue) {
      this.children[this.childCursor * -238078505].setColorRgb(index, red, green, blue);
   }

   public final void setChildSize(int index, float red, float green, float blue) {
      this.children[this.childCursor * -238078505].setColorRgb(index, red, green, blue);
   }

   public final void setChildLocationAlt(int index, Position vector) {
      this.children[this.childCursor * -238078505].setColorRgb(index, vector.x, vector.y, vector.z);
   }

   public final void setChildAnimation(int index, Renderer2D renderer, int guard) {
      try {
         this.children[this.childCursor * -238078505].setFilter(index, renderer);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ev.af(" + ')');
      }
   }

   // Splits a packed ARGB colour into red, green, blue and alpha components in 0..1.
   public final void drawChildColor(Canvas3 canvas, int color, byte guard) {
      try {
         // Alpha is taken from the top byte but passed last, matching the parameter order of
         // drawChildQuad.
         this.drawChildQuad(canvas, (float)(color >> 16 & 255) / 255.0F, (float)(color >> 8 & 255) / 255.0F, (float)(color & 255) / 255.0F, (float)(color >> 24 & 255) / 255.0F, (byte)60);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ev.w(" + ')');
      }
   }

   public final void drawChildPoints(Canvas3 canvas, float[] values) {
      this.children[this.childCursor * -238078505].fillStrip(canvas, values, values.length);
   }

   public final void drawChildRect(Canvas3 canvas, float red, float green, float blue, float alpha) {
      this.children[this.childCursor * -238078505].drawOval(canvas, red, green, blue, alpha);
   }

   /**
    * The four rectangle edges are passed to drawOval in the slots that drawChildQuad uses for red,
    * green, blue and alpha.
    */
   public final void drawChildBox(Canvas3 canvas, Rect rect, int guard) {
      try {
         this.children[this.childCursor * -238078505].drawOval(canvas, rect.left, rect.top, rect.right, rect.bottom);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ev.t(" + ')');
      }
   }

   public String getNameString() {
      return this.name;
   }

   public final void drawChildAt(int index, int value, Model4 model, byte guard) {
      try {
         this.children[this.childCursor * -238078505].setTexture(index, value, model);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ev.ah(" + ')');
      }
   }

   public final void applyChildOffset(Canvas3 canvas, Position vector, int guard) {
      try {
         this.children[this.childCursor * -238078505].drawSpot(canvas, vector.x, vector.y, vector.z);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ev.i(" + ')');
      }
   }

   public final void drawChildQuad(Canvas3 canvas, float red, float green, float blue, float alpha, byte guard) {
      try {
         this.children[this.childCursor * -238078505].drawOval(canvas, red, green, blue, alpha);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ev.m(" + ')');
      }
   }

   // Stored in encoded form; the real index is childCursor * -238078505.
   protected int childCursor;
   abstract ChildWidget createChild(EnvironmentCheck environment, ChildDef definition);

   public final void setChildFrame(int index, Position vector, int guard) {
      try {
         this.children[this.childCursor * -238078505].setColorRgb(index, vector.x, vector.y, vector.z);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ev.ap(" + ')');
      }
   }

   /**
    * Searches the primary table. This method never returns null: a missing label throws
    * GraphicNotFoundException when guard is -1074154356, and IllegalStateException for any other
    * guard.
    */
   public Canvas3 getGraphicByKey(String label, int guard) throws GraphicNotFoundException {
      try {
         Canvas3 graphic = (Canvas3)this.primaryNodes.getByName(label, 433492897);
         if(null == graphic) {
            if(guard != -1074154356) {
               throw new IllegalStateException();
            }

            throw new GraphicNotFoundException(label);
         } else {
            return graphic;
         }
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ev.aw(" + ')');
      }
   }

   public final void setChildSpriteIndex(int index, Renderer2D renderer, byte guard) {
      try {
         this.children[this.childCursor * -238078505].setBrush(index, renderer);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ev.ax(" + ')');
      }
   }

   public final int getChildLength() {
      return this.children.length;
   }

   public final void drawChildQuadAlt(Canvas3 canvas, Rect rect) {
      this.children[this.childCursor * -238078505].drawOval(canvas, rect.left, rect.top, rect.right, rect.bottom);
   }

   public final void drawChildBoxOther(Canvas3 canvas, Rect rect) {
      this.children[this.childCursor * -238078505].drawOval(canvas, rect.left, rect.top, rect.right, rect.bottom);
   }

   public final void setChildModelInfo(int index, Renderer2D renderer) {
      this.children[this.childCursor * -238078505].setFont(index, renderer);
   }

   public final void applyChildOffsetAlt(Canvas3 canvas, Position vector) {
      this.children[this.childCursor * -238078505].drawSpot(canvas, vector.x, vector.y, vector.z);
   }

   public final void setChildVector(int index, float red, float green, float blue) {
      this.children[this.childCursor * -238078505].setColorRgb(index, red, green, blue);
   }

   public final void setChildArray(int index, float[] values, int count, int guard) {
      try {
         this.children[this.childCursor * -238078505].setTransform(index, values, count);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ev.av(" + ')');
      }
   }

   public abstract void reset();

   /**
    * Same lookup as getChildByName, but guard must be below -879816458. Any other value makes the
    * first iteration never return.
    */
   public ChildWidget findChildByName(String label, int guard) throws ChildNotFoundException {
      try {
         ChildWidget[] children = this.children;

         for(int index = 0; index < children.length; ++index) {
            if(guard >= -879816458) {
               while(true) {
               }
            }

            ChildWidget child = children[index];
            String text = child.getText((short)174);
            if(text != null) {
               if(guard >= -879816458) {
                  throw new IllegalStateException();
               }

               if(text.equals(label)) {
                  if(!child.isReady()) {
                     if(guard >= -879816458) {
                        throw new IllegalStateException();
                     }

                     throw new ChildNotFoundException(label);
                  }

                  return child;
               }
            }
         }

         throw new ChildNotFoundException(label);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ev.p(" + ')');
      }
   }

   public Canvas3 getGraphicAtSlot(int index, short guard) {
      try {
         return (Canvas3)this.secondaryNodes.getAt(index, 1050410248);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ev.an(" + ')');
      }
   }

   // Julian leap-year rule before 1582, Gregorian rule from then on.
   static final void computeLeapYear(ScriptState state, int guard) {
      try {
         int year = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
         boolean leap = true;
         // Negative years test year + 1 for divisibility by 4, so -1, -5 and -9 count as leap
         // years. The explicit 0 == test is needed because Java's % gives zero or a negative
         // remainder for negative operands.
         if(year < 0) {
            if(0 == (year + 1) % 4) {
               if(guard >= 575641881) {
                  return;
               }

               leap = true;
            } else {
               leap = false;
            }
         } else if(year < 1582) {
            if(guard >= 575641881) {
               return;
            }

            if(year % 4 == 0) {
               if(guard >= 575641881) {
                  return;
               }

               leap = true;
            } else {
               leap = false;
            }
         } else if(0 != year % 4) {
            leap = false;
         } else if(year % 100 != 0) {
            if(guard >= 575641881) {
               while(true) {
               }
            }

            leap = true;
         } else if(0 != year % 400) {
            leap = false;
         }

         int[] stack = state.intStack;
         // The result goes into the slot the year was read from, so the stack depth is the same as
         // before the call.
         int slot = (state.intStackSize -= 1803142971) * 1830323725 - 1;
         int result;
         if(leap) {
            // With guard at or above 575641881 the method returns after removing the year but
            // before writing a result.
            if(guard >= 575641881) {
               return;
            }

            result = 1;
         } else {
            result = 0;
         }

         stack[slot] = result;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ev.amu(" + ')');
      }
   }

   public final void setChildPosition(int index, float red, float green, float blue) {
      this.children[this.childCursor * -238078505].setColorRgb(index, red, green, blue);
   }

   abstract Canvas3 createGraphic(GraphicDef definition);

   /**
    * Compares by identity (==), not equals, and returns the first match or -1. The same holds for
    * indexOf, positionOf, getChildIndex and slotOf. guard must be positive, or the loop never
    * ends.
    */
   public int indexOfChild(ChildWidget child, byte guard) {
      try {
         for(int index = 0; index < this.children.length; ++index) {
            if(guard <= 0) {
               while(true) {
               }
            }

            if(child == this.children[index]) {
               if(guard <= 0) {
                  while(true) {
                  }
               }

               return index;
            }
         }

         return -1;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ev.x(" + ')');
      }
   }

   public int indexOf(ChildWidget child) {
      for(int index = 0; index < this.children.length; ++index) {
         if(child == this.children[index]) {
            return index;
         }
      }

      return -1;
   }

   public int positionOf(ChildWidget child) {
      for(int index = 0; index < this.children.length; ++index) {
         if(child == this.children[index]) {
            return index;
         }
      }

      return -1;
   }

   public int getChildIndex(ChildWidget child) {
      for(int index = 0; index < this.children.length; ++index) {
         if(child == this.children[index]) {
            return index;
         }
      }

      return -1;
   }

   public int slotOf(ChildWidget child) {
      for(int index = 0; index < this.children.length; ++index) {
         if(child == this.children[index]) {
            return index;
         }
      }

      return -1;
   }

   /**
    * Returns null when no child is ready, including when there are no children.
    */
   public ChildWidget getFirstReadyChild() {
      ChildWidget[] children = this.children;

      for(int index = 0; index < children.length; ++index) {
         ChildWidget child = children[index];
         if(child.isReady()) {
            return child;
         }
      }

      return null;
   }

   public ChildWidget findFirstReadyChild(byte guard) {
      try {
         ChildWidget[] children = this.children;

         for(int index = 0; index < children.length; ++index) {
            if(guard >= 0) {
               while(true) {
               }
            }

            ChildWidget child = children[index];
            if(child.isReady()) {
               return child;
            }
         }

         return null;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ev.s(" + ')');
      }
   }

   public abstract void activate();

   public final void setChildShape(int index, Renderer2D renderer) {
      this.children[this.childCursor * -238078505].setBrush(index, renderer);
   }

   /**
    * Counts occurrences of the character. guard must be 1: any other value throws
    * IllegalStateException at the first match. A sequence with no match returns 0 for any guard.
    */
   static int countChar(CharSequence sequence, char character, byte guard) {
      try {
         int count = 0;
         int length = sequence.length();

         for(int index = 0; index < length; ++index) {
            if(sequence.charAt(index) == character) {
               if(guard != 1) {
                  throw new IllegalStateException();
               }

               ++count;
            }
         }

         return count;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ev.n(" + ')');
      }
   }

   /**
    * Grouping applies only to non-negative values, formatted in base 10. A negative value, or
    * grouped set to false, falls back to Integer.toString, so -1234 becomes "-1234" even when
    * grouped. A negative grouped value with guard <= 0 throws IllegalStateException.
    */
   public static String formatNumber(int value, boolean grouped, byte guard) {
      try {
         if(grouped) {
            if(value >= 0) {
               return IntegerFormatter.format(value, 10, grouped, -857265479);
            }

            if(guard <= 0) {
               throw new IllegalStateException();
            }
         }

         return Integer.toString(value);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ev.a(" + ')');
      }
   }

   public Canvas3 getGraphicSlot(int index) {
      return (Canvas3)this.secondaryNodes.getAt(index, 1006115305);
   }

   /**
    * Case-insensitive match against the listed players first, then the local player. A null name
    * gives false. guard must be 8, or IllegalStateException is thrown.
    */
   public static boolean isNameInList(String playerName, byte guard) {
      try {
         if(null == playerName) {
            if(guard != 8) {
               throw new IllegalStateException();
            }

            return false;
         } else {
            for(int index = 0; index < -632496377 * client.contactCount; ++index) {
               if(guard != 8) {
                  throw new IllegalStateException();
               }

               if(playerName.equalsIgnoreCase(client.players[index].name)) {
                  if(guard != 8) {
                     throw new IllegalStateException();
                  }

                  return true;
               }
            }

            if(playerName.equalsIgnoreCase(Player.localPlayer.name)) {
               if(guard != 8) {
                  throw new IllegalStateException();
               }

               return true;
            } else {
               return false;
            }
         }
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ev.ke(" + ')');
      }
   }

   public abstract boolean isVisible();

   public abstract boolean canAdd(ChildWidget child);

   public abstract boolean canSelect(ChildWidget child);

   /**
    * A negative decoded cursor means no current child, and null is returned. This is the only kind
    * of accessor here that checks for it.
    */
   public final ChildWidget getCurrentOrNull() {
      return this.childCursor * -238078505 >= 0?this.children[this.childCursor * -238078505]:null;
   }

   public Canvas3 getGraphicSlotAlt(int index) {
      return (Canvas3)this.primaryNodes.getAt(index, -1387705561);
   }

   public Canvas3 getPrimaryGraphic(int index) {
      return (Canvas3)this.primaryNodes.getAt(index, -1250536619);
   }

   public final ChildWidget getSelectedChild() {
      return this.childCursor * -238078505 >= 0?this.children[this.childCursor * -238078505]:null;
   }

   public final ChildWidget getCurrentChild(int guard) {
      try {
         ChildWidget child;
         if(this.childCursor * -238078505 >= 0) {
            if(guard >= 43320115) {
               while(true) {
               }
            }

            child = this.children[this.childCursor * -238078505];
         } else {
            child = null;
         }

         return child;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ev.u(" + ')');
      }
   }

   /**
    * In spite of its name, this returns the decoded secondaryCount, the size of secondaryNodes.
    */
   public int getPrimaryTotal(int guard) {
      int count;
      try {
         count = this.secondaryCount * 141200585;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ev.al(" + ')');
      }

      return count;
   }

   void clearLayout() {
   }

   public abstract void refresh();

   public Canvas3 getGraphicByLabel(String label) {
      return (Canvas3)this.secondaryNodes.getByName(label, 1576741551);
   }

   /**
    * createGraphic and createChild are abstract and are called here, before any subclass
    * constructor body has run. Subclass implementations must not rely on the subclass's own
    * fields.
    */
   WidgetGroup2(EnvironmentCheck environment, ArchiveIndex archive) {
      try {
         // Sets the encoded cursor before any child exists. The delegate methods read it, so it
         // must never be left unset.
         this.childCursor = 1011249689;
         this.name = archive.name;
         this.primaryCount = archive.entries.length * 788395677;
         // The table is sized from the primary count. Entry i is stored under index i and its
         // label, so getAt(i) refers to archive.entries[i]. Empty entry arrays give empty tables.
         this.primaryNodes = new NodeTable(this.primaryCount * 1170227125, defaultCache);

         int index;
         for(index = 0; index < this.primaryCount * 1170227125; ++index) {
            GraphicDef entry = archive.entries[index];
            // Both tables are filled through createGraphic. createSprite and createTexture are not
            // used during construction.
            Canvas3 graphic = this.createGraphic(entry);
            this.primaryNodes.put(index, entry.label, graphic, 129735959);
         }

         this.secondaryCount = 1668500857 * archive.otherEntries.length;
         this.secondaryNodes = new NodeTable(141200585 * this.secondaryCount, defaultCache);

         for(index = 0; index < 141200585 * this.secondaryCount; ++index) {
            GraphicDef entry = archive.otherEntries[index];
            Canvas3 graphic = this.createGraphic(entry);
            this.secondaryNodes.put(index, entry.label, graphic, -102935930);
         }

         // children[i] is built from extraEntries[i], so child positions follow archive order.
         this.children = new ChildWidget[archive.extraEntries.length];

         for(index = 0; index < archive.extraEntries.length; ++index) {
            ChildDef definition = archive.extraEntries[index];
            ChildWidget child = this.createChild(environment, definition);
            this.children[index] = child;
         }
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ev.<init>(" + ')');
      }
   }

   public final void setChildPaint(int index, Renderer2D renderer) {
      this.children[this.childCursor * -238078505].setFont(index, renderer);
   }

   public final void setChildFont(int index, Renderer2D renderer) {
      this.children[this.childCursor * -238078505].setFont(index, renderer);
   }

   /**
    * No bounds check. An out-of-range index surfaces as a wrapped ArrayIndexOutOfBoundsException.
    */
   public final ChildWidget getChild(int index, byte guard) {
      try {
         return this.children[index];
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ev.a(" + ')');
      }
   }

   public final int getChildCount(int guard) {
      try {
         return this.children.length;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ev.o(" + ')');
      }
   }

   public abstract void release();

   public Canvas3 getGraphicByTag(String label, short guard) {
      try {
         return (Canvas3)this.secondaryNodes.getByName(label, 134251248);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ev.ag(" + ')');
      }
   }

   public Canvas3 getGraphicAtIndex(int index, int guard) {
      try {
         return (Canvas3)this.primaryNodes.getAt(index, 1535177563);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ev.aa(" + ')');
      }
   }

   public final int getChildCursor() {
      return this.childCursor * -238078505;
   }

   public final int getCursorIndex() {
      return this.childCursor * -238078505;
   }

   public final int getSelectedIndex() {
      return this.childCursor * -238078505;
   }

   public final void setChildFlag(int index, Renderer2D renderer, int guard) {
      try {
         this.children[this.childCursor * -238078505].setFont(index, renderer);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ev.at(" + ')');
      }
   }

   int primaryCount;

   public Canvas3 getGraphicAt(int index) {
      return (Canvas3)this.primaryNodes.getAt(index, 891258246);
   }

   /**
    * Takes an id from the int stack. An id of -1 means nothing to release and is skipped. With
    * guard equal to 578856540, no id is released.
    */
   static final void releaseResource(ScriptState state, int guard) {
      try {
         int id = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
         if(id != -1) {
            if(guard == 578856540) {
               return;
            }

            CameraContext.release(id, 796064397);
         }
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ev.apz(" + ')');
      }
   }

   /**
    * Takes one int argument and pushes three results, longValues[0] to [2], in that order. The
    * (int) cast keeps only the low 32 bits of each long.
    */
   static final void pushLightValues(ScriptState state, int guard) {
      try {
         int value = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
         NetSocket.fillBuffer(state.buffer, value, 65536);
         state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = (int)client.longValues[0];
         state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = (int)client.longValues[1];
         state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = (int)client.longValues[2];
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ev.arn(" + ')');
      }
   }

   static final void pushComponentLabel(ScriptState state, byte guard) {
      try {
         // Removes two ints at once: group sits below index.
         state.intStackSize -= 688681354;
         int group = state.intStack[state.intStackSize * 1830323725];
         int index = state.intStack[1 + state.intStackSize * 1830323725];
         // Pushes exactly one string: "" when the group has no entry or the item label is null.
         // index is not range-checked against items. With guard >= 1, a missing group pushes
         // nothing.
         if(ComponentTable.entries[group] == null) {
            if(guard >= 1) {
               return;
            }

            state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] = "";
         } else {
            String label = ComponentTable.entries[group].items[index].label;
            if(label == null) {
               state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] = "";
            } else {
               state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] = label;
            }
         }
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ev.ant(" + ')');
      }
   }

   public String getName(byte guard) {
      try {
         return name;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ev.b(" + ')');
      }
   }

   /**
    * Removes two ints, key below id. The result type depends on the holder: a symbol pushes a
    * formatted string, and anything else pushes an int.
    */
   static final void executeGraphicOp(ScriptState state, byte guard) {
      try {
         state.intStackSize -= 688681354;
         int key = state.intStack[1830323725 * state.intStackSize];
         int id = state.intStack[1 + 1830323725 * state.intStackSize];
         WorkerHolder holder = PathState.instance.get(id, -1218547269);
         if(holder.isSymbol(1307418361)) {
            // guard must be above 14 for a symbol holder, or IllegalStateException is thrown.
            if(guard <= 14) {
               throw new IllegalStateException();
            }

            state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] = NodeCache.sharedPool.lookup(key, 2050657059).formatValue(id, holder.label, 592148664);
         } else {
            state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = NodeCache.sharedPool.lookup(key, 1834168277).getValue(id, holder.level * -987361679, 1782776408);
         }
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ev.aon(" + ')');
      }
   }

   public final void setChildTextureAlt(int index, int value, Model4 model) {
      children[childCursor * -238078505].setTexture(index, value, model);
   }
}
