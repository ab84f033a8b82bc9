/*
 * Binds an action to one slot of client.widgets. Each of the four checks looks up that widget and,
 * when it is present, runs AudioConstants.invokeOp on it with the scaled interface id, returning
 * whether the widget was found. processQueue separately walks ServerConfig.cursor across the
 * Bounds index range, filling in unresolved scene entries by pinging their host.
 */
package unnamed;

public class WidgetOpAction extends Action {
	final int index;
	
	public WidgetOpAction(int interfaceId, int type, int index) {
		super(interfaceId, type);
		try {
			// index is stored scaled and is multiplied by -1771502953 before it indexes
			// client.widgets.
			this.index = index * -1155097305;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aje.<init>(" + ')');
		}
	}
	
	@Override
	public boolean isValid() {
		// A null slot returns false without invoking anything; the check has a side effect
		// whenever it returns true.
		Widget widget = client.widgets[index * -1771502953];
		if (widget != null) {
			AudioConstants.invokeOp(SkillType.WIDGET, interfaceId * -356065903, -1, widget, -1771502953 * index, (byte) 23);
			return true;
		}
		return false;
	}
	
	@Override
	public boolean isClickable() {
		final Widget widget = client.widgets[index * -1771502953];
		if (widget != null) {
			AudioConstants.invokeOp(SkillType.WIDGET, interfaceId * -356065903, -1, widget, -1771502953 * index, (byte) 54);
			return true;
		}
		return false;
	}

	@Override
	public boolean isAllowed(int dummy) {
		try {
			Widget widget = client.widgets[index * -1771502953];
			if (widget != null) {
				if (dummy == -1659887914) {
					while (true) {}
				}
				AudioConstants.invokeOp(SkillType.WIDGET, interfaceId * -356065903, -1, widget, -1771502953 * index, (byte) 110);
				return true;
			} else {
				return false;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aje.n(" + ')');
		}
	}
	
	@Override
	public boolean isHoverable() {
		Widget widget = client.widgets[index * -1771502953];
		if (widget != null) {
			AudioConstants.invokeOp(SkillType.WIDGET, interfaceId * -356065903, -1, widget, -1771502953 * index, (byte) 99);
			return true;
		}
		return false;
	}

	public static void processQueue(int dummy) {
		try {
			if (!ServerConfig.active) {
				if (dummy <= 1231964093) {
					throw new IllegalStateException();
				}
			} else {
				// A cursor below the minimum is moved up to it before the scan starts.
				if (1722960807 * ServerConfig.cursor < -1974590805 * Bounds.minIndex) {
					if (dummy <= 1231964093) {
						return;
					}
					ServerConfig.cursor = 1350238557 * Bounds.minIndex;
				}
				
				while (true) {
					if (ServerConfig.cursor * 1722960807 >= Bounds.maxIndex * -1359821625) {
						if (dummy <= 1231964093) {
							throw new IllegalStateException();
						}
						break;
					}
					
					SceneEntry entry = SceneCache.lookupIndexed(1722960807 * ServerConfig.cursor, 1710785078);
					if (null != entry) {
						int id = entry.revision * 1723931823;
						// Revision -1 marks an unresolved entry. Only one ping is kept in
						// ServerConfig.pendingRequest, and while its stamp is still -1 the scan
						// stops and resumes from the same cursor on the next call.
						if (id == -1) {
							if (ServerConfig.pendingRequest == null) {
								ServerConfig.pendingRequest = client.requestSource.pingHost(entry.label, 1881160881);
							}
							
							int loadedID = ServerConfig.pendingRequest.stamp * -758662489;
							if (loadedID == -1) {
								if (dummy <= 1231964093) {
									while (true) {}
								}
								break;
							}
							
							// The stamp becomes the entry's revision, the cursor steps past the
							// entry, and the pending slot is cleared for the next entry.
							entry.revision = loadedID * -71321009;
							ServerConfig.cursor -= 998134761;
							ServerConfig.pendingRequest = null;
							continue;
						}
						
						if (dummy <= 1231964093) {
							throw new IllegalStateException();
						}
					}
					
					// Null entries and entries that are already resolved are skipped by stepping
					// the cursor.
					ServerConfig.cursor -= 998134761;
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aje.n(" + ')');
		}
	}
}
