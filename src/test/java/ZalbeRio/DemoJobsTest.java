/*
 * Checks each user-facing job of the demo by driving the panel's widgets, then reading the mac,
 * the widgets and painted images. Slider, button and spinner changes are expected to take effect
 * at once, redrawing crosstalk, mu and the code as the job needs. The stats fields are checked
 * after such changes. Pixel positions in the chart tests follow the chart layouts at the sizes set
 * here.
 */
package ZalbeRio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JTextField;

import org.junit.Test;

/** One test for each job of the demo, driven through the real panel. */
public class DemoJobsTest extends DemoFixture {

	/**
	 * A max-V unit must sit exactly at the winner V; every other unit must lie in [low, high],
	 * with 1e-6 of slack for float rounding.
	 */
	void assertCrosstalkWithin(float low, float high) {
		for (int cm = 0; cm < mac.Q; cm++)
			for (int k = 0; k < mac.K; k++) {
				float V = mac.get_specific_V_val(cm, k);
				if (k == mac.getMax_V_Index(cm))
					assertEquals(mac.GetWinner_V_Val(), V, 1e-6);
				else
					assertTrue(V + " in " + low + ".." + high, V >= low - 1e-6 && V <= high + 1e-6);
			}
	}

	@Test
	public void startShowsFirstSampleWithCodeAndStats() {
		// The start-up settings are 8 CMs of 5 units, G of 1 and the Middle phase, whose crosstalk
		// runs from 0 to 0.5.
		assertEquals(8, mac.Q);
		assertEquals(5, mac.K);
		assertEquals(1f, mac.G, 0);
		assertTrue(((JRadioButton) field("Fam_Middle")).isSelected());
		assertCrosstalkWithin(0f, 0.5f);
		for (int cm = 0; cm < mac.Q; cm++)
			assertTrue(mac.getWinningIndex(cm) >= 0 && mac.getWinningIndex(cm) < 5);
		assertStatsShown();
		for (JComponent chart : new JComponent[] { panel.get_V_to_mu_Panel(), singleCM(), panel.getMacPanel(), inputDisplay() }) {
			BufferedImage img = paint(chart, 500, 300);
			Set<Integer> colours = new HashSet<Integer>();
			for (int x = 0; x < 500; x++)
				for (int y = 0; y < 300; y++)
					colours.add(img.getRGB(x, y));
			// At least three colours means each chart drew more than a background and one colour.
			assertTrue(chart.getClass().getSimpleName(), colours.size() >= 3);
		}
	}

	@Test
	public void gAndMaxVSlidersAreLinkedMoveTheWinnerAndStopAtTheCrosstalkLimit() {
		((JSlider) field("G_Slider")).setValue(70);
		// G and the max V move together: a G slider of 70 gives a winner V of 0.7 and eta = 400 *
		// 0.7^2 = 196.
		assertEquals(70, ((JSlider) field("max_V_Slider")).getValue());
		assertEquals(0.7f, mac.GetWinner_V_Val(), 1e-6);
		assertCrosstalkWithin(0f, 0.5f);
		assertMuFollows(400 * 0.49f, 15, 50);

		((JSlider) field("max_V_Slider")).setValue(30);
		// A request for a max V of 30 % is raised to the 50 % crosstalk upper limit, and G follows
		// it to 0.5.
		assertEquals(50, ((JSlider) field("G_Slider")).getValue());
		assertEquals(50, ((JSlider) field("max_V_Slider")).getValue());
		assertEquals(0.5f, mac.GetWinner_V_Val(), 1e-6);
		assertEquals(0.5f, mac.G, 1e-6);
	}

	@Test
	public void multiplierSliderSetsTheHeightOfTheSigmoid() {
		float rhoBefore = rho(0, mac.getMax_V_Index(0));
		((JSlider) field("V_to_mu_multiplier_Slider")).setValue(100);
		assertMuFollows(100, 15, 50);
		// With an eta of 100 the constant 1 in mu weighs more against the sigmoid part, so the
		// max-V unit's rho falls.
		assertTrue(rho(0, mac.getMax_V_Index(0)) < rhoBefore);
		assertStatsShown();
	}

	@Test
	public void inflectionSliderMovesTheSigmoidAlongV() {
		((JSlider) field("inflection_Slider")).setValue(80);
		assertMuFollows(400, 15, 80);
		// Curve point 80 is V = 0.8, the new inflection, where mu is 1 + eta / 2 = 201.
		assertEquals(1 + 400 / 2f, mac.getWhole_sigmoid_mu()[80], 1e-3);
	}

	@Test
	public void eccentricitySliderSetsTheSteepness() {
		((JSlider) field("beta_slider")).setValue(60);
		assertMuFollows(400, 60, 50);
	}

	@Test
	public void crosstalkSlidersDrawNewValuesInsideLimitsAndCapEachOther() {
		((JSlider) field("min_crosstalk_slider")).setValue(30);
		assertCrosstalkWithin(0.3f, 0.5f);
		// The min slider's value is shown right-aligned in three characters, hence the leading
		// space.
		assertEquals(" 30", ((JTextField) field("minCrosstalk_V")).getText());

		((JSlider) field("max_crosstalk_slider")).setValue(20);
		// The max slider cannot go below the min slider: asking for 20 leaves it at 30, so every
		// crosstalk value is exactly 0.3.
		assertEquals(30, ((JSlider) field("max_crosstalk_slider")).getValue());
		assertEquals(0.3f, mac.GetCrossTalkHighLimFactor(), 1e-6);
		assertCrosstalkWithin(0.3f, 0.3f);

		((JSlider) field("max_crosstalk_slider")).setValue(40);
		((JSlider) field("min_crosstalk_slider")).setValue(70);
		// Likewise, the min slider cannot pass the max slider: asking for 70 stops at 40.
		assertEquals(40, ((JSlider) field("min_crosstalk_slider")).getValue());
		assertCrosstalkWithin(0.4f, 0.4f);
	}

	@Test
	public void relativeModeScalesTheLimitsWithTheMaxV() {
		((JRadioButton) field("relativeToMaxV_Lims")).doClick(0);
		((JSlider) field("max_V_Slider")).setValue(80);
		// In relative mode the limit factors are scaled by the winner V: 0.5 * 0.8 = 0.4.
		assertEquals(0.4f, mac.GetCrossTalkHighLim(), 1e-6);
		((JButton) field("generateNewSample")).doClick(0);
		assertCrosstalkWithin(0f, 0.4f);

		((JRadioButton) field("absoluteCrosstalkLims")).doClick(0);
		((JButton) field("generateNewSample")).doClick(0);
		// Back in absolute mode, the same factor gives 0.5 again.
		assertEquals(0.5f, mac.GetCrossTalkHighLim(), 1e-6);

		// the max slider is capped at the min slider in the same units, % of the max V
		((JRadioButton) field("relativeToMaxV_Lims")).doClick(0);
		((JSlider) field("min_crosstalk_slider")).setValue(30);
		((JSlider) field("max_crosstalk_slider")).setValue(20);
		assertEquals(30, ((JSlider) field("max_crosstalk_slider")).getValue());
		// The capped factor of 0.3 times the max V of 0.8 gives 0.24 for every crosstalk value.
		assertCrosstalkWithin(0.24f, 0.24f);
	}

	@Test
	public void generateNewSampleKeepsTheMaxUnitsAndDrawsNewCrosstalk() {
		List<Integer> maxes = new ArrayList<Integer>(mac.maxV_index);
		float[] before = new float[mac.Q * mac.K];
		for (int i = 0; i < before.length; i++)
			before[i] = mac.get_specific_V_val(i / mac.K, i % mac.K);
		((JButton) field("generateNewSample")).doClick(0);
		assertEquals(maxes, mac.maxV_index);
		int changed = 0;
		for (int i = 0; i < before.length; i++)
			if (before[i] != mac.get_specific_V_val(i / mac.K, i % mac.K))
				changed++;
		// Each of the Q * (K - 1) = 32 crosstalk values is redrawn, and a redraw equal to the old
		// value is vanishingly unlikely; the max-V units and their V stay as they were.
		assertEquals(mac.Q * (mac.K - 1), changed);
		assertStatsShown();
	}

	@Test
	public void phaseOfLifeSetsItsLimitsAndANewSample() {
		((JRadioButton) field("Fam_Old")).doClick(0);
		// The Old phase sets limits of 60 % to 100 % and redraws the sample inside them.
		assertEquals(0.6f, mac.GetCrossTalkLowLim(), 1e-6);
		assertEquals(1f, mac.GetCrossTalkHighLim(), 1e-6);
		assertCrosstalkWithin(0.6f, 1f);
		assertEquals(" 60", ((JTextField) field("minCrosstalk_V")).getText());
		assertStatsShown();

		// From Early's 0-10 %, Old and Late raise the upper limit before the lower one.
		for (String phase : new String[] { "Fam_Old", "Fam_Late" }) {
			((JRadioButton) field("Fam_Early")).doClick(0);
			((JRadioButton) field(phase)).doClick(0);
			// Late's lower limit is 20 %. Both phases end with the upper slider at 100 %, so the
			// lower one is not held below the old 10 %.
			int low = phase.equals("Fam_Old") ? 60 : 20;
			assertEquals(low, ((JSlider) field("min_crosstalk_slider")).getValue());
			assertEquals(100, ((JSlider) field("max_crosstalk_slider")).getValue());
			assertEquals(" " + low, ((JTextField) field("minCrosstalk_V")).getText());
			assertEquals(low / 100f, mac.GetCrossTalkLowLimFactor(), 1e-6);
		}

		// in relative mode, Old's min slider is not capped at a max V below 60 %
		((JRadioButton) field("relativeToMaxV_Lims")).doClick(0);
		((JRadioButton) field("Fam_Middle")).doClick(0);
		((JSlider) field("max_V_Slider")).setValue(50);
		((JRadioButton) field("Fam_Old")).doClick(0);
		// Even with the max V at 50 %, below Old's 60 % lower limit, the min slider still reaches
		// 60.
		assertEquals(60, ((JSlider) field("min_crosstalk_slider")).getValue());
	}

	@Test
	public void qAndKSpinnersResizeTheMac() {
		((JSpinner) field("spinnerQ")).setValue(12);
		assertEquals(12, mac.Q);
		assertEquals(12, mac.maxV_index.size());
		assertTrue(((JLabel) field("labMacChartTitle")).getText().contains("Q = 12"));
		assertStatsShown();

		((JSpinner) field("spinnerK")).setValue(7);
		assertEquals(7, mac.K);
		assertCrosstalkWithin(0f, 0.5f);
		// The chart title writes Q and K, with K padded to two characters, hence the two spaces.
		assertTrue(((JLabel) field("labMacChartTitle")).getText().contains("K =  7"));
		assertStatsShown();
	}

	@Test
	public void setWinningCodeMovesTheMaxUnits() {
		((JTextField) field("winningCode")).setText("0, 1,2,9,4,0,1,2,3,3");
		((JButton) field("btSetWinningCode")).doClick(0);
		// Only the first Q = 8 entries are used, and spaces are allowed. The 9 is brought down to
		// K - 1 = 4, and the trailing 3, 3 are ignored.
		assertEquals(Arrays.asList(0, 1, 2, 4, 4, 0, 1, 2), mac.maxV_index);
		assertCrosstalkWithin(0f, 0.5f);
		assertStatsShown();

		((JTextField) field("winningCode")).setText("3,3");
		((JButton) field("btSetWinningCode")).doClick(0);
		// A shorter code sets only its first CMs and leaves the rest as they were.
		assertEquals(Arrays.asList(3, 3, 2, 4, 4, 0, 1, 2), mac.maxV_index);
	}

	@Test
	public void clickInTheMacChartFocusesThatCm() {
		MacPlanPanel macChart = panel.getMacPanel();
		macChart.setSize(300, 300);
		// A Q of 8 gives ceil(sqrt 8) = 3 columns of 100-pixel boxes, so x 250, y 50 is column 2,
		// row 0, which is CM 2.
		click(macChart, 250, 50); // third box of a 3-column grid
		assertEquals(2, macChart.getFocused_CM_Index());

		V_to_mu_plot plot = panel.get_V_to_mu_Panel();
		BufferedImage img = paint(plot, 700, 500);
		// The dot positions assume that, at a size of 700 by 500, the plot maps V 0..1 onto x
		// 90..680 and mu onto 320 pixels per 400 above y 420. Each dot of the focused CM must be
		// black there.
		float scale = 320 / 400f;
		for (int k = 0; k < mac.K; k++) {
			int x = 90 + (int) (mac.get_specific_V_val(2, k) * 590);
			int y = 420 - (int) (mac.get_specific_mu_val(2, k) * scale);
			assertEquals(0xFF000000, img.getRGB(x, y));
		}
	}

	@Test
	public void clickInTheSingleCmChartFocusesThatUnit() {
		SingleCMPanel single = singleCM();
		single.setSize(400, 300);
		// Slots are (400 - 50) / 5 = 70 pixels wide, so x 285 falls in the middle of unit 3.
		click(single, 40 + 70 * 3 + 35, 150); // fourth unit: slots of 350 / 5 pixels
		assertEquals(3, single.getFocusedUnit());

		V_to_mu_plot plot = panel.get_V_to_mu_Panel();
		BufferedImage img = paint(plot, 700, 500);
		float mu = mac.get_specific_mu_val(0, 3);
		int x = 90 + (int) (mac.get_specific_V_val(0, 3) * 590) - 20;
		int y = 420 - (int) (mu * 320 / 400f);
		// The plot is expected to write the focused unit's mu 20 pixels above its dot and its rho
		// 40 pixels above, both 20 pixels to the left, in the axis font.
		assertTrue(inkUnder(img, plot.axisValuesFont, plot.m_FloatFormat.format(mu), x, y - 20) > 0.9);
		assertTrue(inkUnder(img, plot.axisValuesFont, plot.m_FloatFormat_prob.format(rho(0, 3)), x, y - 40) > 0.9);
	}

	@Test
	public void hoveringADotWritesItsMu() {
		panel.setShowHoveringVals(false);
		V_to_mu_plot plot = panel.get_V_to_mu_Panel();
		plot.setSize(700, 500);
		int k = mac.getMax_V_Index(0);
		float mu = mac.get_specific_mu_val(0, k);
		int x = 90 + (int) (mac.get_specific_V_val(0, k) * 590);
		int y = 420 - (int) (mu * 320 / 400f);
		BufferedImage away = paint(plot, 700, 500);
		// Before hovering, under half of that label's pixels hold ink; with the pointer one pixel
		// right of the dot, over 90 % do.
		assertTrue(inkUnder(away, plot.hoveringValsFont, plot.m_FloatFormat.format(mu), x - 20, y - 20) < 0.5);
		hover(plot, x + 1, y);
		BufferedImage over = paint(plot, 700, 500);
		assertTrue(inkUnder(over, plot.hoveringValsFont, plot.m_FloatFormat.format(mu), x - 20, y - 20) > 0.9);
	}

	@Test
	public void inputDisplayWritesEveryCmsValues() {
		((JButton) field("generateNewSample")).doClick(0);
		ExplicitInputDisplayPanel display = inputDisplay();
		BufferedImage img = paint(display, 400, 200);
		for (int cm = 0; cm < mac.Q; cm++) {
			// Row baselines are 16 pixels apart, with the label at x 6 and values from x 56 at 40
			// pixels each; the max-V value is in bold. Full ink means each text is drawn exactly
			// there.
			assertEquals(1.0, inkUnder(img, display.valueFont, "CM " + cm + ":", 6, 16 * (cm + 1)), 0);
			for (int k = 0; k < mac.K; k++)
				assertEquals(1.0, inkUnder(img, k == mac.getMax_V_Index(cm) ? display.maxValueFont : display.valueFont,
						String.format("%.2f", mac.get_specific_V_val(cm, k)), 56 + 40 * k, 16 * (cm + 1)), 0);
		}
	}

	@Test
	public void addCellAddsAUnitAtTheClickedV() {
		V_to_mu_plot plot = panel.get_V_to_mu_Panel();
		plot.setSize(700, 500);
		// x 385 maps to V = (385 - 90) / 590 = 0.5, so a sixth unit is added to every CM at a V of
		// 0.5.
		assertTrue(plot.addCell(385, 200));
		assertEquals(6, mac.K);
		for (int cm = 0; cm < mac.Q; cm++)
			assertEquals(0.5f, mac.get_specific_V_val(cm, 5), 1e-6);

		// Clicks left of the V axis or below the mu axis add nothing.
		assertFalse(plot.addCell(50, 200));
		assertFalse(plot.addCell(385, 450));
		assertEquals(6, mac.K);
		// Painting after K grows must not throw.
		paint(plot, 700, 500);
	}
}
