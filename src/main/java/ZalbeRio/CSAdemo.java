package ZalbeRio;

import javax.swing.JFrame;

/**
 * The program's start: holds the mac and opens the window with the demo panel.
 */
public class CSAdemo {

	public Mac theMac = new Mac();

	public static void main(String[] args) {
		java.awt.EventQueue.invokeLater(new Runnable() {
			public void run() {
				CSAdemo app = new CSAdemo();
				MainCSA_demoPanel panel = new MainCSA_demoPanel(app);
				app.theMac.SetController(panel);

				JFrame frame = new JFrame("CSA Manual Inference Demo");
				frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				frame.getContentPane().add(panel);
				frame.pack();
				frame.setExtendedState(JFrame.MAXIMIZED_BOTH);
				frame.setVisible(true);
				panel.Get_Things_Going();
			}
		});
	}
}
