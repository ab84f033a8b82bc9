/*
 * Keeps the client's option settings as one object per setting, each built from a stored value (or
 * its default) with a back reference to this Config, plus a block of alias fields that other
 * classes read. A record starts with a version: 23 to 27 is read field by field in one fixed
 * order, lower versions go through the legacy reader, and higher versions, a null buffer or null
 * data fall back to defaults. After a read, reset(false) fills whatever the record left null. Each
 * of the four record readers and every setter ends in refreshAll, which has each setting normalise
 * itself and then runs linkNames so the aliases point at the current objects. The writers emit
 * version 27 in the same order the current-layout readers consume, so a written record takes every
 * version-gated read when it is read back.
 */
package unnamed;

import java.awt.datatransfer.Clipboard;

/**
 * Two final fields, host and device, are set once in either constructor. Every setting field is
 * rebuilt whenever a record is read or defaults are restored, so outside code should reach
 * settings through this object rather than keep the setting objects.
 */
public class Config extends Node2 {

    /**
     * Size passed to each new ByteBuffer2 by the four record writers, which make 36 writeByte
     * calls apiece: the version, the literal 0 slot and 34 settings.
     */
    static final int SETTINGS_SIZE = 40;

    public static final int TIMEOUT_MS = 500;

    public static final int OPAQUE_ALPHA = 245;

    /**
     * Oldest version read with the current layout. The readers compare against the literal 23, not
     * this constant, so changing the constant alone moves no branch.
     */
    static final int MIN_VERSION = 23;

    /**
     * Newest version the readers accept; anything above it resets to defaults. The readers test
     * the literal 27 and the writers write a literal 27, so this constant does not drive either.
     */
    static final int MAX_VERSION = 27;

    /**
     * Second StateSetting, derived from combatPanel's state value and never written to the record.
     * The current-layout readers rebuild it from combatPanel; the legacy path leaves it to reset,
     * which builds it only when it is null. refreshAll validates it right after combatPanel.
     */
    public StateSetting combatSubPanel;

    public static Clipboard clipboard;

    /** The server environment the client runs against. */
    public static Environment environment = Environment.live;

    public ModeStateOne mouseButtonPanel;

    /**
     * First value in the record after the version. secondaryPanel is derived from its level, so
     * every reader and every reset builds primaryPanel before secondaryPanel.
     */
    public ControlState primaryPanel;

    public PassiveState ignorePanel;

    public CounterSetting tradePanel;

    /** Music volume, 0 to 127. */
    public IntSlot buttonD;

    public LevelCounter orbPanel;

    public FlaggedModeState optionPanel;

    public TileStateModule emotePanel;

    public StateSetting combatPanel;

    public ModeStateTwo musicPanel;

    /** Volume of the sounds of kind 3, 0 to 127; older records copy buttonD. */
    public IntSlot buttonE;

    public BoundedCounter weatherPanel;

    public ToggleSetting magicPanel;

    public ScriptStateNode friendsPanel;

    public Clock mainMenu;

    /**
     * Built from primaryPanel.getLevel and never written to the record. The legacy readers do not
     * set it, so after a legacy load it keeps its earlier object, or, when null, gets one that
     * reset derives from the newly read primaryPanel.
     */
    public ControlState secondaryPanel;

    public IntCounter clanPanel;

    public ModeStateFour cursorPanel;

    public ScaleSetting worldPanel;

    /** Sound effect volume, 0 to 127. */
    public IntSlot buttonA;

    public MultiStateSetting prayerPanel;

    public LevelSetting questPanel;

    public TimedCounter zoomPanel;

    public BinarySetting notesPanel;

    public IntSlot buttonB;

    public SpriteStateRouter inventoryPanel;

    /**
     * Derived from worldPanel.getValue whenever worldPanel is rebuilt, never stored; refreshAll
     * clamps it right after worldPanel.
     */
    public ScaleSetting worldSubPanel;

    public DefaultState equipmentPanel;

    public GuardedState logoutPanel;

    public AudioInstance chatPanel;
    
    public ToggleCounter bankPanel;

    /** Area sound volume (sounds placed in the world), 0 to 127; older records copy buttonA. */
    public IntSlot buttonC;

    /**
     * Seeded by the first constructor from its optionValue before any record is read. A
     * current-layout read or reset(true) replaces it with one derived from optionPanel, so the
     * seeded value survives only a legacy read that completes, where reset(false) finds the field
     * non-null and keeps it.
     */
    public FlaggedModeState optionSubPanel;

    public ObjectRegistry settingsPanel;

    public ModeCounter tabPanel;

    public MinimapPanel minimapPanel;

    public ModeStateThree skillPanel;

    // Other names the callers use for the panels above (as ClientRuntime.sessionManager,
    // Options.current, Preferences.current, AppContext.current, AppContext.settings and
    // ModelCache.sessionManager). linkNames points each at its panel whenever the panels are
    // rebuilt. Unless noted, the choice is a guess from the caller's use and name.
    public ScaleSetting world, worldTable, displayOption;
    public DefaultState drawSetting, session;
    public FlaggedModeState settings, windowMode;
    public IntSlot status, activeSession, revisionSource, scriptSetting, valueOption;
    public AudioInstance options, updateRateOption, stereoOption;
    public ControlState preferences, graphics, modeOption;
    public Clock secondaryClock, toggleOption;
    public BinarySetting flagHolder, activeFlags;
    public ModeCounter platform, accounts;
    public TimedCounter scaleOption, lookup;
    public LevelSetting state;
    public ModeStateThree thirdOption;
    public GuardedState cache;
    public TileStateModule config, activePreference;
    public PassiveState loader, sessionStore;
    public MultiStateSetting featureStates;
    public MinimapPanel sessionState;
    public ModeStateFour activeOption;
    public BoundedCounter current, registry;
    public ToggleCounter store;
    public CounterSetting valueStore, target, displayConfig;
    public ModeStateTwo values;
    public IntCounter sessionSlots;
    public LevelCounter converter;
    public CounterSetting targetOption;
    public FlaggedModeState secondaryOption;
    public ToggleSetting toggle;
    /**
     * Built once in each constructor from SystemProps.maxMemory and SystemProps.processorCount,
     * each multiplied by a fixed constant, and from whether the OS architecture name contains
     * "arm". Being final, it is the one object returned by all three platform getters.
     */
    final Span device;
    /**
     * The Status handed to the constructor, kept as is and returned by the four host getters.
     */
    final Status host;

    /**
     * Builds the settings from a stored record. host and device come first, then an optionSubPanel
     * seeded from optionValue, then load with 7. Because 7 is above load's threshold of 2, none of
     * load's IllegalStateException checks fire. A RuntimeException anywhere is rethrown, wrapped
     * by ExceptionWrapper with a fixed label.
     */
    public Config(ByteBuffer2 buffer, Status status, int optionValue) {
        super();
        try {
            this.host = status;
            // Platform.osArch is already lower case, so this matches the other constructor's check.
            this.device = new Span(416334675 * SystemProps.maxMemory, -1566390957 * SystemProps.processorCount,
                    Platform.osArch.indexOf("arm") != -1);
            this.optionSubPanel = new FlaggedModeState(optionValue, this);
            // load ends in refreshAll on every path, so the settings are normalised and the
            // aliases linked before the constructor returns.
            load(buffer, (byte) 7);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("aeq.<init>(").append(')').toString());
        }
    }

    /**
     * Same setup without a record. reset(true) builds every setting at its default and links the
     * aliases. Unlike the other constructor, nothing here runs refreshAll, so no setting is
     * normalised before this constructor returns.
     */
    public Config(Status status, int optionValue) {
        super();
        try {
            this.host = status;
            this.device = new Span(SystemProps.maxMemory * 416334675, -1566390957 * SystemProps.processorCount,
                    Platform.osArch.toLowerCase().indexOf("arm") != -1);
            this.optionSubPanel = new FlaggedModeState(optionValue, this);
            // Rebuilds all settings at their defaults, which also replaces the optionSubPanel
            // built just above with one derived from the default optionPanel.
            this.reset(true, -1467814115);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("aeq.<init>(").append(')').toString());
        }
    }

    /**
     * Script operation. It shrinks the int stack, then hands three consecutive entries to
     * ObjectDefinitionLoader.sendItemAction with operation 1 and an empty string.
     */
    static final void runActionOp(ScriptState state, int i) {
        try {
            // Lowers intStackSize by a fixed step. The three reads below all index from the
            // lowered value, so the entries used are the ones that now sit just above the new
            // stack top.
            state.intStackSize -= -1114461617;
            // The first two entries are packed into one int, with the first in the upper 16 bits:
            // entries 3 and 7 give 3 << 16 | 7 = 196615. The third entry goes through unchanged as
            // its own argument.
            ObjectDefinitionLoader.sendItemAction(1,
                    state.intStack[1830323725 * state.intStackSize] << 16 | state.intStack[1830323725 * state.intStackSize + 1],
                    state.intStack[state.intStackSize * 1830323725 + 2], "", (byte) -40);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("aeq.anq(").append(')').toString());
        }
    }

    /**
     * Writes the current settings as a version 27 record in exactly the order the current-layout
     * readers consume. buildBackup, buildDefaults and encode write the same sequence and differ
     * only in the extra int arguments, so any change of order or content must be made in all four
     * writers and all four readers.
     */
    public ByteBuffer2 buildSnapshot() {
        final ByteBuffer2 buffer = new ByteBuffer2(SETTINGS_SIZE);
        // The version is always 27, so a record written here takes every version-gated read
        // (emotePanel from 24, bankPanel from 25, mouseButtonPanel from 26, equipmentPanel at 27)
        // and skips the position step that records of version 25 and below take.
        buffer.writeByte(27, -1335559156);
        // secondaryPanel is not written; readers rebuild it from this value. The same holds for
        // combatSubPanel, optionSubPanel and worldSubPanel with their source settings.
        buffer.writeByte(primaryPanel.getLevel((byte)-118), 262677861);
        buffer.writeByte(mainMenu.getIndex(-808326502), 207987312);
        buffer.writeByte(chatPanel.getPositionValue((byte)97), -942164724);
        buffer.writeByte(inventoryPanel.getStateValue(233008339), 378121438);
        buffer.writeByte(equipmentPanel.getValue((byte)-122), -205508598);
        buffer.writeByte(skillPanel.getFixedH((byte)-42), -40205578);
        buffer.writeByte(prayerPanel.getState(543520413), 306905946);
        buffer.writeByte(magicPanel.getState(1710757590), -1442707149);
        buffer.writeByte(friendsPanel.getStateValue(556400156), -486627848);
        buffer.writeByte(clanPanel.getState(393019021), -1890987621);
        buffer.writeByte(settingsPanel.getCurrentState(-488205911), -153632590);
        buffer.writeByte(musicPanel.getCurrent((byte)-42), -1124870742);
        buffer.writeByte(emotePanel.getStateValue(1760336071), -1667806145);
        buffer.writeByte(questPanel.getModeIndex(-1379207868), -119966789);
        buffer.writeByte(combatPanel.getStateValue(1709773568), -1396622967);
        buffer.writeByte(tradePanel.getState(-1384835130), 164669436);
        buffer.writeByte(bankPanel.getLimit(-368919249), -1611997315);
        buffer.writeByte(notesPanel.getLevel((short)1706), -2043750062);
        buffer.writeByte(logoutPanel.getStatus(-2144259610), 1054204393);
        buffer.writeByte(optionPanel.getFlaggedValue((short)22455), -309479070);
        // A literal 0 between optionPanel and ignorePanel. The readers read and drop this slot, so
        // it must stay in place to keep every later field aligned.
        buffer.writeByte(0, -168046905);
        buffer.writeByte(ignorePanel.readState(34018), -1014052692);
        buffer.writeByte(worldPanel.getValue(746914933), -771835099);
        buffer.writeByte(minimapPanel.getState(-1421029880), -835342840);
        buffer.writeByte(orbPanel.getLevel(405201068), -130575162);
        buffer.writeByte(tabPanel.getStateValue(2090267248), -179735698);
        buffer.writeByte(zoomPanel.getScaled(1288571273), -1742139080);
        buffer.writeByte(weatherPanel.readPosition(627296281), -606590614);
        buffer.writeByte(mouseButtonPanel.getStateValue(-53235299), -208284703);
        // The five IntSlot values go out in the order A to E here. The legacy layout stored them
        // in the order A, C, D, B, E.
        buffer.writeByte(buttonA.getValue(-1033334988), 702238328);
        buffer.writeByte(buttonB.getValue(-1033334988), -377980943);
        buffer.writeByte(buttonC.getValue(-1033334988), 852705662);
        buffer.writeByte(buttonD.getValue(-1033334988), 1099053202);
        buffer.writeByte(buttonE.getValue(-1033334988), 262969061);
        buffer.writeByte(cursorPanel.getFourH((byte)102), -1444945976);
        return buffer;
    }

    /**
     * Writes a record identical in layout and content to buildSnapshot's for the same state; see
     * the field order there.
     */
    public ByteBuffer2 buildBackup() {
        final ByteBuffer2 buffer = new ByteBuffer2(SETTINGS_SIZE);
        buffer.writeByte(27, -694960421);
        buffer.writeByte(primaryPanel.getLevel((byte)2), 1039013532);
        buffer.writeByte(mainMenu.getIndex(-102517679), 631209519);
        buffer.writeByte(chatPanel.getPositionValue((byte)103), -1780422019);
        buffer.writeByte(inventoryPanel.getStateValue(233008339), -1412174465);
        buffer.writeByte(equipmentPanel.getValue((byte)-15), 910589779);
        buffer.writeByte(skillPanel.getFixedH((byte)-51), 452359113);
        buffer.writeByte(prayerPanel.getState(543520413), -1200012687);
        buffer.writeByte(magicPanel.getState(1710757590), 790430736);
        buffer.writeByte(friendsPanel.getStateValue(314321124), 341741930);
        buffer.writeByte(clanPanel.getState(-282401273), -59788087);
        buffer.writeByte(settingsPanel.getCurrentState(-488205911), 76147065);
        buffer.writeByte(musicPanel.getCurrent((byte)77), 1206406874);
        buffer.writeByte(emotePanel.getStateValue(1760336071), -193200225);
        buffer.writeByte(questPanel.getModeIndex(913162605), -1425202422);
        buffer.writeByte(combatPanel.getStateValue(1709773568), -69090043);
        buffer.writeByte(tradePanel.getState(-447085935), -2129583434);
        buffer.writeByte(bankPanel.getLimit(1421056192), -1189067867);
        buffer.writeByte(notesPanel.getLevel((short)2775), -977210940);
        buffer.writeByte(logoutPanel.getStatus(-2140071284), -750211782);
        buffer.writeByte(optionPanel.getFlaggedValue((short)26007), 1230205346);
        buffer.writeByte(0, 983889653);
        buffer.writeByte(ignorePanel.readState(34018), 1135438502);
        buffer.writeByte(worldPanel.getValue(-683200846), 21826281);
        buffer.writeByte(minimapPanel.getState(-1612846215), -1437298616);
        buffer.writeByte(orbPanel.getLevel(405201068), 1001142757);
        buffer.writeByte(tabPanel.getStateValue(1090701471), -339822273);
        buffer.writeByte(zoomPanel.getScaled(32377904), -211891984);
        buffer.writeByte(weatherPanel.readPosition(493316628), 553698088);
        buffer.writeByte(mouseButtonPanel.getStateValue(803764777), -1902081733);
        buffer.writeByte(buttonA.getValue(-1033334988), 339472416);
        buffer.writeByte(buttonB.getValue(-1033334988), 1179261998);
        buffer.writeByte(buttonC.getValue(-1033334988), -1401899141);
        buffer.writeByte(buttonD.getValue(-1033334988), -990569126);
        buffer.writeByte(buttonE.getValue(-1033334988), 635133491);
        buffer.writeByte(cursorPanel.getFourH((byte)110), -1140151712);
        return buffer;
    }

    /**
     * Writes the current values, not defaults: the same 36-call sequence as buildSnapshot. To
     * write default values, the settings must first be rebuilt with reset(true).
     */
    public ByteBuffer2 buildDefaults() {
        final ByteBuffer2 buffer = new ByteBuffer2(SETTINGS_SIZE);
        buffer.writeByte(27, 710773080);
        buffer.writeByte(primaryPanel.getLevel((byte)-82), 803955055);
        buffer.writeByte(mainMenu.getIndex(-864638041), -2034972358);
        buffer.writeByte(chatPanel.getPositionValue((byte)93), -1628340979);
        buffer.writeByte(inventoryPanel.getStateValue(233008339), -1682791213);
        buffer.writeByte(equipmentPanel.getValue((byte)-75), -183931196);
        buffer.writeByte(skillPanel.getFixedH((byte)-13), -248680130);
        buffer.writeByte(prayerPanel.getState(543520413), -1028193940);
        buffer.writeByte(magicPanel.getState(1710757590), -1961134815);
        buffer.writeByte(friendsPanel.getStateValue(1663637421), 607141611);
        buffer.writeByte(clanPanel.getState(174730501), 858812174);
        buffer.writeByte(settingsPanel.getCurrentState(-488205911), 585723639);
        buffer.writeByte(musicPanel.getCurrent((byte)-82), -1727015013);
        buffer.writeByte(emotePanel.getStateValue(1760336071), -1169577502);
        buffer.writeByte(questPanel.getModeIndex(414277819), -910443015);
        buffer.writeByte(combatPanel.getStateValue(1709773568), -1733118128);
        buffer.writeByte(tradePanel.getState(-999147724), 1148521295);
        buffer.writeByte(bankPanel.getLimit(331371062), 1029367865);
        buffer.writeByte(notesPanel.getLevel((short)-18556), -1113575048);
        buffer.writeByte(logoutPanel.getStatus(-2144955662), -211139909);
        buffer.writeByte(optionPanel.getFlaggedValue((short)26351), -1840305280);
        buffer.writeByte(0, 311315201);
        buffer.writeByte(ignorePanel.readState(34018), 998468944);
        buffer.writeByte(worldPanel.getValue(893081862), 388088256);
        buffer.writeByte(minimapPanel.getState(-1701992089), 708488231);
        buffer.writeByte(orbPanel.getLevel(405201068), -642700377);
        buffer.writeByte(tabPanel.getStateValue(-298710771), -1888539537);
        buffer.writeByte(zoomPanel.getScaled(925864482), 882732197);
        buffer.writeByte(weatherPanel.readPosition(1484238144), 778504528);
        buffer.writeByte(mouseButtonPanel.getStateValue(-1830965126), -495382559);
        buffer.writeByte(buttonA.getValue(-1033334988), 136060921);
        buffer.writeByte(buttonB.getValue(-1033334988), -2004544775);
        buffer.writeByte(buttonC.getValue(-1033334988), -1102231552);
        buffer.writeByte(buttonD.getValue(-1033334988), -1844783405);
        buffer.writeByte(buttonE.getValue(-1033334988), -454960494);
        buffer.writeByte(cursorPanel.getFourH((byte)122), -722703764);
        return buffer;
    }

    /**
     * Hands i to the setting's dispatch, then runs refreshAll. That normalises every setting, not
     * just this one, and re-points the aliases, so a setting passed in that is no longer a panel
     * field is still changed but is then not among the settings refreshAll touches. sendState and
     * setState take the same two steps.
     */
    public void applyState(final StateBase state, final int i) {
        state.dispatch(i, 1370527152);
        this.refreshAll((short) 255);
    }

    public void sendState(final StateBase state, final int i) {
        state.dispatch(i, 1293231011);
        this.refreshAll((short) 255);
    }

    public void setState(final StateBase state, final int i, int guard) {
        state.dispatch(i, 1024896657);
        this.refreshAll((short) 255);
    }

    /**
     * Switches the flagged option on or off through setEnabled, then runs refreshAll.
     * applyOptionFlag, toggleOption and setOptionEnabled take the same two steps; only
     * setOptionEnabled wraps a RuntimeException with a label.
     */
    public void enableOption(final FlaggedModeState option, final boolean enabled) {
        option.setEnabled(enabled, 1093150444);
        this.refreshAll((short) 255);
    }

    public void applyOptionFlag(final FlaggedModeState option, final boolean enabled) {
        option.setEnabled(enabled, 37235233);
        this.refreshAll((short) 255);
    }

    public void toggleOption(final FlaggedModeState option, final boolean enabled) {
        option.setEnabled(enabled, -1823908240);
        this.refreshAll((short) 255);
    }

    public void setOptionEnabled(final FlaggedModeState option, final boolean enabled, int n) {
        try {
            option.setEnabled(enabled, 1017782457);
            this.refreshAll((short) 255);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("aeq.p(").append(')').toString());
        }
    }

    /**
     * Points the caller names at their panels. Backed by the code: the five names read with the
     * slot getter's guard -1033334988 are int slots (which slot each is, is a guess); drawSetting
     * is the panel its twin in ExperienceTable forces to 1 around addLoc; cache calls getStatus and
     * graphics getLevel(byte), the logout and primary panels' own getters; world is read by the op
     * next to the one that reads worldPanel; updateRateOption, options and stereoOption are one
     * setting, as setting the first reinitialises the mixer that reads the others as stereo. Every
     * other pairing is a guess.
     */
    void linkNames() {
        // Chained assignment: all three names hold the same reference. A panel replaced later
        // leaves its aliases pointing at the old object until linkNames runs again. Eight panels
        // get no alias at all: combatPanel, combatSubPanel, secondaryPanel, inventoryPanel,
        // friendsPanel, settingsPanel, worldSubPanel and mouseButtonPanel.
        world = worldTable = displayOption = worldPanel;
        drawSetting = session = equipmentPanel;
        // guess: the only panel holding 0..5, and the openJsPage callers test for 5.
        settings = optionPanel;
        // optionSubPanel is a separate object from optionPanel even when they hold the same value,
        // so settings and windowMode can diverge after either is changed alone.
        windowMode = optionSubPanel;
        // guess: slots in record order for the getter ops in label order.
        status = buttonA;
        activeSession = buttonB;
        revisionSource = buttonC;
        scriptSetting = buttonD;
        valueOption = buttonE;
        // guess: set by no preset and read nowhere else.
        options = updateRateOption = stereoOption = chatPanel;
        // guess: a 0/1 mode (screen size 0 or 1, sent at login).
        preferences = graphics = modeOption = primaryPanel;
        secondaryClock = toggleOption = mainMenu;
        // guess: a binary flag.
        flagHolder = activeFlags = notesPanel;
        // guess: its default follows the processor count.
        platform = accounts = tabPanel;
        // guess: the zoom counter gives the view scale.
        scaleOption = lookup = zoomPanel;
        // guess: a levelled state.
        state = questPanel;
        // guess: by its number.
        thirdOption = skillPanel;
        // The one alias of logoutPanel. Unlike most lines here, this pairing rests on the getter
        // the callers use.
        cache = logoutPanel;
        // guess
        config = activePreference = emotePanel;
        loader = sessionStore = ignorePanel;
        featureStates = prayerPanel;
        sessionState = minimapPanel;
        activeOption = cursorPanel;
        current = registry = weatherPanel;
        store = bankPanel;
        // displayConfig is the largest screen size, 0 any, 1 up to 1024x768, 2 800x600 (the full
        // screen sizes listed, EffectType.buildSortedSpawns): the only 0..2 setting the presets set
        // so, 2 in the low ones, 1 in the middle and 0 in the high ones.
        valueStore = target = displayConfig = tradePanel;
        values = musicPanel;
        sessionSlots = clanPanel;
        converter = orbPanel;
        // guess: by name (target); a script op sets it and saves the options.
        targetOption = tradePanel;
        // guess: the sub panel of settings (optionPanel); getMode is getSetting, whose guards
        // are near (-2133346515 and -2133293480).
        secondaryOption = optionSubPanel;
        // guess: by name, the 0/1 toggle setting.
        toggle = magicPanel;
    }

    /**
     * Has each setting normalise its own value in record order, with each derived panel right
     * after its source, then re-points the aliases. Every setter and each of the four record
     * readers ends here. Of the four normalising passes, this is the only one that relinks and
     * wraps failures. An exception from one setting stops the pass, leaving later settings
     * un-normalised, and leaves wrapped with a label.
     */
    void refreshAll(short s) {
        try {
            primaryPanel.resetState((byte) 22);
            secondaryPanel.resetState((byte) 102);
            mainMenu.advanceMode(-2062496723);
            chatPanel.clampPosition((byte) 110);
            inventoryPanel.clampState((byte) 13);
            equipmentPanel.adjustState((byte) 81);
            skillPanel.refreshFixed((byte) -123);
            prayerPanel.adjustState(1557063328);
            magicPanel.adjustToggle((byte) 8);
            friendsPanel.verifyState(-555480372);
            clanPanel.advanceState(-823367099);
            settingsPanel.applyIfChanged(-2054998545);
            musicPanel.refresh(1154767995);
            emotePanel.clampState((byte) -86);
            questPanel.validateLevel(-1611106499);
            combatPanel.validateState(481997708);
            // Runs after combatPanel's validation, so both StateSettings are checked in the same
            // pass even though only combatPanel is stored.
            combatSubPanel.validateState(-155302663);
            tradePanel.adjustCount(-229779518);
            bankPanel.advanceIndex(-566059381);
            notesPanel.adjustLevel((byte) 1);
            logoutPanel.checkMode((byte) -44);
            optionPanel.refreshFlagged(-1293455942);
            optionSubPanel.refreshFlagged(-2009805783);
            ignorePanel.advance((byte) 41);
            worldPanel.clampSetting((byte) 2);
            worldSubPanel.clampSetting((byte) 2);
            minimapPanel.updateState((byte) 115);
            orbPanel.advanceLevel(-2009187648);
            tabPanel.clampState((byte) 91);
            zoomPanel.onTick((byte) -22);
            weatherPanel.advancePosition(-1890618903);
            mouseButtonPanel.refreshState(-1974252422);
            buttonA.clampValue(-2088232269);
            buttonB.clampValue(1702359856);
            buttonC.clampValue(224294255);
            buttonD.clampValue(-1819420126);
            buttonE.clampValue(-680975017);
            cursorPanel.refreshFour(-642266744);
            // Runs last so the aliases follow any panel a reader or reset has just replaced. The
            // calls above act on the existing objects and replace none of them.
            linkNames();
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("aeq.o(").append(')').toString());
        }
    }

    /**
     * The same normalising pass as refreshAll, without linkNames or exception wrapping. It
     * replaces no field, so it leaves the aliases as they are; use it only when no panel has been
     * replaced since the last linkNames, or the aliases will still point at the old objects.
     */
    void refreshPanels() {
        primaryPanel.resetState((byte) 46);
        secondaryPanel.resetState((byte) 54);
        mainMenu.advanceMode(1709313877);
        chatPanel.clampPosition((byte) 112);
        inventoryPanel.clampState((byte) 113);
        equipmentPanel.adjustState((byte) 100);
        skillPanel.refreshFixed((byte) -98);
        prayerPanel.adjustState(-1627284129);
        magicPanel.adjustToggle((byte) 8);
        friendsPanel.verifyState(-1566927448);
        clanPanel.advanceState(-636007826);
        settingsPanel.applyIfChanged(-1678330409);
        musicPanel.refresh(1449745468);
        emotePanel.clampState((byte) 98);
        questPanel.validateLevel(-2091744375);
        combatPanel.validateState(-1751073028);
        combatSubPanel.validateState(-280637526);
        tradePanel.adjustCount(-229779518);
        bankPanel.advanceIndex(-1287606070);
        notesPanel.adjustLevel((byte) 1);
        logoutPanel.checkMode((byte) -43);
        optionPanel.refreshFlagged(-1651862029);
        optionSubPanel.refreshFlagged(-1785107242);
        ignorePanel.advance((byte) -81);
        worldPanel.clampSetting((byte) 2);
        worldSubPanel.clampSetting((byte) 2);
        minimapPanel.updateState((byte) 62);
        orbPanel.advanceLevel(-1936390744);
        tabPanel.clampState((byte) 45);
        zoomPanel.onTick((byte) 72);
        weatherPanel.advancePosition(-1631918223);
        mouseButtonPanel.refreshState(-1974252422);
        buttonA.clampValue(1742760707);
        buttonB.clampValue(1394021316);
        buttonC.clampValue(2000564364);
        buttonD.clampValue(887104105);
        buttonE.clampValue(2079197874);
        cursorPanel.refreshFour(-642266744);
    }

    /**
     * Same pass as refreshPanels, call for call, apart from the extra int arguments; it also
     * leaves the aliases untouched.
     */
    void updatePanels() {
        primaryPanel.resetState((byte) 4);
        secondaryPanel.resetState((byte) 47);
        mainMenu.advanceMode(2086314545);
        chatPanel.clampPosition((byte) 76);
        inventoryPanel.clampState((byte) 119);
        equipmentPanel.adjustState((byte) -7);
        skillPanel.refreshFixed((byte) -46);
        prayerPanel.adjustState(-1777406298);
        magicPanel.adjustToggle((byte) 8);
        friendsPanel.verifyState(-1076498387);
        clanPanel.advanceState(1568714337);
        settingsPanel.applyIfChanged(-1773556888);
        musicPanel.refresh(1426790992);
        emotePanel.clampState((byte) 59);
        questPanel.validateLevel(1229728092);
        combatPanel.validateState(666651823);
        combatSubPanel.validateState(-898068391);
        tradePanel.adjustCount(-229779518);
        bankPanel.advanceIndex(-1678507048);
        notesPanel.adjustLevel((byte) 1);
        logoutPanel.checkMode((byte) -25);
        optionPanel.refreshFlagged(-1100908823);
        optionSubPanel.refreshFlagged(-1266125337);
        ignorePanel.advance((byte) 44);
        worldPanel.clampSetting((byte) 2);
        worldSubPanel.clampSetting((byte) 2);
        minimapPanel.updateState((byte) 122);
        orbPanel.advanceLevel(-1826499582);
        tabPanel.clampState((byte) 89);
        zoomPanel.onTick((byte) -61);
        weatherPanel.advancePosition(-2029367072);
        mouseButtonPanel.refreshState(-1974252422);
        buttonA.clampValue(417380767);
        buttonB.clampValue(-1122113536);
        buttonC.clampValue(1367898856);
        buttonD.clampValue(1463536857);
        buttonE.clampValue(-989345929);
        cursorPanel.refreshFour(-642266744);
    }

    /**
     * Same pass as refreshPanels and updatePanels; it neither relinks aliases nor wraps failures.
     */
    void tickPanels() {
        primaryPanel.resetState((byte) 22);
        secondaryPanel.resetState((byte) 50);
        mainMenu.advanceMode(686996690);
        chatPanel.clampPosition((byte) 45);
        inventoryPanel.clampState((byte) 12);
        equipmentPanel.adjustState((byte) 21);
        skillPanel.refreshFixed((byte) -5);
        prayerPanel.adjustState(1766785762);
        magicPanel.adjustToggle((byte) 8);
        friendsPanel.verifyState(-1365341871);
        clanPanel.advanceState(-1758856201);
        settingsPanel.applyIfChanged(-1700760280);
        musicPanel.refresh(1064103926);
        emotePanel.clampState((byte) -28);
        questPanel.validateLevel(-2038123354);
        combatPanel.validateState(-927753028);
        combatSubPanel.validateState(666853487);
        tradePanel.adjustCount(-229779518);
        bankPanel.advanceIndex(-1990729590);
        notesPanel.adjustLevel((byte) 1);
        logoutPanel.checkMode((byte) 13);
        optionPanel.refreshFlagged(-1431477285);
        optionSubPanel.refreshFlagged(-1953883449);
        ignorePanel.advance((byte) 25);
        worldPanel.clampSetting((byte) 2);
        worldSubPanel.clampSetting((byte) 2);
        minimapPanel.updateState((byte) 67);
        orbPanel.advanceLevel(-1737819035);
        tabPanel.clampState((byte) 72);
        zoomPanel.onTick((byte) -20);
        weatherPanel.advancePosition(-1958731374);
        mouseButtonPanel.refreshState(-1974252422);
        buttonA.clampValue(-934917562);
        buttonB.clampValue(667222233);
        buttonC.clampValue(-546077187);
        buttonD.clampValue(-334170887);
        buttonE.clampValue(-475470653);
        cursorPanel.refreshFour(-642266744);
    }

    /**
     * One of the four readers of the settings record, along with loadSettings, decode and load.
     * They follow the same steps, and load adds checks on its byte argument. A null buffer or null
     * data gives all defaults. Otherwise the leading version selects the layout, and refreshAll
     * finishes every path.
     */
    void readSettings(final ByteBuffer2 buffer) {
        if (null != buffer && null != buffer.data) {
            // The first value is the version, which the writers always set to 27.
            final int version = buffer.readUnsignedByte((byte)15);
            // versions below 23 use the legacy layout
            if (version < 23) {
                // Any Exception from the legacy read, including the wrapped RuntimeException that
                // loadLegacy rethrows, discards everything it set: reset(true) rebuilds every
                // setting at its default.
                try {
                    this.loadLegacy(buffer, version, -1968374087);
                }
                catch (Exception ex) {
                    this.reset(true, -567495966);
                }
                // Gives defaults to the settings the legacy layout has no slot for
                // (equipmentPanel, emotePanel, bankPanel, mouseButtonPanel and the four derived
                // panels) and to those an old version skipped. Only null fields are filled, so any
                // of these that this object already held are kept. After the catch path, every
                // field is already set and only the aliases are relinked.
                this.reset(false, -1237404875);
            } else if (version > 27) {
                // A version newer than 27 is not read at all; every setting takes its default.
                this.reset(true, -1080551344);
            } else {
                // Current layout: one value per setting in the writers' order, each wrapped in its
                // setting type, with each derived panel built from the value just read.
                primaryPanel = new ControlState(buffer.readUnsignedByte((byte)73), this);
                secondaryPanel = new ControlState(primaryPanel.getLevel((byte)-120), this);
                mainMenu = new Clock(buffer.readUnsignedByte((byte)124), this);
                chatPanel = new AudioInstance(buffer.readUnsignedByte((byte)87), this);
                inventoryPanel = new SpriteStateRouter(buffer.readUnsignedByte((byte)60), this);
                // equipmentPanel exists only from version 27. For example, a version 24 record
                // reads emotePanel but not bankPanel, mouseButtonPanel or equipmentPanel, and
                // reset(false) below supplies those three.
                if (version >= 27) {
                    equipmentPanel = new DefaultState(buffer.readUnsignedByte((byte)47), this);
                }
                skillPanel = new ModeStateThree(buffer.readUnsignedByte((byte)38), this);
                prayerPanel = new MultiStateSetting(buffer.readUnsignedByte((byte)17), this);
                magicPanel = new ToggleSetting(buffer.readUnsignedByte((byte)74), this);
                friendsPanel = new ScriptStateNode(buffer.readUnsignedByte((byte)30), this);
                clanPanel = new IntCounter(buffer.readUnsignedByte((byte)62), this);
                settingsPanel = new ObjectRegistry(buffer.readUnsignedByte((byte)33), this);
                musicPanel = new ModeStateTwo(buffer.readUnsignedByte((byte)56), this);
                if (version >= 24) {
                    emotePanel = new TileStateModule(buffer.readUnsignedByte((byte)31), this);
                }
                questPanel = new LevelSetting(buffer.readUnsignedByte((byte)92), this);
                combatPanel = new StateSetting(buffer.readUnsignedByte((byte)96), this);
                combatSubPanel = new StateSetting(combatPanel.getStateValue(1709773568), this);
                tradePanel = new CounterSetting(buffer.readUnsignedByte((byte)70), this);
                if (version >= 25) {
                    bankPanel = new ToggleCounter(buffer.readUnsignedByte((byte)68), this);
                }
                notesPanel = new BinarySetting(buffer.readUnsignedByte((byte)100), this);
                // For records of version 25 or lower, the read position is moved by a fixed step
                // here, before logoutPanel is read.
                if (version <= 25) {
                    buffer.position -= 377536255;
                }
                logoutPanel = new GuardedState(buffer.readUnsignedByte((byte)98), this);
                optionPanel = new FlaggedModeState(buffer.readUnsignedByte((byte)16), this);
                optionSubPanel = new FlaggedModeState(optionPanel.getFlaggedValue((short)10624), this);
                // Reads and drops the slot that the writers fill with a literal 0.
                buffer.readUnsignedByte((byte)126);
                ignorePanel = new PassiveState(buffer.readUnsignedByte((byte)61), this);
                worldPanel = new ScaleSetting(buffer.readUnsignedByte((byte)120), this);
                worldSubPanel = new ScaleSetting(worldPanel.getValue(-1625864612), this);
                minimapPanel = new MinimapPanel(buffer.readUnsignedByte((byte)4), this);
                orbPanel = new LevelCounter(buffer.readUnsignedByte((byte)92), this);
                tabPanel = new ModeCounter(buffer.readUnsignedByte((byte)48), this);
                zoomPanel = new TimedCounter(buffer.readUnsignedByte((byte)24), this);
                weatherPanel = new BoundedCounter(buffer.readUnsignedByte((byte)70), this);
                if (version >= 26) {
                    mouseButtonPanel = new ModeStateOne(buffer.readUnsignedByte((byte)27), this);
                }
                buttonA = new IntSlot(buffer.readUnsignedByte((byte)44), this);
                buttonB = new IntSlot(buffer.readUnsignedByte((byte)6), this);
                buttonC = new IntSlot(buffer.readUnsignedByte((byte)93), this);
                buttonD = new IntSlot(buffer.readUnsignedByte((byte)71), this);
                buttonE = new IntSlot(buffer.readUnsignedByte((byte)53), this);
                cursorPanel = new ModeStateFour(buffer.readUnsignedByte((byte)7), this);
                // Fills only the fields this version did not read. A skipped field that already
                // held a setting from an earlier read keeps that old value, because reset(false)
                // leaves non-null fields alone.
                this.reset(false, 137769709);
            }
        } else {
            // Reached when the buffer or its data is null; every setting takes its default.
            this.reset(true, -1333887650);
        }
        this.refreshAll((short) 255);
    }

    /**
     * With b true, every setting is rebuilt at its default. With b false, only the null ones are
     * built. Each derived panel is built right after its source, but with b false a new default
     * source can sit beside an older derived panel that was kept. linkNames runs at the end in
     * both cases; no setting is normalised here.
     */
    void reset(final boolean b, int i) {
        try {
            if (!b && i >= 593506274) {
                return;
            }
            if (b || null == primaryPanel) {
                primaryPanel = new ControlState(this);
            }
            if (b || null == secondaryPanel) {
                // Reads the primaryPanel chosen just above. Building this first would read a null
                // or stale primaryPanel.
                secondaryPanel = new ControlState(primaryPanel.getLevel((byte)-57), this);
            }
            if (b || mainMenu == null) {
                mainMenu = new Clock(this);
            }
            if (b || null == chatPanel) {
                chatPanel = new AudioInstance(this);
            }
            if (b || inventoryPanel == null) {
                inventoryPanel = new SpriteStateRouter(this);
            }
            if (b || equipmentPanel == null) {
                equipmentPanel = new DefaultState(this);
            }
            if (b || skillPanel == null) {
                skillPanel = new ModeStateThree(this);
            }
            if (b || null == prayerPanel) {
                prayerPanel = new MultiStateSetting(this);
            }
            if (b || magicPanel == null) {
                magicPanel = new ToggleSetting(this);
            }
            if (b || friendsPanel == null) {
                friendsPanel = new ScriptStateNode(this);
            }
            if (b || null == clanPanel) {
                clanPanel = new IntCounter(this);
            }
            if (b || settingsPanel == null) {
                settingsPanel = new ObjectRegistry(this);
            }
            if (b || musicPanel == null) {
                musicPanel = new ModeStateTwo(this);
            }
            if (b || emotePanel == null) {
                emotePanel = new TileStateModule(this);
            }
            if (b || questPanel == null) {
                questPanel = new LevelSetting(this);
            }
            if (b || combatPanel == null) {
                combatPanel = new StateSetting(this);
            }
            if (b || combatSubPanel == null) {
                combatSubPanel = new StateSetting(combatPanel.getStateValue(1709773568), this);
            }
            if (b || tradePanel == null) {
                tradePanel = new CounterSetting(this);
            }
            if (b || bankPanel == null) {
                bankPanel = new ToggleCounter(this);
            }
            if (b || notesPanel == null) {
                notesPanel = new BinarySetting(this);
            }
            if (b || null == logoutPanel) {
                logoutPanel = new GuardedState(this);
            }
            if (b || optionPanel == null) {
                optionPanel = new FlaggedModeState(this);
            }
            if (b || null == optionSubPanel) {
                // Derived from the optionPanel settled just above. This is where the constructor's
                // seeded optionSubPanel is replaced whenever b is true.
                optionSubPanel = new FlaggedModeState(optionPanel.getFlaggedValue((short)7934), this);
            }
            if (b || ignorePanel == null) {
                ignorePanel = new PassiveState(this);
            }
            if (b || null == worldPanel) {
                worldPanel = new ScaleSetting(this);
            }
            if (b || null == worldSubPanel) {
                worldSubPanel = new ScaleSetting(worldPanel.getValue(-8896829), this);
            }
            if (b || minimapPanel == null) {
                minimapPanel = new MinimapPanel(this);
            }
            if (b || orbPanel == null) {
                orbPanel = new LevelCounter(this);
            }
            if (b || null == tabPanel) {
                tabPanel = new ModeCounter(this);
            }
            if (b || null == zoomPanel) {
                zoomPanel = new TimedCounter(this);
            }
            if (b || weatherPanel == null) {
                weatherPanel = new BoundedCounter(this);
            }
            if (b || mouseButtonPanel == null) {
                mouseButtonPanel = new ModeStateOne(this);
            }
            if (b || null == buttonA) {
                buttonA = new IntSlot(this);
            }
            if (b || null == buttonB) {
                buttonB = new IntSlot(this);
            }
            if (b || null == buttonC) {
                buttonC = new IntSlot(this);
            }
            if (b || buttonD == null) {
                buttonD = new IntSlot(this);
            }
            if (b || buttonE == null) {
                buttonE = new IntSlot(this);
            }
            if (b || null == cursorPanel) {
                cursorPanel = new ModeStateFour(this);
            }
            // Re-points the aliases. Unlike refreshAll, reset leaves each setting's value as
            // built, without normalising it.
            linkNames();
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("aeq.k(").append(')').toString());
        }
    }

    /**
     * The same field-by-field rebuild as reset, without its early-return test, linkNames or
     * exception wrapping. After a call with b true, the aliases still point at the old objects
     * until linkNames runs, as it does at the end of refreshAll.
     */
    void resetDefaults(final boolean b) {
        if (b || null == primaryPanel) {
            primaryPanel = new ControlState(this);
        }
        if (b || null == secondaryPanel) {
            secondaryPanel = new ControlState(primaryPanel.getLevel((byte)-76), this);
        }
        if (b || mainMenu == null) {
            mainMenu = new Clock(this);
        }
        if (b || null == chatPanel) {
            chatPanel = new AudioInstance(this);
        }
        if (b || inventoryPanel == null) {
            inventoryPanel = new SpriteStateRouter(this);
        }
        if (b || equipmentPanel == null) {
            equipmentPanel = new DefaultState(this);
        }
        if (b || skillPanel == null) {
            skillPanel = new ModeStateThree(this);
        }
        if (b || null == prayerPanel) {
            prayerPanel = new MultiStateSetting(this);
        }
        if (b || magicPanel == null) {
            magicPanel = new ToggleSetting(this);
        }
        if (b || friendsPanel == null) {
            friendsPanel = new ScriptStateNode(this);
        }
        if (b || null == clanPanel) {
            clanPanel = new IntCounter(this);
        }
        if (b || settingsPanel == null) {
            settingsPanel = new ObjectRegistry(this);
        }
        if (b || musicPanel == null) {
            musicPanel = new ModeStateTwo(this);
        }
        if (b || emotePanel == null) {
            emotePanel = new TileStateModule(this);
        }
        if (b || questPanel == null) {
            questPanel = new LevelSetting(this);
        }
        if (b || combatPanel == null) {
            combatPanel = new StateSetting(this);
        }
        if (b || combatSubPanel == null) {
            combatSubPanel = new StateSetting(combatPanel.getStateValue(1709773568), this);
        }
        if (b || tradePanel == null) {
            tradePanel = new CounterSetting(this);
        }
        if (b || bankPanel == null) {
            bankPanel = new ToggleCounter(this);
        }
        if (b || notesPanel == null) {
            notesPanel = new BinarySetting(this);
        }
        if (b || null == logoutPanel) {
            logoutPanel = new GuardedState(this);
        }
        if (b || optionPanel == null) {
            optionPanel = new FlaggedModeState(this);
        }
        if (b || null == optionSubPanel) {
            optionSubPanel = new FlaggedModeState(optionPanel.getFlaggedValue((short)3113), this);
        }
        if (b || ignorePanel == null) {
            ignorePanel = new PassiveState(this);
        }
        if (b || null == worldPanel) {
            worldPanel = new ScaleSetting(this);
        }
        if (b || null == worldSubPanel) {
            worldSubPanel = new ScaleSetting(worldPanel.getValue(-48445178), this);
        }
        if (b || minimapPanel == null) {
            minimapPanel = new MinimapPanel(this);
        }
        if (b || orbPanel == null) {
            orbPanel = new LevelCounter(this);
        }
        if (b || null == tabPanel) {
            tabPanel = new ModeCounter(this);
        }
        if (b || null == zoomPanel) {
            zoomPanel = new TimedCounter(this);
        }
        if (b || weatherPanel == null) {
            weatherPanel = new BoundedCounter(this);
        }
        if (b || mouseButtonPanel == null) {
            mouseButtonPanel = new ModeStateOne(this);
        }
        if (b || null == buttonA) {
            buttonA = new IntSlot(this);
        }
        if (b || null == buttonB) {
            buttonB = new IntSlot(this);
        }
        if (b || null == buttonC) {
            buttonC = new IntSlot(this);
        }
        if (b || buttonD == null) {
            buttonD = new IntSlot(this);
        }
        if (b || buttonE == null) {
            buttonE = new IntSlot(this);
        }
        if (b || null == cursorPanel) {
            cursorPanel = new ModeStateFour(this);
        }
    }

    /**
     * Another copy of the reset rebuild, with the same ordering of sources before derived panels
     * and without relinking aliases; follow it with refreshAll or linkNames.
     */
    void initDefaults(final boolean b) {
        if (b || null == primaryPanel) {
            primaryPanel = new ControlState(this);
        }
        if (b || null == secondaryPanel) {
            secondaryPanel = new ControlState(primaryPanel.getLevel((byte)-11), this);
        }
        if (b || mainMenu == null) {
            mainMenu = new Clock(this);
        }
        if (b || null == chatPanel) {
            chatPanel = new AudioInstance(this);
        }
        if (b || inventoryPanel == null) {
            inventoryPanel = new SpriteStateRouter(this);
        }
        if (b || equipmentPanel == null) {
            equipmentPanel = new DefaultState(this);
        }
        if (b || skillPanel == null) {
            skillPanel = new ModeStateThree(this);
        }
        if (b || null == prayerPanel) {
            prayerPanel = new MultiStateSetting(this);
        }
        if (b || magicPanel == null) {
            magicPanel = new ToggleSetting(this);
        }
        if (b || friendsPanel == null) {
            friendsPanel = new ScriptStateNode(this);
        }
        if (b || null == clanPanel) {
            clanPanel = new IntCounter(this);
        }
        if (b || settingsPanel == null) {
            settingsPanel = new ObjectRegistry(this);
        }
        if (b || musicPanel == null) {
            musicPanel = new ModeStateTwo(this);
        }
        if (b || emotePanel == null) {
            emotePanel = new TileStateModule(this);
        }
        if (b || questPanel == null) {
            questPanel = new LevelSetting(this);
        }
        if (b || combatPanel == null) {
            combatPanel = new StateSetting(this);
        }
        if (b || combatSubPanel == null) {
            combatSubPanel = new StateSetting(combatPanel.getStateValue(1709773568), this);
        }
        if (b || tradePanel == null) {
            tradePanel = new CounterSetting(this);
        }
        if (b || bankPanel == null) {
            bankPanel = new ToggleCounter(this);
        }
        if (b || notesPanel == null) {
            notesPanel = new BinarySetting(this);
        }
        if (b || null == logoutPanel) {
            logoutPanel = new GuardedState(this);
        }
        if (b || optionPanel == null) {
            optionPanel = new FlaggedModeState(this);
        }
        if (b || null == optionSubPanel) {
            optionSubPanel = new FlaggedModeState(optionPanel.getFlaggedValue((short)25863), this);
        }
        if (b || ignorePanel == null) {
            ignorePanel = new PassiveState(this);
        }
        if (b || null == worldPanel) {
            worldPanel = new ScaleSetting(this);
        }
        if (b || null == worldSubPanel) {
            worldSubPanel = new ScaleSetting(worldPanel.getValue(-472384783), this);
        }
        if (b || minimapPanel == null) {
            minimapPanel = new MinimapPanel(this);
        }
        if (b || orbPanel == null) {
            orbPanel = new LevelCounter(this);
        }
        if (b || null == tabPanel) {
            tabPanel = new ModeCounter(this);
        }
        if (b || null == zoomPanel) {
            zoomPanel = new TimedCounter(this);
        }
        if (b || weatherPanel == null) {
            weatherPanel = new BoundedCounter(this);
        }
        if (b || mouseButtonPanel == null) {
            mouseButtonPanel = new ModeStateOne(this);
        }
        if (b || null == buttonA) {
            buttonA = new IntSlot(this);
        }
        if (b || null == buttonB) {
            buttonB = new IntSlot(this);
        }
        if (b || null == buttonC) {
            buttonC = new IntSlot(this);
        }
        if (b || buttonD == null) {
            buttonD = new IntSlot(this);
        }
        if (b || buttonE == null) {
            buttonE = new IntSlot(this);
        }
        if (b || null == cursorPanel) {
            cursorPanel = new ModeStateFour(this);
        }
    }

    /**
     * A third copy of the reset rebuild. It too leaves the alias fields untouched, so they still
     * hold the replaced objects until the next linkNames.
     */
    void restoreDefaults(final boolean b) {
        if (b || null == primaryPanel) {
            primaryPanel = new ControlState(this);
        }
        if (b || null == secondaryPanel) {
            secondaryPanel = new ControlState(primaryPanel.getLevel((byte)-116), this);
        }
        if (b || mainMenu == null) {
            mainMenu = new Clock(this);
        }
        if (b || null == chatPanel) {
            chatPanel = new AudioInstance(this);
        }
        if (b || inventoryPanel == null) {
            inventoryPanel = new SpriteStateRouter(this);
        }
        if (b || equipmentPanel == null) {
            equipmentPanel = new DefaultState(this);
        }
        if (b || skillPanel == null) {
            skillPanel = new ModeStateThree(this);
        }
        if (b || null == prayerPanel) {
            prayerPanel = new MultiStateSetting(this);
        }
        if (b || magicPanel == null) {
            magicPanel = new ToggleSetting(this);
        }
        if (b || friendsPanel == null) {
            friendsPanel = new ScriptStateNode(this);
        }
        if (b || null == clanPanel) {
            clanPanel = new IntCounter(this);
        }
        if (b || settingsPanel == null) {
            settingsPanel = new ObjectRegistry(this);
        }
        if (b || musicPanel == null) {
            musicPanel = new ModeStateTwo(this);
        }
        if (b || emotePanel == null) {
            emotePanel = new TileStateModule(this);
        }
        if (b || questPanel == null) {
            questPanel = new LevelSetting(this);
        }
        if (b || combatPanel == null) {
            combatPanel = new StateSetting(this);
        }
        if (b || combatSubPanel == null) {
            combatSubPanel = new StateSetting(combatPanel.getStateValue(1709773568), this);
        }
        if (b || tradePanel == null) {
            tradePanel = new CounterSetting(this);
        }
        if (b || bankPanel == null) {
            bankPanel = new ToggleCounter(this);
        }
        if (b || notesPanel == null) {
            notesPanel = new BinarySetting(this);
        }
        if (b || null == logoutPanel) {
            logoutPanel = new GuardedState(this);
        }
        if (b || optionPanel == null) {
            optionPanel = new FlaggedModeState(this);
        }
        if (b || null == optionSubPanel) {
            optionSubPanel = new FlaggedModeState(optionPanel.getFlaggedValue((short)28634), this);
        }
        if (b || ignorePanel == null) {
            ignorePanel = new PassiveState(this);
        }
        if (b || null == worldPanel) {
            worldPanel = new ScaleSetting(this);
        }
        if (b || null == worldSubPanel) {
            worldSubPanel = new ScaleSetting(worldPanel.getValue(-386129434), this);
        }
        if (b || minimapPanel == null) {
            minimapPanel = new MinimapPanel(this);
        }
        if (b || orbPanel == null) {
            orbPanel = new LevelCounter(this);
        }
        if (b || null == tabPanel) {
            tabPanel = new ModeCounter(this);
        }
        if (b || null == zoomPanel) {
            zoomPanel = new TimedCounter(this);
        }
        if (b || weatherPanel == null) {
            weatherPanel = new BoundedCounter(this);
        }
        if (b || mouseButtonPanel == null) {
            mouseButtonPanel = new ModeStateOne(this);
        }
        if (b || null == buttonA) {
            buttonA = new IntSlot(this);
        }
        if (b || null == buttonB) {
            buttonB = new IntSlot(this);
        }
        if (b || null == buttonC) {
            buttonC = new IntSlot(this);
        }
        if (b || buttonD == null) {
            buttonD = new IntSlot(this);
        }
        if (b || buttonE == null) {
            buttonE = new IntSlot(this);
        }
        if (b || null == cursorPanel) {
            cursorPanel = new ModeStateFour(this);
        }
    }

    /**
     * Reads a settings record with the same steps and field order as readSettings; only the extra
     * byte arguments to readUnsignedByte differ.
     */
    void loadSettings(final ByteBuffer2 buffer) {
        if (null != buffer && null != buffer.data) {
            final int version = buffer.readUnsignedByte((byte)45);
            if (version < 23) {
                try {
                    this.loadLegacy(buffer, version, -1561612927);
                }
                catch (Exception ex) {
                    // A failed legacy read gives all defaults; the reset(false) after it then only
                    // relinks the aliases.
                    this.reset(true, 590167415);
                }
                this.reset(false, -684864575);
            } else if (version > 27) {
                this.reset(true, -445637902);
            } else {
                primaryPanel = new ControlState(buffer.readUnsignedByte((byte)68), this);
                secondaryPanel = new ControlState(primaryPanel.getLevel((byte)-101), this);
                mainMenu = new Clock(buffer.readUnsignedByte((byte)114), this);
                chatPanel = new AudioInstance(buffer.readUnsignedByte((byte)111), this);
                inventoryPanel = new SpriteStateRouter(buffer.readUnsignedByte((byte)77), this);
                if (version >= 27) {
                    equipmentPanel = new DefaultState(buffer.readUnsignedByte((byte)69), this);
                }
                skillPanel = new ModeStateThree(buffer.readUnsignedByte((byte)122), this);
                prayerPanel = new MultiStateSetting(buffer.readUnsignedByte((byte)46), this);
                magicPanel = new ToggleSetting(buffer.readUnsignedByte((byte)102), this);
                friendsPanel = new ScriptStateNode(buffer.readUnsignedByte((byte)80), this);
                clanPanel = new IntCounter(buffer.readUnsignedByte((byte)90), this);
                settingsPanel = new ObjectRegistry(buffer.readUnsignedByte((byte)94), this);
                musicPanel = new ModeStateTwo(buffer.readUnsignedByte((byte)51), this);
                if (version >= 24) {
                    emotePanel = new TileStateModule(buffer.readUnsignedByte((byte)98), this);
                }
                questPanel = new LevelSetting(buffer.readUnsignedByte((byte)110), this);
                combatPanel = new StateSetting(buffer.readUnsignedByte((byte)19), this);
                combatSubPanel = new StateSetting(combatPanel.getStateValue(1709773568), this);
                tradePanel = new CounterSetting(buffer.readUnsignedByte((byte)105), this);
                if (version >= 25) {
                    bankPanel = new ToggleCounter(buffer.readUnsignedByte((byte)54), this);
                }
                notesPanel = new BinarySetting(buffer.readUnsignedByte((byte)88), this);
                // The same fixed position step readSettings applies for versions 25 and below, so
                // that logoutPanel lines up.
                if (version <= 25) {
                    buffer.position -= 377536255;
                }
                logoutPanel = new GuardedState(buffer.readUnsignedByte((byte)126), this);
                optionPanel = new FlaggedModeState(buffer.readUnsignedByte((byte)45), this);
                optionSubPanel = new FlaggedModeState(optionPanel.getFlaggedValue((short)23400), this);
                // Drops the writers' literal 0 slot between optionPanel and ignorePanel.
                buffer.readUnsignedByte((byte)36);
                ignorePanel = new PassiveState(buffer.readUnsignedByte((byte)103), this);
                worldPanel = new ScaleSetting(buffer.readUnsignedByte((byte)49), this);
                worldSubPanel = new ScaleSetting(worldPanel.getValue(-914166831), this);
                minimapPanel = new MinimapPanel(buffer.readUnsignedByte((byte)54), this);
                orbPanel = new LevelCounter(buffer.readUnsignedByte((byte)13), this);
                tabPanel = new ModeCounter(buffer.readUnsignedByte((byte)61), this);
                zoomPanel = new TimedCounter(buffer.readUnsignedByte((byte)97), this);
                weatherPanel = new BoundedCounter(buffer.readUnsignedByte((byte)67), this);
                if (version >= 26) {
                    mouseButtonPanel = new ModeStateOne(buffer.readUnsignedByte((byte)36), this);
                }
                buttonA = new IntSlot(buffer.readUnsignedByte((byte)87), this);
                buttonB = new IntSlot(buffer.readUnsignedByte((byte)27), this);
                buttonC = new IntSlot(buffer.readUnsignedByte((byte)89), this);
                buttonD = new IntSlot(buffer.readUnsignedByte((byte)30), this);
                buttonE = new IntSlot(buffer.readUnsignedByte((byte)91), this);
                cursorPanel = new ModeStateFour(buffer.readUnsignedByte((byte)26), this);
                // Gives defaults to the null fields this version skipped, then relinks; refreshAll
                // below then normalises all of them.
                this.reset(false, -1837888548);
            }
        } else {
            this.reset(true, -233177479);
        }
        this.refreshAll((short) 255);
    }

    /**
     * A third copy of the record reader, with the same branches, field order and fallbacks as
     * readSettings.
     */
    void decode(final ByteBuffer2 buffer) {
        if (null != buffer && null != buffer.data) {
            final int version = buffer.readUnsignedByte((byte)113);
            if (version < 23) {
                try {
                    this.loadLegacy(buffer, version, -810275874);
                }
                catch (Exception ex) {
                    this.reset(true, 479209217);
                }
                this.reset(false, 281048989);
            } else if (version > 27) {
                this.reset(true, -2075700552);
            } else {
                primaryPanel = new ControlState(buffer.readUnsignedByte((byte)60), this);
                secondaryPanel = new ControlState(primaryPanel.getLevel((byte)-70), this);
                mainMenu = new Clock(buffer.readUnsignedByte((byte)30), this);
                chatPanel = new AudioInstance(buffer.readUnsignedByte((byte)47), this);
                inventoryPanel = new SpriteStateRouter(buffer.readUnsignedByte((byte)32), this);
                if (version >= 27) {
                    equipmentPanel = new DefaultState(buffer.readUnsignedByte((byte)97), this);
                }
                skillPanel = new ModeStateThree(buffer.readUnsignedByte((byte)96), this);
                prayerPanel = new MultiStateSetting(buffer.readUnsignedByte((byte)125), this);
                magicPanel = new ToggleSetting(buffer.readUnsignedByte((byte)109), this);
                friendsPanel = new ScriptStateNode(buffer.readUnsignedByte((byte)50), this);
                clanPanel = new IntCounter(buffer.readUnsignedByte((byte)119), this);
                settingsPanel = new ObjectRegistry(buffer.readUnsignedByte((byte)10), this);
                musicPanel = new ModeStateTwo(buffer.readUnsignedByte((byte)126), this);
                if (version >= 24) {
                    emotePanel = new TileStateModule(buffer.readUnsignedByte((byte)121), this);
                }
                questPanel = new LevelSetting(buffer.readUnsignedByte((byte)99), this);
                combatPanel = new StateSetting(buffer.readUnsignedByte((byte)94), this);
                // Derived from the combatPanel read just above; it has no slot of its own in the
                // record.
                combatSubPanel = new StateSetting(combatPanel.getStateValue(1709773568), this);
                tradePanel = new CounterSetting(buffer.readUnsignedByte((byte)6), this);
                if (version >= 25) {
                    bankPanel = new ToggleCounter(buffer.readUnsignedByte((byte)127), this);
                }
                notesPanel = new BinarySetting(buffer.readUnsignedByte((byte)98), this);
                if (version <= 25) {
                    buffer.position -= 377536255;
                }
                logoutPanel = new GuardedState(buffer.readUnsignedByte((byte)16), this);
                optionPanel = new FlaggedModeState(buffer.readUnsignedByte((byte)74), this);
                optionSubPanel = new FlaggedModeState(optionPanel.getFlaggedValue((short)5699), this);
                // Drops the slot the writers fill with 0; removing this read would shift every
                // later setting by one value.
                buffer.readUnsignedByte((byte)23);
                ignorePanel = new PassiveState(buffer.readUnsignedByte((byte)6), this);
                worldPanel = new ScaleSetting(buffer.readUnsignedByte((byte)126), this);
                worldSubPanel = new ScaleSetting(worldPanel.getValue(-1644780128), this);
                minimapPanel = new MinimapPanel(buffer.readUnsignedByte((byte)20), this);
                orbPanel = new LevelCounter(buffer.readUnsignedByte((byte)116), this);
                tabPanel = new ModeCounter(buffer.readUnsignedByte((byte)58), this);
                zoomPanel = new TimedCounter(buffer.readUnsignedByte((byte)69), this);
                weatherPanel = new BoundedCounter(buffer.readUnsignedByte((byte)35), this);
                if (version >= 26) {
                    mouseButtonPanel = new ModeStateOne(buffer.readUnsignedByte((byte)48), this);
                }
                buttonA = new IntSlot(buffer.readUnsignedByte((byte)44), this);
                buttonB = new IntSlot(buffer.readUnsignedByte((byte)53), this);
                buttonC = new IntSlot(buffer.readUnsignedByte((byte)107), this);
                buttonD = new IntSlot(buffer.readUnsignedByte((byte)106), this);
                buttonE = new IntSlot(buffer.readUnsignedByte((byte)65), this);
                cursorPanel = new ModeStateFour(buffer.readUnsignedByte((byte)21), this);
                this.reset(false, -754481245);
            }
        } else {
            this.reset(true, -1229025363);
        }
        this.refreshAll((short) 255);
    }

    /**
     * Hands i to the setting's dispatch, then runs refreshAll, and rethrows any RuntimeException
     * wrapped with a label. The eight methods below forward here unchanged, so all of them
     * normalise every setting and relink the aliases.
     */
    public void setOption(final StateBase state, final int i, int n) {
        try {
            state.dispatch(i, 938000983);
            this.refreshAll((short) 255);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("aeq.r(").append(')').toString());
        }
    }

    /** Same as setOption; the script ops and loc updates reach it under these names. */
    public void apply(final StateBase state, final int i, int n) {
        this.setOption(state, i, n);
    }

    public void setSettingValue(final StateBase state, final int i, int n) {
        this.setOption(state, i, n);
    }

    public void setValue(final StateBase state, final int i, int n) {
        this.setOption(state, i, n);
    }

    public void setPreference(final StateBase state, final int i, int n) {
        this.setOption(state, i, n);
    }

    public void applyValue(final StateBase state, final int i, int n) {
        this.setOption(state, i, n);
    }

    public void refreshWidget(final StateBase state, final int i, int n) {
        this.setOption(state, i, n);
    }

    public void assign(final StateBase state, final int i, int n) {
        this.setOption(state, i, n);
    }

    public void applySetting(final StateBase state, final int i, int n) {
        this.setOption(state, i, n);
    }

    /** Reruns refreshAll (guess: the script op that sets prayerPanel calls this right after). */
    public void applyChanges(int guard) {
        this.refreshAll((short) 255);
    }

    /**
     * The reader the first constructor uses. With a non-null buffer, a b of 2 or lower throws
     * IllegalStateException before anything is read. A null buffer gives all defaults whatever b
     * is. Otherwise it follows the same branches and field order as readSettings, and ends in
     * refreshAll.
     */
    void load(final ByteBuffer2 buffer, final byte b) {
        try {
            if (null != buffer) {
                if (b <= 2) {
                    // IllegalStateException is a RuntimeException, so it leaves through the catch
                    // below wrapped with the method's label.
                    throw new IllegalStateException();
                }
                if (null != buffer.data) {
                    // The version selects the layout: below 23 legacy, 23 to 27 current, above 27
                    // defaults.
                    final int version = buffer.readUnsignedByte((byte)71);
                    if (version < 23) {
                        if (b <= 2) {
                            return;
                        }
                        try {
                            this.loadLegacy(buffer, version, -813586842);
                        }
                        catch (Exception ex3) {
                            this.reset(true, 119120106);
                        }
                        // Gives defaults to the fields the legacy layout lacks. The optionSubPanel
                        // seeded by the constructor is non-null, so it is kept on this path.
                        this.reset(false, -1957941828);
                    } else if (version > 27) {
                        if (b <= 2) {
                            return;
                        }
                        // A record newer than 27 is ignored; all settings, including the seeded
                        // optionSubPanel, are rebuilt at defaults.
                        this.reset(true, -125287293);
                    } else {
                        // Current layout; it must match the writers' order value for value.
                        primaryPanel = new ControlState(buffer.readUnsignedByte((byte)93), this);
                        secondaryPanel = new ControlState(primaryPanel.getLevel((byte)-123), this);
                        mainMenu = new Clock(buffer.readUnsignedByte((byte)12), this);
                        chatPanel = new AudioInstance(buffer.readUnsignedByte((byte)18), this);
                        inventoryPanel = new SpriteStateRouter(buffer.readUnsignedByte((byte)32), this);
                        if (version >= 27) {
                            if (b <= 2) {
                                throw new IllegalStateException();
                            }
                            equipmentPanel = new DefaultState(buffer.readUnsignedByte((byte)83), this);
                        }
                        skillPanel = new ModeStateThree(buffer.readUnsignedByte((byte)53), this);
                        prayerPanel = new MultiStateSetting(buffer.readUnsignedByte((byte)20), this);
                        magicPanel = new ToggleSetting(buffer.readUnsignedByte((byte)84), this);
                        friendsPanel = new ScriptStateNode(buffer.readUnsignedByte((byte)12), this);
                        clanPanel = new IntCounter(buffer.readUnsignedByte((byte)114), this);
                        settingsPanel = new ObjectRegistry(buffer.readUnsignedByte((byte)98), this);
                        musicPanel = new ModeStateTwo(buffer.readUnsignedByte((byte)24), this);
                        if (version >= 24) {
                            if (b <= 2) {
                                throw new IllegalStateException();
                            }
                            emotePanel = new TileStateModule(buffer.readUnsignedByte((byte)52), this);
                        }
                        questPanel = new LevelSetting(buffer.readUnsignedByte((byte)107), this);
                        combatPanel = new StateSetting(buffer.readUnsignedByte((byte)5), this);
                        combatSubPanel = new StateSetting(combatPanel.getStateValue(1709773568), this);
                        tradePanel = new CounterSetting(buffer.readUnsignedByte((byte)70), this);
                        if (version >= 25) {
                            if (b <= 2) {
                                throw new IllegalStateException();
                            }
                            bankPanel = new ToggleCounter(buffer.readUnsignedByte((byte)22), this);
                        }
                        notesPanel = new BinarySetting(buffer.readUnsignedByte((byte)127), this);
                        if (version <= 25) {
                            if (b <= 2) {
                                throw new IllegalStateException();
                            }
                            // The fixed read-position step taken by records of version 25 or
                            // lower, as in the other readers.
                            buffer.position -= 377536255;
                        }
                        logoutPanel = new GuardedState(buffer.readUnsignedByte((byte)103), this);
                        optionPanel = new FlaggedModeState(buffer.readUnsignedByte((byte)14), this);
                        optionSubPanel = new FlaggedModeState(optionPanel.getFlaggedValue((short)22597), this);
                        // Drops the literal 0 slot.
                        buffer.readUnsignedByte((byte)38);
                        ignorePanel = new PassiveState(buffer.readUnsignedByte((byte)15), this);
                        worldPanel = new ScaleSetting(buffer.readUnsignedByte((byte)75), this);
                        worldSubPanel = new ScaleSetting(worldPanel.getValue(608311905), this);
                        minimapPanel = new MinimapPanel(buffer.readUnsignedByte((byte)115), this);
                        orbPanel = new LevelCounter(buffer.readUnsignedByte((byte)23), this);
                        tabPanel = new ModeCounter(buffer.readUnsignedByte((byte)26), this);
                        zoomPanel = new TimedCounter(buffer.readUnsignedByte((byte)94), this);
                        weatherPanel = new BoundedCounter(buffer.readUnsignedByte((byte)123), this);
                        if (version >= 26) {
                            if (b <= 2) {
                                throw new IllegalStateException();
                            }
                            mouseButtonPanel = new ModeStateOne(buffer.readUnsignedByte((byte)84), this);
                        }
                        buttonA = new IntSlot(buffer.readUnsignedByte((byte)99), this);
                        buttonB = new IntSlot(buffer.readUnsignedByte((byte)57), this);
                        buttonC = new IntSlot(buffer.readUnsignedByte((byte)97), this);
                        buttonD = new IntSlot(buffer.readUnsignedByte((byte)25), this);
                        buttonE = new IntSlot(buffer.readUnsignedByte((byte)44), this);
                        cursorPanel = new ModeStateFour(buffer.readUnsignedByte((byte)60), this);
                        // Fills with defaults the fields this version skipped; on the constructor
                        // path those fields are null, so they all get defaults.
                        this.reset(false, -1480874404);
                    }
                } else {
                    if (b <= 2) {
                        throw new IllegalStateException();
                    }
                    this.reset(true, -80408522);
                }
            } else {
                // A null buffer skips the b test and gives all defaults.
                this.reset(true, -80408522);
            }
            // Normalises every setting and links the aliases on each path that did not throw.
            this.refreshAll((short) 255);
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("aeq.n(").append(')').toString());
        }
    }

    /**
     * Writes the same version 27 record as buildSnapshot, in the same order, but rethrows any
     * RuntimeException from a getter wrapped with a label.
     */
    public ByteBuffer2 encode(final byte b) {
        try {
            final ByteBuffer2 buffer = new ByteBuffer2(SETTINGS_SIZE);
            buffer.writeByte(27, -281039587);
            buffer.writeByte(primaryPanel.getLevel((byte)-79), -712519402);
            buffer.writeByte(mainMenu.getIndex(-1531481202), -1013703512);
            buffer.writeByte(chatPanel.getPositionValue((byte)90), -109885184);
            buffer.writeByte(inventoryPanel.getStateValue(233008339), -940797741);
            buffer.writeByte(equipmentPanel.getValue((byte)-128), -872893842);
            buffer.writeByte(skillPanel.getFixedH((byte)-93), -1872652863);
            buffer.writeByte(prayerPanel.getState(543520413), -755021814);
            buffer.writeByte(magicPanel.getState(1710757590), 281097360);
            buffer.writeByte(friendsPanel.getStateValue(888825126), 918187005);
            buffer.writeByte(clanPanel.getState(-1953150964), 109431393);
            buffer.writeByte(settingsPanel.getCurrentState(-488205911), -1014200519);
            buffer.writeByte(musicPanel.getCurrent((byte)-63), -335256720);
            buffer.writeByte(emotePanel.getStateValue(1760336071), -1696675768);
            buffer.writeByte(questPanel.getModeIndex(1205390940), 866384264);
            buffer.writeByte(combatPanel.getStateValue(1709773568), -467942424);
            buffer.writeByte(tradePanel.getState(437954799), -733925823);
            buffer.writeByte(bankPanel.getLimit(817583476), -926932116);
            buffer.writeByte(notesPanel.getLevel((short)7828), 855194454);
            buffer.writeByte(logoutPanel.getStatus(-2146689803), 1035513924);
            buffer.writeByte(optionPanel.getFlaggedValue((short)27641), -819469170);
            // The literal 0 slot that the readers drop.
            buffer.writeByte(0, 445176172);
            buffer.writeByte(ignorePanel.readState(34018), -830471634);
            buffer.writeByte(worldPanel.getValue(-1621842464), 661298655);
            buffer.writeByte(minimapPanel.getState(-843922729), 359283467);
            buffer.writeByte(orbPanel.getLevel(405201068), 778171710);
            buffer.writeByte(tabPanel.getStateValue(-535423966), 423702535);
            buffer.writeByte(zoomPanel.getScaled(1492377107), 727497223);
            buffer.writeByte(weatherPanel.readPosition(1758644025), 505493554);
            buffer.writeByte(mouseButtonPanel.getStateValue(-1944583404), -488254000);
            buffer.writeByte(buttonA.getValue(-1033334988), 814306912);
            buffer.writeByte(buttonB.getValue(-1033334988), -1662688472);
            buffer.writeByte(buttonC.getValue(-1033334988), 821643696);
            buffer.writeByte(buttonD.getValue(-1033334988), 928213599);
            buffer.writeByte(buttonE.getValue(-1033334988), -1237796524);
            buffer.writeByte(cursorPanel.getFourH((byte)93), -522211044);
            return buffer;
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("aeq.b(").append(')').toString());
        }
    }

    /**
     * Reads a record older than 23, whose version is n, in its own order, with many settings
     * present only from a given version. Settings this layout lacks, and those n gates off, stay
     * as they were; the caller's reset(false) then fills the null ones. Any RuntimeException is
     * rethrown wrapped, which the callers' catch turns into a full reset.
     */
    void loadLegacy(final ByteBuffer2 buffer, final int n, int n2) {
        try {
            chatPanel = new AudioInstance(buffer.readUnsignedByte((byte)115), this);
            // A fixed step of the read position after chatPanel; the same step follows
            // friendsPanel below.
            buffer.position -= 377536255;
            // combatPanel gets the stored value plus one: a stored 2 becomes 3.
            combatPanel = new StateSetting(buffer.readUnsignedByte((byte)55) + 1, this);
            friendsPanel = new ScriptStateNode(buffer.readUnsignedByte((byte)33), this);
            buffer.position -= 377536255;
            // Set again from a later value when n is 12 or more, which then replaces this one.
            clanPanel = new IntCounter(buffer.readUnsignedByte((byte)27), this);
            skillPanel = new ModeStateThree(buffer.readUnsignedByte((byte)21), this);
            // Read and dropped.
            buffer.readUnsignedByte((byte)104);
            notesPanel = new BinarySetting(buffer.readUnsignedByte((byte)75), this);
            // musicPanel takes the larger of two stored values. Before version 17 the second is 0,
            // so the first always decides.
            final int firstValue = buffer.readUnsignedByte((byte)64);
            int secondValue = 0;
            if (n >= 17) {
                if (n2 >= -670603012) {
                    while (true) {}
                }
                secondValue = buffer.readUnsignedByte((byte)123);
            }
            int musicValue;
            // For example, with values 40 and 64 the result is 64, and with 64 and 40 it is also
            // 64; equal values take the second.
            if (firstValue > secondValue) {
                if (n2 >= -670603012) {
                    return;
                }
                musicValue = firstValue;
            }
            else {
                musicValue = secondValue;
            }
            musicPanel = new ModeStateTwo(musicValue, this);
            // Both flags start at 1. settingsPanel ends up 0 only when n is 17 or more and both
            // flag values are other than 1. For example, with n of 10 and a first flag of 0,
            // secondFlag stays 1 and settingsPanel is 1.
            int firstFlag = 1;
            int secondFlag = 1;
            if (n >= 2) {
                if (n2 >= -670603012) {
                    return;
                }
                if (buffer.readUnsignedByte((byte)126) == 1) {
                    if (n2 >= -670603012) {
                        return;
                    }
                    firstFlag = 1;
                }
                else {
                    firstFlag = 0;
                }
                if (n >= 17) {
                    if (n2 >= -670603012) {
                        return;
                    }
                    if (buffer.readUnsignedByte((byte)24) == 1) {
                        if (n2 >= -670603012) {
                            return;
                        }
                        secondFlag = 1;
                    }
                    else {
                        secondFlag = 0;
                    }
                }
            }
            else {
                // Records of version 0 or 1 store only the first flag and then a byte that is
                // dropped.
                if (buffer.readUnsignedByte((byte)14) == 1) {
                    if (n2 >= -670603012) {
                        while (true) {}
                    }
                    firstFlag = 1;
                }
                else {
                    firstFlag = 0;
                }
                buffer.readUnsignedByte((byte)119);
            }
            int settingsValue;
            if ((firstFlag | secondFlag) != 0) {
                if (n2 >= -670603012) {
                    return;
                }
                settingsValue = 1;
            }
            else {
                settingsValue = 0;
            }
            // 1 if either flag is 1, otherwise 0.
            settingsPanel = new ObjectRegistry(settingsValue, this);
            ignorePanel = new PassiveState(buffer.readUnsignedByte((byte)60), this);
            prayerPanel = new MultiStateSetting(buffer.readUnsignedByte((byte)121), this);
            primaryPanel = new ControlState(buffer.readUnsignedByte((byte)77), this);
            cursorPanel = new ModeStateFour(buffer.readUnsignedByte((byte)8), this);
            buttonA = new IntSlot(buffer.readUnsignedByte((byte)55), this);
            // buttonC is stored from version 20 on; before that it copies buttonA, which is why
            // buttonA is built first.
            if (n >= 20) {
                buttonC = new IntSlot(buffer.readUnsignedByte((byte)108), this);
            }
            else {
                buttonC = new IntSlot(buttonA.getValue(-1033334988), this);
            }
            buttonD = new IntSlot(buffer.readUnsignedByte((byte)49), this);
            buttonB = new IntSlot(buffer.readUnsignedByte((byte)127), this);
            // buttonE is stored from version 21 on; before that it copies buttonD, which is read
            // just above.
            if (n >= 21) {
                if (n2 >= -670603012) {
                    throw new IllegalStateException();
                }
                buttonE = new IntSlot(buffer.readUnsignedByte((byte)42), this);
            }
            else {
                buttonE = new IntSlot(buttonD.getValue(-1033334988), this);
            }
            // Two ints present from version 1 on are read and dropped.
            if (n >= 1) {
                buffer.readInt(-1967463183);
                buffer.readInt(-1967463183);
            }
            // One value that exists only in versions 3, 4 and 5 is dropped.
            if (n >= 3 && n < 6) {
                if (n2 >= -670603012) {
                    while (true) {}
                }
                buffer.readUnsignedByte((byte)96);
            }
            if (n >= 4) {
                if (n2 >= -670603012) {
                    throw new IllegalStateException();
                }
                questPanel = new LevelSetting(buffer.readUnsignedByte((byte)89), this);
            }
            // A short present in every legacy version is read and dropped.
            buffer.readShort((short)5890);
            if (n >= 6) {
                worldPanel = new ScaleSetting(buffer.readUnsignedByte((byte)115), this);
            }
            if (n >= 7) {
                weatherPanel = new BoundedCounter(buffer.readUnsignedByte((byte)112), this);
            }
            // A value from version 8 on is read and dropped.
            if (n >= 8) {
                buffer.readUnsignedByte((byte)98);
            }
            if (n >= 9) {
                if (n2 >= -670603012) {
                    while (true) {}
                }
                inventoryPanel = new SpriteStateRouter(buffer.readUnsignedByte((byte)52), this);
            }
            if (n >= 10) {
                mainMenu = new Clock(buffer.readUnsignedByte((byte)21), this);
            }
            if (n >= 11) {
                if (n2 >= -670603012) {
                    while (true) {}
                }
                minimapPanel = new MinimapPanel(buffer.readUnsignedByte((byte)69), this);
            }
            // Replaces the clanPanel built near the top with this later value.
            if (n >= 12) {
                if (n2 >= -670603012) {
                    return;
                }
                clanPanel = new IntCounter(buffer.readUnsignedByte((byte)22), this);
            }
            if (n >= 13) {
                if (n2 >= -670603012) {
                    throw new IllegalStateException();
                }
                magicPanel = new ToggleSetting(buffer.readUnsignedByte((byte)106), this);
            }
            if (n >= 14) {
                if (n2 >= -670603012) {
                    throw new IllegalStateException();
                }
                optionPanel = new FlaggedModeState(buffer.readUnsignedByte((byte)32), this);
            }
            if (n >= 15) {
                if (n2 >= -670603012) {
                    while (true) {}
                }
                tabPanel = new ModeCounter(buffer.readUnsignedByte((byte)15), this);
            }
            if (n >= 16) {
                if (n2 >= -670603012) {
                    return;
                }
                logoutPanel = new GuardedState(buffer.readUnsignedByte((byte)123), this);
            }
            if (n >= 18) {
                orbPanel = new LevelCounter(buffer.readUnsignedByte((byte)42), this);
            }
            if (n >= 19) {
                if (n2 >= -670603012) {
                    return;
                }
                tradePanel = new CounterSetting(buffer.readUnsignedByte((byte)76), this);
            }
            // The last legacy setting. Version 22 is the newest legacy layout, since 23 and up
            // take the current reader.
            if (n >= 22) {
                if (n2 >= -670603012) {
                    while (true) {}
                }
                zoomPanel = new TimedCounter(buffer.readUnsignedByte((byte)8), this);
            }
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("aeq.d(").append(')').toString());
        }
    }

    /**
     * Reads the same legacy layout as loadLegacy, with the same reads in the same order, but
     * without the extra int argument and without wrapping exceptions. Like loadLegacy, it leaves
     * untouched the settings the layout lacks.
     */
    void decodeLegacy(final ByteBuffer2 buffer, final int n) {
        chatPanel = new AudioInstance(buffer.readUnsignedByte((byte)14), this);
        // A fixed read-position step, matching the one loadLegacy takes after chatPanel.
        buffer.position -= 377536255;
        combatPanel = new StateSetting(buffer.readUnsignedByte((byte)109) + 1, this);
        friendsPanel = new ScriptStateNode(buffer.readUnsignedByte((byte)38), this);
        buffer.position -= 377536255;
        clanPanel = new IntCounter(buffer.readUnsignedByte((byte)56), this);
        skillPanel = new ModeStateThree(buffer.readUnsignedByte((byte)101), this);
        buffer.readUnsignedByte((byte)90);
        notesPanel = new BinarySetting(buffer.readUnsignedByte((byte)115), this);
        final int firstValue = buffer.readUnsignedByte((byte)98);
        int secondValue = 0;
        if (17 <= n) {
            secondValue = buffer.readUnsignedByte((byte)112);
        }
        // The larger of the two stored values; before version 17 secondValue stays 0.
        musicPanel = new ModeStateTwo((firstValue > secondValue) ? firstValue : secondValue, this);
        int firstFlag = 1;
        int secondFlag = 1;
        if (n >= 2) {
            firstFlag = ((buffer.readUnsignedByte((byte)101) == 1) ? 1 : 0);
            if (17 <= n) {
                secondFlag = ((buffer.readUnsignedByte((byte)120) == 1) ? 1 : 0);
            }
        }
        else {
            firstFlag = ((buffer.readUnsignedByte((byte)95) == 1) ? 1 : 0);
            buffer.readUnsignedByte((byte)120);
        }
        // 0 only when n is at least 17 and neither flag value equals 1; for any n below 17,
        // secondFlag stays 1 and the result is 1.
        settingsPanel = new ObjectRegistry(((firstFlag | secondFlag) != 0x0) ? 1 : 0, this);
        ignorePanel = new PassiveState(buffer.readUnsignedByte((byte)31), this);
        prayerPanel = new MultiStateSetting(buffer.readUnsignedByte((byte)116), this);
        primaryPanel = new ControlState(buffer.readUnsignedByte((byte)12), this);
        cursorPanel = new ModeStateFour(buffer.readUnsignedByte((byte)102), this);
        buttonA = new IntSlot(buffer.readUnsignedByte((byte)76), this);
        if (n >= 20) {
            buttonC = new IntSlot(buffer.readUnsignedByte((byte)83), this);
        }
        else {
            // Versions before 20 have no stored value here, so buttonA's value is copied.
            buttonC = new IntSlot(buttonA.getValue(-1033334988), this);
        }
        buttonD = new IntSlot(buffer.readUnsignedByte((byte)17), this);
        buttonB = new IntSlot(buffer.readUnsignedByte((byte)95), this);
        if (n >= 21) {
            buttonE = new IntSlot(buffer.readUnsignedByte((byte)92), this);
        }
        else {
            buttonE = new IntSlot(buttonD.getValue(-1033334988), this);
        }
        if (n >= 1) {
            buffer.readInt(-1967463183);
            buffer.readInt(-1967463183);
        }
        if (n >= 3 && n < 6) {
            buffer.readUnsignedByte((byte)52);
        }
        if (n >= 4) {
            questPanel = new LevelSetting(buffer.readUnsignedByte((byte)79), this);
        }
        // A short present in every legacy version is dropped.
        buffer.readShort((short)5890);
        if (n >= 6) {
            worldPanel = new ScaleSetting(buffer.readUnsignedByte((byte)14), this);
        }
        if (n >= 7) {
            weatherPanel = new BoundedCounter(buffer.readUnsignedByte((byte)13), this);
        }
        if (n >= 8) {
            buffer.readUnsignedByte((byte)79);
        }
        if (n >= 9) {
            inventoryPanel = new SpriteStateRouter(buffer.readUnsignedByte((byte)56), this);
        }
        if (n >= 10) {
            mainMenu = new Clock(buffer.readUnsignedByte((byte)56), this);
        }
        if (n >= 11) {
            minimapPanel = new MinimapPanel(buffer.readUnsignedByte((byte)123), this);
        }
        // Replaces the clanPanel read near the top with this later value.
        if (n >= 12) {
            clanPanel = new IntCounter(buffer.readUnsignedByte((byte)119), this);
        }
        if (n >= 13) {
            magicPanel = new ToggleSetting(buffer.readUnsignedByte((byte)115), this);
        }
        if (n >= 14) {
            optionPanel = new FlaggedModeState(buffer.readUnsignedByte((byte)67), this);
        }
        if (n >= 15) {
            tabPanel = new ModeCounter(buffer.readUnsignedByte((byte)6), this);
        }
        if (n >= 16) {
            logoutPanel = new GuardedState(buffer.readUnsignedByte((byte)80), this);
        }
        if (n >= 18) {
            orbPanel = new LevelCounter(buffer.readUnsignedByte((byte)32), this);
        }
        if (n >= 19) {
            tradePanel = new CounterSetting(buffer.readUnsignedByte((byte)67), this);
        }
        if (n >= 22) {
            zoomPanel = new TimedCounter(buffer.readUnsignedByte((byte)20), this);
        }
    }

    /**
     * A third reader of the legacy layout, in the same order as loadLegacy and decodeLegacy, again
     * without wrapping exceptions.
     */
    void readLegacy(final ByteBuffer2 buffer, final int n) {
        chatPanel = new AudioInstance(buffer.readUnsignedByte((byte)45), this);
        buffer.position -= 377536255;
        // Stored value plus one, as in the other legacy readers.
        combatPanel = new StateSetting(buffer.readUnsignedByte((byte)108) + 1, this);
        friendsPanel = new ScriptStateNode(buffer.readUnsignedByte((byte)99), this);
        buffer.position -= 377536255;
        clanPanel = new IntCounter(buffer.readUnsignedByte((byte)71), this);
        skillPanel = new ModeStateThree(buffer.readUnsignedByte((byte)50), this);
        buffer.readUnsignedByte((byte)18);
        notesPanel = new BinarySetting(buffer.readUnsignedByte((byte)28), this);
        final int firstValue = buffer.readUnsignedByte((byte)22);
        int secondValue = 0;
        if (17 <= n) {
            secondValue = buffer.readUnsignedByte((byte)73);
        }
        musicPanel = new ModeStateTwo((firstValue > secondValue) ? firstValue : secondValue, this);
        int firstFlag = 1;
        int secondFlag = 1;
        if (n >= 2) {
            firstFlag = ((buffer.readUnsignedByte((byte)117) == 1) ? 1 : 0);
            if (17 <= n) {
                secondFlag = ((buffer.readUnsignedByte((byte)113) == 1) ? 1 : 0);
            }
        }
        else {
            firstFlag = ((buffer.readUnsignedByte((byte)59) == 1) ? 1 : 0);
            buffer.readUnsignedByte((byte)98);
        }
        // 1 if either flag is 1. The flags default to 1, so only records of version 17 or more can
        // yield 0.
        settingsPanel = new ObjectRegistry(((firstFlag | secondFlag) != 0x0) ? 1 : 0, this);
        ignorePanel = new PassiveState(buffer.readUnsignedByte((byte)30), this);
        prayerPanel = new MultiStateSetting(buffer.readUnsignedByte((byte)57), this);
        primaryPanel = new ControlState(buffer.readUnsignedByte((byte)5), this);
        cursorPanel = new ModeStateFour(buffer.readUnsignedByte((byte)24), this);
        buttonA = new IntSlot(buffer.readUnsignedByte((byte)126), this);
        if (n >= 20) {
            buttonC = new IntSlot(buffer.readUnsignedByte((byte)48), this);
        }
        else {
            buttonC = new IntSlot(buttonA.getValue(-1033334988), this);
        }
        buttonD = new IntSlot(buffer.readUnsignedByte((byte)86), this);
        buttonB = new IntSlot(buffer.readUnsignedByte((byte)98), this);
        if (n >= 21) {
            buttonE = new IntSlot(buffer.readUnsignedByte((byte)95), this);
        }
        else {
            // Versions before 21 copy buttonD, which must therefore be built first.
            buttonE = new IntSlot(buttonD.getValue(-1033334988), this);
        }
        if (n >= 1) {
            buffer.readInt(-1967463183);
            buffer.readInt(-1967463183);
        }
        if (n >= 3 && n < 6) {
            buffer.readUnsignedByte((byte)63);
        }
        if (n >= 4) {
            questPanel = new LevelSetting(buffer.readUnsignedByte((byte)63), this);
        }
        buffer.readShort((short)5890);
        if (n >= 6) {
            worldPanel = new ScaleSetting(buffer.readUnsignedByte((byte)47), this);
        }
        if (n >= 7) {
            weatherPanel = new BoundedCounter(buffer.readUnsignedByte((byte)77), this);
        }
        if (n >= 8) {
            buffer.readUnsignedByte((byte)45);
        }
        if (n >= 9) {
            inventoryPanel = new SpriteStateRouter(buffer.readUnsignedByte((byte)50), this);
        }
        if (n >= 10) {
            mainMenu = new Clock(buffer.readUnsignedByte((byte)49), this);
        }
        if (n >= 11) {
            minimapPanel = new MinimapPanel(buffer.readUnsignedByte((byte)78), this);
        }
        if (n >= 12) {
            clanPanel = new IntCounter(buffer.readUnsignedByte((byte)56), this);
        }
        if (n >= 13) {
            magicPanel = new ToggleSetting(buffer.readUnsignedByte((byte)112), this);
        }
        if (n >= 14) {
            optionPanel = new FlaggedModeState(buffer.readUnsignedByte((byte)106), this);
        }
        if (n >= 15) {
            tabPanel = new ModeCounter(buffer.readUnsignedByte((byte)126), this);
        }
        if (n >= 16) {
            logoutPanel = new GuardedState(buffer.readUnsignedByte((byte)122), this);
        }
        if (n >= 18) {
            orbPanel = new LevelCounter(buffer.readUnsignedByte((byte)83), this);
        }
        if (n >= 19) {
            tradePanel = new CounterSetting(buffer.readUnsignedByte((byte)110), this);
        }
        if (n >= 22) {
            zoomPanel = new TimedCounter(buffer.readUnsignedByte((byte)64), this);
        }
    }

    /**
     * getPlatform, getPlatformAt and getPlatformInfo all return the one final Span built in the
     * constructor.
     */
    public Span getPlatform() {
        return this.device;
    }

    /**
     * getHost, getHostContext, getClientHost and getHostRef all return the same final Status
     * handed to the constructor; only getHost wraps a RuntimeException.
     */
    public Status getHost(final int i) {
        try {
            return this.host;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("aeq.a(").append(')').toString());
        }
    }

    public Status getHostContext() {
        return this.host;
    }

    /**
     * Returns the same Span as getPlatform; a RuntimeException here is rethrown wrapped with a
     * label.
     */
    public Span getPlatformAt(final int i) {
        try {
            return this.device;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("aeq.x(").append(')').toString());
        }
    }

    public Status getClientHost() {
        return host;
    }

    public Status getHostRef() {
        return host;
    }

    public Span getPlatformInfo() {
        return this.device;
    }

    /**
     * Added to the brightness term of the scene's ambient light (SceneGrid). Guess: nothing in
     * this code sets it, so it stays 0 and the brightness option alone decides.
     */
    float scaleOffset;

    /**
     * Returns scaleOffset as stored, without scaling or clamping.
     */
    public float getScaleOffset(int guard) {
        return this.scaleOffset;
    }
}
