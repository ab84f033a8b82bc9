/*
 * Draws particles with the shader program named "Particle". The constructor looks up that program
 * and four uniforms by name. onCommit and onAccept build the combined matrix by copying the given
 * matrix into vertexData and multiplying by the owner's viewProjection. Each draw callback binds
 * the uniforms and then issues an indexed or ranged draw on the owner, so a commit must come
 * before a draw or the previously held matrix is uploaded. The static helpers build a web address
 * from the client mode and run two script operations: one reads a widget field and one spawns a
 * particle effect at the local player.
 */
package unnamed;

public class ParticleRenderer extends ActionHandler2
{

	WidgetGroup2 shaderProgram;
	/**
	 * Final and reused: the commit callbacks overwrite it in place instead of allocating, so it
	 * holds the product from the most recent commit.
	 */
	final Matrix4 vertexData;
	AbstractVariable wvpMatrixUniform;
	AbstractVariable diffuseSamplerUniform;
	AbstractVariable texMatrixUniform;
	AbstractVariable colourUniform;

	@Override
	public void onIndex(int count) {
		try {
			this.bindUniforms(1441737943);
			// Four vertices and two primitives per particle are requested; for a count of 10 this
			// passes 40 and 20.
			this.owner.drawIndexed(DrawMode.NONE, 0, count * 4, 0, count * 2);
		} catch(RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("aal.k(").append(')').toString());
		}
	}

	@Override
	public void onProgress(int count) {
		this.bindUniforms(-1098721844);
		this.owner.drawIndexed(DrawMode.NONE, 0, count * 4, 0, count * 2);
	}

	@Override
	public void onCommit(Matrix4 matrix) {
		try {
			// Copying first keeps the caller's matrix untouched, and the multiply then folds in
			// the owner's current viewProjection, which is read at commit time rather than at draw
			// time.
			this.vertexData.copyFrom(matrix);
			this.vertexData.multiply(this.owner.viewProjection);
		} catch(RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("aal.n(").append(')').toString());
		}
	}

	@Override
	public void onIntEvent(int count) {
		this.bindUniforms( -705753859);
		this.owner.drawIndexed(DrawMode.NONE, 0, count * 4, 0, count * 2);
	}

	@Override
	public void onDetach() {
		try {
			this.bindUniforms( -633106736);
			// Uses drawRange with no count after the same uniform binding, unlike the indexed
			// callbacks that size the draw from count.
			this.owner.drawRange();
		} catch(RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("aal.d(").append(')').toString());
		}
	}

	/**
	 * Prepares the program through containsChild and reset, then uploads four values: the sampler
	 * on unit 0 with the inherited handler, the combined matrix, the texture-coordinate matrix
	 * from the inherited state, and the colour from the inherited index. Every draw callback runs
	 * this immediately before drawing.
	 */
	void bindUniforms(int guard) {
		try {
			this.shaderProgram.containsChild(this.shaderProgram.findFirstActive((byte) -110));
			this.shaderProgram.reset();
			this.shaderProgram.drawChildModel(this.diffuseSamplerUniform, 0, this.handler, (byte) 37);
			this.shaderProgram.applyChildModel(this.wvpMatrixUniform, this.vertexData, (byte) -101);
			this.shaderProgram.drawChildSprite(this.texMatrixUniform, this.state, -1133710426);
			this.shaderProgram.setColour(this.colourUniform, this.index, (byte) -124);
		} catch(RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("aal.x(").append(')').toString());
		}
	}

	@Override
	public void onAccept(Matrix4 matrix) {
		this.vertexData.copyFrom(matrix);
		this.vertexData.multiply(this.owner.viewProjection);
	}

	public ParticleRenderer(AbstractRenderer5 backend) throws ParseFailure {
		super(backend);
		try {
			this.vertexData = new Matrix4();
			this.initUniforms((byte)50);
		} catch(RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("aal.<init>(").append(')').toString());
		}
	}

	@Override
	public void onReset() {
		this.bindUniforms( -2067873599);
		this.owner.drawRange();
	}

	/**
	 * Performs the same binding sequence as bindUniforms but does not wrap runtime exceptions.
	 */
	void applyUniforms() {
		this.shaderProgram.containsChild(this.shaderProgram.findFirstActive((byte) -4));
		this.shaderProgram.reset();
		this.shaderProgram.drawChildModel(this.diffuseSamplerUniform, 0, this.handler, (byte) -100);
		this.shaderProgram.applyChildModel(this.wvpMatrixUniform, this.vertexData, (byte) -43);
		this.shaderProgram.drawChildSprite(this.texMatrixUniform, this.state, -1592845017);
		this.shaderProgram.setColour(this.colourUniform, this.index, (byte) -42);
	}

	/**
	 * Lookups use exact name strings that must match the shader's declarations. Every path that
	 * completes returns true, so a failed lookup appears as ParseFailure or as a wrapped runtime
	 * exception rather than as false.
	 */
	boolean initUniforms(byte guard) throws ParseFailure {
		try {
			this.shaderProgram = this.owner.getProgram("Particle");
			this.wvpMatrixUniform = this.shaderProgram.getGraphicByKey("WVPMatrix", -1074154356);
			this.diffuseSamplerUniform = this.shaderProgram.getGraphicByKey("DiffuseSampler", -1074154356);
			this.texMatrixUniform = this.shaderProgram.getGraphicByKey("TexCoordMatrix", -1074154356);
			this.colourUniform = this.shaderProgram.getGraphicByKey("DiffuseColour", -1074154356);
			this.shaderProgram.containsChild(this.shaderProgram.findFirstActive((byte) -24));
			return true;
		} catch(RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("aal.a(").append(')').toString());
		}
	}

	/**
	 * Picks the subdomain from the current ModeState, falling back to plain www for any other
	 * mode. It appends the text source after l=, the build number after a=, and the optional p=
	 * parameter, ending with a slash.
	 */
	public static String buildWebUrl(int guard) {
		try {
			String subdomain = "www";
			if(ModeState.RC == ResourceStore.instance) {
				subdomain = "www-wtrc";
			} else if(ModeState.QA == ResourceStore.instance) {
				if(guard == 942406317) {
					throw new IllegalStateException();
				}

				subdomain = "www-wtqa";
			} else if(ModeState.WIP == ResourceStore.instance) {
				subdomain = "www-wtwip";
			} else if(ModeState.WTI == ResourceStore.instance) {
				if(guard == 942406317) {
					throw new IllegalStateException();
				}

				subdomain = "www-wti";
			}

			String parameter = "";
			if(client.urlParameter != null) {
				if(guard == 942406317) {
					throw new IllegalStateException();
				}

				parameter = "/p=" + client.urlParameter;
			}

			// The domain is the game mode's name followed by .com. When client.urlParameter is
			// null, the p= segment is omitted entirely, not left empty.
			String domain = client.gameMode.name + ".com";
			return "http://" + subdomain + "." + domain + "/l=" + BuildFlags.textSource + "/a=" + 2063494359 * client.buildNumber + parameter + "/";
		} catch(RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("aal.lv(").append(')').toString());
		}
	}

	/**
	 * Chooses the secondary or primary scene reference from useSecondary, then adjusts
	 * intStackSize and stores the referenced widget's ambientY one slot below the new size.
	 */
	static final void pushEntityField(ScriptState state, int guard) {
		try {
			SceneRef selected;
			if(state.useSecondary) {
				if(guard == -1227047637) {
					while(true) {}
				}

				selected = state.secondaryRef;
			} else {
				selected = state.primaryRef;
			}

			SceneRef ref = selected;
			WidgetNode widget = ref.entry;
			state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = widget.ambientY * 988359853;
		} catch(RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("aal.pe(").append(')').toString());
		}
	}

	/**
	 * Reads seven ints above the reduced stack size: x, y, z, pitch, yaw, a flag that is true only
	 * when exactly 1, and an effect id, in that order.
	 */
	static final void spawnParticle(ScriptState state, int guard) {
		try {
			state.intStackSize -= 262901091;
			int x = state.intStack[state.intStackSize * 1830323725];
			int y = state.intStack[state.intStackSize * 1830323725 + 1];
			int z = state.intStack[state.intStackSize * 1830323725 + 2];
			int pitch = state.intStack[state.intStackSize * 1830323725 + 3];
			int yaw = state.intStack[state.intStackSize * 1830323725 + 4];
			boolean flagValue;
			if(1 == state.intStack[state.intStackSize * 1830323725 + 5]) {
				if(guard != 1932953366) {
					while(true) {}
				}

				flagValue = true;
			} else {
				flagValue = false;
			}

			boolean flag = flagValue;
			int effectId = state.intStack[1830323725 * state.intStackSize + 6];
			// Works only while the canvas wrapper is in mode ONE; in any other mode it raises a
			// RuntimeException, which the catch wraps.
			if(TimeDevice.canvasWrapper.getMode(-1919598389) != SceneKey.ONE) {
				if(guard != 1932953366) {
					while(true) {}
				}

				throw new RuntimeException();
			} else {
				EntityFollowCamera handler = (EntityFollowCamera)TimeDevice.canvasWrapper.getHandler(2103919809);
				Matrix rotation = new Matrix();
				Matrix pitchRotation = new Matrix();
				// Angles use 16384 units per full turn, so a yaw of 4096 gives 2π·4096/16384 = π/2
				// about the Y axis. The X axis is then turned by that yaw to form the pitch axis,
				// so pitch tilts relative to the facing direction.
				rotation.setRotation(0.0F, 1.0F, 0.0F, (float)(2.0 * (3.141592653589793D * (double)yaw) / 16384.0D));
				Position axis = new Position(1.0F, 0.0F, 0.0F);
				axis.rotate(rotation);
				axis.normalize();
				pitchRotation.setRotationAbout(axis, (float)(2.0 * (3.141592653589793D * (double)pitch) / 16384.0D));
				// Combines yaw and pitch into a single rotation, which emit receives along with
				// the position.
				rotation.multiply(pitchRotation);
				Widget entity = Player.localPlayer;
				// With no local player nothing is emitted, and the values already taken from the
				// stack are simply dropped.
				if(null != entity) {
					if(guard != 1932953366) {
						while(true) {}
					}

					handler.emit(entity, new Position((float)x, (float)y, (float)z), rotation, flag, effectId, client.worldView.getPlaneData(1240320687 * ViewportUtil.mapIndex, 1573146391), client.worldView.getScene(-236676937).z, (byte) -82);
				}
			}
		} catch(RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("aal.ahl(").append(')').toString());
		}
	}
}
