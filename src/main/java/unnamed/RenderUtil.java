/*
 * Static rendering and script helpers: a one-time HSL colour table build, stack pushes of client
 * flags, setting widget morph coordinates, labelling nearby actors, a paired quicksort, and
 * redrawing the minimap when the plane changes. The script helpers pop or push
 * ScriptState.intStack through intStackSize, so each one must change the stack size by exactly the
 * amount it consumes.
 */
package unnamed;

public class RenderUtil {

	static final int maskHigh = 63;

	static final int stepSize = 2;

	static final int gammaShift = 8;

	static final int colorMaskLow = 16;

	static final int maskLow = 62;

	static final int unitStep = 1;

	static String[] cacheNames;

	public static CacheEntry cacheLoader;

	/**
	 * The constructor always throws an Error, which the RuntimeException clause does not catch, so
	 * the class is never instantiated.
	 */
	RenderUtil() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ol.<init>(" + ')');
		}
	}

	// Builds the HSL to RGB and HSL to BGR lookup tables with a slightly randomised brightness exponent.
	static void initHslTable(int guard) {
		try {
			// The tables are built only once; later calls return as soon as hslToRgb exists.
			if (null != Palette.hslToRgb) {
				if (guard == -2058156581) {
					while (true) {
					}
				}

				return;
			}

			Palette.hslToRgb = new int[65536];
			Palette.hslToBgr = new int[65536];

			// The brightness exponent is drawn from [0.685, 0.715), which gives each run slightly
			// different colours.
			var brightness = 0.7 + (Math.random() * 0.03 - 0.015);

			int index = 0;
			double hue;
			while (index < 65536) {
				// Each of the 65536 indexes packs 6 bits of hue, 3 bits of saturation and 7 bits
				// of lightness. Hue and saturation get half a bucket added, so hue bucket 0 gives
				// 0.0078125 and saturation bucket 0 gives 0.0625.
				hue = (index >> 10 & 63) / 64.0 + 0.0078125;
				double saturation = (index >> 7 & 7) / 8.0 + 0.0625;
				double lightness = (index & 127) / 128.0;
				double red = lightness;
				double green = lightness;
				double blue = lightness;
				double maxChannel;
				double minChannel;

				// Saturation is never below 0.0625, so this branch runs for every index and the
				// grey fallback is never used.
				if (saturation != 0.0) {
					if (lightness < 0.5) {
						if (guard == -2058156581) {
							throw new IllegalStateException();
						}

						maxChannel = lightness * (saturation + 1.0);
					} else {
						maxChannel = lightness + saturation - lightness * saturation;
					}

					minChannel = lightness * 2.0 - maxChannel;

					// Red samples the hue one third ahead and blue one third behind, each wrapped
					// back into 0 to 1, and all three channels use the same piecewise ramp.
					double hueRed = hue + 0.3333333333333333;

					if (hueRed > 1.0) {
						if (guard == -2058156581) {
							while (true) {
							}
						}

						hueRed--;
					}

					double hueGreen = hue;
					double hueBlue = hue - 0.3333333333333333;

					if (hueBlue < 0.0) {
						if (guard == -2058156581) {
							throw new IllegalStateException();
						}

						hueBlue++;
					}

					if (6.0 * hueRed < 1.0) {
						if (guard == -2058156581) {
							while (true) {
							}
						}

						red = minChannel + hueRed * (6.0 * (maxChannel - minChannel));
					} else if (hueRed * 2.0 < 1.0) {
						red = maxChannel;
					} else if (hueRed * 3.0 < 2.0) {
						if (guard == -2058156581) {
							while (true) {
							}
						}

						red = minChannel + (maxChannel - minChannel) * (0.6666666666666666 - hueRed) * 6.0;
					} else {
						red = minChannel;
					}

					if (6.0 * hueGreen < 1.0) {
						if (guard == -2058156581) {
							throw new IllegalStateException();
						}

						green = minChannel + hueGreen * (6.0 * (maxChannel - minChannel));
					} else if (2.0 * hueGreen < 1.0) {
						if (guard == -2058156581) {
							return;
						}

						green = maxChannel;
					} else if (hueGreen * 3.0 < 2.0) {
						if (guard == -2058156581) {
							while (true) {
							}
						}

						green = 6.0 * ((0.6666666666666666 - hueGreen) * (maxChannel - minChannel)) + minChannel;
					} else {
						green = minChannel;
					}

					if (6.0 * hueBlue < 1.0) {
						if (guard == -2058156581) {
							throw new IllegalStateException();
						}

						blue = hueBlue * (6.0 * (maxChannel - minChannel)) + minChannel;
					} else if (hueBlue * 2.0 < 1.0) {
						blue = maxChannel;
					} else if (hueBlue * 3.0 < 2.0) {
						if (guard == -2058156581) {
							throw new IllegalStateException();
						}

						blue = minChannel + (maxChannel - minChannel) * (0.6666666666666666 - hueBlue) * 6.0;
					} else {
						blue = minChannel;
					}
				}

				double redPow = Math.pow(red, brightness);
				double greenPow = Math.pow(green, brightness);
				double bluePow = Math.pow(blue, brightness);
				// Every channel stays below 1 and the exponent is below 1, so the power stays
				// below 1 and each component fits in 0 to 255.
				int redValue = (int) (256.0 * redPow);
				int greenValue = (int) (256.0 * greenPow);
				int blueValue = (int) (bluePow * 256.0);
				Palette.hslToRgb[index] = (greenValue << 8) + (redValue << 16) + blueValue & 16777215;
				// This is the same packing as hslToRgb but with red and blue swapped.
				Palette.hslToBgr[index] = (greenValue << 8) + (blueValue << 16) + redValue;

				index++;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ol.b(" + ')');
		}
	}

	/**
	 * Pushes 1 when client.featureEnabled is set and 0 otherwise.
	 */
	static final void pushClientFlag(ScriptState state, byte b) {
		try {
			int[] stack = state.intStack;
			int index = (state.intStackSize -= 1803142971) * 1830323725 - 1;

			int result;
			if (client.featureEnabled) {
				if (b == 32) {
					return;
				}

				result = 1;
			} else {
				result = 0;
			}

			stack[index] = result;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ol.ut(" + ')');
		}
	}

	static final void setEntityCoords(WidgetNode node, WidgetGroup group, ScriptState state, int guard) {
		try {
			// Pops two values: the lower slot becomes morphX and the next slot becomes morphY.
			state.intStackSize -= 688681354;

			node.morphX = -1140554065 * state.intStack[state.intStackSize * 1830323725];
			node.morphY = 1278618371 * state.intStack[state.intStackSize * 1830323725 + 1];

			ViewRenderer.markSessionSlot(node, 604516279);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ol.fh(" + ')');
		}
	}

	/**
	 * menuEntries is cleared before the pause check, so a paused call leaves it empty.
	 */
	static void scanNearbyActors(RenderContext context, NodeQueue queue, int x, int y, short s) {
		try {
			SceneTile.menuEntries.clear(943419484);

			if (ViewportBounds.panBlocked) {
				if (s != 8192) {
					return;
				}

				return;
			}

			// For each entity, loads the overlay definition keyed by its lifetime and skips
			// definitions that are not targetable. A label is drawn only when tryPlaceLabel
			// accepts the position.
			for (var entity = (EntityState) queue.first((byte) -20); entity != null; entity = (EntityState) queue.next(-1957031759)) {
				if (s != 8192) {
					throw new IllegalStateException();
				}

				var definition = ViewportBounds.overlayDefs.loadEntry(entity.lifetime * -1385584549, 930463192);

				if (!TileKey.isTargetable(definition, (byte) -56)) {
					if (s != 8192) {
						throw new IllegalStateException();
					}
				} else if (OverlayHelper.tryPlaceLabel(context, entity, definition, x, y, 1908795903)) {
					ConnectionManager.drawLabelOverlay(context, entity, definition, -1381734573);
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ol.be(" + ')');
		}
	}

	/**
	 * Pushes 1 when the session settings report enabled and 0 otherwise.
	 */
	static final void pushMembershipState(ScriptState state, byte b) {
		try {
			int[] stack = state.intStack;
			int index = (state.intStackSize -= 1803142971) * 1830323725 - 1;
			int result;

			if (ClientRuntime.sessionManager.settings.isEnabled(1720705696)) {
				if (b >= 99) {
					while (true) {
					}
				}

				result = 1;
			} else {
				result = 0;
			}

			stack[index] = result;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ol.ape(" + ')');
		}
	}

	/**
	 * Sorts keys ascending in place over [lo, hi] and moves values in step, so each value stays
	 * paired with its key.
	 */
	static void quickSortPairs(long[] keys, int[] values, int lo, int hi, int token) {
		try {
			if (lo < hi) {
				if (token == -2083152502) {
					return;
				}

				var mid = (lo + hi) / 2;

				int store = lo;

				var pivot = keys[mid];

				keys[mid] = keys[hi];
				keys[hi] = pivot;

				var pivotIdx = values[mid];

				values[mid] = values[hi];
				values[hi] = pivotIdx;

				int flag;

				// When the pivot is not Long.MAX_VALUE, odd positions compare against pivot + 1,
				// so keys equal to the pivot are split between both sides. For example, with pivot
				// 5, a key of 5 at j = 3 moves left but the same key at j = 2 does not. A mask of
				// 0 for Long.MAX_VALUE keeps pivot + 1 from overflowing.
				if (pivot == Long.MAX_VALUE) {
					if (token == -2083152502) {
						while (true) {
						}
					}

					flag = 0;
				} else {
					flag = 1;
				}
				var mask = flag;

				int j = lo;
				while (j < hi) {
					if (token == -2083152502) {
						while (true) {
						}
					}

					if (keys[j] < pivot + (j & mask)) {
						if (token == -2083152502) {
							throw new IllegalStateException();
						}

						var tmpL = keys[j];
						keys[j] = keys[store];
						keys[store] = tmpL;
						var tmpI = values[j];
						values[j] = values[store];
						values[store++] = tmpI;
					}
					j++;
				}

				// Puts the pivot at store, between the smaller keys and the rest, and then sorts
				// each side without it.
				keys[hi] = keys[store];
				keys[store] = pivot;
				values[hi] = values[store];
				values[store] = pivotIdx;

				quickSortPairs(keys, values, lo, store - 1, 2104508416);
				quickSortPairs(keys, values, 1 + store, hi, -630362755);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ol.o(" + ')');
		}
	}

	/**
	 * Stops early if the local player's plane matches lastMapId or no scene is loaded. lastMapId
	 * is updated only when the minimap render succeeds, so a failed render is tried again on the
	 * next call.
	 */
	static void syncSelectedState(RenderContext context, byte b) {
		try {
			if (Player.localPlayer.plane == 1437188723 * SoundSettings.lastMapId) {
				if (b == 9) {
					while (true) {
					}
				}

				return;
			}

			if (client.worldView.getScene((byte) 77) == null) {
				if (b == 9) {
					while (true) {
					}
				}

				return;
			}

			Clock.nextMonotonicTime(189253790);

			if (SoundSettings.renderMinimapImage(context, Player.localPlayer.plane)) {
				if (b == 9) {
					while (true) {
					}
				}

				SoundSettings.lastMapId = Player.localPlayer.plane * 189379259;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ol.b(" + ')');
		}
	}

}
