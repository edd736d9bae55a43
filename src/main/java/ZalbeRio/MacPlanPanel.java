package ZalbeRio;

import java.awt.Color;
import java.awt.Graphics;

/**
 * Shows all Q CMs of the mac, one box each in a grid that fits the panel: the units' V as bars in
 * the upper half of a box and their rho = mu / muSum in the lower half. A click in a box makes that
 * CM the focused one, which the sigmoid, single-CM and input charts show.
 */
public class MacPlanPanel extends javax.swing.JPanel {

	private Mac theMac = null;
	V_to_mu_plot the_V_to_mu_plot = null;
	MainCSA_demoPanel m_Controller = null;

	int focused_CM_Index = 0;
	int boxMarginPixels = 4;

	public MacPlanPanel() {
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

	int numColumns() {
		return (int) Math.ceil(Math.sqrt(theMac.Q));
	}

	int boxWidth() {
		return getWidth() / numColumns();
	}

	int boxHeight() {
		int rows = (theMac.Q + numColumns() - 1) / numColumns();
		return getHeight() / rows;
	}

	private void formMouseClicked(java.awt.event.MouseEvent evt) {
		if (theMac == null)
			return;
		int col = evt.getX() / boxWidth(), row = evt.getY() / boxHeight();
		int cm = row * numColumns() + col;
		if (col < numColumns() && cm < theMac.Q) {
			focused_CM_Index = cm;
			the_V_to_mu_plot.repaint();
			m_Controller.repaint();
		}
	}

	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (theMac == null)
			return;

		int boxW = boxWidth(), boxH = boxHeight();
		for (int cm = 0; cm < theMac.Q; cm++) {
			int x0 = (cm % numColumns()) * boxW + boxMarginPixels;
			int y0 = (cm / numColumns()) * boxH + boxMarginPixels;
			int w = boxW - 2 * boxMarginPixels, h = boxH - 2 * boxMarginPixels;
			if (cm == getFocused_CM_Index()) {
				g.setColor(m_Controller.focused_CM_background);
				g.fillRect(x0, y0, w, h);
			}
			g.setColor(Color.GRAY);
			g.drawRect(x0, y0, w, h);
			g.drawLine(x0, y0 + h / 2, x0 + w, y0 + h / 2);
			if (theMac.K <= 0)
				continue;

			int barW = w / theMac.K, chartH = h / 2 - 2;
			int winner = theMac.getWinningIndex(cm), max = theMac.getMax_V_Index(cm);
			for (int k = 0; k < theMac.K; k++) {
				int x = x0 + k * barW + 1;
				// V bar in the upper half
				int barH = (int) (theMac.get_specific_V_val(cm, k) * chartH);
				g.setColor(k == max ? m_Controller.maxVColor : m_Controller.nonMaxVColor);
				g.fillRect(x, y0 + h / 2 - barH, barW - 2, barH);
				// rho bar in the lower half
				barH = (int) (theMac.get_specific_mu_val(cm, k) / theMac.muSum.get(cm) * chartH);
				g.setColor(rhoColor(m_Controller, k, winner, max));
				g.fillRect(x, y0 + h - barH, barW - 2, barH);
			}
		}
	}

	// colour of a unit's rho bar: a winner that is the max-V unit, a wrong winner, a max-V unit
	// that lost, or any other unit
	static Color rhoColor(MainCSA_demoPanel controller, int unit, int winner, int max) {
		if (unit == winner)
			return unit == max ? controller.correctWinColor : controller.incorrectWinColor;
		return unit == max ? controller.incorrectLossColor : controller.irrelevantColor;
	}

	public int getFocused_CM_Index() {
		if (theMac != null && focused_CM_Index >= theMac.Q)
			focused_CM_Index = theMac.Q - 1;
		return focused_CM_Index;
	}

	public void set_plot_class(V_to_mu_plot plot) {
		the_V_to_mu_plot = plot;
	}

	public void SetController(MainCSA_demoPanel controller) {
		m_Controller = controller;
	}

	public void setTheMac(Mac theMac) {
		this.theMac = theMac;
	}
}
