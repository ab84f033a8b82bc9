/*
 * Abstract base for a value source that keeps an integer state and a Config, with subclasses
 * supplying how values are read, written and classified. dispatch, dispatchOne and dispatchTwo
 * each pass a value to emit unless classify returns TYPE_THREE. Static helpers test for separator
 * characters, draw a location's sprite, and push a widget's shadow flag onto a script stack.
 */
package unnamed;

public abstract class StateBase {
	protected static final int TYPE_TWO = 2;
	public static final int TYPE_THREE = 3;
	protected Config cursorSource;
	protected int state;
	protected static final int TYPE_ONE = 1;
	public static ConfigHolder sharedHolder;

	abstract int getMode();

	/**
	 * The state field holds the given value multiplied by -1472532929, not the raw value.
	 */
	StateBase(int initialState, Config source) {
      try {
         this.state = initialState * -1472532929;
         this.cursorSource = source;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "tv.<init>(" + ')');
      }
   }

	/**
	 * cursorSource is set first so that nextValue already sees it. That abstract call runs before
	 * any subclass field initialisers, so an override must not depend on them.
	 */
	StateBase(Config source) {
      try {
         this.cursorSource = source;
         this.state = this.nextValue(917551149) * -1472532929;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "tv.<init>(" + ')');
      }
   }

	abstract int classify(int value, int check);

	/**
	 * Only TYPE_THREE drops the value; TYPE_ONE, TYPE_TWO or any other code reaches emit.
	 */
	void dispatch(int value, int check) {
      try {
         if(this.classify(value, 149863687) != TYPE_THREE) {
            this.emit(value, -2063267897);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "tv.d(" + ')');
      }
   }

	abstract void emit(int value, int check);

	void dispatchOne(int value) {
		if(this.classify(value, 819231862) != TYPE_THREE) {
			this.emit(value, -2006183207);
		}

	}

	abstract int getPosition();

	abstract int peekValue(int check);

	abstract int nextValue(int check);

	abstract int advanceBy(int check);

	abstract void setValue(int value);

	abstract void writeValue(int value);

	abstract int scanValue(int check);

	void dispatchTwo(int value) {
		if(this.classify(value, 67475111) != TYPE_THREE) {
			this.emit(value, -2118564615);
		}

	}

	/**
	 * With check below -1646371993, returns true for a non-breaking space, space and underscore,
	 * and false for other characters apart from hyphen.
	 */
	static final boolean isSeparatorChar(char character, int check) {
      try {
         if('\u00a0' != character) {
            if(check >= -1646371993) {
               while(true) {
               }
            }

            if(character != ' ' && character != '_') {
               if(check >= -1646371993) {
                  while(true) {
                  }
               }

               if('-' != character) {
                  return false;
               }

               if(check >= -1646371993) {
                  throw new IllegalStateException();
               }
            }
         }

         return true;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "tv.d(" + ')');
      }
   }

   static void drawSprite(RenderContext context, LocDefinition loc, int rotationOffset, int x, int y, byte check) {
		try {
			// Drawing stops when the looked-up definition's multiplied modelId is -1 or when no
			// model loads.
			ValueEntry definition = ArraySorter.activeWl.getEntry(516340991 * loc.modelIndex, (byte)38);
			if(definition.modelId * 2083902313 == -1) {
				if(check >= 8) {
					while(true) {
					}
				}

				return;
			}

			int orientation;
			if(loc.rotatable) {
				// Adds rotationOffset to the multiplied seed and keeps the low two bits, giving 0
				// to 3. For example, 2 plus 3 is 5, and 5 & 3 is 1, an odd turn.
				orientation = 3 & loc.rotationSeed * -206268655 + rotationOffset;
			} else {
				orientation = 0;
			}

			CacheEntry entry = definition.loadModelChecked(context, orientation, loc.variant, (byte)58);
			if(null == entry) {
				return;
			}

			int width = -356856315 * loc.sizeX;
			int height = loc.sizeY * -9281349;
			// Odd orientations are turned by 90 degrees, so the sides swap.
			if((orientation & 1) == 1) {
				width = loc.sizeY * -9281349;
				height = -356856315 * loc.sizeX;
			}

			int drawWidth = entry.getHeight();
			int drawHeight = entry.getHeight3();
			// When enabled, the drawn size is four per size unit instead of the model's own size.
			// A loc with sizes 2 and 3 turned once draws 12 by 8.
			if(definition.enabled) {
				if(check >= 8) {
					throw new IllegalStateException();
				}

				drawWidth = width * 4;
				drawHeight = height * 4;
			}

			// A nonzero variant colour is ORed with -16777216 to set the top byte, and y is raised
			// by (height - 1) * 4, which is 8 for height 3.
			if(definition.variant * -661313473 != 0) {
				entry.drawAlphaShaded(x, y - (height - 1) * 4, drawWidth, drawHeight, 0, -16777216 | definition.variant * -661313473, 1);
			} else {
				entry.drawShadedRect(x, y - (height - 1) * 4, drawWidth, drawHeight);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "tv.x(" + ')');
		}
	}

	/**
	 * Pushes 1 when the chosen widget casts a shadow, otherwise 0. The slot is found the same way
	 * as in pushSeqStart, from the adjusted intStackSize.
	 */
	static final void storeFlag(ScriptState state, int check) {
      try {
         WidgetNode widget = (state.useSecondary ? state.secondaryRef : state.primaryRef).entry;
         int[] stack = state.intStack;
         int slot = (state.intStackSize -= 1803142971) * 1830323725 - 1;
         int flag;
         if(widget.castShadow) {
            if(check <= -1803142971) {
               throw new IllegalStateException();
            }

            flag = 1;
         } else {
            flag = 0;
         }

         stack[slot] = flag;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "tv.pc(" + ')');
      }
   }
}
