/*
 * Gives each test a fresh app, panel and mac, wired the way main wires them but with no frame.
 * Helpers read the panel's private widgets by name, paint components into off-screen images, send
 * mouse events straight to listeners, and measure how much of a text shows in an image. The assert
 * helpers recompute the stats and the sigmoid on their own and compare them with what the mac and
 * its text fields hold.
 */
package ZalbeRio;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;

import javax.swing.JComponent;
import javax.swing.JTextField;

import org.junit.Before;

/** Builds the demo as CSAdemo.main joins it, and drives and reads it as a user would. */
public abstract class DemoFixture {

	CSAdemo app;
	Mac mac;
	MainCSA_demoPanel panel;

	@Before
	public void setUp() {
		app = new CSAdemo();
		panel = new MainCSA_demoPanel(app);
		app.theMac.SetController(panel);
		mac = app.theMac;
	}

	@SuppressWarnings("unchecked")
	<T> T field(String name) {
		try {
			// Reads a private field of the panel by name. The cast is unchecked, so a wrong type
			// shows up where the caller uses the value, and a wrong name fails the test.
			Field f = MainCSA_demoPanel.class.getDeclaredField(name);
			f.setAccessible(true);
			return (T) f.get(panel);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	SingleCMPanel singleCM() {
		return field("singleCM_V_rho_Panel");
	}

	ExplicitInputDisplayPanel inputDisplay() {
		return field("ExplicitInputDisplay");
	}

	static BufferedImage paint(JComponent c, int w, int h) {
		// The size must be set first, since the panels compute their layout from getWidth and
		// getHeight.
		c.setSize(w, h);
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		c.paint(g);
		g.dispose();
		return img;
	}

	static void click(Component c, int x, int y) {
		// Listeners are called directly rather than through the event queue, so the effect is
		// visible as soon as this returns.
		MouseEvent e = new MouseEvent(c, MouseEvent.MOUSE_CLICKED, 0, 0, x, y, 1, false);
		for (MouseListener l : c.getMouseListeners())
			l.mouseClicked(e);
	}

	static void hover(Component c, int x, int y) {
		MouseEvent e = new MouseEvent(c, MouseEvent.MOUSE_MOVED, 0, 0, x, y, 0, false);
		for (MouseMotionListener l : c.getMouseMotionListeners())
			l.mouseMoved(e);
	}

	/** Fraction of the pixels that text would set which hold ink (not white, not the focus colour). */
	double inkUnder(BufferedImage img, Font font, String text, int x, int y) {
		// A new RGB image starts all black, so the pixels that the text turns non-black mark where
		// it would be drawn. Of those, the share that is neither white nor the focus background is
		// returned. A text that sets no pixel gives 0 / 0, which is NaN.
		BufferedImage mask = new BufferedImage(img.getWidth(), img.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics2D g = mask.createGraphics();
		g.setFont(font);
		g.drawString(text, x, y);
		g.dispose();
		int set = 0, inked = 0;
		for (int i = 0; i < img.getWidth(); i++)
			for (int j = 0; j < img.getHeight(); j++)
				if (mask.getRGB(i, j) != Color.BLACK.getRGB()) {
					set++;
					int rgb = img.getRGB(i, j);
					if (rgb != Color.WHITE.getRGB() && rgb != panel.focused_CM_background.getRGB())
						inked++;
				}
		return (double) inked / set;
	}

	float rho(int cm, int unit) {
		return mac.get_specific_mu_val(cm, unit) / mac.muSum.get(cm);
	}

	/** mu as the sigmoid of the demo defines it. */
	static float mu(float V, float eta, int eccentricity, int inflection) {
		// This is the same formula as the mac's sigmoid. At V equal to inflection / 100 the
		// exponent is 0, so mu = 1 + eta / 2, for example 201 for an eta of 400.
		return (float) (1 + eta / (1 + Math.exp(-eccentricity * (V - inflection / 100.0))));
	}

	/** The stats fields show the mac's numbers for the code now chosen. */
	void assertStatsShown() {
		int wins = 0;
		for (int cm = 0; cm < mac.Q; cm++)
			if (mac.getWinningIndex(cm) == mac.getMax_V_Index(cm))
				wins++;
		// Accuracy must be the share of CMs whose drawn winner is the max-V unit; for example, 6
		// of 8 gives 0.75.
		assertEquals((float) wins / mac.Q, mac.getAccuracy(), 1e-6);
		// The text fields use the %3.2f format, so the formatted strings are compared.
		assertEquals(String.format("%3.2f", mac.getAccuracy()), ((JTextField) field("accuracy")).getText());
		assertEquals(String.format("%3.2f", mac.getExpectedAccuracy()), ((JTextField) field("expectedAccuracy")).getText());
		assertEquals(String.format("%3.2f", mac.getStdDevExpectedAccuracy()), ((JTextField) field("stdDevAccuracy")).getText());
	}

	/** Every unit's mu, and the whole curve, follow the sigmoid with these settings. */
	void assertMuFollows(float eta, int eccentricity, int inflection) {
		for (int cm = 0; cm < mac.Q; cm++)
			for (int k = 0; k < mac.K; k++)
				assertEquals(mu(mac.get_specific_V_val(cm, k), eta, eccentricity, inflection),
						mac.get_specific_mu_val(cm, k), 1e-3);
		// Checking the whole curve shows that the sigmoid was recomputed as well as each unit's
		// mu.
		for (int i = 0; i < mac.getNum_whole_sigmoid_points(); i++)
			assertEquals(mu(mac.getWhole_sigmoid_V()[i], eta, eccentricity, inflection),
					mac.getWhole_sigmoid_mu()[i], 1e-3);
	}
}
