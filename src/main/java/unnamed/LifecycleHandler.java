/*
 * Abstract callback base bound to one renderer, which the constructor stores in a final field for
 * subclasses to use. Abstract callbacks must be implemented, while the others default to empty
 * bodies, so a subclass overrides only those it needs.
 */
package unnamed;

public abstract class LifecycleHandler {

	protected final AbstractRenderer5 parent;

	abstract void onStart();

	abstract void onUpdate();

	abstract void onStop();

	void onPause() {
	}

	void onResume() {
	}

	void onInit() {
	}

	abstract void onRender();

	abstract void onInput();

	void onFrame() {
	}

	LifecycleHandler(AbstractRenderer5 parent) {
		this.parent = parent;
	}

	abstract void onFocus();

	abstract void onBlur();

	abstract void onReset();

	void onSave() {
	}

	abstract void onLoad();

	/**
	 * The default ignores its int argument, as the onScroll and onHover defaults do.
	 */
	void onKey(int i) {
	}

	abstract void onTick();

	abstract void onLayout();

	void onScroll(int i) {
	}

	void onHover(int i) {
	}

	abstract void onClear();

	void onEnter() {
	}

	void onExit() {
	}

	void onPlay() {
	}

	void onSkip() {
	}

	void onPrepare() {
	}

	abstract void onDispose();

	void onRefresh() {
	}

	abstract void onAttach();

	abstract void onDetach();

	abstract void onShow();

	abstract void onHide();

	abstract void onClose();
}
