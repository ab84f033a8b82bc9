/*
 * Keeps a line from the owner's position to an anchor point that follows a tip point. loadAnchor
 * and setAnchorFrom set the tip from a Projection and, while the anchor is still unset, place the
 * anchor on it; writeSample and flushSamples read only the tip. The setGain, setVolume and setPan
 * overrides step the anchor toward the tip through the owner's stepTowards. The three render hooks
 * turn both ends into observer-relative coordinates and set a look-at on the sink, and a NaN
 * anchor x marks the unset state that isReady and isPlaying report.
 */
package unnamed;

public class AnchoredLine extends AbstractRenderer4
{
	/**
	 * Target point, NaN in every coordinate until a projection or read data fills it.
	 */
	final Position tip;
	/**
	 * Point that steps toward tip; a NaN x means it has never been placed.
	 */
	final Position anchor;
	/**
	 * Handed to stepTowards with the anchor and tip, and zeroed whenever the anchor is first
	 * placed.
	 */
	final Position workVector;
	
	@Override
	public void setVolumeRight(float amount)
	{
		this.owner.stepTowards(false, amount, this.anchor, this.owner.getStepRate(-1614799331), this.tip, this.workVector, (byte) -28);
	}

	@Override
	public void writeSample(ByteBuffer2 reader, int start)
	{
		try
		{
			// Reads only the tip, so unlike loadAnchor this never places an unset anchor.
			this.tip.read(reader);
		}
		catch(RuntimeException e)
		{
			// Any RuntimeException is rethrown through ErrorWrapper.wrapException, tagged with a
			// short label naming the method.
			throw ErrorWrapper.wrapException(e, "agn.r(" + ')');
		}
	}

	@Override
	public void setPan(float amount, int channel)
	{
		try
		{
			this.owner.stepTowards(false, amount, this.anchor, this.owner.getStepRate(-1628684965), this.tip, this.workVector, (byte) -45);
		}
		catch(RuntimeException e)
		{
			throw ErrorWrapper.wrapException(e, "agn.n(" + ')');
		}
	}

	@Override
	public boolean isPlaying(byte playbackIndex)
	{
		try
		{
			boolean playing;
			if(!Float.isNaN(this.anchor.x))
			{
				if(playbackIndex >= 4)
				{
					throw new IllegalStateException();
				}
				playing = true;
			}
			else
			{
				playing = false;
			}
			return playing;
		}
		catch(RuntimeException e)
		{
			throw ErrorWrapper.wrapException(e, "agn.k(" + ')');
		}
	}

	@Override
	public void queueBuffer(OffsetTriple lastObserverPos, ModelFrame renderSink, int observerX, int observerZ, byte channel)
	{
		try
		{
			Position anchorPos = Position.obtainCopy(this.owner.getPosition((byte) 24));
			// Both ends shift by the observer's x and z and have y negated, so a point (100, 5,
			// 40) with observer (96, 32) becomes (4, -5, 8).
			anchorPos.x -= (float) observerX;
			anchorPos.z -= (float) observerZ;
			anchorPos.y *= -1.0F;
			Position endPos = Position.obtainCopy(this.anchor);
			endPos.x -= (float) observerX;
			endPos.z -= (float) observerZ;
			endPos.y *= -1.0F;
			// Looks from the owner's position toward the anchor, with +y as the up vector.
			renderSink.setLookAt(anchorPos.x, anchorPos.y, anchorPos.z, endPos.x, endPos.y, endPos.z, 0.0F, 1.0F, 0.0F);
			// Each copy from obtainCopy is handed back through recycle once the sink has taken its
			// values.
			anchorPos.recycle();
			endPos.recycle();
		}
		catch(RuntimeException e)
		{
			throw ErrorWrapper.wrapException(e, "agn.b(" + ')');
		}
	}

	@Override
	public void flushSamples(ByteBuffer2 reader)
	{
		this.tip.read(reader);
	}

	@Override
	public Position getTrack(short trackIndex)
	{
		try
		{
			return Position.obtainCopy(this.anchor);
		}
		catch(RuntimeException e)
		{
			throw ErrorWrapper.wrapException(e, "agn.d(" + ')');
		}
	}

	public void loadAnchor(Projection projection, int guard)
	{
		try
		{
			// The tip is rebuilt from the projection's world coordinates on every call, even when
			// the anchor already exists.
			this.tip.x = 1148398739 * projection.worldX;
			this.tip.y = 512219793 * projection.worldY;
			this.tip.z = 314909007 * projection.worldZ;
			// The anchor starts at the first tip position it receives
			if(Float.isNaN(this.anchor.x))
			{
				if(guard >= 1515455129)
				{
					while(true)
					{
					}
				}

				this.anchor.copyFrom(this.tip);
				this.workVector.zero();
			}
		}
		catch(RuntimeException e)
		{
			throw ErrorWrapper.wrapException(e, "agn.g(" + ')');
		}
	}

	@Override
	public void setVolumeLeft(float amount)
	{
		this.owner.stepTowards(false, amount, this.anchor, this.owner.getStepRate(-1264465677), this.tip, this.workVector, (byte) -51);
	}

	public AnchoredLine(MotionBody audioSource)
	{
		super(audioSource);

		try
		{
			this.anchor = new Position(Float.NaN, Float.NaN, Float.NaN);
			this.tip = new Position(Float.NaN, Float.NaN, Float.NaN);
			this.workVector = new Position();
		}
		catch(RuntimeException e)
		{
			throw ErrorWrapper.wrapException(e, "agn.<init>(" + ')');
		}
	}

	@Override
	public void setGain(float amount)
	{
		this.owner.stepTowards(false, amount, this.anchor, this.owner.getStepRate(-1264142360), this.tip, this.workVector, (byte) -13);
	}

	@Override
	public boolean isReady()
	{
		return !Float.isNaN(this.anchor.x);
	}

	@Override
	public void mixIn(OffsetTriple lastObserverPos, ModelFrame renderSink, int observerX, int observerZ)
	{
		// Same look-at as queueBuffer: observer-relative ends with negated y, from the owner
		// toward the anchor.
		Position anchorPos = Position.obtainCopy(this.owner.getPosition((byte) 49));
		anchorPos.x -= (float) observerX;
		anchorPos.z -= (float) observerZ;
		anchorPos.y *= -1.0F;
		Position endPos = Position.obtainCopy(this.anchor);
		endPos.x -= (float) observerX;
		endPos.z -= (float) observerZ;
		endPos.y *= -1.0F;
		renderSink.setLookAt(anchorPos.x, anchorPos.y, anchorPos.z, endPos.x, endPos.y, endPos.z, 0.0F, 1.0F, 0.0F);
		anchorPos.recycle();
		endPos.recycle();
	}

	@Override
	public void mixOut(OffsetTriple lastObserverPos, ModelFrame renderSink, int observerX, int observerZ)
	{
		Position anchorPos = Position.obtainCopy(this.owner.getPosition((byte) 114));
		anchorPos.x -= (float) observerX;
		anchorPos.z -= (float) observerZ;
		anchorPos.y *= -1.0F;
		Position endPos = Position.obtainCopy(this.anchor);
		endPos.x -= (float) observerX;
		endPos.z -= (float) observerZ;
		endPos.y *= -1.0F;
		renderSink.setLookAt(anchorPos.x, anchorPos.y, anchorPos.z, endPos.x, endPos.y, endPos.z, 0.0F, 1.0F, 0.0F);
		anchorPos.recycle();
		endPos.recycle();
	}

	@Override
	public Position getCurrentTrack()
	{
		return Position.obtainCopy(this.anchor);
	}

	/**
	 * Same steps as loadAnchor, without its guard argument.
	 */
	public void setAnchorFrom(Projection projection)
	{
		this.tip.x = 1148398739 * projection.worldX;
		this.tip.y = 512219793 * projection.worldY;
		this.tip.z = 314909007 * projection.worldZ;
		if(Float.isNaN(this.anchor.x))
		{
			this.anchor.copyFrom(this.tip);
			this.workVector.zero();
		}
	}

	static final void pushEnabledFlag(ScriptState state, int guard)
	{
		try
		{
			int[] stack = state.intStack;
			int index = (state.intStackSize -= 1803142971) * 1830323725 - 1;
			int value;
			// Pushes 1 only when the session setting is enabled and the shared source is
			// available; otherwise 0.
			if(ClientRuntime.sessionManager.settings.isEnabled(-1480138568) && Cipher.sharedSource.isAvailable())
			{
				if(guard != -1738237906)
				{
					throw new IllegalStateException();
				}
				value = 1;
			}
			else
			{
				value = 0;
			}
			stack[index] = value;
		}
		catch(RuntimeException e)
		{
			throw ErrorWrapper.wrapException(e, "agn.apr(" + ')');
		}
	}
}
