/*
 * An outgoing packet: a bit buffer plus its type and written length, reused through a static pool
 * of up to 300 instances. create gets an instance from StateFlags.acquireBuffer, sizes a new
 * buffer from the type's size code, attaches the cipher and writes the type id first.
 * ConnectionManager later sets the length, sends the packet and releases it back to the pool. The
 * static helpers blend two RGB colours and configure the tooltip renderer.
 */
package unnamed;

public class OutgoingPacket extends Node2 {
	
	/**
	 * A stack of reusable packets; poolCount is the number of slots filled.
	 */
	static OutgoingPacket[] pool = new OutgoingPacket[300];
	int sizeCode;
	public BitBuffer buffer;
	ValueKind owner;
	public int length;
	static int poolCount = 0;
	public static WidgetNode sharedEmitter;
	public static PoolFactory sharedWriter;
	
	static OutgoingPacket acquireFromPool() {
		
		// Pops the top pooled packet when there is one, otherwise allocates a new packet;
		// acquireInstance does the same.
		return 0 == -694064483 * poolCount ? new OutgoingPacket() : pool[(poolCount -= 277900213) * -694064483];
	}
	
	public void releaseToPool(int guard)
	{
		try {
			if (-694064483 * poolCount < pool.length)
			{
				// Pushes this packet onto the pool. Once all 300 slots are full the packet is
				// simply not kept; recycle and returnToPool behave the same way.
				pool[(poolCount += 277900213) * -694064483 - 1] = this;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException
					(e, "adz.b(" + ')');
		}
	}
	
	OutgoingPacket() {
		try {
		
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException
					(e, "adz.<init>(" + ')');
		}
	}
	
	static OutgoingPacket acquireInstance()
	{
		return 0 == -694064483 * poolCount ? new OutgoingPacket()
				: pool[(poolCount -= 277900213) * -694064483];
	}
	
	public static OutgoingPacket create(ValueKind type, Cipher cipher) {
		OutgoingPacket packet = StateFlags.acquireBuffer((byte) -62);
		packet.owner = type;
		packet.sizeCode = type.size * 1928134979;
		// Pick a buffer capacity from the packet type's size code (-1 and -2 mark variable sizes)
		if (-1 == packet.sizeCode * 1820304315) {
			packet.buffer = new BitBuffer(260);
		} else if (1820304315 * packet.sizeCode == -2) {
			packet.buffer = new BitBuffer(10000);
		} else if (1820304315 * packet.sizeCode <= 18) {
			// Example: size code 18 gets a 20-byte buffer, 50 gets 100 bytes, and anything above
			// 98 gets 260.
			packet.buffer = new BitBuffer(20);
		} else if (1820304315 * packet.sizeCode <= 98) {
			packet.buffer = new BitBuffer(100);
		} else {
			packet.buffer = new BitBuffer(260);
		}
		
		// The cipher is set before the type id is written, so the first byte already goes through
		// it.
		packet.buffer.setCipher(cipher, 1189965537);
		packet.buffer.writeByteChecked(-2051701105 * packet.owner.typeId, 828951500);
		packet.length = 0;
		return packet;
	}
	
	public void recycle() {
		if (-694064483 * poolCount < pool.length) {
			pool[(poolCount += 277900213) * -694064483 - 1] = this;
		}
	}
	
	public void returnToPool() {
		if (-694064483 * poolCount < pool.length) {
			pool[(poolCount += 277900213) * -694064483 - 1] = this;
		}
	}
	
	public static int blendColors(int colorA, int colorB, int alpha, int seed) {
		
		try {
			// Red and blue are blended together through the 0xFF00FF mask and green on its own,
			// each weighted and then shifted right by 8. Example: colorA 0xFF0000, colorB 0 and
			// alpha 0 give 0xFE0000, because the full weight is 255/256.
			int inverseAlpha = 255 - alpha;
			return ((inverseAlpha * (colorA & '\uff00') & 16711680 | (colorA & 16711935) * inverseAlpha & -16711936) >>> 8) +
					((alpha * (colorB & '\uff00') & 16711680 | (colorB & 16711935) * alpha & -16711936) >>> 8);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException
					(e, "adz.a(" + ')');
		}
	}
	
	/**
	 * Stores the host, canvas, padding, minimum size and font ids in TooltipRenderer's statics,
	 * and clears its cached sprites and the decoder reference. It then sets three shared counters,
	 * calls DefinitionCache2.ensureLoaded and marks tiles as loaded.
	 */
	public static void configure(AlignMode host, Alignment canvas, int paddingX, int paddingY, int minWidth, int minHeight, int fontId, int boldFontId, int cacheSize, int counterA, int counterB, int seed) {
		
		try {
			TooltipRenderer.host = host;
			TooltipRenderer.canvas = canvas;
			TooltipRenderer.paddingX = paddingX * 1360929073;
			TooltipRenderer.paddingY = paddingY * 666309311;
			TooltipRenderer.minWidth = minWidth * 609562035;
			TooltipRenderer.minHeight = minHeight * 907788175;
			TooltipRenderer.fontId = fontId * 618598335;
			TooltipRenderer.boldFontId = boldFontId * -995450639;
			ObjectCache3.sharedCounter = cacheSize * -1084530715;
			TooltipRenderer.cornerSprite = null;
			TooltipRenderer.edgeSprite = null;
			NullOggDecoder.decoderRef = null;
			CachedTextValue.instanceCount = counterA * -43988885;
			ConfigSlots.index = counterB * 839688061;
			DefinitionCache2.ensureLoaded(6073649);
			ModelPart.tilesLoaded = true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException
					(e, "adz.n(" + ')');
		}
	}
}
