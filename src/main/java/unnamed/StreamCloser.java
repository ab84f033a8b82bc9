/*
 * Closes the mixer's line and clears the field, either when called directly or when run as a
 * Runnable. The line must be non-null at call time.
 */
package unnamed;

class StreamCloser implements Runnable {

	final BufferedMixer mixer;

	public void closeStream() {
		this.mixer.line.close();
		this.mixer.line = null;
	}

	StreamCloser(BufferedMixer mixer) {
		this.mixer = mixer;
	}

	@Override
	public void run() {
		this.mixer.line.close();
		this.mixer.line = null;
	}
}
