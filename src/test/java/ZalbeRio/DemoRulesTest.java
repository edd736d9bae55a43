/*
 * Checks the rules the jobs rest on. rho sums to one in each CM and gives the expected accuracy
 * and its spread, and winners are drawn in proportion to rho. Both CM charts colour their bars by
 * the winner and the max-V unit, and the focus indices shrink with Q and K. The tests run on the
 * start-up mac of 8 CMs of 5 units.
 */
package ZalbeRio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;

import javax.swing.JButton;
import javax.swing.JSlider;
import javax.swing.JSpinner;

import org.junit.Test;

/** The rules that the jobs rest on: rho, the winner draw, the chart colours and the focus. */
public class DemoRulesTest extends DemoFixture {

	@Test
	public void statsFollowRhoInEveryCm() {
		float rhoMaxSum = 0, varSum = 0;
		for (int cm = 0; cm < mac.Q; cm++) {
			float sum = 0;
			for (int k = 0; k < mac.K; k++)
				sum += rho(cm, k);
			assertEquals(1f, sum, 1e-5);
			float rhoMax = rho(cm, mac.getMax_V_Index(cm));
			rhoMaxSum += rhoMax;
			varSum += rhoMax * (1 - rhoMax);
		}
		// Expected accuracy is the mean rho of the max-V units, and its spread is the square root
		// of the mean Bernoulli variance rho (1 - rho).
		assertEquals(rhoMaxSum / mac.Q, mac.getExpectedAccuracy(), 1e-5);
		assertEquals(Math.sqrt(varSum / mac.Q), mac.getStdDevExpectedAccuracy(), 1e-5);
	}

	/**
	 * Each sample redraws the crosstalk and the code, so the mean accuracy estimates the expected
	 * accuracy.
	 */
	float meanAccuracyOver(int samples) {
		float sum = 0;
		for (int i = 0; i < samples; i++) {
			((JButton) field("generateNewSample")).doClick(0);
			sum += mac.getAccuracy();
		}
		return sum / samples;
	}

	@Test
	public void winnersAreDrawnByRho() {
		// no sigmoid height: every unit keeps mu = 1, so the choice is uniform
		((JSlider) field("V_to_mu_multiplier_Slider")).setValue(0);
		// A multiplier of 0 makes eta 0, so every mu is 1 and rho is 1 / 5. The 800 CM draws give
		// a standard error near 0.014, well inside 0.07.
		assertEquals(0.2f, mac.getExpectedAccuracy(), 1e-6);
		assertEquals(0.2f, meanAccuracyOver(100), 0.07);

		// a steep sigmoid between the crosstalk and the max V: the max-V unit nearly always wins
		((JSlider) field("V_to_mu_multiplier_Slider")).setValue(400);
		((JSlider) field("inflection_Slider")).setValue(75);
		((JSlider) field("beta_slider")).setValue(80);
		// With an inflection of 0.75 and an eccentricity of 80, crosstalk of at most 0.5 has a mu
		// near 1 while the max-V unit's mu is near 401, so its rho is about 401 / 405.
		assertTrue(mac.getExpectedAccuracy() > 0.98);
		assertTrue(meanAccuracyOver(50) > 0.95);
	}

	@Test
	public void wrongWinnerIsRedAndTheLosingMaxUnitPink() {
		((JSlider) field("V_to_mu_multiplier_Slider")).setValue(0);
		int cm = -1;
		// With a uniform choice, a CM has a wrong winner with a chance of 0.8, so the loop ends
		// quickly. A V above 0.05 keeps the winner's V bar at least 2 pixels tall in both charts.
		while (cm < 0) {
			((JButton) field("generateNewSample")).doClick(0);
			for (int q = 0; q < mac.Q && cm < 0; q++)
				// a wrong winner whose V bar is tall enough to read its colour
				if (mac.getWinningIndex(q) != mac.getMax_V_Index(q) && mac.get_specific_V_val(q, mac.getWinningIndex(q)) > 0.05f)
					cm = q;
		}
		int winner = mac.getWinningIndex(cm), max = mac.getMax_V_Index(cm);

		MacPlanPanel macChart = panel.getMacPanel();
		macChart.setSize(300, 300);
		click(macChart, (cm % 3) * 100 + 50, (cm / 3) * 100 + 50);
		assertEquals(cm, macChart.getFocused_CM_Index());
		BufferedImage img = paint(macChart, 300, 300);
		// Boxes are 100 pixels with a 4-pixel margin, so h = 92 and bars are 92 / 5 = 18 pixels
		// wide. The bottom row is 2 pixels above the box floor, inside each rho bar, and bottom -
		// 46 is 2 pixels above the V axis.
		int x0 = (cm % 3) * 100 + 4, bottom = (cm / 3) * 100 + 4 + 92 - 2;
		assertEquals(panel.incorrectWinColor.getRGB(), img.getRGB(x0 + winner * 18 + 9, bottom));
		assertEquals(panel.incorrectLossColor.getRGB(), img.getRGB(x0 + max * 18 + 9, bottom));
		assertEquals(panel.maxVColor.getRGB(), img.getRGB(x0 + max * 18 + 9, bottom - 46));

		img = paint(singleCM(), 400, 300);
		// In the single-CM chart, slots are 70 pixels wide, the rho axis is at 290 and the V axis
		// at 140, so rows 288 and 138 fall inside the bars.
		assertEquals(panel.incorrectWinColor.getRGB(), img.getRGB(40 + winner * 70 + 35, 288));
		assertEquals(panel.incorrectLossColor.getRGB(), img.getRGB(40 + max * 70 + 35, 288));
		assertEquals(panel.maxVColor.getRGB(), img.getRGB(40 + max * 70 + 35, 138));
		assertEquals(panel.nonMaxVColor.getRGB(), img.getRGB(40 + winner * 70 + 35, 138));
	}

	@Test
	public void focusStaysValidWhenQAndKAreLowered() {
		MacPlanPanel macChart = panel.getMacPanel();
		macChart.setSize(300, 300);
		click(macChart, 150, 250);
		// x 150, y 250 is column 1, row 2 of the 3-column grid, which is CM 7.
		assertEquals(7, macChart.getFocused_CM_Index());
		SingleCMPanel single = singleCM();
		single.setSize(400, 300);
		click(single, 40 + 70 * 4 + 35, 150);
		assertEquals(4, single.getFocusedUnit());

		((JSpinner) field("spinnerQ")).setValue(3);
		((JSpinner) field("spinnerK")).setValue(3);
		// Lowering Q and K to 3 clamps both focus indices, and the paints that follow must not
		// index past the new sizes.
		assertTrue(macChart.getFocused_CM_Index() < 3);
		assertTrue(single.getFocusedUnit() < 3);
		paint(panel.get_V_to_mu_Panel(), 700, 500);
		paint(single, 400, 300);
		paint(macChart, 300, 300);
		paint(inputDisplay(), 400, 200);
	}
}
