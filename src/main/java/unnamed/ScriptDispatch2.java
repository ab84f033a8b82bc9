package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;

/**
 * The native library loader over archive 30, made once while the client loads (SoundSlot.loader).
 * Each library (jaclib, jaggl, jagdx, sw3d, hw3d, jagtheora) is fetched from the archive under its
 * platform file name, written to disk and loaded; hasLibrary answers whether that has happened.
 */
public class ScriptDispatch2 implements Session {

	final IndexedCache archive;

	/** The plain names of the libraries loaded so far. */
	final HashSet<String> loaded = new HashSet<String>();

	ScriptDispatch2(IndexedCache archive) {
		this.archive = archive;
	}

	/** Whether the named library (its plain name, e.g. "jagtheora") has been loaded. */
	boolean hasLibrary(String name, short guard) {
		synchronized (this.loaded) {
			return this.loaded.contains(name);
		}
	}

	// The Session queries (ScriptUtil.register installs this loader as the session): the name
	// queries all ask hasLibrary. The callers use only checkEntry and checkName.
	@Override
	public boolean checkEntry(String name, int guard) {
		return this.hasLibrary(name, (short) 452);
	}

	@Override
	public boolean checkName(String name, byte guard) {
		return this.hasLibrary(name, (short) 452);
	}

	@Override
	public boolean matches(String name) {
		return this.hasLibrary(name, (short) 452);
	}

	@Override
	public boolean contains(String name) {
		return this.hasLibrary(name, (short) 452);
	}

	@Override
	public boolean isListed(String name) {
		return this.hasLibrary(name, (short) 452);
	}

	@Override
	public boolean includes(String name) {
		return this.hasLibrary(name, (short) 452);
	}

	/** guess (no caller): no library loaded yet. */
	@Override
	public boolean isEmpty() {
		synchronized (this.loaded) {
			return this.loaded.isEmpty();
		}
	}

	/** guess (no caller): at least one library loaded. */
	@Override
	public boolean isLoaded() {
		return !this.isEmpty();
	}

	/** guess (no caller): jaclib, the library the others need (AbstractRenderer5.isJaclibAvailable), is loaded. */
	@Override
	public boolean isEnabled(byte guard) {
		return this.hasLibrary("jaclib", (short) 452);
	}

	/** guess (no caller): all six libraries this loader fetches are loaded. */
	@Override
	public boolean isFull() {
		synchronized (this.loaded) {
			return this.loaded.size() >= 6;
		}
	}

	/**
	 * The loading progress of the named library in percent: below 100 while its group is still
	 * arriving, 100 once it is loaded, and -1 when this system has no file for it or loading it
	 * failed (CachedTextValue counts any value outside 0..100 as failed).
	 */
	int measure(String name, byte guard) {
		synchronized (this.loaded) {
			// A loaded name answers 100 without reading the archive again.
			if (this.loaded.contains(name)) {
				return 100;
			}
		}
		// Guess: the group and its single file are both found under the platform file name
		// (libjaclib.so, jaclib.dll, ...), which ParallelSorter.platformLibraryName gives.
		String fileName = ParallelSorter.platformLibraryName(name, 1000000000);
		if (fileName == null || !this.archive.hasGroupName(fileName, (byte) 66)) {
			return -1;
		}
		if (!this.archive.isGroupLoadedByName(fileName, (byte) -1)) {
			int percent = this.archive.getGroupCompletion(fileName, 0);
			// A finished group not yet loaded reports 99, so 100 always means the library was
			// loaded.
			return percent < 100 ? percent : 99;
		}
		byte[] data = this.archive.getFileByNames(fileName, "", 2125116430);
		if (data == null) {
			return -1;
		}
		try {
			// Guess: the library is written to the temporary directory before it is loaded; written
			// beside it and moved over it, so a client that has it loaded keeps its own copy whole.
			File file = new File(System.getProperty("java.io.tmpdir"), fileName);
			// Created in the target's directory, so the move stays within one directory.
			File part = File.createTempFile(fileName, null, file.getParentFile());
			FileOutputStream out = new FileOutputStream(part);
			try {
				out.write(data);
			} finally {
				// Closed before the move and the load, so the file is complete when loaded.
				out.close();
			}
			// REPLACE_EXISTING lets a copy left by an earlier run be replaced.
			java.nio.file.Files.move(part.toPath(), file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
			System.load(file.getAbsolutePath());
		} catch (Throwable failure) {
			return -1;
		}
		// Recorded only after System.load returns.
		synchronized (this.loaded) {
			this.loaded.add(name);
		}
		return 100;
	}
	/**
	 * The by-id form of a component op (NodeGroup.opQueryStatus pops the component id and hands the
	 * component over). Not known: which op it is; every component handler in the code that takes
	 * (component, state) already has both its forms, so nothing here says what it reads from the
	 * stacks or changes, and nothing is done.
	 */
	static void runEntry(WidgetNode widget, ScriptState state, byte guard) {
	}
}
