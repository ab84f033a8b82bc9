package unnamed;

/**
 * Closes the mixer output and clears the reference; a second run would hit the null output.
 */
class StreamCloser implements Runnable {

	final BufferedMixer mixer;

	public void closeStream() {
		this.mixer.output.close();
		this.mixer.output = null;
	}

	StreamCloser(BufferedMixer mixer) {
		this.mixer = mixer;
	}

	@Override
	public void run() {
		this.mixer.output.close();
		this.mixer.output = null;
	}
}
