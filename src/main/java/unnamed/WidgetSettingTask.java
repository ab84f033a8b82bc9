/*
 * Reads an index and a setting from the buffer; apply and activate look up TileSet.pool by that
 * index and pass the setting to setRotation on its entity. resetState reads a flag from a
 * ScriptState's int stack, stores it as an option on the session manager's config and refreshes
 * the dependent state.
 */
package unnamed;

public class WidgetSettingTask extends Task {
	WidgetSettingTask(ByteBuffer2 src) {
		super(src);
		try {
			int rawIndex = src.readInt(-1967463183);
			this.index = rawIndex * -1846269041;
			int rawSetting = src.readInt(-1967463183);
			this.setting = rawSetting * -1700522015;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ze.<init>(" + ')');
		}
	}

	@Override
	public void apply(int guard) {
		try {
			TileSet.pool[-1526557841 * this.index].getEntity(65280).setRotation(931556385 * this.setting, true, 1704548480);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ze.k(" + ')');
		}
	}

	@Override
	public void activate() {
		TileSet.pool[-1526557841 * this.index].getEntity(65280).setRotation(931556385 * this.setting, true, 1975660950);
	}

	static final void resetState(ScriptState state, int sentinel) {
		try {
			Config config = ClientRuntime.sessionManager;
			ObjectRegistry registry = ClientRuntime.sessionManager.settingsPanel;
			int flag;
			// The entry is read while intStackSize is adjusted; a value of 1 yields flag 1 and any
			// other value yields 0.
			if(state.intStack[(state.intStackSize -= -1803142971) * 1830323725] == 1) {
				if(sentinel == -755702809) {
					return;
				}

				flag = 1;
			} else {
				flag = 0;
			}

			// Once the option is stored, flags are applied, the render state is invalidated and a
			// ping is sent, and only then is settingsChanged cleared.
			config.setOption(registry, flag, 1200729711);
			ObjectCache.applyFlags(-1489317579);
			client.worldView.getRenderState(-16217490).invalidate(-1984838476);
			Alignment.sendClientPing((byte) 41);
			client.settingsChanged = false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ze.akp(" + ')');
		}
	}

	static short sharedFlag;

	final int index;
	final int setting;
}
