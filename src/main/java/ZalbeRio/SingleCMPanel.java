/*
 * Draws one CM in detail and lets the user pick one of its units. The CM shown is whichever one
 * the mac chart reports as focused, so the mac, controller, mac chart and sigmoid plot must all be
 * set before this panel paints or takes a click. A click chooses the focused unit, which the
 * sigmoid plot then writes out; its getter keeps the index in range when K shrinks.
 */
package ZalbeRio;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;

/**
 * Shows the focused CM only: its K units' V as bars in an upper chart and their rho = mu / muSum
 * in a lower chart, with the crosstalk limits dashed on the V chart. A click on a unit's bars makes
 * it the focused unit, whose mu the sigmoid chart writes out.
 */
public class SingleCMPanel extends javax.swing.JPanel {

	private Mac theMac = null;
	V_to_mu_plot the_V_to_mu_plot = null;
	MacPlanPanel m_macPlanPanel = null;
	MainCSA_demoPanel m_Controller = null;

	/**
	 * Index of the clicked unit; it can lie past the last unit after K is lowered, so read it
	 * through getFocusedUnit.
	 */
	int focusedUnit = 0;
	int leftMarginPixels = 40, rightMarginPixels = 10, topMarginPixels = 10, chartGapPixels = 20;

	public SingleCMPanel() {
		initComponents();
	}

	private void initComponents() {
		setBackground(new java.awt.Color(255, 255, 255));
		addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				formMouseClicked(evt);
			}
		});
	}

	/**
	 * Each unit gets an equal slot of the width between the margins; the max with 1 keeps the
	 * division defined when K is 0. Example: width 400 and K 5 give 350 / 5 = 70 pixels.
	 */
	int slotWidth() {
		return (getWidth() - leftMarginPixels - rightMarginPixels) / Math.max(theMac.K, 1);
	}

	/**
	 * The V chart and the rho chart share the height left after the top and bottom margins and the
	 * gap between them; a height of 300 gives (300 - 20 - 20) / 2 = 130.
	 */
	int chartHeight() {
		return (getHeight() - 2 * topMarginPixels - chartGapPixels) / 2;
	}

	private void formMouseClicked(java.awt.event.MouseEvent evt) {
		if (theMac == null || evt.getX() < leftMarginPixels)
			return;
		// Example: with 70-pixel slots a click at x = 285 gives (285 - 40) / 70 = 3. Clicks in the
		// leftover strip right of the last slot give a unit of K or more and are dropped.
		int unit = (evt.getX() - leftMarginPixels) / slotWidth();
		if (unit < theMac.K) {
			focusedUnit = unit;
			repaint();
			// The sigmoid plot must be set here, since it writes the focused unit's values and has
			// to redraw.
			the_V_to_mu_plot.repaint();
		}
	}

	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		Graphics2D g2 = (Graphics2D) g;
		if (theMac == null)
			return;

		int cm = m_macPlanPanel.getFocused_CM_Index();
		int slotW = slotWidth(), chartH = chartHeight(), barW = slotW * 2 / 3;
		// With a chart height of 130, the V axis sits at y 140 and the rho axis at 140 + 20 + 130
		// = 290; bars grow upward from each axis.
		int V_axis_y = topMarginPixels + chartH, rho_axis_y = V_axis_y + chartGapPixels + chartH;
		int right = leftMarginPixels + slotW * theMac.K;

		g2.setColor(Color.BLACK);
		g2.drawString("V", 10, V_axis_y - chartH / 2);
		g2.drawString("\u03c1", 10, rho_axis_y - chartH / 2);
		g2.drawLine(leftMarginPixels, V_axis_y, right, V_axis_y);
		g2.drawLine(leftMarginPixels, rho_axis_y, right, rho_axis_y);

		int winner = theMac.getWinningIndex(cm), max = theMac.getMax_V_Index(cm);
		for (int k = 0; k < theMac.K; k++) {
			// Bars take two thirds of a slot and are centred in it, so a 70-pixel slot puts a
			// 46-pixel bar 12 pixels in.
			int x = leftMarginPixels + k * slotW + (slotW - barW) / 2;
			// V lies in [0,1], so the bar never rises above its own chart.
			int barH = (int) (theMac.get_specific_V_val(cm, k) * chartH);
			g2.setColor(k == max ? m_Controller.maxVColor : m_Controller.nonMaxVColor);
			g2.fillRect(x, V_axis_y - barH, barW, barH);
			// rho is this unit's share of the CM's muSum, so the rho bars of one CM add up to one
			// chart height, less rounding.
			barH = (int) (theMac.get_specific_mu_val(cm, k) / theMac.muSum.get(cm) * chartH);
			g2.setColor(MacPlanPanel.rhoColor(m_Controller, k, winner, max));
			g2.fillRect(x, rho_axis_y - barH, barW, barH);
		}

		// mark the focused unit
		g2.setColor(Color.BLUE);
		// The frame spans both charts, from 2 pixels above the V chart to 2 pixels below the rho
		// axis.
		g2.drawRect(leftMarginPixels + getFocusedUnit() * slotW, topMarginPixels - 2, slotW,
				rho_axis_y - topMarginPixels + 4);

		// crosstalk limits, relative to the winner V or to a fixed V of 1
		float scale = m_Controller.isCrossTalkRelativeToCurrentMax_V() ? theMac.GetWinner_V_Val() : 1;
		// The limits are scaled the same way as in Mac.create_V_Distributions, so the dashed lines
		// sit where new crosstalk values are drawn; the old stroke is put back afterwards so later
		// drawing is not dashed.
		Stroke oldStroke = g2.getStroke();
		g2.setStroke(V_to_mu_plot.dashed);
		int y = V_axis_y - (int) (theMac.GetCrossTalkLowLimFactor() * scale * chartH);
		g2.setColor(m_Controller.colorLowCrosstalkLimit);
		g2.drawLine(leftMarginPixels, y, right, y);
		y = V_axis_y - (int) (theMac.GetCrossTalkHighLimFactor() * scale * chartH);
		g2.setColor(m_Controller.colorHighCrosstalkLimit);
		g2.drawLine(leftMarginPixels, y, right, y);
		g2.setStroke(oldStroke);
	}

	public int getFocusedUnit() {
		// Lowering K can leave the stored index past the last unit. This clamps it to K - 1, or to
		// 0 when K is 0, and stores the clamped value.
		if (theMac != null && focusedUnit >= theMac.K)
			focusedUnit = Math.max(theMac.K - 1, 0);
		return focusedUnit;
	}

	public void set_plot_class(V_to_mu_plot plot) {
		the_V_to_mu_plot = plot;
	}

	public void setM_macPlanPanel(MacPlanPanel macPlanPanel) {
		m_macPlanPanel = macPlanPanel;
	}

	public void SetController(MainCSA_demoPanel controller) {
		m_Controller = controller;
	}

	public void setTheMac(Mac theMac) {
		this.theMac = theMac;
	}
}
