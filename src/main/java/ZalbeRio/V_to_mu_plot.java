/*
 * Swing panel that plots the mu-versus-V curve held by a Mac and marks, for the CM focused in the
 * controller, each of its K units at that unit's own V and mu. Both addCell and paintComponent
 * first recompute the plot geometry from the panel's current size. Mouse motion stores the pointer
 * position and repaints, so paintComponent can show values beside the dot under the pointer.
 * setTheMac must be called before anything is drawn, and painting also relies on SetController,
 * plus set_CM_plan_class when values are shown explicitly.
 */
package ZalbeRio;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class V_to_mu_plot extends javax.swing.JPanel {

	SingleCMPanel theSingle_CM_Panel = null;
	/**
	 * Source of the curve arrays, the unit count K and the per-CM V and mu values; while null,
	 * paintComponent draws only the background.
	 */
	private Mac theMac = null;
	public NumberFormat m_FloatFormat = NumberFormat.getNumberInstance();
	public NumberFormat m_FloatFormat_prob = NumberFormat.getNumberInstance();

	/**
	 * Axis tick counts; each axis gets one more tick than this, because both ends are drawn.
	 */
	int numX_AxisTicks = 10, numY_AxisTicks = 10;
	// kludge to handle mouse pos:
	int mouse_X, mouse_Y; // last mouse position in pixels

	// layout of the V-to-mu sigmoid plot
	int sigmoidUpperBufferPixels = 60, topMarginPixels = 40, x_axis_label_space_height = 80;
	/**
	 * These stay zero until the first addCell or paintComponent recomputes them from the panel
	 * size.
	 */
	int plotHeightPixels = 0, overallHeight = 0;
	int plotOrigin_X_Inset = 90, plotWidthPixels = 500,
			x_AxisRightBufferPixels = 20;
	/**
	 * Starts at 90+500+20=610 but is overwritten with getWidth() before every use.
	 */
	int overallWidth = plotOrigin_X_Inset + plotWidthPixels
			+ x_AxisRightBufferPixels;
	int m_x_label_baseline = 30, m_y_label_left_marg = 20;
	/**
	 * m_y_scaler converts mu to pixels, e.g. a 320-pixel plot height gives 0.8 pixels per unit of
	 * mu.
	 */
	float m_x_scaler = 1, m_y_scaler = 1; // precalculate for display
	
	//allow certain operations to be undertaken 
	//in the Controller
	MainCSA_demoPanel m_Controller = null;
	
	Color V_to_mu_fn_color = Color.blue;
	private float V_to_mu_fn_thickness = 3;
	BasicStroke m_ThickStroke = new BasicStroke(3.0f); // specify thickness of
														// sigmoid illustn
	static final float dash1[] = { 10.0f };
	/**
	 * Dash pattern of 10 pixels drawn and then 10 left blank, used for the crosstalk limit lines.
	 */
	static final BasicStroke dashed = new BasicStroke(1.0f, BasicStroke.CAP_BUTT,
			BasicStroke.JOIN_MITER, 10.0f, dash1, 0.0f);

	/**
	 * Creates new form V_to_mu_plot
	 */
	public V_to_mu_plot() {
		initComponents();

		// setup a number format for text display:
		m_FloatFormat.setMaximumFractionDigits(2);
		// Minimum integer digits of zero make fractions print without a leading zero, so 0.5 shows
		// as ".5".
		m_FloatFormat.setMinimumFractionDigits(1);
		m_FloatFormat.setMinimumIntegerDigits(0);

		// Finer format with up to four decimals, used for the explicit mu/sum ratio.
		m_FloatFormat_prob.setMaximumFractionDigits(4);
		m_FloatFormat_prob.setMinimumFractionDigits(1);
		m_FloatFormat_prob.setMaximumIntegerDigits(1);
		m_FloatFormat_prob.setMinimumIntegerDigits(0);

	}

	public void set_CM_plan_class(SingleCMPanel planLevel) {
		theSingle_CM_Panel = planLevel;
	}

	public void SetController(MainCSA_demoPanel controller) {
		m_Controller = controller;
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */

	private void initComponents() {

		setBackground(new java.awt.Color(255, 255, 255));
		setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0,
				153, 51)));
		// With the 700x500 preferred size, the layout gives a plot 590 pixels wide and 320 high,
		// with the x-axis at y=420.
		setMinimumSize(new java.awt.Dimension(700, 500));
		setPreferredSize(new java.awt.Dimension(700, 500));
		addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
			public void mouseMoved(java.awt.event.MouseEvent evt) {
				formMouseMoved(evt);
			}
		});
		addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				formMouseClicked(evt);
			}
		});
		addComponentListener(new java.awt.event.ComponentAdapter() {
			public void componentShown(java.awt.event.ComponentEvent evt) {
				formComponentShown(evt);
			}
		});

	}

	private void formComponentShown(java.awt.event.ComponentEvent evt) {
		repaint();
		// Both this panel and the controller are repainted when the panel is shown.
		m_Controller.repaint();
	}

	private void formMouseClicked(java.awt.event.MouseEvent evt) {
		// clicks are ignored
	}

	private void formMouseMoved(java.awt.event.MouseEvent evt) {
		mouse_X = evt.getX();
		mouse_Y = evt.getY();
		// Repainting here is what makes the hover readout in paintComponent follow the pointer.
		repaint();
	}

	/**
	 * Maps a point in panel pixels to a new unit's V value and returns whether the point fell
	 * inside the plot area; once K reaches 20, it returns true without adding anything.
	 */
	public boolean addCell(int x, int y) {

		// work out pixels
		overallHeight = getHeight();
		plotHeightPixels = overallHeight - topMarginPixels
				- sigmoidUpperBufferPixels - x_axis_label_space_height;
		overallWidth = getWidth();
		plotWidthPixels = overallWidth - plotOrigin_X_Inset
				- x_AxisRightBufferPixels;

		// Accepted x runs from 90 to 680 and y from 40 to 420 at the default size; both ends are
		// inclusive.
		if (x < plotOrigin_X_Inset || x > overallWidth - x_AxisRightBufferPixels)
			return false;
		if (y < topMarginPixels || y > overallHeight - x_axis_label_space_height)
			return false;

		if (theMac.K < 20) {
			theMac.K++;
			x = x - plotOrigin_X_Inset; // reset origin
			// V is the fraction of the plot width, e.g. x=385 gives (385-90)/590 = 0.5.
			float new_V_val = (float) x / plotWidthPixels;
			// K has already been incremented, so the array is sized first and the new unit is
			// written at index K-1.
			theMac.ensureArraySizes(theMac.K); // ensure arrays have room
			theMac.specifyNewCell_Vs(theMac.K - 1, new_V_val);
		}

		return true;
	}

	Font axisValuesFont = new Font("Serif", Font.BOLD, 14);
	Font axisVarFont = new Font("Serif", Font.BOLD, 24);

	Font hoveringValsFont = new Font("Serif", Font.BOLD, 18);
	Font titleFont = new Font("Serif", Font.BOLD, 24);

	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		Graphics2D g2 = (Graphics2D) g;

		if (theMac == null)
			return;

		g2.setColor(Color.BLACK);
		int xAxisLabelWidth, xAxislabelOffset, x_axis_maj_interval, x_pos, y_pos;

		// work out pixels
		overallHeight = getHeight();
		plotHeightPixels = overallHeight - topMarginPixels
				- sigmoidUpperBufferPixels - x_axis_label_space_height;
		overallWidth = getWidth();
		plotWidthPixels = overallWidth - plotOrigin_X_Inset
				- x_AxisRightBufferPixels;

		// Baseline of the x-axis: the top margin plus the upper buffer plus the plot height, e.g.
		// 40+60+320=420.
		int y_val_of_X_axis_pixels = topMarginPixels + sigmoidUpperBufferPixels
				+ plotHeightPixels;

		//set background colour of sigmoid fn display
		if (m_Controller != null)
			g2.setColor(m_Controller.focused_CM_background);
		g2.fillRect(plotOrigin_X_Inset, topMarginPixels, plotWidthPixels,
				sigmoidUpperBufferPixels + plotHeightPixels);
		
		g2.setColor(Color.BLACK);
		
		// draw axis
		g2.drawLine(plotOrigin_X_Inset, y_val_of_X_axis_pixels, plotOrigin_X_Inset
				+ plotWidthPixels, y_val_of_X_axis_pixels);

		g2.setFont(axisVarFont);

		// centre title
		xAxisLabelWidth = g2.getFontMetrics().stringWidth(
				"V   ( Local Familiarity )");
		// Offset that centres the title over the plot; it goes negative if the title is wider than
		// the plot. The baseline lies 20 pixels above the panel bottom.
		xAxislabelOffset = (plotWidthPixels - xAxisLabelWidth) / 2;
		// plot X-axis title
		g2.drawString("V   ( Local Familiarity )", plotOrigin_X_Inset
				+ xAxislabelOffset, overallHeight - x_axis_label_space_height
				+ m_x_label_baseline + 30);

		g2.setFont(axisValuesFont);
		
		// plot X-axis ticks
		x_axis_maj_interval = plotWidthPixels / numX_AxisTicks;
		x_pos = 0;
		for (int x = 0; x <= numX_AxisTicks; x++) {
			x_pos = plotOrigin_X_Inset + x * x_axis_maj_interval;
			g2.drawLine(x_pos, y_val_of_X_axis_pixels + 3, x_pos,
					y_val_of_X_axis_pixels);
			// Labels run from 0 to 1 in tenths and are shifted 8 pixels left to sit roughly
			// centred under each tick.
			g2.drawString(m_FloatFormat.format((float) x / numX_AxisTicks), x_pos - 8,
					y_val_of_X_axis_pixels + 20);
		}
		
		
		
		m_x_scaler = (float) plotWidthPixels
				/ theMac.getNum_whole_sigmoid_points();
		// y axis spans mu values 0..400
		m_y_scaler = plotHeightPixels / 400.0f;

		// draw y-axis
		g2.drawLine(plotOrigin_X_Inset, y_val_of_X_axis_pixels,
				plotOrigin_X_Inset, topMarginPixels);
		// plot Y-axis title
		g2.setFont(axisVarFont);
		g2.drawString("\u03bc", m_y_label_left_marg, topMarginPixels
				+ sigmoidUpperBufferPixels + plotHeightPixels / 2);
		// plot Y-axis ticks
		g2.setFont(axisValuesFont);
		// The ticks span only plotHeightPixels, so the label 400 sits at y=100 and leaves the
		// 60-pixel buffer band above it, up to the top border at 40.
		int y_axis_maj_interval = plotHeightPixels / numY_AxisTicks;
		y_pos = 0;
		for (int y = 0; y <= numY_AxisTicks; y++) {
			y_pos = y_val_of_X_axis_pixels - y * y_axis_maj_interval;
			g2.drawLine(plotOrigin_X_Inset - 3, y_pos, plotOrigin_X_Inset, y_pos);
			g2.drawString(m_FloatFormat.format(400.0f
					/ numY_AxisTicks * y), plotOrigin_X_Inset - 40,
					y_pos + 5);
		}
		// right side and top axis lines
		g2.drawLine(plotOrigin_X_Inset + plotWidthPixels,
				y_val_of_X_axis_pixels, plotOrigin_X_Inset + plotWidthPixels,
				topMarginPixels);
		g2.drawLine(plotOrigin_X_Inset, //
				topMarginPixels, //
				plotOrigin_X_Inset + plotWidthPixels, //
				topMarginPixels);

		
		// now plot the points
		g2.setColor(V_to_mu_fn_color);
		// This stroke stays in effect for the unit markers as well and is restored after the
		// dashed lines.
		g2.setStroke(new BasicStroke(V_to_mu_fn_thickness)); // specify thickness of sigmoid illustn

		int last_x = 0, x_end = 0, last_y = 0, y = 0;
		float[] V_array = theMac.getWhole_sigmoid_V(); // get references to
														// arrays once only
		float[] mu_array = theMac.getWhole_sigmoid_mu();

		// draw the start
		last_x = (int) (V_array[0] * plotWidthPixels);
		// V values are fractions of the plot width, and mu is measured upward from the axis, e.g.
		// mu=200 maps to 420-160=260.
		last_y = y_val_of_X_axis_pixels - (int) (mu_array[0] * m_y_scaler);

		// Joins each sampled point to the one before it; this assumes both arrays hold at least
		// getNum_whole_sigmoid_points entries.
		for (int x = 1; x < theMac.getNum_whole_sigmoid_points(); x++) {
			x_end = (int) (V_array[x] * plotWidthPixels);
			y = y_val_of_X_axis_pixels - (int) (mu_array[x] * m_y_scaler);
			g2.drawLine(plotOrigin_X_Inset + last_x, last_y, plotOrigin_X_Inset
					+ x_end, y);
			last_x = x_end;
			last_y = y;
		}

		// ********** hovering display \mu(V) over dots **********
		// get the active cell colour stuff
		// _____________________________________________________
		int focusedCM = m_Controller.getMacPanel().getFocused_CM_Index(); // CM whose units are shown here
		int winnerIndex = theMac.getWinningIndex(focusedCM);
		int max_V_Index = theMac.getMax_V_Index(focusedCM);
		g2.setFont(hoveringValsFont);

		for (int z = 0; z < theMac.K; z++) {
			x_pos = (int) (theMac.get_specific_V_val(focusedCM, z) * plotWidthPixels);
			x_pos = plotOrigin_X_Inset + x_pos;
			
			// Green-light case: the winner is also the unit with the largest V. A winner that is
			// not the max-V unit gets the incorrect colour, and every other unit gets the
			// irrelevant colour, including a max-V unit that did not win.
			if (z == winnerIndex && z == max_V_Index)
				g2.setColor(m_Controller.correctWinColor);
			else if (z == winnerIndex && z != max_V_Index)
				g2.setColor(m_Controller.incorrectWinColor);
			else
				g2.setColor(m_Controller.irrelevantColor);

			// Short coloured tick just below the axis, from 3 to 7 pixels beneath it, at the
			// unit's V.
			g2.drawLine(x_pos, y_val_of_X_axis_pixels + 7, x_pos,
					y_val_of_X_axis_pixels + 3);
			// plot marker dots at each point

			// vertical line
			y_pos = y_val_of_X_axis_pixels - (int) (theMac.get_specific_mu_val(focusedCM, z) * m_y_scaler);
			// The stem runs from one pixel above the axis to two pixels below the dot's centre, so
			// it meets the 6-pixel dot drawn next.
			g2.drawLine(x_pos, y_val_of_X_axis_pixels - 1, x_pos, y_pos + 2);

			g2.setColor(Color.BLACK);
			g2.fillOval(x_pos - 3, y_pos - 3, 6, 6);

			// value display on mouse-over
			if (m_Controller.isShowHoveringVals() == false) // only when values are
															// not shown explicitly
			{
				// Hit box of 7x7 pixels centred on the dot; mu is drawn 20 pixels above it and mu
				// divided by the CM's muSum another 26 pixels higher.
				if (mouse_X >= x_pos - 3 && mouse_X <= x_pos + 3) {
					if (mouse_Y >= y_pos - 3 && mouse_Y <= y_pos + 3) {
						g2.drawString(
								m_FloatFormat.format(theMac.get_specific_mu_val(focusedCM, z)),
								x_pos - 20, y_pos - 20);
						g2.drawString(
								m_FloatFormat.format(theMac.get_specific_mu_val(
										focusedCM, z) / theMac.muSum.get(focusedCM)),
								x_pos - 20, y_pos - 46);
					}
				}
			}
		}

		// else explicitly show values for the selected unit
		if (m_Controller.isShowHoveringVals()) 
		{
			g2.setFont(axisValuesFont);
			
			double y_val = 0.0;
			g2.setColor(Color.BLACK);
			// The unit shown comes from the single-CM panel, not from the mouse position.
			int focusedUnit = theSingle_CM_Panel.getFocusedUnit();
			x_pos = (int) (theMac.get_specific_V_val(focusedCM, focusedUnit) * plotWidthPixels);
			x_pos = plotOrigin_X_Inset + x_pos;
			// Same vertical placement as the dot offset: mu is drawn 20 pixels above the dot's
			// height, and the ratio 40 pixels above it.
			g2.drawString(m_FloatFormat.format(theMac.get_specific_mu_val(focusedCM, focusedUnit)),
					x_pos - 20, topMarginPixels + sigmoidUpperBufferPixels
							+ plotHeightPixels - (int) (theMac.get_specific_mu_val(
													focusedCM,focusedUnit) * m_y_scaler) - 20);
			// update mu(fj)/Sum_i[mu(fi)] display region
			y_val = theMac.get_specific_mu_val(focusedCM, focusedUnit)
					/ theMac.muSum.get(focusedCM);

			g2.drawString(m_FloatFormat_prob.format(y_val), x_pos - 20,
					topMarginPixels + sigmoidUpperBufferPixels + plotHeightPixels
							- (int) (theMac.get_specific_mu_val(focusedCM,
									focusedUnit) * m_y_scaler) - 40);
		}
		
		
		// crosstalk dashline fixture
		
		if (m_Controller != null) 
	    {
	    	// The stroke is saved so that the dashed pattern does not leak into later painting
	    	// with this Graphics.
	    	Stroke oldStroke = g2.getStroke();
	    	int x_max_V_in_pixels = 0;
	    	g2.setStroke(dashed);
	    	// Limits scale either the winner's V or a full V of 1, e.g. width 590 with winner V
	    	// 0.8 gives 472, and a low factor of 0.5 then places the line at 90+236=326.
	    	if(m_Controller.isCrossTalkRelativeToCurrentMax_V())
	    		x_max_V_in_pixels =  (int)(plotWidthPixels * theMac.GetWinner_V_Val());
	    	else
	    		x_max_V_in_pixels =  plotWidthPixels * 1; // 1 is relative to a fixed
	    				                                  // local fam of 1 
	    	
	        //minimum
	    	g2.setColor(m_Controller.colorLowCrosstalkLimit);
	        int min_crosstalk_x = plotOrigin_X_Inset + 
	           (int)(theMac.GetCrossTalkLowLimFactor() * x_max_V_in_pixels);
	        // Each limit line runs from the x-axis at overallHeight-80 up to the top border.
	        g2.drawLine(min_crosstalk_x , overallHeight-x_axis_label_space_height,
	        		min_crosstalk_x, topMarginPixels);
	        
	        //maximum
	    	g2.setColor(m_Controller.colorHighCrosstalkLimit);
	        int max_crosstalk_x =  plotOrigin_X_Inset + 
	            (int)(theMac.GetCrossTalkHighLimFactor() * x_max_V_in_pixels);
	        g2.drawLine(max_crosstalk_x , overallHeight-x_axis_label_space_height,
	        		max_crosstalk_x, topMarginPixels);
	        g2.setStroke(oldStroke);
	    }
	}

	public float getV_to_mu_fn_thickness() {
		return V_to_mu_fn_thickness;
	}

	public void setV_to_mu_fn_thickness(float v_to_mu_fn_thickness) {
		// Read only when paintComponent builds the curve stroke, so a change shows on the next
		// repaint.
		V_to_mu_fn_thickness = v_to_mu_fn_thickness;
	}

	public Mac getTheMac() {
		return theMac;
	}

	public void setTheMac(Mac theMac) {
		this.theMac = theMac;
	}

}
