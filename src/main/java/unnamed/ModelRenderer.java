/*
 * Adapts a shared ActorState to the scene-entity interface, and nearly every query and draw hook
 * simply forwards to renderState. The three model-drawing passes (getTileB, getTileC, getObjectA)
 * each build a model, apply the current bounds and frame, draw it into the single tile slot and
 * refresh the cached bounding sphere at the entity's position. Those passes also recompute
 * hasContent, which several flag queries and isValidPlane report, and the bounding-sphere getters
 * return null until one pass has run. Hit tests build a model with a different request and test a
 * point against it, while the linking and height operations always throw. A static helper counts
 * definitions placed inside a region, read from a packed byte stream.
 */
package unnamed;

public class ModelRenderer extends MovableEntity implements Drawable {

	/**
	 * Bounding sphere of the last drawn model: created on the first draw pass, updated in place on
	 * later ones, and null before any pass.
	 */
	BoundingSphere cachedModel;
	/**
	 * Set once in the constructor and handed to Config2.obtainPooled on each draw pass.
	 */
	boolean isTransparent;
	/**
	 * True from construction until a draw pass recomputes it as model.i() or an attached listener;
	 * the content flags and isValidPlane report it.
	 */
	boolean hasContent;

	public ActorState renderState;

	@Override
	Result getTileB ( RenderContext context ) {
		// A null model makes the pass return null and leaves hasContent and cachedModel untouched.
		ModelLoader model = this.renderState.buildModel( context, 2048, false, true, (byte) 61 );
		if ( null == model ) {
			return null;
		} else {
			ModelFrame frame = this.getModelFrame (  );
			Result result = Config2.obtainPooled ( this.isTransparent, 1247598787 );
			// Bounds and frame are applied before drawing, so the draw sees the updated model; the
			// true argument separates this pass from clearTile and setTile, which pass false.
			this.renderState.applyModelUpdate( context, model, frame, this.minX, this.maxX, this.minY, this.maxY, true, -729527777 );
			// Only tile slot 0 is drawn into; the constructor calls resetTiles with 1.
			model.draw ( frame, this.tiles[0], 0 );
			if ( null != this.renderState.listener ) {
				// Listener state is flushed into the context's render cache on every pass that has
				// a listener.
				context.addRenderCache ( this.renderState.listener.flushState (  ) );
			}
			this.hasContent = model.i (  ) || null != this.renderState.listener;
			final Transform transform = this.getTransform (  );
			// Position components are truncated to int, so x 10.9 becomes 10; the sphere is
			// created once and then moved with drawOverlay.
			if ( this.cachedModel == null ) {
				this.cachedModel = MapLoader.newOverlayDef ( (int) transform.position.x, (int) transform.position.y, (int) transform.position.z, model, (byte) -20 );
			} else {
				RenderException.drawOverlay ( this.cachedModel, (int) transform.position.x, (int) transform.position.y, (int) transform.position.z, model, -618508266 );
			}
			return result;
		}
	}

	@Override
	Result getTileC ( RenderContext context, int guard ) {
		try {
			// Same steps as getTileB; any RuntimeException is rethrown wrapped with this method's
			// tag.
			ModelLoader model = this.renderState.buildModel( context, 2048, false, true, (byte) -36 );
			if ( null == model ) {
				if ( guard >= -1572997541 ) {
					throw new IllegalStateException (  );
				}
				return null;
			}
			ModelFrame frame = this.getModelFrame (  );
			Result result = Config2.obtainPooled ( this.isTransparent, 976780327 );
			this.renderState.applyModelUpdate( context, model, frame, this.minX, this.maxX, this.minY, this.maxY, true, 1044865433 );
			model.draw ( frame, this.tiles[0], 0 );
			if ( null != this.renderState.listener ) {
				if ( guard >= -1572997541 ) {
					throw new IllegalStateException (  );
				}
				context.addRenderCache ( this.renderState.listener.flushState (  ) );
			}
			boolean contentPresent;
			// contentPresent ends up equal to model.i() || renderState.listener != null, as in getTileB.
			if ( !model.i (  ) ) {
				if ( guard >= -1572997541 ) {
					while ( true ) {
					}
				}
				contentPresent = null != this.renderState.listener;
			} else {
				contentPresent = true;
			}
			this.hasContent = contentPresent;
			final Transform transform = this.getTransform (  );
			if ( this.cachedModel == null ) {
				this.cachedModel = MapLoader.newOverlayDef ( (int) transform.position.x, (int) transform.position.y, (int) transform.position.z, model, (byte) -20 );
			} else {
				RenderException.drawOverlay ( this.cachedModel, (int) transform.position.x, (int) transform.position.y, (int) transform.position.z, model, -618508266 );
			}
			return result;
		} catch ( RuntimeException ex ) {
			throw ExceptionWrapper.wrapException ( ex, "xh.bh(" + ')' );
		}
	}

	@Override
	boolean isBlocked ( byte guard ) {
		try {
			// Never reports blocked; isSolid and the final flag queries below likewise return
			// false whatever the state.
			return false;
		} catch ( RuntimeException ex ) {
			throw ExceptionWrapper.wrapException ( ex, "xh.bc(" + ')' );
		}
	}

	@Override
	final boolean hasFlagsJ (  ) {
		return false;
	}

	@Override
	boolean hasFlagsC (  ) {
		return false;
	}

	@Override
	boolean hasFlagsD (  ) {
		return false;
	}

	@Override
	final boolean isSolid ( int guard ) {
		try {
			return false;
		} catch ( RuntimeException ex ) {
			throw ExceptionWrapper.wrapException ( ex, "xh.bj(" + ')' );
		}
	}

	@Override
	final boolean hasFlagsI (  ) {
		return false;
	}

	@Override
	boolean hasFlagsE (  ) {
		// The four content flags all mirror hasContent, so they read true before the first draw
		// pass.
		return this.hasContent;
	}

	@Override
	boolean hasFlagsF (  ) {
		return this.hasContent;
	}

	@Override
	boolean hasFlagsG (  ) {
		return this.hasContent;
	}

	@Override
	boolean hasFlagsH (  ) {
		return this.hasContent;
	}

	@Override
	final boolean hasFlagsK (  ) {
		return false;
	}

	@Override
	final boolean hasFlagsL (  ) {
		return false;
	}

	@Override
	final boolean hasFlagsM (  ) {
		return false;
	}

	@Override
	public void reset (  ) {
	}

	@Override
	final boolean hasFlagsP (  ) {
		return false;
	}

	@Override
	public BoundingSphere getTileE ( RenderContext context ) {
		// All five tile getters return the same cached sphere and ignore the context; it is null
		// until a draw pass has run.
		return this.cachedModel;
	}

	@Override
	public BoundingSphere getTileF ( RenderContext context ) {
		return this.cachedModel;
	}

	@Override
	public BoundingSphere getTileA ( RenderContext context ) {
		return this.cachedModel;
	}

	@Override
	public BoundingSphere getTileG ( RenderContext context ) {
		return this.cachedModel;
	}

	@Override
	public BoundingSphere getTileD ( RenderContext context, int guard ) {
		try {
			return this.cachedModel;
		} catch ( RuntimeException ex ) {
			throw ExceptionWrapper.wrapException ( ex, "xh.bx(" + ')' );
		}
	}

	@Override
	public void release ( int guard ) {
		try {
			return;
		} catch ( RuntimeException ex ) {
			throw ExceptionWrapper.wrapException ( ex, "xh.b(" + ')' );
		}
	}

	@Override
	public int getId(int guard) {
		try {
			// getId, getA and getX return the same scaled locationHash; getS and getType share
			// shapeType, and getL, getU and getOrientation share offsetY.
			return this.renderState.locationHash * 1510205517;
		} catch ( RuntimeException ex ) {
			throw ExceptionWrapper.wrapException ( ex, "xh.n(" + ')' );
		}
	}

	@Override
	public void drawE ( RenderContext context ) {
		// The three frame hooks differ only in the constant passed to refreshFrame; drawO, drawT,
		// drawI and drawM likewise all call releaseModel.
		this.renderState.refreshFrame( context, -2022513913 );
	}

	@Override
	public void drawZ ( RenderContext context ) {
		this.renderState.refreshFrame( context, -1826516578 );
	}

	@Override
	public void drawP ( RenderContext context, int guard ) {
		try {
			this.renderState.refreshFrame( context, -1863558186 );
		} catch ( RuntimeException ex ) {
			throw ExceptionWrapper.wrapException ( ex, "xh.p(" + ')' );
		}
	}

	@Override
	public void drawO ( RenderContext context, int guard ) {
		try {
			this.renderState.releaseModel( context, (short) 8985 );
		} catch ( RuntimeException ex ) {
			throw ExceptionWrapper.wrapException ( ex, "xh.o(" + ')' );
		}
	}

	@Override
	public void drawT ( RenderContext context ) {
		this.renderState.releaseModel( context, (short) 3301 );
	}

	@Override
	public void drawI ( RenderContext context ) {
		this.renderState.releaseModel( context, (short) -24391 );
	}

	@Override
	public void drawM ( RenderContext context ) {
		this.renderState.releaseModel( context, (short) 6178 );
	}

	@Override
	public int getS (  ) {
		return this.renderState.shapeType * 1597281685;
	}

	@Override
	public int getType ( int guard ) {
		try {
			return this.renderState.shapeType * 1597281685;
		} catch ( RuntimeException ex ) {
			throw ExceptionWrapper.wrapException ( ex, "xh.k(" + ')' );
		}
	}

	@Override
	public int getMaxZ ( ) {
		// getMaxZ, getMaxX, getMaxY, getSizeX and getNegatedValue all make the same
		// cacheStampChecked call, differing only in its byte argument.
		return this.renderState.cacheStampChecked( (byte) 67 );
	}

	@Override
	public int getMaxX ( ) {
		return this.renderState.cacheStampChecked( (byte) 74 );
	}

	@Override
	public boolean isG (  ) {
		// isG, isR, isV and isH all delegate to isSupported with different constants.
		return this.renderState.isSupported( 427050003 );
	}

	@Override
	public boolean isR ( int guard ) {
		try {
			return this.renderState.isSupported( 523617460 );
		} catch ( RuntimeException ex ) {
			throw ExceptionWrapper.wrapException ( ex, "xh.r(" + ')' );
		}
	}

	@Override
	public int getA (  ) {
		return this.renderState.locationHash * 1510205517;
	}

	@Override
	public int getX (  ) {
		return this.renderState.locationHash * 1510205517;
	}

	@Override
	public int getL (  ) {
		return this.renderState.offsetY * 1040888257;
	}

	@Override
	public int getU (  ) {
		return this.renderState.offsetY * 1040888257;
	}

	@Override
	public boolean isV (  ) {
		return this.renderState.isSupported( -393003779 );
	}

	@Override
	public int getOrientation ( byte guard ) {
		try {
			return this.renderState.offsetY * 1040888257;
		} catch ( RuntimeException ex ) {
			throw ExceptionWrapper.wrapException ( ex, "xh.d(" + ')' );
		}
	}

	@Override
	public int getNegatedX (  ) {
		// getNegatedX, getNegatedDepth and getNegatedY share getNegatedStampD.
		return this.renderState.getNegatedStampD( 1530266031 );
	}

	@Override
	public int getNegatedDepth (  ) {
		return this.renderState.getNegatedStampD( -1105399767 );
	}

	@Override
	public int getNegatedValue ( byte guard ) {
		try {
			return this.renderState.cacheStampChecked( (byte) 114 );
		} catch ( RuntimeException ex ) {
			throw ExceptionWrapper.wrapException ( ex, "xh.by(" + ')' );
		}
	}

	@Override
	public int getMaxY ( ) {
		return this.renderState.cacheStampChecked( (byte) 45 );
	}

	@Override
	public int getSizeX ( ) {
		return this.renderState.cacheStampChecked( (byte) 122 );
	}

	@Override
	public boolean isH (  ) {
		return this.renderState.isSupported( -1787624803 );
	}

	public ModelRenderer ( World config, RenderContext context, DefinitionCache2 defCache, LocDefinition locDef, int level, int plane, int x, int y, int z, boolean suppressTransparency, int minX, int maxX, int minY, int maxY, int shape, int rotation, int option ) {
		// Collision and classification flags are fixed at construction from locDef.clipType and from
		// shape plus rotation.
		super ( config, level, plane, x, y, z, minX, maxX, minY, maxY, 1 == -1612237411 * locDef.clipType, ModelPart.checkWorldState ( shape, rotation, -1839219440 ) );
		try {
			// Starts true so the content flags report content before any draw pass has measured
			// the model.
			this.hasContent = true;
			// The state receives this renderer itself along with both plane values and the
			// suppress and option arguments.
			this.renderState = new ActorState ( context, defCache, locDef, shape, rotation, this.plane, plane, this, suppressTransparency, option );
			// A definition with a nonzero blocked value is transparent unless suppressTransparency
			// is true; with suppression set this is always false.
			this.isTransparent = 0 != -1646175401 * locDef.blocked && !suppressTransparency;
			// Called with 1; the draw passes only ever read tiles[0].
			this.resetTiles ( 1, (byte) -5 );
		} catch ( RuntimeException ex ) {
			throw ExceptionWrapper.wrapException ( ex, "xh.<init>(" + ')' );
		}
	}

	@Override
	public int getNegatedY ( byte guard ) {
		try {
			return this.renderState.getNegatedStampD( -268749900 );
		} catch ( RuntimeException ex ) {
			throw ExceptionWrapper.wrapException ( ex, "xh.bm(" + ')' );
		}
	}

	@Override
	void clearTile ( RenderContext context ) {
		// Builds with a different request from the draw passes and applies bounds with false; a
		// null model makes this a no-op, exactly as in setTile.
		ModelLoader model = this.renderState.buildModel( context, 262144, true, true, (byte) 19 );
		if ( null != model ) {
			this.renderState.applyModelUpdate( context, model, this.getModelFrame (  ), this.minX, this.maxX, this.minY, this.maxY, false, 997449496 );
		}

	}

	@Override
	boolean canPass ( RenderContext context, int x, int y, byte guard ) {
		try {
			// A null model counts as no hit; otherwise the point is tested against the model under
			// the current frame. checkBounds and checkAt do the same apart from the byte argument.
			ModelLoader model = this.renderState.buildModel( context, 131072, false, false, (byte) -64 );
			return null == model ? false : model.hitTest ( x, y, this.getModelFrame (  ), false, 0 );
		} catch ( RuntimeException ex ) {
			throw ExceptionWrapper.wrapException ( ex, "xh.bo(" + ')' );
		}
	}

	@Override
	void setTile ( RenderContext context, int guard ) {
		try {
			ModelLoader model = this.renderState.buildModel( context, 262144, true, true, (byte) 55 );
			if ( null != model ) {
				if ( guard == Integer.MIN_VALUE ) {
					while ( true ) {
					}
				}
				this.renderState.applyModelUpdate( context, model, this.getModelFrame (  ), this.minX, this.maxX, this.minY, this.maxY, false, 1752622011 );
			}
		} catch ( RuntimeException ex ) {
			throw ExceptionWrapper.wrapException ( ex, "xh.bn(" + ')' );
		}

	}

	@Override
	final void linkTile ( RenderContext context, Effect effect, int x, int y, int z, boolean link, int guard ) {
		try {
			// linkTile, linkNeighbor, clearLinks and setHeight always throw IllegalStateException;
			// the ones with a try block wrap it with a method tag.
			throw new IllegalStateException (  );
		} catch ( RuntimeException ex ) {
			throw ExceptionWrapper.wrapException ( ex, "xh.bv(" + ')' );
		}
	}

	@Override
	final void linkNeighbor ( RenderContext context, Effect effect, int x, int y, int z, boolean link ) {
		throw new IllegalStateException (  );
	}

	@Override
	final void clearLinks (  ) {
		throw new IllegalStateException (  );
	}

	@Override
	boolean isValidPlane ( int guard ) {
		try {
			return this.hasContent;
		} catch ( RuntimeException ex ) {
			throw ExceptionWrapper.wrapException ( ex, "xh.bw(" + ')' );
		}
	}

	@Override
	boolean checkBounds ( RenderContext context, int x, int y ) {
		ModelLoader model = this.renderState.buildModel( context, 131072, false, false, (byte) 60 );
		return null == model ? false : model.hitTest ( x, y, this.getModelFrame (  ), false, 0 );
	}

	@Override
	boolean checkAt ( RenderContext context, int x, int y ) {
		ModelLoader model = this.renderState.buildModel( context, 131072, false, false, (byte) -61 );
		return null == model ? false : model.hitTest ( x, y, this.getModelFrame (  ), false, 0 );
	}

	public void attachListener ( TimeData data, int guard ) {
		try {
			// Forwards the data to renderState unchanged.
			this.renderState.setSyncPacketChecked( data, -862148027 );
		} catch ( RuntimeException ex ) {
			throw ExceptionWrapper.wrapException ( ex, "xh.bk(" + ')' );
		}
	}

	@Override
	void setHeight ( int guard ) {
		try {
			throw new IllegalStateException (  );
		} catch ( RuntimeException ex ) {
			throw ExceptionWrapper.wrapException ( ex, "xh.bd(" + ')' );
		}
	}

	@Override
	Result getObjectA ( RenderContext context ) {
		ModelLoader model = this.renderState.buildModel( context, 2048, false, true, (byte) 19 );
		if ( null == model ) {
			return null;
		} else {
			ModelFrame frame = this.getModelFrame (  );
			Result result = Config2.obtainPooled ( this.isTransparent, 1389792557 );
			this.renderState.applyModelUpdate( context, model, frame, this.minX, this.maxX, this.minY, this.maxY, true, 574448272 );
			model.draw ( frame, this.tiles[0], 0 );
			if ( null != this.renderState.listener ) {
				context.addRenderCache ( this.renderState.listener.flushState (  ) );
			}
			this.hasContent = model.i (  ) || null != this.renderState.listener;
			final Transform transform = this.getTransform (  );
			if ( this.cachedModel == null ) {
				this.cachedModel = MapLoader.newOverlayDef ( (int) transform.position.x, (int) transform.position.y, (int) transform.position.z, model, (byte) 80 );
			} else {
				RenderException.drawOverlay ( this.cachedModel, (int) transform.position.x, (int) transform.position.y, (int) transform.position.z, model, -618508266 );
			}
			return result;
		}
	}

	/**
	 * Returns how many distinct definitions have at least one qualifying placement strictly inside
	 * the region; each definition adds at most one to the count.
	 */
	public static final int countMatchingTiles ( DefinitionCache2 defCache, final byte[] data, final int offsetX, final int offsetY, final int sizeX, final int sizeY, final int guard ) {
		try {
			int count = 0;
			ByteBuffer2 buffer = new ByteBuffer2 ( data );
			// Ids are delta-coded from -1, so a first delta of 1 selects id 0; a zero delta ends
			// the stream and returns the count so far.
			int locId = -1;
			while ( true ) {
				int idDelta = buffer.readExtendedValue ( 2096792169 );
				if ( 0 == idDelta ) {
					if ( guard <= -2116811188 ) {
						throw new IllegalStateException (  );
					}
					return count;
				}
				locId += idDelta;
				// Position restarts for each definition and is delta-coded with an offset of one:
				// deltas 1 then 130 give positions 0 and 129.
				int position = 0;
				boolean found = false;
				while ( true ) {
					if ( found ) {
						// each definition is handled once; the rest of its placements are skipped
						if ( buffer.readSmallUnsigned ( (short) 3872 ) == 0 ) {
							if ( guard <= -2116811188 ) {
								throw new IllegalStateException (  );
							}
							break;
						}
						// Skipped placements still consume their shape byte so the stream stays
						// aligned.
						buffer.readUnsignedByteSimple ( (byte) 16 );
						continue;
					}
					int positionDelta = buffer.readSmallUnsigned ( (short) 22923 );
					if ( 0 == positionDelta ) {
						if ( guard <= -2116811188 ) {
							while ( true ) {
							}
						}
						break;
					}
					position += positionDelta - 1;
					// The low six bits give localY and the next six give localX, with higher bits
					// ignored here; position 129 gives localX 2, localY 1.
					final int localY = position & 0x3F;
					final int localX = position >> 6 & 0x3F;
					// The shape byte is read before the bounds check, so rejected placements stay
					// aligned too; its low two bits are dropped.
					final int shapeType = buffer.readUnsignedByteSimple ( (byte) 78 ) >> 2;
					final int tileX = offsetX + localX;
					final int tileY = localY + offsetY;
					// Only tiles strictly inside count: with sizeX 64, tileX must be 1 to 62. Edge
					// placements leave found false, so later placements of the same id are still
					// checked.
					if ( tileX > 0 ) {
						if ( guard <= -2116811188 ) {
							while ( true ) {
							}
						}
						if ( tileY > 0 ) {
							if ( guard <= -2116811188 ) {
								while ( true ) {
								}
							}
							if ( tileX < sizeX - 1 ) {
								if ( guard <= -2116811188 ) {
									throw new IllegalStateException (  );
								}
								if ( tileY < sizeY - 1 ) {
									if ( guard <= -2116811188 ) {
										throw new IllegalStateException (  );
									}
									LocDefinition locDef = defCache.getDefinitionChecked( locId, -1409599149 );
									// A placement of this shape is skipped without marking the
									// definition found when the friends panel state is 0 and the
									// definition's blocked, c and bf checks below all pass.
									if ( shapeType == ValueKind2.TWENTY_TWO.code * 610864123 ) {
										if ( guard <= -2116811188 ) {
											while ( true ) {
											}
										}
										if ( ClientRuntime.sessionManager.friendsPanel.getStateValue ( 451446638 ) == 0 ) {
											if ( guard <= -2116811188 ) {
												while ( true ) {
												}
											}
											if ( 0 == -1646175401 * locDef.blocked ) {
												if ( guard <= -2116811188 ) {
													throw new IllegalStateException (  );
												}
												if ( 1 != 924031883 * locDef.c ) {
													if ( guard <= -2116811188 ) {
														throw new IllegalStateException (  );
													}
													if ( !locDef.bf ) {
														if ( guard <= -2116811188 ) {
															throw new IllegalStateException (  );
														}
														continue;
													}
												}
											}
										}
									}
									// Passing the region test marks the definition found even when
									// r rejects it, so it can never be counted by a later
									// placement.
									if ( !locDef.r ( (byte) 5 ) ) {
										++count;
									}
									found = true;
								}
							}
						}
					}
				}
			}
		} catch ( RuntimeException ex ) {
			throw ExceptionWrapper.wrapException ( ex, "xh.cd(" + ')' );
		}
	}

}
