/*
 * Keeps the sizing constants and working arrays that a block reader uses, almost all of them
 * allocated once in the constructor, so an instance must be built before any array is touched. A
 * static helper reads a widget value through a script state and writes it onto that state's
 * integer stack; it shares no fields with the reader.
 */
package unnamed;

public final class CompressedBlockReader {
	int[] byteCounts;
	final int groupCount;
	final int maxMatchLength;
	final int tableCount;
	final int groupLength;
	int entryCount;
	int[][] codeLengths;
	int bitCount;
	byte[] blockBytes;
	byte[] inputBuffer;
	int runLength;
	boolean[] inUse;
	int blockCount;
	byte[][] codeLengthTable;
	byte[] seqToUnseq;
	int[][] limitTable;
	int lastIndex;
	int origPtr;
	byte[] selectors;
	int tableIndex;
	int currentChar;
	int hashValue;
	int groupIndex;
	int[] cftab;
	int fileOffset;
	byte lastByte;
	boolean[] inUseGroup;
	int unzftabCount;
	byte[] outputBuffer;
	int[] groupSelectors;
	byte[] tt;
	final int blockSize;
	int[] tableLengths;
	int mask;
	final int maxBlockBytes;
	int[][] perm;
	int index;
	int blockLength;
	public static ResourceStore sharedStream;

	/**
	 * The size constants are set before any allocation because outputBuffer, tt, selectors and the
	 * four per-table arrays are sized from them. Each per-table array has tableCount (6) rows of
	 * 258 entries, and blockBytes and inputBuffer are left null here.
	 */
	CompressedBlockReader() {
      try {
         this.blockSize = 4096;
         this.groupCount = 16;
         this.maxMatchLength = 258;
         this.tableCount = 6;
         this.groupLength = 50;
         this.maxBlockBytes = 18002;
         this.bitCount = 0;
         this.runLength = 0;
         this.byteCounts = new int[256];
         this.cftab = new int[257];
         this.inUse = new boolean[256];
         this.inUseGroup = new boolean[16];
         this.seqToUnseq = new byte[256];
         this.outputBuffer = new byte[this.blockSize];
         this.groupSelectors = new int[16];
         this.tt = new byte[this.maxBlockBytes];
         this.selectors = new byte[this.maxBlockBytes];
         this.codeLengthTable = new byte[this.tableCount][258];
         this.codeLengths = new int[this.tableCount][258];
         this.limitTable = new int[this.tableCount][258];
         this.perm = new int[this.tableCount][258];
         this.tableLengths = new int[this.tableCount];
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "tw.<init>(" + ')');
      }
   }

	/**
	 * Uses the secondary reference when useSecondary is set and the primary one otherwise. It
	 * stores the widget's seqStart, multiplied by 1463366291, into the slot at the adjusted
	 * intStackSize times 1830323725, minus one.
	 */
	static final void pushSeqStart(ScriptState state, int check) {
      try {
         SceneRef chosen;
         if(state.useSecondary) {
            // On the secondary path a check of 116073509 throws, and the catch below rethrows it
            // wrapped.
            if(check == 116073509) {
               throw new IllegalStateException();
            }

            chosen = state.secondaryRef;
         } else {
            chosen = state.primaryRef;
         }

         SceneRef ref = chosen;
         WidgetNode widget = ref.entry;
         state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = widget.seqStart * 1463366291;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "tw.qj(" + ')');
      }
   }
}
