package unnamed;

abstract class AbstractRenderer5 extends RenderContext {
	AbstractRenderer5(SampleSource s) { super(s); }
}
