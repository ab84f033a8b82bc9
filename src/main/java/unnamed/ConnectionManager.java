/*
 * Queues outgoing packets and writes them to a stream in batches, and also holds the inbound read
 * state and the per-50-cycle traffic counters. send, enqueueBuffer, queuePacket and sendPacket
 * each append a packet to the encoder queue and add its length to bufferedBytes. The flush methods
 * then copy packets from the head of the queue into the 1600-byte scratch buffer and write it with
 * one writeAll, returning each sent packet to the pool. The connect methods store the stream and
 * give the target string to the PingTracker, whose thread the constructor starts; the disconnect
 * methods drop the stream and pass null. The static helpers at the end draw a labelled overlay
 * icon, route script text operations, and build a grid of synthesized rows.
 */
package unnamed;

import java.io.IOException;

public class ConnectionManager {
	
	/**
	 * Zeroed after every batched write; no method here adds to it.
	 */
	public int pendingCount;
	NetStream connection;
	NodeQueue encoder;
	static final int BUFFER_SIZE = 15000;
	/**
	 * Bytes written during the last finished 50-cycle window, copied from tickBytes by the
	 * roll-over methods.
	 */
	int outRate;
	/**
	 * Total length of the packets still in encoder. The flush methods do nothing while it is zero,
	 * and reset zeroes it together with the queue.
	 */
	int bufferedBytes;
	PacketType packetType;
	Cipher cipher;
	/**
	 * Staging area of 1600 bytes that gathers queued packets, so each flush makes a single
	 * writeAll call.
	 */
	ByteBuffer2 scratch;
	int sentCount;
	boolean running;
	// Counts toward a timeout (read * -1858618395); past 2250 the client checks for a reconnect.
	int timeout;
	public Cipher inCipher;
	/**
	 * Adds up the bytes written by the flushes and restarts from zero at each 50-cycle roll-over.
	 */
	int tickBytes;
	/**
	 * Copied into inRate every 50 cycles; no method here adds to it.
	 */
	int tickPackets;
	BitBuffer inBuffer;
	int inRate;
	PacketType lastPacketType;
	PacketType secondLastPacketType;
	PacketType thirdLastPacketType;
	public boolean ready;
	// Set when a write fails; the connection is then left alone until it is replaced.
	public boolean broken;
	// Size of the incoming packet being read, -1 or -2 while its length is still to come.
	int packetSize;
	/**
	 * Runs on its own thread, started in the constructor. The connect methods set its target
	 * string and the disconnect methods clear it.
	 */
	PingTracker pingTracker;
	// A request the login handshake drops when it ends; nothing sets it yet. guess: a host ping
	// request like ServerConfig.pendingRequest.
	ViewUtil pendingRequest;
	
	/**
	 * Appends the packet to the queue and records its length as the buffer's write position. It
	 * then rewinds the buffer so the flush copies from offset 0, and adds the length to
	 * bufferedBytes. Example: a buffer at position 12 queues a 12-byte packet.
	 */
	public final void send(OutgoingPacket packet, byte guard) {
		
		this.encoder.linkLast(packet, (byte) -94);
		packet.length = -682170367 * packet.buffer.position;
		packet.buffer.position = 0;
		this.bufferedBytes += -928910125 * packet.length;
	}
	
	/**
	 * Copies packets from the queue head into scratch until the queue is empty or the next packet
	 * needs more than the room left, then writes scratch once. Example: with 1600 bytes free and
	 * queued packets of 1000 and 700 bytes, only the first is sent; the second stays queued and
	 * counted for the next call.
	 */
	public final void flush(int guard) throws IOException {
		
		if (null != this.connection && -75894693 * this.bufferedBytes > 0) {
			this.scratch.position = 0;
			while (true) {
				OutgoingPacket packet = (OutgoingPacket) this.encoder.firstCursor((byte) -62);
				if (packet == null || packet.length * -1076701439 > this.scratch.data.length
						- -469647615 * this.scratch.position) {
					// This write is reached on both stop conditions, so whatever was gathered goes
					// out before the method returns.
					this.connection.writeAll(this.scratch.data, 0, this.scratch.position * -469647615, (byte) -37);
					this.tickBytes += this.scratch.position * 1656059729;
					this.pendingCount = 0;
					return;
				}
				
				// A packet leaves the queue and bufferedBytes only after its bytes are in scratch,
				// so a packet that is not sent stays counted.
				this.scratch.copyFrom(packet.buffer.data, 0, packet.length * -1076701439, 2080165750);
				this.bufferedBytes -= -928910125 * packet.length;
				packet.unlink(-292278189);
				// The buffer is released and the packet goes back to OutgoingPacket's pool, so
				// neither may be touched after this point.
				packet.buffer.release(-108613057);
				packet.releaseToPool(-340853684);
			}
		}
	}
	
	/**
	 * Batches packets the same way as flush, but the stop conditions break out of the loop and the
	 * write comes after it; runtime errors are rethrown through ExceptionWrapper.
	 */
	public final void flushWithLimit(int guard) throws IOException {
		
		try {
			if (null != this.connection) {
				if (guard <= -126170774) {
					while (true) {
						;
					}
				}
				
				if (-75894693 * this.bufferedBytes > 0) {
					if (guard <= -126170774) {
						return;
					}
					
					this.scratch.position = 0;
					while (true) {
						OutgoingPacket packet = (OutgoingPacket) this.encoder.firstCursor((byte) -103);
						if (packet == null) {
							if (guard <= -126170774) {
								return;
							}
							break;
						}
						
						if (packet.length * -1076701439 > this.scratch.data.length
								- -469647615 * this.scratch.position) {
							if (guard <= -126170774) {
								throw new IllegalStateException();
							}
							break;
						}
						
						this.scratch.copyFrom(packet.buffer.data, 0, packet.length * -1076701439, 2060975707);
						this.bufferedBytes -= -928910125 * packet.length;
						packet.unlink(-1236067456);
						packet.buffer.release(-108613057);
						packet.releaseToPool(-340853684);
					}
					
					this.connection.writeAll(this.scratch.data, 0, this.scratch.position * -469647615, (byte) -95);
					this.tickBytes += this.scratch.position * 1656059729;
					this.pendingCount = 0;
					return;
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException
					(e, "ae.k(" + ')');
		}
	}
	
	/**
	 * Queues a packet the same way as send, with runtime errors wrapped by ExceptionWrapper.
	 */
	public final void enqueueBuffer(OutgoingPacket packet, byte guard)
	{
		try {
			this.encoder.linkLast(packet, (byte) -29);
			packet.length = -682170367 * packet.buffer.position;
			packet.buffer.position = 0;
			this.bufferedBytes += -928910125 * packet.length;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException
					(e, "ae.d(" + ')');
		}
	}
	
	/**
	 * Drops the stream reference without calling anything on it, and clears the ping tracker's target.
	 */
	void disconnect()
	{
		this.connection = null;
		this.pingTracker.setTarget(null, (byte) -1);
	}
	
	/**
	 * Stores the stream without closing any earlier one and gives the target to the ping tracker;
	 * connectSimple, open and connectWebSocket do the same.
	 */
	void connect(NetStream stream, String target, byte guard)
	{
		try {
			this.connection = stream;
			this.pingTracker.setTarget(target, (byte) -1);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException
					(e, "ae.r(" + ')');
		}
	}
	
	/**
	 * Calls setTimeout on the stream before dropping it. The ping tracker's target is cleared even when
	 * there was no stream.
	 */
	void disconnectWithCode(int guard)
	{
		try {
			if (this.connection != null)
			{
				if (guard == 1000431314) {
					while (true) {
						;
					}
				}
				
				this.connection.setTimeout((byte) 74);
				this.connection = null;
			}
			
			this.pingTracker.setTarget(null, (byte) -1);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException
					(e, "ae.p(" + ')');
		}
	}
	
	/**
	 * Every 50 client cycles, the running byte and packet totals are copied to outRate and inRate
	 * and restarted from zero. Example: cycle 100 rolls them over, and cycle 101 does not.
	 */
	void updateTickCounters(byte guard)
	{
		try {
			if (0 == -865391965 * client.cycle % 50) {
				if (guard >= -1) {
					return;
				}
				
				this.outRate = this.tickBytes * 1782595191;
				this.tickBytes = 0;
				this.inRate = this.tickPackets * 1606241299;
				this.tickPackets = 0;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException
					(e, "ae.b(" + ')');
		}
	}
	
	/**
	 * Returns the current stream, which is null after any disconnect; getConnection, getSocket,
	 * findSocket and findConnection return the same field.
	 */
	public NetStream stream(byte guard)
	{
		try {
			return this.connection;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException
					(e, "ae.a(" + ')');
		}
	}
	
	/**
	 * Batches packets into one write in the same way as flush; sendReady and sendAll repeat this
	 * logic.
	 */
	public final void sendPending() throws IOException {
		
		if (null != this.connection && -75894693 * this.bufferedBytes > 0) {
			this.scratch.position = 0;
			while (true) {
				OutgoingPacket packet = (OutgoingPacket) this.encoder.firstCursor((byte) -117);
				if (packet == null || packet.length * -1076701439 > this.scratch.data.length
						- -469647615 * this.scratch.position) {
					this.connection.writeAll(this.scratch.data, 0, this.scratch.position * -469647615, (byte) -76);
					this.tickBytes += this.scratch.position * 1656059729;
					this.pendingCount = 0;
					return;
				}
				
				this.scratch.copyFrom(packet.buffer.data, 0, packet.length * -1076701439, 1972717781);
				this.bufferedBytes -= -928910125 * packet.length;
				packet.unlink(-88916617);
				packet.buffer.release(-108613057);
				packet.releaseToPool(-340853684);
			}
		}
	}
	
	/**
	 * Despite its name, resets only the stream and the ping target. Queued packets and
	 * bufferedBytes stay, so the first flush after a new connection sends them.
	 */
	void clearBufferedQueue()
	{
		if (this.connection != null)
		{
			this.connection.setTimeout((byte) -51);
			this.connection = null;
		}
		
		this.pingTracker.setTarget(null, (byte) -1);
	}
	
	public final void sendReady() throws IOException {
		
		if (null != this.connection && -75894693 * this.bufferedBytes > 0) {
			this.scratch.position = 0;
			while (true) {
				OutgoingPacket packet = (OutgoingPacket) this.encoder.firstCursor((byte) -104);
				if (packet == null || packet.length * -1076701439 > this.scratch.data.length
						- -469647615 * this.scratch.position) {
					this.connection.writeAll(this.scratch.data, 0, this.scratch.position * -469647615, (byte) -109);
					this.tickBytes += this.scratch.position * 1656059729;
					this.pendingCount = 0;
					return;
				}
				
				this.scratch.copyFrom(packet.buffer.data, 0, packet.length * -1076701439, 2020648045);
				this.bufferedBytes -= -928910125 * packet.length;
				packet.unlink(616477572);
				packet.buffer.release(-108613057);
				packet.releaseToPool(-340853684);
			}
		}
	}
	
	public final void sendAll() throws IOException {
		
		if (null != this.connection && -75894693 * this.bufferedBytes > 0) {
			this.scratch.position = 0;
			while (true) {
				OutgoingPacket packet = (OutgoingPacket) this.encoder.firstCursor((byte) -5);
				if (packet == null || packet.length * -1076701439 > this.scratch.data.length
						- -469647615 * this.scratch.position) {
					this.connection.writeAll(this.scratch.data, 0, this.scratch.position * -469647615, (byte) -80);
					this.tickBytes += this.scratch.position * 1656059729;
					this.pendingCount = 0;
					return;
				}
				
				this.scratch.copyFrom(packet.buffer.data, 0, packet.length * -1076701439, 2048967139);
				this.bufferedBytes -= -928910125 * packet.length;
				packet.unlink(-450334065);
				packet.buffer.release(-108613057);
				packet.releaseToPool(-340853684);
			}
		}
	}
	
	void connectSimple(NetStream stream, String target)
	{
		this.connection = stream;
		this.pingTracker.setTarget(target, (byte) -1);
	}
	
	public final void queuePacket(OutgoingPacket packet, byte guard)
	{
		this.encoder.linkLast(packet, (byte) -89);
		packet.length = -682170367 * packet.buffer.position;
		packet.buffer.position = 0;
		this.bufferedBytes += -928910125 * packet.length;
	}
	
	public final void sendPacket(OutgoingPacket packet, byte guard)
	{
		this.encoder.linkLast(packet, (byte) -28);
		packet.length = -682170367 * packet.buffer.position;
		packet.buffer.position = 0;
		this.bufferedBytes += -928910125 * packet.length;
	}
	
	/**
	 * Rolls the counters over every 50 cycles like updateTickCounters, but without the guard
	 * check; rollTickCountersB, C and D are identical.
	 */
	void rollTickCounters()
	{
		if (0 == -865391965 * client.cycle % 50)
		{
			this.outRate = this.tickBytes * 1782595191;
			this.tickBytes = 0;
			this.inRate = this.tickPackets * 1606241299;
			this.tickPackets = 0;
		}
	}
	
	void rollTickCountersB()
	{
		if (0 == -865391965 * client.cycle % 50)
		{
			this.outRate = this.tickBytes * 1782595191;
			this.tickBytes = 0;
			this.inRate = this.tickPackets * 1606241299;
			this.tickPackets = 0;
		}
	}
	
	void rollTickCountersC()
	{
		if (0 == -865391965 * client.cycle % 50)
		{
			this.outRate = this.tickBytes * 1782595191;
			this.tickBytes = 0;
			this.inRate = this.tickPackets * 1606241299;
			this.tickPackets = 0;
		}
	}
	
	void rollTickCountersD()
	{
		if (0 == -865391965 * client.cycle % 50)
		{
			this.outRate = this.tickBytes * 1782595191;
			this.tickBytes = 0;
			this.inRate = this.tickPackets * 1606241299;
			this.tickPackets = 0;
		}
	}
	
	public NetStream getConnection(byte guard)
	{
		return this.connection;
	}
	
	void open(NetStream stream, String target, byte guard)
	{
		this.connection = stream;
		this.pingTracker.setTarget(target, (byte) -1);
	}
	
	void connectWebSocket(NetStream stream, String target)
	{
		this.connection = stream;
		this.pingTracker.setTarget(target, (byte) -1);
	}
	
	/**
	 * Calls setTimeout on the stream before dropping it, as disconnectWithCode does;
	 * closeAndResetB and closeAndResetC differ only in the byte they pass.
	 */
	void close(int guard)
	{
		if (this.connection != null)
		{
			this.connection.setTimeout((byte) 111);
			this.connection = null;
		}
		
		this.pingTracker.setTarget(null, (byte) -1);
	}
	
	void closeAndResetB()
	{
		if (this.connection != null)
		{
			this.connection.setTimeout((byte) -99);
			this.connection = null;
		}
		
		this.pingTracker.setTarget(null, (byte) -1);
	}
	
	void closeAndResetC()
	{
		if (this.connection != null)
		{
			this.connection.setTimeout((byte) 9);
			this.connection = null;
		}
		
		this.pingTracker.setTarget(null, (byte) -1);
	}
	
	/**
	 * Drops the stream without calling setTimeout on it, as disconnect, resetConnection and
	 * resetConnectionState also do.
	 */
	void clearConnection(int guard)
	{
		try {
			this.connection = null;
			this.pingTracker.setTarget(null, (byte) -1);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException
					(e, "ae.o(" + ')');
		}
	}
	
	/**
	 * Scratch holds 1600 bytes and inBuffer 15000. The worker thread runs at minimum priority and
	 * is started here, so every instance owns a running thread.
	 */
	ConnectionManager() {
		try {
			this.encoder = new NodeQueue();
			this.bufferedBytes = 0;
			this.scratch = new ByteBuffer2(1600);
			this.inBuffer = new BitBuffer(BUFFER_SIZE);
			this.packetType = null;
			this.sentCount = 0;
			this.running = true;
			this.timeout = 0;
			this.pendingCount = 0;
			this.ready = false;
			this.pingTracker = new PingTracker();
			Thread thread = new Thread(this.pingTracker);
			thread.setPriority(1);
			thread.start();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException
					(e, "ae.<init>(" + ')');
		}
	}
	
	void resetConnection()
	{
		this.connection = null;
		this.pingTracker.setTarget(null, (byte) -1);
	}
	
	void resetConnectionState()
	{
		this.connection = null;
		this.pingTracker.setTarget(null, (byte) -1);
	}
	
	/**
	 * Empties the queue and zeroes bufferedBytes together, so the counter still matches the queued
	 * lengths; the flushes then skip until something is queued again.
	 */
	final void reset(byte guard)
	{
		try {
			this.encoder.removeAllNodes(1822792233);
			this.bufferedBytes = 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException
					(e, "ae.n(" + ')');
		}
	}
	
	public NetStream getSocket(byte guard)
	{
		return this.connection;
	}
	
	public NetStream findSocket(byte guard)
	{
		return this.connection;
	}
	
	public NetStream findConnection(byte guard)
	{
		return this.connection;
	}
	
	/**
	 * Uses the secondary scene reference when state.useSecondary is set and the primary one
	 * otherwise. It passes that reference's entry and table, with the state, to
	 * GameStateController.runStringAssign.
	 */
	static final void handleLeftPanel(ScriptState state, byte guard) {
		
		try {
			SceneRef leanData;
			if (state.useSecondary) {
				if (guard >= 3) {
					return;
				}
				leanData = state.secondaryRef;
			} else {
				leanData = state.primaryRef;
			}
			GameStateController.runStringAssign(leanData.entry, leanData.table, state, -168207224);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException
					(e, "ae.lp(" + ')');
		}
	}
	
	/**
	 * Draws the definition's icon at the entity's screen position, pulled inside ViewportBounds
	 * when it would cross an edge. If the definition has a name, it also draws the wrapped name as
	 * a boxed label. It then records the icon and label bounds in a MenuEntry appended to
	 * SceneTile.menuEntries, and returns without drawing when no model is available.
	 */
	static void drawLabelOverlay(RenderContext context, EntityState entity, EntityDefinition definition, int guard) {
		
		try {
			CacheEntry model = definition.getModelChecked(context, 783616962);
			if (model == null) {
				if (guard >= -1044893399) {
					while (true) {
						;
					}
				}
				
				return;
			} else {
				// size is the larger of the model's width and height, so the icon is treated as a
				// square with that side.
				int size = model.getWidth();
				if (model.getHeight() > size) {
					if (guard >= -1044893399) {
						return;
					}
					size = model.getHeight();
				}
				
				int maxLineWidth = 0;
				int margin = 10;
				int iconX = -1957501653 * entity.weight;
				int iconY = entity.extra * -457485635;
				int lineCount = 0;
				int textHeight = 0;
				String line;
				if (null != definition.name)
				{
					if (guard >= -1044893399) {
						return;
					}
					
					// The name is split into ViewportBounds.tooltipLines, and the widest line sets
					// the label width.
					lineCount = TextUtil.modelsLoadedA.wrapLinesTrimmed
							(definition.name, null, ViewportBounds.tooltipLines, null, (byte) -34);

                    for (int texts = 0; texts < lineCount; ++texts) {
                        if (guard >= -1044893399) {
							while (true) {
								;
							}
						}
						
                        line = ViewportBounds.tooltipLines[texts];
                        if (texts < lineCount - 1) {
							if (guard >= -1044893399) {
								while (true) {
									;
								}
							}
							
                            // Each line except the last loses its final four characters before it
                            // is measured; the drawing loop trims the same way, so measured and
                            // drawn widths match.
                            line = line.substring(0, line.length() - 4);
						}
						
                        int lineWidth = OggMediaDemuxer.registry.stringWidth(line);
                        if (lineWidth > maxLineWidth) {
							maxLineWidth = lineWidth;
						}
					}

                    // The label height is one line height per line plus half the font ascent.
                    textHeight = OggMediaDemuxer.registry.lineHeight() * lineCount + OggMediaDemuxer.registry.ascent() / 2;
				}

                int textX = size / 2 + -1957501653 * entity.weight;
				int textY = entity.extra * -457485635;

				// Keep the icon inside the viewport and move the label to the inner side
                if (iconX < size + ViewportBounds.screenMinX) {
					iconX = ViewportBounds.screenMinX;
					textX = margin + (size / 2 + ViewportBounds.screenMinX) + maxLineWidth / 2 + 5;
				} else if (iconX > ViewportBounds.screenMaxX - size) {
					iconX = ViewportBounds.screenMaxX - size;
					textX = ViewportBounds.screenMaxX - size / 2 - margin - maxLineWidth / 2 - 5;
				}

                // Vertical clamping mirrors the horizontal case. Near the top the label is placed
                // below the icon; near the bottom it is raised by textHeight so it ends above the
                // icon.
                if (iconY < ViewportBounds.screenMinY + size) {
					if (guard >= -1044893399) {
						while (true) {
							;
						}
					}
					
					iconY = ViewportBounds.screenMinY;
					textY = size / 2 + (ViewportBounds.screenMinY + margin);
				} else if (iconY > ViewportBounds.screenMaxY - size) {
					if (guard >= -1044893399) {
						return;
					}
					
					iconY = ViewportBounds.screenMaxY - size;
					textY = ViewportBounds.screenMaxY - size / 2 - margin - textHeight;
				}

                // The icon is drawn around its centre at scale 4096, rotated toward the entity's
                // position. The rotation is the atan2 angle of the icon's offset from the entity,
                // mapped from radians to a 16-bit range in which pi becomes 32767. An icon that
                // was not clamped sits on the entity, so atan2(0, 0) gives angle 0.
                model.drawRotated((float) iconX + (float) size / 2.0F, (float) iconY + (float) size / 2.0F, 4096,
                        (int) (Math.atan2(iconX - -1957501653 * entity.weight,
                                iconY - -457485635 * entity.extra) / 3.141592653589793D * 32767.0D)
                                & 65535);
                // When there is no name these stay -2, so the menu entry gets an empty label box.
                int hitX = -2;
                int hitY = -2;

                int hitWidth = -2;
                int hitHeight = -2;
                int i;
                if (definition.name != null)
				{
					if (guard >= -1044893399) {
						throw new IllegalStateException();
					}
					
					// hitWidth and hitHeight hold the right and bottom edges, not sizes; the draw
					// calls subtract to get the sizes. Example: textX 200 and a widest line of 80
					// give a box from 155 to 245.
					hitX = textX - maxLineWidth / 2 - 5;
					hitY = textY;
					hitWidth = hitX + maxLineWidth + 10;
					hitHeight = hitY + OggMediaDemuxer.registry.lineHeight() * lineCount + 3;
					// A non-zero offsetU is the fill colour and a non-zero offsetV is the border
					// colour; a zero value skips that layer.
					if (1363446705 * definition.offsetU != 0)
					{
						if (guard >= -1044893399) {
							throw new IllegalStateException();
						}
						
						context.drawFilledRect(hitX, hitY, hitWidth - hitX, hitHeight - hitY,
								definition.offsetU * 1363446705, 1037971445);
					}
					
					if (0 != definition.offsetV * 1983306151)
					{
						if (guard >= -1044893399) {
							while (true) {
								;
							}
						}
						
						context.drawRectBorder(hitX, hitY, hitWidth - hitX, hitHeight - hitY,
								1983306151 * definition.offsetV, 432186968);
					}

                    for (i = 0; i < lineCount; ++i) {
						if (guard >= -1044893399) {
							return;
						}
						
                        line = ViewportBounds.tooltipLines[i];
                        if (i < lineCount - 1) {
							if (guard >= -1044893399) {
								while (true) {
									;
								}
							}
							
                            line = line.substring(0, line.length() - 4);
						}
						
						// Each line is centred on textX, and the next line starts one line height
						// lower.
						OggMediaDemuxer.registry.drawCentered(context, line, textX, textY, -1393440815 * definition.rotation, true);
						textY += OggMediaDemuxer.registry.lineHeight();
					}
				}
				
				// When defaultModelId is -1 and there is no name, no menu entry is recorded.
				if (-1 == definition.defaultModelId * 1957934599)
				{
					if (guard >= -1044893399) {
						return;
					}
					
					if (definition.name == null)
					{
						return;
					}
					
					if (guard >= -1044893399) {
						while (true) {
							;
						}
					}
				}
				
				MenuEntry entry = new MenuEntry(entity);
				// The icon bounds reach half the size on each side of iconX and iconY.
				i = size >> 1;
				entry.iconLeft = (iconX - i) * 48438683;
				entry.iconRight = 346197951 * (iconX + i);
				entry.iconTop = (iconY - i) * 384434721;
				entry.iconBottom = (iconY + i) * 1371011283;
				entry.labelLeft = hitX * 584998731;
				entry.labelRight = hitWidth * -212871385;
				entry.labelTop = hitY * 1468317561;
				entry.labelBottom = hitHeight * 1362118221;
				SceneTile.menuEntries.linkLast(entry, (byte) -106);
			}
		} catch (RuntimeException e) {

			throw ExceptionWrapper.wrapException
					(e, "ae.bl(" + ')');
		}
	}
	
	/**
	 * Chooses the scene reference the same way as handleLeftPanel, but passes the entry and table
	 * to AudioSinkImpl.setTextArgument.
	 */
	static final void handleNamedLink(ScriptState state, byte guard) {
		
		try {

			SceneRef ref = state.useSecondary ?
                    state.secondaryRef : state.primaryRef;
			AudioSinkImpl.setTextArgument(ref.entry, ref.table, state, (byte) 2);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException
					(e, "ae.nl(" + ')');
		}
	}
	
	/**
	 * Builds a height-by-width grid whose rows are each filled by a WaveformSynth configured from
	 * the arguments. The synth is prepared, and ActionDispatcher's tables are set up for the grid
	 * size, before the first row is rendered.
	 */
	public static int[][] createSmoothedGrid(int width, int height, int reserved, int pitch, int length, int stageCount, float decay, boolean wrap, byte guard)
	{
		try {
			int[][] grid = new int[height][width];
			WaveformSynth synth = new WaveformSynth();
			synth.wrap = wrap;
			synth.pitch = pitch * -830067297;
			synth.length = length * 533467113;
			synth.stageCount = stageCount * -1571228437;
			// decay becomes fixed point with 4096 as 1.0, so 0.5 becomes 2048; the cast drops any
			// part smaller than 1/4096.
			synth.decay = -1744380337 * (int) (decay * 4096.0F);
			synth.prepare((byte) 10);
			ActionDispatcher.initTablesChecked(width, height, 1574509110);

            for (int row = 0; row < height; ++row) {
                if (guard <= 0) {
					throw new IllegalStateException();
				}
				
                // render writes row number row directly into grid[row], so rows are filled in
                // place, top to bottom.
                synth.render(row, grid[row], 1771148465);
			}

            return grid;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException
					(e, "ae.p(" + ')');
		}
	}
}
