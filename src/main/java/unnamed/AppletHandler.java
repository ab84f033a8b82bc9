/*
 * Declares the callbacks an applet-hosting object exposes: lifecycle steps (init, start, stop,
 * destroy), attaching, supplying and detaching an Applet, pausing and resuming rendering, and
 * several drawing passes that each take an AWT Graphics.
 */
package unnamed;

import java.applet.Applet;
import java.awt.Graphics;

public interface AppletHandler {

   void init();

   void attachApplet(Applet applet);

   void start();

   void stop();

   void supplyApplet(Applet applet);

   void update(Graphics graphics);

   void paint(Graphics graphics);

   void detachApplet(Applet applet);

   void resetState();

   void drawOverlay(Graphics graphics);

   void pauseRendering();

   void resumeRendering();

   void drawBorder(Graphics graphics);

   void drawContent(Graphics graphics);

   void destroy();

   void drawHud(Graphics graphics);

   void drawCursor(Graphics graphics);

}
