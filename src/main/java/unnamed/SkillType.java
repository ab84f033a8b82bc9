package unnamed;

import java.awt.Canvas;

public class SkillType implements IdentifiedType {

    public static final SkillType TYPE_10;

    public static final SkillType TYPE_11;

    public static final SkillType TYPE_12;

    public static final SkillType TYPE_13;

    public static final SkillType TYPE_14;

    public static final SkillType TYPE_15;

    public static final SkillType TYPE_16;

    public static final SkillType TYPE_17;

    public static final SkillType TYPE_18;

    public static final SkillType TYPE_19;

    public static final SkillType TYPE_20;

    public static final SkillType TYPE_21;

    public static final SkillType TYPE_22;

    public static final SkillType TYPE_23;

    public static final SkillType TYPE_24;

    public static final SkillType TYPE_25;

    public static final SkillType TYPE_26;

    public static final SkillType TYPE_27;

    public static final SkillType TYPE_28;

    static final SkillType TYPE_73;

    static final SkillType TYPE_76;

    public final int typeId;

    static {
        TYPE_10 = new SkillType("", 10);
        TYPE_11 = new SkillType("", 11);
        TYPE_12 = new SkillType("", 12);
        TYPE_13 = new SkillType("", 13);
        TYPE_14 = new SkillType("", 14);
        TYPE_15 = new SkillType("", 15);
        TYPE_16 = new SkillType("", 16);
        TYPE_17 = new SkillType("", 17);
        TYPE_18 = new SkillType("", 18);
        TYPE_19 = new SkillType("", 19);
        TYPE_20 = new SkillType("", 20);
        TYPE_21 = new SkillType("", 21);
        TYPE_22 = new SkillType("", 22);
        TYPE_23 = new SkillType("", 23);
        TYPE_24 = new SkillType("", 24);
        TYPE_25 = new SkillType("", 25);
        TYPE_26 = new SkillType("", 26);
        TYPE_27 = new SkillType("", 27);
        TYPE_28 = new SkillType("", 28);
        TYPE_73 = new SkillType("", 73);
        TYPE_76 = new SkillType("", 76);
    }

    // guess: the npc (ActionTask) and player (WidgetOpAction) op triggers are the unused TYPE_24
    // and TYPE_25, just before the loc (26, ActionEntry) and obj (27, TargetHandler) ones.
    public static final SkillType current = TYPE_24;

    public static final SkillType WIDGET = TYPE_25;

    // guess: the third map-element hover trigger; 15, 17 and 16 are fired in this order by
    // ViewportBounds (enter, repeat, leave) and ComponentFactory checks 15, 17 and this one.
    static final SkillType POINTER_EVENT = TYPE_16;

    // guess: the player op trigger, whose script gets the player index (targetSlot) in local 0.
    static final SkillType VALUE_EVENT = WIDGET;

    SkillType(String name, int typeId) {
        try {
            // typeId is stored scaled by a constant; readers must multiply back with the matching
            // factor.
            this.typeId = typeId * 318370293;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "wz.<init>(" + ')');
        }
    }

    public static int benchmarkRender(byte guard) {
        try {
            // Times 10,000 triangle draws on a 100x100 canvas and returns the elapsed milliseconds.
            Canvas canvas = new Canvas();
            canvas.setSize(100, 100);
            RenderContext renderer = FaceData.createRenderer(0, canvas, null, null, 0, -763774864);
            long start = Clock.nanoTime(266603461);

            for (int i = 0; i < 10000; ++i) {
                renderer.drawTriangle(5, 10, 100.0F, 75, 50, 100.0F, 15, 90, 100.0F, -65536, -65536, -65536, 1);
            }

            int elapsed = (int) (Clock.nanoTime(-230658862) - start);
            renderer.fillRect(0, 0, 100, 100, -16777216, 1538861233);
            renderer.dispose(843585762);
            return elapsed;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "wz.k(" + ')');
        }
    }

}
