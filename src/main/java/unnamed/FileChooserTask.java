/*
 * Lets the user pick a directory through a Swing JFileChooser that runs on its own thread. The
 * constructor stores the title and flag, clears the result fields and starts a thread. That
 * thread's run() finds a parent Frame, shows the dialog and records the choice. Callers then poll
 * the finished flag and read the selected file, which stays null on cancel. openFileDialog runs
 * the same steps on the calling thread. Static helpers here apply startup arguments, draw a line
 * of text inside a clip band, and read and write values on a script's int stack.
 */
package unnamed;

import java.awt.Container;
import java.awt.Frame;
import java.io.File;

import javax.swing.JFileChooser;

public class FileChooserTask implements Runnable {

    boolean modal;
    /**
     * Read from the caller's thread while run() writes it on a chooser thread.
     */
    String title;
    /**
     * Volatile and written before finished in run(), so a thread that sees finished true also sees
     * the chosen file.
     */
    volatile File selectedFile;
    /**
     * Set only after the dialog closes; if no Frame is found, the exception ends run() first and
     * this stays false.
     */
    volatile boolean finished;

    /**
     * The key is not read; all three finished getters return the same field.
     */
    public boolean isFinished(int key) {
        return finished;
    }

    @Override
    public void run() {
        Container container = MessageWriter.findContainer((short) -6116);
        Frame frame = null;
        // Prefers ViewRenderer.parentFrame; otherwise walks up the container's parents until a Frame is
        // found or the chain ends in null.
        while (true) {
            if (ViewRenderer.parentFrame != null) {
                frame = ViewRenderer.parentFrame;
                break;
            } else if (null == container) {
                break;
            }

            if (!(container instanceof Frame)) {
                container = container.getParent();
                continue;
            }

            frame = (Frame) container;
            break;
        }

        // The loop leaves frame null only when parentFrame is null and the parent chain runs out
        // without reaching a Frame.
        if (null == frame) {
            throw new RuntimeException("");
        }

        JFileChooser chooser = new JFileChooser("");
        chooser.setDialogTitle(title);
        chooser.setFileFilter(new ChooserFilter(this, this));
        // With DIRECTORIES_ONLY and the accept-all filter turned off below, ChooserFilter is the
        // only filter the dialog offers.
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        chooser.setAcceptAllFileFilterUsed(false);

        // showOpenDialog blocks this thread until the dialog closes; any result other than
        // APPROVE_OPTION leaves selectedFile as it was.
        if (chooser.showOpenDialog(frame) == JFileChooser.APPROVE_OPTION) {
            selectedFile = chooser.getSelectedFile();
        }

        finished = true;
    }

    /**
     * The key is not read.
     */
    public File getSelectedFile(short key) {
        return selectedFile;
    }

    public boolean isFinished2() {
        return finished;
    }

    boolean isModal(short key) {
        return modal;
    }

    /**
     * Repeats run()'s steps on the caller's thread, so the caller blocks until the dialog closes;
     * it writes the same two fields that the constructor's thread also writes.
     */
    public void openFileDialog() {
        Container container = MessageWriter.findContainer((short) -26374);
        Frame frame = null;
        while (true) {
            if (ViewRenderer.parentFrame != null) {
                frame = ViewRenderer.parentFrame;
                break;
            } else if (null == container) {
                break;
            }

            if (!(container instanceof Frame)) {
                container = container.getParent();
                continue;
            }

            frame = (Frame) container;
            break;
        }

        if (null == frame) {
            throw new RuntimeException("");
        }

        JFileChooser chooser = new JFileChooser("");
        chooser.setDialogTitle(title);
        chooser.setFileFilter(new ChooserFilter(this, this));
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        chooser.setAcceptAllFileFilterUsed(false);

        if (chooser.showOpenDialog(frame) == JFileChooser.APPROVE_OPTION) {
            selectedFile = chooser.getSelectedFile();
        }

        finished = true;
    }

    boolean isModal5() {
        return modal;
    }

    boolean isModal4() {
        return modal;
    }

    public File getSelectedFile2() {
        return selectedFile;
    }

    boolean isModal() {
        return modal;
    }

    /**
     * The fields are assigned before start(), and Thread.start makes them visible to run(), which
     * reads title at once.
     */
    public FileChooserTask(String title, boolean modal) {
        selectedFile = null;
        finished = false;
        this.title = title;
        this.modal = modal;
        new Thread(this).start();
    }

    boolean isModal6() {
        return modal;
    }

    public File getSelectedFile() {
        return selectedFile;
    }

    boolean isModal3() {
        return modal;
    }

    public boolean isFinished() {
        return finished;
    }

    public File getSelectedFile3() {
        return selectedFile;
    }

    boolean isModal2() {
        return modal;
    }

    /**
     * With two or more arguments, each entry runs as a console command until one starts with
     * pause; with fewer, the single entry is appended to the console input.
     */
    static void handleArguments(String[] args, byte key) {
        if (args.length > 1) {
            for (int index = 0; index < args.length; index++) {
                if (args[index].startsWith("pause")) {
                    // 5 is kept when no number can be read.
                    int pauseSeconds = 5;

                    try {
                        // substring(6) skips "pause" and one separator, so "pause 10" gives 10. A
                        // bare "pause" throws StringIndexOutOfBoundsException, which is caught and
                        // leaves 5.
                        pauseSeconds = Integer.parseInt(args[index].substring(6));
                    } catch (Exception e) {
                    }

                    Console.log("Pausing for " + pauseSeconds + " seconds...", (byte) 0);
                    // Stores the whole array, a value built from index + 1, and an end time of the
                    // clock value plus pauseSeconds * 1000 (5000 for the default). It then
                    // returns, so later entries are not run here.
                    StartupState.args = args;
                    StartupState.pauseIndex = 608516453 * (index + 1);
                    StartupState.pauseUntil = (Clock.nextMonotonicTime(328784816) + pauseSeconds * 1000) * 3819290947511941303L;
                    return;
                }

                // Overwrites the console input with this entry, rather than appending, before
                // running it.
                ScriptRunner.input = args[index];
                // Each line runs as an entered console command (guess: kept as "--> line" and not
                // from a script, as TeleportHandler passes its line).
                ConsoleCommands.execute(ScriptRunner.input, true, false, (byte) 122);
            }
        } else {
            // Reached when args has at most one entry; an empty array makes args[0] throw
            // ArrayIndexOutOfBoundsException. The entry is appended and the cursor moves by its
            // length.
            ScriptRunner.input += args[0];
            ScriptRunner.cursorPosition += -1063863971 * args[0].length();
        }
    }

    /**
     * Reads an int operand from the script stack into the node's animationCounter and marks the
     * node through ViewRenderer. It queues a message for the node's entity hash only when the
     * stateKey reads as -1 and the group is not visible.
     */
    static final void updateComponentState(WidgetNode node, WidgetGroup group, ScriptState state, byte key) {
        node.animationCounter = state.intStack[(state.intStackSize -= -1803142971) * 1830323725] * -485599577;

        ViewRenderer.markSessionSlot(node, 1635555289);

        if (-1 == 892596323 * node.stateKey) {
            if (!group.visible) {
                LocSearch.queueMessage(1036543307 * node.entityHashBase, -48159441);
            }
        }
    }

    /**
     * Draws the formatted name of queue at clipX + 3 on baseline limitY, passing value to
     * drawString.
     */
    static void drawClippedWidget(int x, int y, int clipX, int clipY, int clipWidth, int spacing, int limitY, EntityQueue queue, BaseFont font, ByteDump resolver, int value, int altValue, int mode) {
        // The bounds are strict: with clipX 10 and clipWidth 50, only x from 11 to 59 qualifies.
        // The y band is built from limitY and the resolver's offsets. Inside the band, altValue
        // replaces value.
        if (x > clipX && x < clipX + clipWidth && y > limitY - 1725018631 * resolver.offsetY - 1 && y < -1009603757 * resolver.offsetX + limitY) {
            value = altValue;
        }

        font.drawString(Utils.formatName(queue, -873753471), 3 + clipX, limitY, value, 0, client.textRandom,
                1903827229 * ActionDef.textCycle, client.textEffectIcons, client.textEffectOffsets, -1789413877);
    }

    /**
     * The two stack-size changes have opposite signs and cancel, so the stack ends at its starting
     * size after the entry's hiddenFlag is written.
     */
    static final void pushEntityValue(ScriptState state, int key) {
        WidgetNode node = OpcodeMapper.getCachedEntry(state.intStack[(state.intStackSize -= -1803142971) * 1830323725], (short) -6727);

        state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = 226784903 * node.hiddenFlag;
    }
}
