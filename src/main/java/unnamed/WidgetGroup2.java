/*
 * Holds a fixed set of child renderers built from an ArchiveIndex, plus two VariableTable lookups
 * of graphics, and forwards drawing and state calls to whichever child childCursor selects. The
 * constructor fills primaryNodes from archive.entries and secondaryNodes from archive.otherEntries
 * through createGraphic, then builds children from archive.extraEntries through createChild, which
 * subclasses supply together with the lifecycle methods. Every forwarding method decodes
 * childCursor with the same multiplication and indexes children with the result, so all of them
 * act on one current child. Static script handlers read operands from a ScriptState int stack and
 * write results back to its int or object stack. Small helpers count characters, format numbers
 * and match player names.
 */
package unnamed;

public abstract class WidgetGroup2 {
   void flush() {
      try {
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ev.ao(" + ')');
      }
   }

   public abstract void render();

   public abstract boolean isEnabled();

   /**
    * Copied from archive.name in the constructor; getNameString and getName both return it
    * unchanged.
    */
   String name;
   /**
    * Built from archive.entries and keyed by each entry's label and position. getGraphicByKey,
    * getGraphicAt, getGraphicAtIndex, getPrimaryGraphic and getGraphicSlotAlt all read this table.
    */
   VariableTable primaryNodes;
   /**
    * Built from archive.otherEntries. getGraphicByName, getGraphicByLabel, getGraphicByTag,
    * getGraphicByOffset, getGraphicSlot and getGraphicAtSlot all read this table.
    */
   VariableTable secondaryNodes;
   public abstract void unload();

   abstract AbstractRenderer2 buildChild(AbstractRenderer5 environment, WidgetDef definition);

   /**
    * Stored as 1668500857 times the otherEntries length. The constructor and getPrimaryTotal
    * multiply it by 141200585 and use that product as the entry count.
    */
   int secondaryCount;
   /**
    * Passes values.length as the count, so the whole array is always sent. A null array or an
    * out-of-range cursor raises a RuntimeException, which is rethrown through ErrorWrapper with
    * this method's context string.
    */
   public final void drawChildFloats(AbstractVariable canvas, float[] values, byte guard) {
      try {
         this.children[this.childCursor * -238078505].fillStrip(canvas, values, values.length);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ev.c(" + ')');
      }
   }

   /**
    * Returns the same decoded index that every forwarding method uses. It can be negative, and
    * then getCurrentOrNull and getSelectedChild return null instead of indexing.
    */
   public final int getChildOffset(byte guard) {
      try {
         return this.childCursor * -238078505;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ev.v(" + ')');
      }
   }

   /**
    * Forwards to setImage, like drawChildModel and drawChildMesh, but has no ErrorWrapper catch,
    * so a bad cursor surfaces as a plain ArrayIndexOutOfBoundsException.
    */
   public final void drawChildTexture(AbstractVariable canvas, int index, UiEventListener model) {
      this.children[this.childCursor * -238078505].setImage(canvas, index, model);
   }

   /**
    * Wrapped counterpart of applyChildLayer. Both pass the canvas and the matrix to the current
    * child's setColor.
    */
   public final void applyChildModel(AbstractVariable canvas, Matrix4 renderer, byte guard) {
      try {
         this.children[this.childCursor * -238078505].setColor(canvas, renderer);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ev.y(" + ')');
      }
   }

   abstract AbstractVariable createSprite(EntryDefinition definition);

   /**
    * Sends x, y and z to drawSpot. The unwrapped setChildScale overload does the same, and so do
    * applyChildTransform, applyChildOffset and applyChildOffsetAlt after unpacking a Position.
    */
   public final void setChildScale(AbstractVariable canvas, float x, float y, float z, int guard) {
      try {
         this.children[this.childCursor * -238078505].drawSpot(canvas, x, y, z);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ev.z(" + ')');
      }
   }

   /**
    * Returns whatever getByName yields without checking it, so unlike getGraphicByKey a missing
    * label is not turned into MalformedConfigException here.
    */
   public AbstractVariable getGraphicByName(String label) {
      return this.secondaryNodes.getByName(label, -984855480);
   }

   /**
    * setChildAlpha, setChildOpacity and setChildWidth all end in the current child's setThickness
    * with the same single float.
    */
   public final void setChildAlpha(AbstractVariable canvas, float value, int guard) {
      try {
         this.children[this.childCursor * -238078505].setThickness(canvas, value);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ev.h(" + ')');
      }
   }

   /**
    * Unpacks vector into three floats before the call, so a null vector fails with
    * NullPointerException before the child is reached.
    */
   public final void applyChildTransform(AbstractVariable canvas, Position vector) {
      this.children[this.childCursor * -238078505].drawSpot(canvas, vector.x, vector.y, vector.z);
   }

   public final void drawChildSprite(AbstractVariable canvas, Matrix4 renderer, int guard) {
      try {
         this.children[this.childCursor * -238078505].setStroke(canvas, renderer);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ev.q(" + ')');
      }
   }

   public abstract boolean isHidden();

   public final void setChildOpacity(AbstractVariable canvas, float value) {
      this.children[this.childCursor * -238078505].setThickness(canvas, value);
   }

   /**
    * setChildMatrix, setChildArrayAlt, setChildValues and setChildArray all forward to
    * setTransform and pass count as given, not derived from values.length as drawChildPoints does.
    */
   public final void setChildMatrix(int index, float[] values, int count) {
      this.children[this.childCursor * -238078505].setTransform(index, values, count);
   }

   /**
    * One of six methods that forward index and matrix to setFont: setChildSpriteAlt,
    * setChildTextureIndex, setChildModelInfo, setChildPaint, setChildFont and setChildFlag.
    */
   public final void setChildSpriteAlt(int index, Matrix4 renderer) {
      this.children[this.childCursor * -238078505].setFont(index, renderer);
   }

   public final void drawChildModel(AbstractVariable canvas, int index, UiEventListener model, byte guard) {
      try {
         this.children[this.childCursor * -238078505].setImage(canvas, index, model);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ev.j(" + ')');
      }
   }

   public abstract boolean isLoaded();

   /**
    * Sized to archive.extraEntries and filled in that order by the constructor, and never resized
    * in this class. Direct getters index it without using the cursor and throw outside
    * 0..length-1.
    */
   AbstractRenderer2[] children;
   public final void setChildScale(AbstractVariable canvas, float x, float y, float z) {
      this.children[this.childCursor * -238078505].drawSpot(canvas, x, y, z);
   }

   /**
    * The constructor puts entry i of archive.otherEntries at position i, so positions here follow
    * archive order.
    */
   public AbstractVariable getGraphicByOffset(int index) {
      return this.secondaryNodes.getAt(index, 2125767977);
   }

   /**
    * setChildSprite, setChildShape and setChildSpriteIndex all forward to the current child's
    * setBrush.
    */
   public final void setChildSprite(int index, Matrix4 renderer) {
      this.children[this.childCursor * -238078505].setBrush(index, renderer);
   }

   /**
    * Two-coordinate drawPoint. drawChildPoint does the same inside an ErrorWrapper catch.
    */
   public final void setChildXY(AbstractVariable canvas, float x, float y) {
      this.children[this.childCursor * -238078505].drawPoint(canvas, x, y);
   }

   public abstract void tick();

   /**
    * Unpacks the Position into setColorRgb's three floats. setChildPosition, setChildVector,
    * setChildSize and setChildPosition3 reach the same call with loose floats.
    */
   public final void setChildLocation(int index, Position vector) {
      this.children[this.childCursor * -238078505].setColorRgb(index, vector.x, vector.y, vector.z);
   }

   public final void applyChildLayer(AbstractVariable canvas, Matrix4 renderer) {
      this.children[this.childCursor * -238078505].setColor(canvas, renderer);
   }

   /**
    * applyChildRect, applyChildBox, drawChildRect and drawChildQuad all pass four floats straight
    * to drawOval in the order given.
    */
   public final void applyChildRect(AbstractVariable canvas, float red, float green, float blue, float alpha) {
      this.children[this.childCursor * -238078505].drawOval(canvas, red, green, blue, alpha);
   }

   public final void drawChildMesh(AbstractVariable canvas, int index, UiEventListener model) {
      this.children[this.childCursor * -238078505].setImage(canvas, index, model);
   }

   public final void applyChildBox(AbstractVariable canvas, float red, float green, float blue, float alpha) {
      this.children[this.childCursor * -238078505].drawOval(canvas, red, green, blue, alpha);
   }

   public final void setChildArrayAlt(int index, float[] values, int count) {
      this.children[this.childCursor * -238078505].setTransform(index, values, count);
   }

   public final void setChildValues(int index, float[] values, int count) {
      this.children[this.childCursor * -238078505].setTransform(index, values, count);
   }

   /**
    * Returns the same product of primaryCount that the constructor uses to size primaryNodes.
    */
   public int getPrimaryAlt() {
      return this.primaryCount * 1170227125;
   }

   /**
    * Passes rect.left, top, right and bottom, in that order, into the four drawOval slots that
    * drawChildQuad fills with red, green, blue and alpha. drawChildQuadAlt, drawChildBoxOther and
    * drawChildBox do the same.
    */
   public final void drawChildBoxAlt(AbstractVariable canvas, Rect rect) {
      this.children[this.childCursor * -238078505].drawOval(canvas, rect.left, rect.top, rect.right, rect.bottom);
   }

   /**
    * Reads primaryCount, so it always equals getPrimaryAlt. getPrimaryTotal is the one that reads
    * secondaryCount.
    */
   public int getSecondaryTotal(byte guard) {
      try {
         return this.primaryCount * 1170227125;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ev.ak(" + ')');
      }
   }

   /**
    * Scans children in index order and compares each child's getText result with label.
    */
   public AbstractRenderer2 getChildByName(String label) throws MalformedConfigException {
      AbstractRenderer2[] children = this.children;

      for(int index = 0; index < children.length; ++index) {
         AbstractRenderer2 child = children[index];
         String text = child.getText((short)174);
         // A child with null text never matches, and a null label matches nothing, so both end in
         // the exception after the scan.
         if(text != null && text.equals(label)) {
            // The first child whose text matches decides the result: if it is not ready, the
            // method throws instead of trying later children with the same text.
            if(!child.isReady()) {
               throw new MalformedConfigException(label);
            }

            return child;
         }
      }

      // Reached when no child's text equals label, including when children is empty.
      throw new MalformedConfigException(label);
   }

   /**
    * setChildTexture, setChildTextureOther, setChildTextureAlt and the wrapped drawChildAt all
    * forward index, value and model to setTexture.
    */
   public final void setChildTexture(int index, int value, UiEventListener model) {
      this.children[this.childCursor * -238078505].setTexture(index, value, model);
   }

   public final void setChildTextureOther(int index, int value, UiEventListener model) {
      this.children[this.childCursor * -238078505].setTexture(index, value, model);
   }

   public final void setChildPositionAlt(int index, float red, float green, float blue, byte guard) {
      try {
         this.children[this.childCursor * -238078505].setColorRgb(index, red, green, blue);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ev.f(" + ')');
      }
   }

   public final void setChildWidth(AbstractVariable canvas, float value) {
      this.children[this.childCursor * -238078505].setThickness(canvas, value);
   }

   public final void setChildTextureIndex(int index, Matrix4 renderer) {
      this.children[this.childCursor * -238078505].setFont(index, renderer);
   }

   /**
    * Ignores the cursor entirely. getChildByIndex and the wrapped getChild index children the same
    * way.
    */
   public final AbstractRenderer2 getChildAt(int index) {
      return this.children[index];
   }

   /**
    * Forwards to fillQuad with an index and four floats. setChildRegion does the same inside an
    * ErrorWrapper catch.
    */
   public final void setChildBounds(int index, float x, float y, float z, float w) {
      this.children[this.childCursor * -238078505].fillQuad(index, x, y, z, w);
   }

   public final void setChildRegion(int index, float x, float y, float z, float w, int guard) {
      try {
         this.children[this.childCursor * -238078505].fillQuad(index, x, y, z, w);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ev.ai(" + ')');
      }
   }

   public abstract boolean canRemove(AbstractRenderer2 child);

   /**
    * Fixed after construction; getChildLength and getChildCount return the same length.
    */
   public final int getChildTotal() {
      return this.children.length;
   }

   public final AbstractRenderer2 getChildByIndex(int index) {
      return this.children[index];
   }

   public final void drawChildPoint(AbstractVariable canvas, float x, float y, int guard) {
      try {
         this.children[this.childCursor * -238078505].drawPoint(canvas, x, y);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ev.e(" + ')');
      }
   }

   abstract AbstractVariable createTexture(EntryDefinition definition);

   public final void setChildPosition3(int index, float red, float green, float blue) {
      this.children[this.childCursor * -238078505].setColorRgb(index, red, green, blue);
   }

   public final void setChildSize(int index, float red, float green, float blue) {
      this.children[this.childCursor * -238078505].setColorRgb(index, red, green, blue);
   }

   public final void setChildLocationAlt(int index, Position vector) {
      this.children[this.childCursor * -238078505].setColorRgb(index, vector.x, vector.y, vector.z);
   }

   /**
    * The only method here that reaches the current child's setFilter.
    */
   public final void setChildAnimation(int index, Matrix4 renderer, int guard) {
      try {
         this.children[this.childCursor * -238078505].setFilter(index, renderer);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ev.af(" + ')');
      }
   }

   // Splits a packed ARGB colour into red, green, blue and alpha components in 0..1.
   public final void setColour(AbstractVariable canvas, int color, byte guard) {
      try {
         this.drawChildQuad(canvas, (float)(color >> 16 & 255) / 255.0F, (float)(color >> 8 & 255) / 255.0F, (float)(color & 255) / 255.0F, (float)(color >> 24 & 255) / 255.0F, (byte)60);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ev.w(" + ')');
      }
   }

   /**
    * Unwrapped twin of drawChildFloats.
    */
   public final void drawChildPoints(AbstractVariable canvas, float[] values) {
      this.children[this.childCursor * -238078505].fillStrip(canvas, values, values.length);
   }

   public final void drawChildRect(AbstractVariable canvas, float red, float green, float blue, float alpha) {
      this.children[this.childCursor * -238078505].drawOval(canvas, red, green, blue, alpha);
   }

   public final void drawChildBox(AbstractVariable canvas, Rect rect, int guard) {
      try {
         this.children[this.childCursor * -238078505].drawOval(canvas, rect.left, rect.top, rect.right, rect.bottom);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ev.t(" + ')');
      }
   }

   public String getNameString() {
      return this.name;
   }

   public final void drawChildAt(int index, int value, UiEventListener model, byte guard) {
      try {
         this.children[this.childCursor * -238078505].setTexture(index, value, model);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ev.ah(" + ')');
      }
   }

   public final void applyChildOffset(AbstractVariable canvas, Position vector, int guard) {
      try {
         this.children[this.childCursor * -238078505].drawSpot(canvas, vector.x, vector.y, vector.z);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ev.i(" + ')');
      }
   }

   /**
    * Target of setColour, which passes its four normalised channels here.
    */
   public final void drawChildQuad(AbstractVariable canvas, float red, float green, float blue, float alpha, byte guard) {
      try {
         this.children[this.childCursor * -238078505].drawOval(canvas, red, green, blue, alpha);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ev.m(" + ')');
      }
   }

   // Stored in encoded form; the real index is childCursor * -238078505.
   protected int childCursor;
   /**
    * Called by the constructor once per archive.extraEntries element, in order, and its result is
    * stored at the same index in children. It runs before any subclass constructor body, so
    * subclass fields are still at their defaults. Both graphic tables are already filled by then.
    */
   abstract AbstractRenderer2 createChild(AbstractRenderer5 environment, WidgetDef definition);

   public final void setChildFrame(int index, Position vector, int guard) {
      try {
         this.children[this.childCursor * -238078505].setColorRgb(index, vector.x, vector.y, vector.z);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ev.ap(" + ')');
      }
   }

   /**
    * Searches the primary table. This method never returns null: a missing label throws
    * MalformedConfigException when guard is -1074154356, and IllegalStateException for any other
    * guard.
    */
   public AbstractVariable getGraphicByKey(String label, int guard) throws MalformedConfigException {
      // A RuntimeException raised here, including the IllegalStateException below, is caught by
      // the outer handler and rethrown through ErrorWrapper.wrapException.
      try {
         AbstractVariable graphic = this.primaryNodes.getByName(label, 433492897);
         if(null == graphic) {
            if(guard != -1074154356) {
               throw new IllegalStateException();
            }

            throw new MalformedConfigException(label);
         } else {
            return graphic;
         }
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ev.aw(" + ')');
      }
   }

   public final void setChildSpriteIndex(int index, Matrix4 renderer, byte guard) {
      try {
         this.children[this.childCursor * -238078505].setBrush(index, renderer);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ev.ax(" + ')');
      }
   }

   public final int getChildLength() {
      return this.children.length;
   }

   public final void drawChildQuadAlt(AbstractVariable canvas, Rect rect) {
      this.children[this.childCursor * -238078505].drawOval(canvas, rect.left, rect.top, rect.right, rect.bottom);
   }

   public final void drawChildBoxOther(AbstractVariable canvas, Rect rect) {
      this.children[this.childCursor * -238078505].drawOval(canvas, rect.left, rect.top, rect.right, rect.bottom);
   }

   public final void setChildModelInfo(int index, Matrix4 renderer) {
      this.children[this.childCursor * -238078505].setFont(index, renderer);
   }

   public final void applyChildOffsetAlt(AbstractVariable canvas, Position vector) {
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
    * Same first-match search as getChildByName, but a RuntimeException from the scan is rethrown
    * through ErrorWrapper.
    */
   public AbstractRenderer2 findChildByName(String label, int guard) throws MalformedConfigException {
      try {
         AbstractRenderer2[] children = this.children;

         for(int index = 0; index < children.length; ++index) {
            if(guard >= -879816458) {
               while(true) {
               }
            }

            AbstractRenderer2 child = children[index];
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

                     throw new MalformedConfigException(label);
                  }

                  return child;
               }
            }
         }

         throw new MalformedConfigException(label);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ev.p(" + ')');
      }
   }

   /**
    * Positional lookup in the secondary table, wrapped so that failures carry this method's
    * context string.
    */
   public AbstractVariable getGraphicAtSlot(int index, short guard) {
      try {
         return this.secondaryNodes.getAt(index, 1050410248);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ev.an(" + ')');
      }
   }

   // Julian leap-year rule before 1582, Gregorian rule from then on.
   static final void computeLeapYear(ScriptState state, int guard) {
      try {
         // Reads the year from the int stack at the slot given by the adjusted intStackSize.
         int year = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
         boolean leap = true;
         // Java's % keeps the sign, so (year + 1) is tested instead of year. For -1 and -5 the
         // remainder is 0 and the year is leap; for -2 the remainder is -1, so it is not.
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

            // Before 1582 every multiple of four counts, so 1500 gives 1 even though it is a
            // century year.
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
         // The answer goes into the slot just below the readjusted intStackSize: 1 for leap, 0
         // otherwise.
         int slot = (state.intStackSize -= 1803142971) * 1830323725 - 1;
         int result;
         if(leap) {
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

   abstract AbstractVariable createGraphic(EntryDefinition definition);

   /**
    * Identity search that returns the first matching index, or -1.
    */
   public int indexOfChild(AbstractRenderer2 child, byte guard) {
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

   /**
    * Compares references with ==, not equals, so only the exact stored instance matches. Returns
    * the first hit, or -1 when it is absent or children is empty.
    */
   public int indexOf(AbstractRenderer2 child) {
      for(int index = 0; index < this.children.length; ++index) {
         if(child == this.children[index]) {
            return index;
         }
      }

      return -1;
   }

   /**
    * Same identity scan as indexOf, with the same results.
    */
   public int positionOf(AbstractRenderer2 child) {
      for(int index = 0; index < this.children.length; ++index) {
         if(child == this.children[index]) {
            return index;
         }
      }

      return -1;
   }

   /**
    * Same identity scan as indexOf, with the same results.
    */
   public int getChildIndex(AbstractRenderer2 child) {
      for(int index = 0; index < this.children.length; ++index) {
         if(child == this.children[index]) {
            return index;
         }
      }

      return -1;
   }

   /**
    * Same identity scan as indexOf, with the same results.
    */
   public int slotOf(AbstractRenderer2 child) {
      for(int index = 0; index < this.children.length; ++index) {
         if(child == this.children[index]) {
            return index;
         }
      }

      return -1;
   }

   /**
    * Returns the lowest-index child whose isReady is true, or null when none is. findFirstActive
    * performs the same search inside an ErrorWrapper catch.
    */
   public AbstractRenderer2 getFirstReadyChild() {
      AbstractRenderer2[] children = this.children;

      for(int index = 0; index < children.length; ++index) {
         AbstractRenderer2 child = children[index];
         if(child.isReady()) {
            return child;
         }
      }

      return null;
   }

   public AbstractRenderer2 findFirstActive(byte guard) {
      try {
         AbstractRenderer2[] children = this.children;

         for(int index = 0; index < children.length; ++index) {
            if(guard >= 0) {
               while(true) {
               }
            }

            AbstractRenderer2 child = children[index];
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

   public final void setChildShape(int index, Matrix4 renderer) {
      this.children[this.childCursor * -238078505].setBrush(index, renderer);
   }

   /**
    * Counts exact char matches at every position, so an empty sequence gives 0. There is no case
    * folding, and a single char can never match a surrogate pair.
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
    * With signed set, a non-negative value is written in base 10 with a leading '+'. A negative
    * value, or signed set to false, falls back to Integer.toString, so -1234 becomes "-1234". A
    * negative signed value with guard <= 0 throws IllegalStateException.
    */
   public static String toStringSigned(int value, boolean grouped, byte guard) {
      try {
         if(grouped) {
            if(value >= 0) {
               // Only non-negative values with grouped set reach ScriptUtil.toRadixString, with
               // radix 10 and the flag passed through.
               return ScriptUtil.toRadixString(value, 10, grouped);
            }

            if(guard <= 0) {
               throw new IllegalStateException();
            }
         }

         // Reached when grouped is false, or when grouped is true with a negative value and guard
         // above 0. For example, toStringSigned(-7, true, 1) returns "-7".
         return Integer.toString(value);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ev.a(" + ')');
      }
   }

   /**
    * Positional lookup in the secondary table, unwrapped.
    */
   public AbstractVariable getGraphicSlot(int index) {
      return this.secondaryNodes.getAt(index, 1006115305);
   }

   /**
    * Compares playerName case-insensitively with entries of client.friends and then with the local
    * player's name, so the local player also counts as a match. A null name returns false.
    */
   public static boolean isFriend(String playerName, byte guard) {
      try {
         if(null == playerName) {
            if(guard != 8) {
               throw new IllegalStateException();
            }

            return false;
         } else {
            // The bound is client.contactCount times a constant, so only that many leading entries
            // of client.friends are compared.
            for(int index = 0; index < -632496377 * client.contactCount; ++index) {
               if(guard != 8) {
                  throw new IllegalStateException();
               }

               if(playerName.equalsIgnoreCase(client.friends[index].title)) {
                  if(guard != 8) {
                     throw new IllegalStateException();
                  }

                  return true;
               }
            }

            // equalsIgnoreCase returns false for a null argument, so a local player without a name
            // gives false. A null Player.localPlayer raises NullPointerException, which
            // ErrorWrapper rethrows.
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

   public abstract boolean canAdd(AbstractRenderer2 child);

   public abstract boolean containsChild(AbstractRenderer2 child);

   /**
    * Guards only against a negative cursor; a cursor at or past children.length still throws.
    * getSelectedChild and getCurrentChild make the same check.
    */
   public final AbstractRenderer2 getCurrentOrNull() {
      return this.childCursor * -238078505 >= 0?this.children[this.childCursor * -238078505]:null;
   }

   /**
    * Reads the primary table, as getPrimaryGraphic, getGraphicAt and getGraphicAtIndex do.
    */
   public AbstractVariable getGraphicSlotAlt(int index) {
      return this.primaryNodes.getAt(index, -1387705561);
   }

   public AbstractVariable getPrimaryGraphic(int index) {
      return this.primaryNodes.getAt(index, -1250536619);
   }

   public final AbstractRenderer2 getSelectedChild() {
      return this.childCursor * -238078505 >= 0?this.children[this.childCursor * -238078505]:null;
   }

   public final AbstractRenderer2 getCurrentChild(int guard) {
      try {
         AbstractRenderer2 child;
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
    * Returns the scaled secondaryCount, the same product the constructor uses to size
    * secondaryNodes.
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

   public abstract void layout();

   /**
    * Label lookup in the secondary table that returns getByName's result unchecked.
    */
   public AbstractVariable getGraphicByLabel(String label) {
      return this.secondaryNodes.getByName(label, 1576741551);
   }

   WidgetGroup2(AbstractRenderer5 environment, ArchiveIndex archive) {
      try {
         this.childCursor = 1011249689;
         this.name = archive.name;
         // Counts are stored scaled and multiplied back wherever they are used, so the table sizes
         // and loop bounds below go through the product, never the raw field.
         this.primaryCount = archive.entries.length * 788395677;
         this.primaryNodes = new VariableTable(this.primaryCount * 1170227125);

         int index;
         // Entry i is put at position i under its own label, so getAt positions follow archive
         // order.
         for(index = 0; index < this.primaryCount * 1170227125; ++index) {
            EntryDefinition entry = archive.entries[index];
            AbstractVariable graphic = this.createGraphic(entry);
            this.primaryNodes.put(index, entry.label, graphic, 129735959);
         }

         this.secondaryCount = 1668500857 * archive.otherEntries.length;
         this.secondaryNodes = new VariableTable(141200585 * this.secondaryCount);

         for(index = 0; index < 141200585 * this.secondaryCount; ++index) {
            EntryDefinition entry = archive.otherEntries[index];
            // The secondary table also uses createGraphic, so both tables hold objects from the
            // same factory.
            AbstractVariable graphic = this.createGraphic(entry);
            this.secondaryNodes.put(index, entry.label, graphic, -102935930);
         }

         // Children are built last, after both tables are complete. If any factory throws
         // part-way, the exception is rethrown through ErrorWrapper and no object is returned.
         this.children = new AbstractRenderer2[archive.extraEntries.length];

         for(index = 0; index < archive.extraEntries.length; ++index) {
            WidgetDef definition = archive.extraEntries[index];
            AbstractRenderer2 child = this.createChild(environment, definition);
            this.children[index] = child;
         }
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ev.<init>(" + ')');
      }
   }

   public final void setChildPaint(int index, Matrix4 renderer) {
      this.children[this.childCursor * -238078505].setFont(index, renderer);
   }

   public final void setChildFont(int index, Matrix4 renderer) {
      this.children[this.childCursor * -238078505].setFont(index, renderer);
   }

   /**
    * Direct index with no range check beyond the array's own; an out-of-range index is rethrown
    * through ErrorWrapper.
    */
   public final AbstractRenderer2 getChild(int index, byte guard) {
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

   public abstract void update();

   /**
    * Secondary-table label lookup with an ErrorWrapper catch.
    */
   public AbstractVariable getGraphicByTag(String label, short guard) {
      try {
         return this.secondaryNodes.getByName(label, 134251248);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ev.ag(" + ')');
      }
   }

   /**
    * Primary-table positional lookup with an ErrorWrapper catch.
    */
   public AbstractVariable getGraphicAtIndex(int index, int guard) {
      try {
         return this.primaryNodes.getAt(index, 1535177563);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ev.aa(" + ')');
      }
   }

   /**
    * getChildCursor, getCursorIndex and getSelectedIndex return the same value as getChildOffset.
    */
   public final int getChildCursor() {
      return this.childCursor * -238078505;
   }

   public final int getCursorIndex() {
      return this.childCursor * -238078505;
   }

   public final int getSelectedIndex() {
      return this.childCursor * -238078505;
   }

   public final void setChildFlag(int index, Matrix4 renderer, int guard) {
      try {
         this.children[this.childCursor * -238078505].setFont(index, renderer);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ev.at(" + ')');
      }
   }

   int primaryCount;

   public AbstractVariable getGraphicAt(int index) {
      return this.primaryNodes.getAt(index, 891258246);
   }

   /**
    * Reads an id from the int stack and calls SceneLoader.toggleFlag with it unless the id is -1.
    * Nothing is written back to either stack.
    */
   static final void releaseResource(ScriptState state, int guard) {
      try {
         int id = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
         if(id != -1) {
            if(guard == 578856540) {
               return;
            }

            SceneLoader.toggleFlag(id, 796064397);
         }
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ev.apz(" + ')');
      }
   }

   /**
    * client.longValues is static, shared scratch space, so its three elements are read straight
    * after projectEffect fills them from state.buffer and the popped value. They are written to
    * the int stack one after another, element 0 first.
    */
   static final void pushLightValues(ScriptState state, int guard) {
      try {
         int value = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
         SpriteTask.projectEffect(state.buffer, value, client.longValues); // twin of ScriptOps5.pushCoordinates for state.buffer
         state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = client.longValues[0];
         state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = client.longValues[1];
         state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = client.longValues[2];
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ev.arn(" + ')');
      }
   }

   /**
    * Reads a group and an index from two adjacent int slots. On the paths that write, the result
    * is the label of that group's child, or "" when the group is not cached or the label is null.
    * An out-of-range group or index is rethrown through ErrorWrapper.
    */
   static final void pushComponentLabel(ScriptState state, byte guard) {
      try {
         state.intStackSize -= 688681354;
         int group = state.intStack[state.intStackSize * 1830323725];
         int index = state.intStack[1 + state.intStackSize * 1830323725];
         if(ObjectRegistry.cachedEntries[group] == null) {
            if(guard >= 1) {
               return;
            }

            state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] = "";
         } else {
            String label = ObjectRegistry.cachedEntries[group].children[index].label;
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
    * Reads a key and an id and fetches the holder for id through PathState.cache.getGroupChecked.
    * The entry for key is loaded from ObjectCache3.sharedPool in both branches. A symbol holder
    * yields a string from getStringParam, passed holder.label, on the object stack. Any other
    * holder yields an int from getIntParam, passed the scaled holder.level, on the int stack.
    */
   static final void executeGraphicOp(ScriptState state, byte guard) {
      try {
         state.intStackSize -= 688681354;
         int key = state.intStack[1830323725 * state.intStackSize];
         int id = state.intStack[1 + 1830323725 * state.intStackSize];
         WorkerHolder holder = PathState.cache.getGroupChecked(id, -1218547269);
         if(holder.isSymbol(1307418361)) {
            if(guard <= 14) {
               throw new IllegalStateException();
            }

            state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] = ObjectCache3.sharedPool.loadEntry(key, 2050657059).getStringParam(id, holder.label, 592148664);
         } else {
            state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = ObjectCache3.sharedPool.loadEntry(key, 1834168277).getIntParam(id, holder.level * -987361679, 1782776408);
         }
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ev.aon(" + ')');
      }
   }

   /**
    * Unwrapped setTexture forwarding, identical to setChildTexture.
    */
   public final void setChildTextureAlt(int index, int value, UiEventListener model) {
      children[childCursor * -238078505].setTexture(index, value, model);
   }
}
