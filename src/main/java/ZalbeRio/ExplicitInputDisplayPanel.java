package ZalbeRio;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

/**
 * Writes out the input of the demo, the units' V values: one row per CM with the V of each of its
 * K units. The max-V unit's value is bold, the winner is underlined in the rho colours of the
 * other charts, and the focused CM's row is on the focused CM background.
 */
public class ExplicitInputDisplayPanel extends javax.swing.JPanel {

	private Mac theMac = null;
	MacPlanPanel m_macPlanPanel = null;
	MainCSA_demoPanel m_Controller = null;

	int rowHeightPixels = 16, labelWidthPixels = 50, valueWidthPixels = 40, leftMarginPixels = 6;
	Font valueFont = new Font("Monospaced", Font.PLAIN, 12);
	Font maxValueFont = new Font("Monospaced", Font.BOLD, 12);

	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (theMac == null)
			return;

		int focusedCM = m_macPlanPanel.getFocused_CM_Index();
		for (int cm = 0; cm < theMac.Q; cm++) {
			int y = (cm + 1) * rowHeightPixels;
			if (cm == focusedCM) {
				g.setColor(m_Controller.focused_CM_background);
				g.fillRect(0, y - rowHeightPixels + 4, getWidth(), rowHeightPixels);
			}
			g.setFont(valueFont);
			g.setColor(Color.BLACK);
			g.drawString("CM " + cm + ":", leftMarginPixels, y);

			int winner = theMac.getWinningIndex(cm), max = theMac.getMax_V_Index(cm);
			for (int k = 0; k < theMac.K; k++) {
				int x = leftMarginPixels + labelWidthPixels + k * valueWidthPixels;
				String text = String.format("%.2f", theMac.get_specific_V_val(cm, k));
				g.setFont(k == max ? maxValueFont : valueFont);
				g.setColor(k == winner ? MacPlanPanel.rhoColor(m_Controller, k, winner, max)
						: k == max ? m_Controller.maxVColor : Color.BLACK);
				g.drawString(text, x, y);
				if (k == winner)
					g.drawLine(x, y + 2, x + g.getFontMetrics().stringWidth(text), y + 2);
			}
		}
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
