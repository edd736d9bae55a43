package ZalbeRio;

import java.awt.Color;
import java.awt.Component;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.Dictionary;
import java.util.Hashtable;

import javax.swing.JLabel;
import javax.swing.JSlider;

//==============================================================================
// CSA MANUAL INFERENCE DEMO
//==============================================================================
public class MainCSA_demoPanel extends javax.swing.JPanel
{
    /**
     * Source of theMac, the model that every handler reads and writes. It must be non-null before
     * initComponents runs, because initComponents reads theMac for the multiplier slider's start
     * value and for the mac title text.
     */
    private CSAdemo theApp = null;

    // Number formatter with one decimal place
    static private final DecimalFormat DF1 = new DecimalFormat("0.0");
    
    // hold onto the current max V value as percent of either the current max (when crosstalk limits are defined relative to current max) or
    // the range from V=0 to V=1 (when crosstalk limits are defined absolutely)
    int current_max_V_value = 100;
    // if not true, V distribution limits given in absolute terms, assuming a V value range of [0,1]
    boolean relativeToMax_V_CrosstalkLims = false;
    
    /**
     * Defaults to true. In this file only the accessor pair below reads or writes it, so any
     * effect it has depends on the classes that call isShowHoveringVals.
     */
    private boolean ShowHoveringVals=true;
     public boolean isShowHoveringVals() {
        return ShowHoveringVals;
    }

    public void setShowHoveringVals(boolean ShowHoveringVals) {
        this.ShowHoveringVals = ShowHoveringVals;
    }
    
    /**
     * When true, G_SliderStateChanged also moves the eccentricity (beta) slider as a function of
     * the new max V; worked values are in that handler. It starts false and is changed only
     * through setTie_G_V_ecc.
     */
    private boolean tie_G_V_ecc=false;
    
    public Color focused_CM_background = new Color(255,255,230);
    public Color colorLowCrosstalkLimit= new Color(51, 204, 255);
    public Color colorHighCrosstalkLimit= new Color(255, 102, 102);
    
    Color nonMaxVColor = Color.lightGray;
    Color maxVColor = Color.black;
    Color irrelevantColor = Color.lightGray;
    Color correctWinColor = Color.black;
    Color incorrectWinColor = Color.red;
    Color incorrectLossColor = new Color(255, 153, 153);

    // label for slider
    Dictionary<Integer, Component> labelTable = new Hashtable<>();
     
     /**
      * The downcast holds because initComponents creates theMacPlanPanel as a MacPlanPanel, even
      * though the field is declared as a plain JPanel.
      */
     public MacPlanPanel getMacPanel() {
        return (MacPlanPanel) theMacPlanPanel;
    }
     
     /**
      * Returns the sigmoid chart, which initComponents creates as a V_to_mu_plot, so the cast
      * succeeds as long as that construction stays the same.
      */
     public V_to_mu_plot get_V_to_mu_Panel() {
        return (V_to_mu_plot) sigmoidDisplayPanel;
    }
         
    //**************************************************************************
    //CONSTRUCTOR
    //**************************************************************************
    public MainCSA_demoPanel(CSAdemo app)
    {
        // Keys are slider positions and values are the labels painted at those positions. This
        // lets the 0..100 integer scale of the G and max-V sliders read as V in [0,1]. The keys
        // step by 20 to match those sliders' major tick spacing of 20. The table must be filled
        // before initComponents hands it to the two sliders.
        labelTable.put( new Integer( 0 ), new JLabel("0") );
        labelTable.put( new Integer( 20 ), new JLabel("0.2") );
        labelTable.put( new Integer( 40 ), new JLabel("0.4") );
        labelTable.put( new Integer( 60 ), new JLabel("0.6") );
        labelTable.put( new Integer( 80 ), new JLabel("0.8") );
        labelTable.put( new Integer( 100 ), new JLabel("1") );
        
        // Must come before initComponents, which reads theApp.theMac for the V-to-μ multiplier and
        // the Q/K title. If the two lines were swapped, those reads would throw a
        // NullPointerException.
        theApp = app;
        // Besides building the widgets, this runs the Q and K spinner handlers once each, because
        // their setValue calls come after their listeners are attached. Those handlers call
        // setQ(8) and setK(5) and do full rebuilds before the crosstalk limits below are seeded.
        // The constructor then rebuilds again under the seeded limits.
        initComponents();

        ((V_to_mu_plot) sigmoidDisplayPanel).SetController(this);
        ((SingleCMPanel) singleCM_V_rho_Panel).SetController(this);
        ((MacPlanPanel) theMacPlanPanel).SetController(this);
        ((ExplicitInputDisplayPanel) ExplicitInputDisplay).SetController(this);

    ((V_to_mu_plot) sigmoidDisplayPanel).setTheMac(theApp.theMac);
    ((SingleCMPanel) singleCM_V_rho_Panel).setTheMac(theApp.theMac);
    ((MacPlanPanel) theMacPlanPanel).setTheMac(theApp.theMac);
    ((ExplicitInputDisplayPanel) ExplicitInputDisplay).setTheMac(theApp.theMac);

    // let the panels know about each other
    ((V_to_mu_plot) sigmoidDisplayPanel).set_CM_plan_class((SingleCMPanel) singleCM_V_rho_Panel);
    ((SingleCMPanel) singleCM_V_rho_Panel).set_plot_class((V_to_mu_plot) sigmoidDisplayPanel);
    ((MacPlanPanel) theMacPlanPanel).set_plot_class((V_to_mu_plot) sigmoidDisplayPanel);
    ((SingleCMPanel) singleCM_V_rho_Panel).setM_macPlanPanel((MacPlanPanel) theMacPlanPanel);
    ((ExplicitInputDisplayPanel) ExplicitInputDisplay).setM_macPlanPanel((MacPlanPanel) theMacPlanPanel);
        
    // Seeds the model before the sliders are synced: low factor and low limit 0, high factor and
    // high limit 0.5, winner V 1.0. Both the factor and the plain limit are set because the
    // handlers read both kinds. The crosstalk sliders cap against the factors, while the G and
    // max-V sliders cap against GetCrossTalkHighLim.
    theApp.theMac.SetCrossTalkLowLimFactor(0.0f);
    theApp.theMac.SetCrossTalkLowLim(0.0f);
    theApp.theMac.SetCrossTalkHighLimFactor(0.5f);
    theApp.theMac.SetCrossTalkHighLim(0.5f);
    theApp.theMac.SetWinner_V_Val(1.0f);
        
 // The max crosstalk slider still sits at 0 from initComponents, so moving it to 50 (0.5 × 100)
 // fires max_crosstalk_sliderStateChanged. That handler re-stores 0.5 and runs one recompute
 // through updateStateOfGUI. The min slider already holds 0, so the next line changes nothing and
 // fires no event.
 max_crosstalk_slider.setValue((int) (theApp.theMac.GetCrossTalkHighLimFactor() * 100));
        min_crosstalk_slider.setValue((int) (theApp.theMac.GetCrossTalkLowLimFactor() * 100));
    
    
    // initialize the distributions of values of units in each CM
        theApp.theMac.create_V_Distributions(true,true);
        //compute rho values
        theApp.theMac.updateDependentDistributions(); // set the single cell distribs (local and global familiarity, prob hypotheses)
        // this has to follow the rho-value calculations
        theApp.theMac.chooseCodeAndComputeAccuracies();  // choose code and accuracies
        // Must follow chooseCodeAndComputeAccuracies so that the accuracy fields show figures for
        // the code that was just chosen, not for the code chosen during the spinner handlers
        // inside initComponents.
        updateStatsControls();
    }
    //**************************************************************************
    //END CONSTRUCTOR
    //**************************************************************************

    // This method is called from within the constructor to
    // initialize the form.
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Each button group makes its radio buttons mutually exclusive: the four phase-of-life
        // buttons in one group, and the two crosstalk-limit-mode buttons in the other.
        Age_Related_Dists = new javax.swing.ButtonGroup();
        type_crosstalk_lims = new javax.swing.ButtonGroup();
        jPanel2 = new javax.swing.JPanel();
        labSigmoidChartTitle = new javax.swing.JLabel();
        sigmoidDisplayPanel = new V_to_mu_plot();
        controlPanel = new javax.swing.JPanel();
        btClearCells = new javax.swing.JButton();
        G_Slider = new javax.swing.JSlider();
        // The label table is attached right after construction, so when setPaintLabels is turned
        // on below, the ticks read 0 to 1 instead of the default integers 0 to 100.
        G_Slider.setLabelTable( labelTable );
        V_to_mu_multiplier_Slider = new javax.swing.JSlider();
        inflection_Slider = new javax.swing.JSlider();
        beta_slider = new javax.swing.JSlider();
        min_crosstalk_slider = new javax.swing.JSlider();
        max_crosstalk_slider = new javax.swing.JSlider();
        generateNewSample = new javax.swing.JButton();
        jPanel1 = new javax.swing.JPanel();
        absoluteCrosstalkLims = new javax.swing.JRadioButton();
        relativeToMaxV_Lims = new javax.swing.JRadioButton();
        gamma_Slider1 = new javax.swing.JSlider();
        jPanel5 = new javax.swing.JPanel();
        winningCode = new javax.swing.JTextField();
        btSetWinningCode = new javax.swing.JButton();
        jPanel3 = new javax.swing.JPanel();
        labSingleCMChartTitle1 = new javax.swing.JLabel();
        singleCM_V_rho_Panel = new SingleCMPanel();
        multiMacPanel = new javax.swing.JPanel();
        labMacChartTitle = new javax.swing.JLabel();
        macPanelControls = new javax.swing.JPanel();
        max_V_Slider = new javax.swing.JSlider();
        // Uses the same label table as the G slider, so G and max V are read on the same 0..1
        // scale; updateStateOfGUI keeps the two knobs at the same position.
        max_V_Slider.setLabelTable( labelTable );
        phaseOfLifeChoice = new javax.swing.JPanel();
        Fam_Early = new javax.swing.JRadioButton();
        Fam_Middle = new javax.swing.JRadioButton();
        Fam_Late = new javax.swing.JRadioButton();
        Fam_Old = new javax.swing.JRadioButton();
        macStatsPanel = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        accuracy = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        expectedAccuracy = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        stdDevAccuracy = new javax.swing.JTextField();
        minCrossTalkValLabel = new javax.swing.JLabel();
        minCrosstalk_V = new javax.swing.JTextField();
        maxCrossTalkValLabel = new javax.swing.JLabel();
        maxCrosstalk_V = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        spinnerQ = new javax.swing.JSpinner();
        jLabel5 = new javax.swing.JLabel();
        spinnerK = new javax.swing.JSpinner();
        theMacPlanPanel = new MacPlanPanel();
        jPanel4 = new javax.swing.JPanel();
        jSplitPane1 = new javax.swing.JSplitPane();
        ExplicitInputDisplay = new ExplicitInputDisplayPanel();
        jPanel6 = new javax.swing.JPanel();

        setBackground(new java.awt.Color(153, 255, 255));
        setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0), 2, true));
        setMaximumSize(new java.awt.Dimension(1500, 1400));
        setMinimumSize(new java.awt.Dimension(900, 800));
        setName(""); // NOI18N
        setPreferredSize(new java.awt.Dimension(900, 800));
        // The componentShown callback resyncs the crosstalk sliders from theMac and repaints. It
        // is separate from construction, which syncs them once itself.
        addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentShown(java.awt.event.ComponentEvent evt) {
                formComponentShown(evt);
            }
        });
        // The outer grid places the sigmoid chart at (0,0), the controls at (1,0), the single-CM
        // chart at (0,1), the multi-CM mac view at (1,1), and the explicit-input split pane across
        // the whole bottom row (0,2).
        setLayout(new java.awt.GridBagLayout());

        jPanel2.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0), 2, true));
        jPanel2.setMaximumSize(new java.awt.Dimension(900, 900));
        jPanel2.setMinimumSize(new java.awt.Dimension(400, 500));
        jPanel2.setPreferredSize(new java.awt.Dimension(500, 500));
        jPanel2.setLayout(new java.awt.GridBagLayout());

        labSigmoidChartTitle.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        labSigmoidChartTitle.setForeground(new java.awt.Color(51, 51, 255));
        labSigmoidChartTitle.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        labSigmoidChartTitle.setText("<html> Rel. Prob. (<i>&mu;</i> ) of Win vs. Local Familiarity (<i>V</i> )");
        labSigmoidChartTitle.setToolTipText(
        "<html>\n" +
        "<font size=4>The number of cells per CM, K, is controlled by the K spinner (in lower right panel): <br>\n"+
        "Note: you can always hit the \"Clear Cells\" button to start over. But the V and &rho; values are programmatically <br>\n"+
        "determined. That is, the V's are drawn from ranges that are set to simulate different amounts of crosstalk.<br>\n"+
        "<br>\n"+
        "For V charts, black is cell with max V <br>\n"+
        "<br>\n"+
        "For &rho; charts, if winner is not max V cell, it's shown in red.\n"+
        "</font>\n"+
        "</html>");
        labSigmoidChartTitle.setAlignmentX(0.5F);
        labSigmoidChartTitle.setDoubleBuffered(true);
        labSigmoidChartTitle.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        labSigmoidChartTitle.setMaximumSize(new java.awt.Dimension(400, 30));
        labSigmoidChartTitle.setMinimumSize(new java.awt.Dimension(400, 40));
        labSigmoidChartTitle.setPreferredSize(new java.awt.Dimension(400, 40));
        // One constraints variable is reused by assigning a fresh object before each add.
        // GridBagLayout keeps its own copy of the constraints on add, so later changes to the
        // variable do not affect components already placed.
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 0.5;
        gridBagConstraints.insets = new java.awt.Insets(6, 10, 0, 10);
        jPanel2.add(labSigmoidChartTitle, gridBagConstraints);

        sigmoidDisplayPanel.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(153, 153, 153), 1, true));
        sigmoidDisplayPanel.setMaximumSize(new java.awt.Dimension(900, 900));
        sigmoidDisplayPanel.setMinimumSize(new java.awt.Dimension(600, 500));
        sigmoidDisplayPanel.setPreferredSize(new java.awt.Dimension(600, 500));
        // With no layout manager, any child components of this chart would need explicit bounds.
        sigmoidDisplayPanel.setLayout(null);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 2;
        gridBagConstraints.ipady = 2;
        gridBagConstraints.weightx = 0.5;
        gridBagConstraints.weighty = 0.7;
        gridBagConstraints.insets = new java.awt.Insets(2, 4, 2, 2);
        jPanel2.add(sigmoidDisplayPanel, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 2;
        gridBagConstraints.ipady = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.3;
        gridBagConstraints.weighty = 0.4;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        add(jPanel2, gridBagConstraints);

        controlPanel.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0), 2, true));
        controlPanel.setMaximumSize(new java.awt.Dimension(800, 600));
        controlPanel.setMinimumSize(new java.awt.Dimension(700, 500));
        controlPanel.setPreferredSize(new java.awt.Dimension(500, 500));
        controlPanel.setLayout(new java.awt.GridBagLayout());

        btClearCells.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
        btClearCells.setText("Clear Cells");
        // The button is created disabled, so btClearCellsActionPerformed only runs after some
        // other code enables it.
        btClearCells.setEnabled(false);
        btClearCells.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btClearCells.setMargin(new java.awt.Insets(2, 10, 2, 10));
        btClearCells.setMaximumSize(new java.awt.Dimension(240, 40));
        btClearCells.setMinimumSize(new java.awt.Dimension(240, 40));
        btClearCells.setPreferredSize(new java.awt.Dimension(240, 40));
        btClearCells.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btClearCellsActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.ipadx = 2;
        gridBagConstraints.ipady = 2;
        gridBagConstraints.insets = new java.awt.Insets(1, 6, 1, 6);
        controlPanel.add(btClearCells, gridBagConstraints);

        G_Slider.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        G_Slider.setMajorTickSpacing(20);
        G_Slider.setPaintLabels(true);
        G_Slider.setPaintTicks(true);
        G_Slider.setToolTipText(
        "<html>\n"+
        "<font size=4>\n"+
        "Slide to set the V value of the max-V cell in a CM.  This is the same for all Q CMs.<br>\n"+
        "G stands for \"global familarity\" and is computed as the ave. of the max Vs across the Q CMs.<br>\n"+
        "This slider is linked to the max V slider below.<br><br>\n"+

        "NOTE: Neither the G nor Max V slider can be set lower than the current upper crosstalk limit. <br>\n"+
        "That's because that wouldn't make any sense.<br><br>\n"+

        "NOTE: In a full Sparsey simulation, where no items are stored initially, but are stored in the <br>\n"+
        "coding field over time, when a new input is presented, the max V value would generally differ across <br>\n"+
        "CMs, although, there will be an initial period, i.e., the early learning phase, where the max V's will be <br>\n"+
        "fairly tightly correlated. That correlation will decrease as additional inputs are stored."
        );
        // With JSlider's default range of 0..100, position p stands for V = p/100, and 100 matches
        // the winner V of 1.0 that the constructor stores. The value is set before the change
        // listener is attached, so no handler runs yet.
        G_Slider.setValue(100);
        G_Slider.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "<html>\n\nGlobal Familarity (<i> G</i> )", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, new java.awt.Font("Tahoma", 0, 14)));
        G_Slider.setMaximumSize(new java.awt.Dimension(400, 70));
        G_Slider.setMinimumSize(new java.awt.Dimension(300, 70));
        G_Slider.setPreferredSize(new java.awt.Dimension(350, 70));
        G_Slider.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                G_SliderStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipady = 2;
        gridBagConstraints.weightx = 0.5;
        gridBagConstraints.insets = new java.awt.Insets(2, 6, 2, 6);
        controlPanel.add(G_Slider, gridBagConstraints);
        G_Slider.getAccessibleContext().setAccessibleName("");

        V_to_mu_multiplier_Slider.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        V_to_mu_multiplier_Slider.setMajorTickSpacing(100);
        // Range is 0..400 with labelled ticks every 100. The handler passes the position to
        // setV_to_mu_Multiplier unscaled.
        V_to_mu_multiplier_Slider.setMaximum(400);
        V_to_mu_multiplier_Slider.setPaintLabels(true);
        V_to_mu_multiplier_Slider.setPaintTicks(true);
        V_to_mu_multiplier_Slider.setToolTipText(
        "<html>\n"+
        "<font size=4>\n"+
        "Slide to control height of V to &mu; transform. The &mu; range is the product of G (between 0 and 1)<br>\n"+
        "and  the factor whose size is controlled by this slider.  In general, the larger this factor, the greater the<br>\n"+
        "advantage given to cells with high Vs vs. low Vs, in the final prob (&rho;) distributions from which<br>\n"+
        "the softmax draws are made."
        );
        V_to_mu_multiplier_Slider.setValue(400);
        V_to_mu_multiplier_Slider.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "<html>\n\n<em>V</em> -to-&mu; Range Mult.", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, new java.awt.Font("Tahoma", 0, 14)));
        V_to_mu_multiplier_Slider.setMaximumSize(new java.awt.Dimension(400, 70));
        V_to_mu_multiplier_Slider.setMinimumSize(new java.awt.Dimension(300, 70));
        V_to_mu_multiplier_Slider.setPreferredSize(new java.awt.Dimension(350, 70));
        // Replaces the 400 set just above with the model's current multiplier. It runs before the
        // change listener is attached, so it only moves the knob and triggers no recompute.
        V_to_mu_multiplier_Slider.setValue(theApp.theMac.getV_to_mu_Multiplier());

        V_to_mu_multiplier_Slider.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                V_to_mu_multiplier_SliderStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipady = 2;
        gridBagConstraints.insets = new java.awt.Insets(2, 6, 2, 6);
        controlPanel.add(V_to_mu_multiplier_Slider, gridBagConstraints);

        inflection_Slider.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        // No range or value is set, so JSlider's defaults apply: 0..100, starting at 50. The
        // handler passes the position unscaled to setHorizInflectionLocation, which the title
        // treats as a percentage.
        inflection_Slider.setMajorTickSpacing(20);
        inflection_Slider.setMinorTickSpacing(10);
        inflection_Slider.setPaintLabels(true);
        inflection_Slider.setPaintTicks(true);
        inflection_Slider.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "<html>\n\nHorizontal Inflect. Pt. (%)", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, new java.awt.Font("Tahoma", 0, 14)));
        inflection_Slider.setMaximumSize(new java.awt.Dimension(400, 70));
        inflection_Slider.setMinimumSize(new java.awt.Dimension(300, 70));
        inflection_Slider.setPreferredSize(new java.awt.Dimension(350, 70));
        inflection_Slider.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                inflection_SliderStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipady = 2;
        gridBagConstraints.insets = new java.awt.Insets(2, 6, 2, 6);
        controlPanel.add(inflection_Slider, gridBagConstraints);

        beta_slider.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        beta_slider.setMajorTickSpacing(10);
        // Range is 0..80 with a start of 15, and setEccentricity receives the raw integer. The
        // start value is set with no listener attached, and setEccentricity is only called from
        // the handler or through the G tie, so the model is not given this start value at
        // construction.
        beta_slider.setMaximum(80);
        beta_slider.setPaintLabels(true);
        beta_slider.setPaintTicks(true);
        beta_slider.setValue(15);
        beta_slider.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "<html>\n\nInverse Sigmoid Eccentricity", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, new java.awt.Font("Tahoma", 0, 14)));
        beta_slider.setMaximumSize(new java.awt.Dimension(400, 70));
        beta_slider.setMinimumSize(new java.awt.Dimension(300, 70));
        beta_slider.setPreferredSize(new java.awt.Dimension(350, 70));
        beta_slider.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                beta_sliderStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipady = 2;
        gridBagConstraints.insets = new java.awt.Insets(2, 6, 2, 6);
        controlPanel.add(beta_slider, gridBagConstraints);

        min_crosstalk_slider.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        min_crosstalk_slider.setMajorTickSpacing(20);
        min_crosstalk_slider.setMinorTickSpacing(10);
        min_crosstalk_slider.setPaintLabels(true);
        min_crosstalk_slider.setPaintTicks(true);
        min_crosstalk_slider.setToolTipText(
        "<html>\n"+
        "<font size=4>\n"+
        "Specifies bottom of range (as % of max V) of distribution from which V vals <br>\n"+
        "of other cells in a CM (besides the max-V cell) are randomly chosen.<br><br>\n"+
        "Drawn as dashed light blue line in relevant charts."
        );
        // Both crosstalk sliders start at 0 with no listener yet. The constructor's later move of
        // the max slider to 50 is what fires the first crosstalk handler.
        min_crosstalk_slider.setValue(0);
        min_crosstalk_slider.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Min Crosstalk Val (%)", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, new java.awt.Font("Tahoma", 0, 14)));
        min_crosstalk_slider.setMinimumSize(new java.awt.Dimension(300, 70));
        min_crosstalk_slider.setPreferredSize(new java.awt.Dimension(350, 70));
        min_crosstalk_slider.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                min_crosstalk_sliderStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipady = 2;
        gridBagConstraints.weightx = 0.5;
        gridBagConstraints.insets = new java.awt.Insets(2, 6, 2, 6);
        controlPanel.add(min_crosstalk_slider, gridBagConstraints);

        max_crosstalk_slider.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        max_crosstalk_slider.setMajorTickSpacing(20);
        max_crosstalk_slider.setMinorTickSpacing(10);
        max_crosstalk_slider.setPaintLabels(true);
        max_crosstalk_slider.setPaintTicks(true);
        max_crosstalk_slider.setToolTipText(
        "<html>\n"+
        "<font size=4>\n"+
        "Specifies top of range (as % of max V) of distribution from which V vals <br>\n"+
        "of other cells in the CM (besides the max-V cell) are randomly chosen.<br><br>\n"+
        "Drawn as dashed pink line in relevant charts."
        );
        max_crosstalk_slider.setValue(0);
        max_crosstalk_slider.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Max Crosstalk Val (%)", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, new java.awt.Font("Tahoma", 0, 14)));
        max_crosstalk_slider.setMinimumSize(new java.awt.Dimension(300, 70));
        max_crosstalk_slider.setPreferredSize(new java.awt.Dimension(350, 70));
        max_crosstalk_slider.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                max_crosstalk_sliderStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipady = 2;
        gridBagConstraints.insets = new java.awt.Insets(2, 6, 2, 6);
        controlPanel.add(max_crosstalk_slider, gridBagConstraints);

        generateNewSample.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
        generateNewSample.setText("Generate New Sample");
        generateNewSample.setToolTipText(
        "<html>\n"+
        "<font size=4>\n"+
        "Creates a sample of Vs in all Q CMs, which respects the min and max crosstalk slider values.<br>\n"+
        "The max-V value will be the same in all Q CMs."
        );
        generateNewSample.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        generateNewSample.setMargin(new java.awt.Insets(2, 10, 2, 10));
        generateNewSample.setMaximumSize(new java.awt.Dimension(240, 40));
        generateNewSample.setMinimumSize(new java.awt.Dimension(240, 40));
        generateNewSample.setPreferredSize(new java.awt.Dimension(240, 40));
        generateNewSample.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                generateNewSampleActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.ipadx = 2;
        gridBagConstraints.ipady = 2;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(1, 6, 1, 6);
        controlPanel.add(generateNewSample, gridBagConstraints);

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Crosstalk Distribution Limits Determination", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, new java.awt.Font("Tahoma", 0, 14)));
        jPanel1.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        jPanel1.setMinimumSize(new java.awt.Dimension(387, 80));
        jPanel1.setPreferredSize(new java.awt.Dimension(426, 90));
        // Two rows and any number of columns, so the two mode buttons stack one above the other.
        jPanel1.setLayout(new java.awt.GridLayout(2, 0));

        type_crosstalk_lims.add(absoluteCrosstalkLims);
        absoluteCrosstalkLims.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        // Absolute mode starts selected, which matches relativeToMax_V_CrosstalkLims starting
        // false. Selecting either button only flips that flag and the two label texts; nothing is
        // recomputed.
        absoluteCrosstalkLims.setSelected(true);
        absoluteCrosstalkLims.setText("% of Total V Range");
        absoluteCrosstalkLims.setMinimumSize(new java.awt.Dimension(185, 40));
        absoluteCrosstalkLims.setPreferredSize(new java.awt.Dimension(185, 40));
        absoluteCrosstalkLims.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                absoluteCrosstalkLimsActionPerformed(evt);
            }
        });
        jPanel1.add(absoluteCrosstalkLims);

        type_crosstalk_lims.add(relativeToMaxV_Lims);
        relativeToMaxV_Lims.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        relativeToMaxV_Lims.setText("% of Current Max V");
        relativeToMaxV_Lims.setMinimumSize(new java.awt.Dimension(185, 40));
        relativeToMaxV_Lims.setPreferredSize(new java.awt.Dimension(185, 40));
        relativeToMaxV_Lims.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                relativeToMaxV_LimsActionPerformed(evt);
            }
        });
        jPanel1.add(relativeToMaxV_Lims);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipady = 2;
        gridBagConstraints.insets = new java.awt.Insets(2, 6, 2, 6);
        controlPanel.add(jPanel1, gridBagConstraints);

        gamma_Slider1.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        gamma_Slider1.setMajorTickSpacing(1);
        gamma_Slider1.setMaximum(10);
        gamma_Slider1.setPaintLabels(true);
        gamma_Slider1.setPaintTicks(true);
        // Snaps to whole ticks from 0 to 10, starts at 2 and is created disabled, so the user
        // cannot drag it. setGamma would receive the raw integer.
        gamma_Slider1.setSnapToTicks(true);
        gamma_Slider1.setValue(2);
        gamma_Slider1.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "<html>\n\n<i>&gamma; </i> (affects generalization)", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, new java.awt.Font("Tahoma", 0, 14)));
        gamma_Slider1.setEnabled(false);
        gamma_Slider1.setMaximumSize(new java.awt.Dimension(400, 70));
        gamma_Slider1.setMinimumSize(new java.awt.Dimension(300, 70));
        gamma_Slider1.setPreferredSize(new java.awt.Dimension(350, 70));
        gamma_Slider1.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                gamma_Slider1StateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipady = 2;
        gridBagConstraints.insets = new java.awt.Insets(2, 6, 2, 6);
        controlPanel.add(gamma_Slider1, gridBagConstraints);

        jPanel5.setBorder(javax.swing.BorderFactory.createTitledBorder("Manually Set Winning Code"));
        jPanel5.setPreferredSize(new java.awt.Dimension(200, 100));
        jPanel5.setLayout(new java.awt.GridBagLayout());

        winningCode.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        winningCode.setToolTipText("enter coma-separated list of winners (cell index within each CM)");
        // The field's width is not capped by its maximum size.
        winningCode.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, 4));
        winningCode.setMinimumSize(new java.awt.Dimension(7, 4));
        winningCode.setPreferredSize(new java.awt.Dimension(200, 4));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weighty = 1.0;
        jPanel5.add(winningCode, gridBagConstraints);

        btSetWinningCode.setText("Set Winning Code");
        btSetWinningCode.setPreferredSize(new java.awt.Dimension(88, 12));
        btSetWinningCode.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btSetWinningCodeActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weighty = 0.3;
        jPanel5.add(btSetWinningCode, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        // The winning-code box sits in column 2 and spans rows 3 and 4, beside the sample and
        // clear buttons in column 1.
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 2;
        gridBagConstraints.ipady = 2;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        controlPanel.add(jPanel5, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 2;
        gridBagConstraints.ipady = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 0.6;
        gridBagConstraints.weighty = 0.4;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        add(controlPanel, gridBagConstraints);

        jPanel3.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0), 2, true));
        jPanel3.setMaximumSize(new java.awt.Dimension(800, 800));
        jPanel3.setMinimumSize(new java.awt.Dimension(400, 500));
        jPanel3.setPreferredSize(new java.awt.Dimension(400, 500));
        jPanel3.setLayout(new java.awt.GridBagLayout());

        labSingleCMChartTitle1.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
        labSingleCMChartTitle1.setForeground(new java.awt.Color(51, 51, 255));
        labSingleCMChartTitle1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        labSingleCMChartTitle1.setText("<html><i>V</i>&nbsp;-to-<i>&rho;</i> Transform in single CM");
        labSingleCMChartTitle1.setAlignmentX(0.5F);
        labSingleCMChartTitle1.setMaximumSize(new java.awt.Dimension(333, 40));
        labSingleCMChartTitle1.setMinimumSize(new java.awt.Dimension(255, 40));
        labSingleCMChartTitle1.setPreferredSize(new java.awt.Dimension(255, 40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(4, 10, 0, 10);
        jPanel3.add(labSingleCMChartTitle1, gridBagConstraints);

        singleCM_V_rho_Panel.setMaximumSize(new java.awt.Dimension(700, 600));
        singleCM_V_rho_Panel.setMinimumSize(new java.awt.Dimension(279, 250));
        singleCM_V_rho_Panel.setPreferredSize(new java.awt.Dimension(300, 450));
        singleCM_V_rho_Panel.setLayout(null);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 2;
        gridBagConstraints.ipady = 2;
        gridBagConstraints.weightx = 0.3;
        gridBagConstraints.weighty = 0.9;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel3.add(singleCM_V_rho_Panel, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 2;
        gridBagConstraints.ipady = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 0.4;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        add(jPanel3, gridBagConstraints);

        multiMacPanel.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0), 2, true));
        multiMacPanel.setAlignmentY(0.0F);
        multiMacPanel.setLayout(new java.awt.GridBagLayout());

        labMacChartTitle.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
        labMacChartTitle.setForeground(new java.awt.Color(51, 51, 255));
        labMacChartTitle.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        labMacChartTitle.setText("Mac comprised of Multiple WTA CMs");
        labMacChartTitle.setToolTipText(
        "<html>\n"+
        "<font size=4>The number of cells per CM is controlled by the K spinner.  <br>\n"+
        "The number of CMs, Q, is controlled by the Q spinner. <br><br>\n"+

        "The V and &rho; values are programmatically determined. <br><br>\n"+

        "- The max V value (which will be the same in all Q CMs) is set by the max V slider<br>\n"+
        "(which is tied to the G slider, i.e., both produce the same effect). <br><br>\n"+


        "- The V's of the rest of the cells (besides the max-V cell) in each CM are drawn from ranges <br>\n"+
        "that are set to simulate different amounts of crosstalk.\n"+
        "<br>\n"+
        "<br>\n"+
        "For V charts, black is cell with max V <br>\n"+
        "<br>\n"+
        "For &rho; charts, if winner is not the max V cell, it's shown in red.\n"+
        "</font>\n"
        );
        labMacChartTitle.setAlignmentX(0.5F);
        labMacChartTitle.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        labMacChartTitle.setMaximumSize(new java.awt.Dimension(700, 40));
        labMacChartTitle.setMinimumSize(new java.awt.Dimension(500, 40));
        labMacChartTitle.setPreferredSize(new java.awt.Dimension(500, 40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.ipadx = 2;
        gridBagConstraints.ipady = 4;
        gridBagConstraints.weightx = 0.5;
        gridBagConstraints.weighty = 0.2;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        multiMacPanel.add(labMacChartTitle, gridBagConstraints);

        // Initial title built from the model's Q and K. The spinner handlers that run later in
        // this method rewrite it in the same format after setQ and setK. %2d pads to two
        // characters, so Q = 8 shows as " 8".
        String text = String.format("Mac comprised of Q = %2d WTA CMs, each with K = %2d units",theApp.theMac.Q,theApp.theMac.K);
        labMacChartTitle.setText(text);

        macPanelControls.setMaximumSize(new java.awt.Dimension(400, 460));
        macPanelControls.setMinimumSize(new java.awt.Dimension(320, 460));
        macPanelControls.setPreferredSize(new java.awt.Dimension(320, 460));
        macPanelControls.setLayout(new java.awt.GridBagLayout());

        max_V_Slider.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        max_V_Slider.setMajorTickSpacing(20);
        max_V_Slider.setPaintLabels(true);
        max_V_Slider.setPaintTicks(true);
        max_V_Slider.setToolTipText(
        "<html>\n"+
        "<font size=4>\n"+
        "Slide to control height of max V, which applies all CMs.<br><br>\n"+
        "NOTE: Neiher the G nor Max V slider can be set below the current upper crosstalk limit."
        );
        max_V_Slider.setValue(100);
        max_V_Slider.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "<html>  Max <em>V</em>  &nbsp;in each CM", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, new java.awt.Font("Tahoma", 0, 14)));
        max_V_Slider.setMaximumSize(new java.awt.Dimension(240, 70));
        max_V_Slider.setMinimumSize(new java.awt.Dimension(240, 90));
        max_V_Slider.setPreferredSize(new java.awt.Dimension(240, 70));
        max_V_Slider.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                max_V_SliderStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipady = 2;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.2;
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 2, 2);
        macPanelControls.add(max_V_Slider, gridBagConstraints);

        phaseOfLifeChoice.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Phase of Life", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, new java.awt.Font("Tahoma", 0, 14)));
        phaseOfLifeChoice.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        phaseOfLifeChoice.setMinimumSize(new java.awt.Dimension(130, 80));
        phaseOfLifeChoice.setPreferredSize(new java.awt.Dimension(160, 80));
        // One row of four equal cells, one for each phase button, in the order they are added.
        phaseOfLifeChoice.setLayout(new java.awt.GridLayout(1, 4));

        Age_Related_Dists.add(Fam_Early);
        Fam_Early.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        Fam_Early.setText("Early");
        Fam_Early.setToolTipText(
        "<html>\n"+
        "<font size=4>\n"+
        "V values of other cells besides the one with max V are set between 0% and 10% of max V.  <br>\n"+
        "Simulates early period of experience, when relatively few memories (cell assemblies) have been stored."
        );
        Fam_Early.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        Fam_Early.setPreferredSize(new java.awt.Dimension(60, 21));
        Fam_Early.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                Fam_EarlyActionPerformed(evt);
            }
        });
        phaseOfLifeChoice.add(Fam_Early);

        Age_Related_Dists.add(Fam_Middle);
        Fam_Middle.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        // Mid is pre-selected, and its 0%..50% range matches the 0 and 0.5 factors the constructor
        // stores. setSelected does not fire an ActionEvent, so handleLifePhaseButton does not run
        // at start.
        Fam_Middle.setSelected(true);
        Fam_Middle.setText("Mid");
        Fam_Middle.setToolTipText(
        "<html>\n"+
        "<font size=4>\n"+
        "V values of other cells besides the one with max V are set between 0% and 50% of max V.  <br>\n"+
        "Simulates \"middle\" period of experience, with accumulating memories, and thus crosstalk, <br>\n"+

        "but still substantial distance between max V [if max V (thus, G) is set to 1] and other cells' Vs.");
        Fam_Middle.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        Fam_Middle.setMargin(new java.awt.Insets(0, 0, 0, 0));
        Fam_Middle.setMaximumSize(new java.awt.Dimension(100, 21));
        Fam_Middle.setMinimumSize(new java.awt.Dimension(100, 21));
        Fam_Middle.setPreferredSize(new java.awt.Dimension(100, 21));
        Fam_Middle.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                Fam_MiddleActionPerformed(evt);
            }
        });
        phaseOfLifeChoice.add(Fam_Middle);

        Age_Related_Dists.add(Fam_Late);
        Fam_Late.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        Fam_Late.setText("Late");
        Fam_Late.setToolTipText(
        "<html>\n"+
        "<font size=4>\n"+
        "V values of other cells besides the one with max V are set between 20% and 100% of max V.  Simulates \"late\" period of experience, <br>\n"+
        "with mounting crosstalk interference due to more and more codes (memories, cell assemblies) having been stored in superposition."
        );
        Fam_Late.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        Fam_Late.setMargin(new java.awt.Insets(0, 0, 0, 0));
        Fam_Late.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                Fam_LateActionPerformed(evt);
            }
        });
        phaseOfLifeChoice.add(Fam_Late);

        Age_Related_Dists.add(Fam_Old);
        Fam_Old.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        Fam_Old.setText("Old");
        Fam_Old.setToolTipText(
        "<html>\n" +
        "<font size=4>\n" +
        "V values of other cells besides the one with max V are set between 60% and 100% of max V. <br> \n" +
        "Simulates \"old\" period of experience, where so many codes (memories, cell assemblies) have been stored in superposition, <br>\n" +
        "that recognizing even extremely familar inputs is difficult.<br><br>\n" +
        "HOWEVER, even in this regime, it is possible to greatly improve recall (i.e., inference) accuracy by adjusting <br>\n" +
        "Hor. Inflect. Pt. and Eccentricity params of the V-to-%mu; transform. Perhaps the analogs of these params <br>\n" +
        "of the \"default\" nonlinearity of real principal cells in cortex are modulated thusly over the lifetime of the organism." );
        Fam_Old.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        Fam_Old.setMargin(new java.awt.Insets(0, 0, 0, 0));
        Fam_Old.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                Fam_OldActionPerformed(evt);
            }
        });
        phaseOfLifeChoice.add(Fam_Old);

        // gridy is left at RELATIVE, so with gridx 0 this goes below the max-V slider. The stats
        // panel added later is placed the same way and lands below this one.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipady = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 0.2;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 2);
        macPanelControls.add(phaseOfLifeChoice, gridBagConstraints);

        macStatsPanel.setMaximumSize(new java.awt.Dimension(480, 380));
        macStatsPanel.setMinimumSize(new java.awt.Dimension(480, 340));
        macStatsPanel.setPreferredSize(new java.awt.Dimension(380, 480));
        // Two columns: labels in column 0, and fields or spinners in column 1. Rows 0 to 6 hold,
        // in order, actual accuracy, expected accuracy, std. dev., min and max crosstalk, Q and K.
        macStatsPanel.setLayout(new java.awt.GridBagLayout());

        jLabel1.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        jLabel1.setText(" Actual Accuracy: ");
        jLabel1.setToolTipText(
        "<html>\n" +
        "<font size=4>\n" +
        "The fraction of CMs in which max V cell actually wins, for the depicted sample." );
        jLabel1.setMinimumSize(new java.awt.Dimension(200, 22));
        jLabel1.setPreferredSize(new java.awt.Dimension(200, 50));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipady = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 0.8;
        gridBagConstraints.weighty = 0.2;
        macStatsPanel.add(jLabel1, gridBagConstraints);

        // Read-only. updateStatsControls writes it with two decimals, and the clear-cells handler
        // blanks it.
        accuracy.setEditable(false);
        accuracy.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        accuracy.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        accuracy.setToolTipText(
        "<html>\n" +
        "<font size=4>\n" +
        "The fraction of CMs in which the max V cell actually wins, for the depicted sample." );
        accuracy.setMargin(new java.awt.Insets(2, 2, 2, 6));
        accuracy.setMaximumSize(new java.awt.Dimension(60, 40));
        accuracy.setMinimumSize(new java.awt.Dimension(60, 30));
        accuracy.setPreferredSize(new java.awt.Dimension(60, 30));
        accuracy.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                accuracyActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 2);
        macStatsPanel.add(accuracy, gridBagConstraints);

        jLabel2.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        jLabel2.setText(" Expected Accuracy:");
        jLabel2.setToolTipText(
        "<html>\n" +
        "<font size=4>\n" +
        "Expected fraction of CMs in which max V cell is chosen winner.  Within any one CM,<br>\n" +
        "this is a Bernoulli trial with success probability equal to the &rho; value of the max V cell,<br>\n" +
        "i.e., the max &rho; value. So the expected accuracy of the whole chosen code, i.e.,  across<br>\n" +
        "all Q CMs, is simply the average of the max &rho; values across the Q CMs.  It's essentially <br>\n" +
        "binomial, except that the exact &rho; values can differ across the CMs." );
        jLabel2.setPreferredSize(new java.awt.Dimension(158, 50));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipady = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.2;
        macStatsPanel.add(jLabel2, gridBagConstraints);

        expectedAccuracy.setEditable(false);
        expectedAccuracy.setBackground(new java.awt.Color(204, 255, 204));
        expectedAccuracy.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        expectedAccuracy.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        expectedAccuracy.setToolTipText(
        "<html>\n" +
        "<font size=4>\n" +
        "Expected fraction of CMs in which the max V cell is chosen winner.  This is computed as the average &rho; value<br>\n" +
        "of the max V cell, across the Q CMs.  Note: because the &rho; distribution (from which a winner is drawn)<br>\n" +
        "differs from one CM to the next, the exact &rho; value of the max V cell also differs from CM to CM<br>\n" +
        "(even though the max V value is the same in all CMs).  If the &rho; were exactly the same across all CMs<br>\n" +
        "then this expected fraction would just be Binomial, i.e., Q &times; &rho;" );
        expectedAccuracy.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(153, 153, 0), 2, true));
        expectedAccuracy.setMargin(new java.awt.Insets(2, 2, 2, 6));
        expectedAccuracy.setMaximumSize(new java.awt.Dimension(60, 30));
        expectedAccuracy.setMinimumSize(new java.awt.Dimension(60, 30));
        expectedAccuracy.setPreferredSize(new java.awt.Dimension(60, 40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 2);
        macStatsPanel.add(expectedAccuracy, gridBagConstraints);

        jLabel3.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        jLabel3.setText(" Std. Dev. Accuracy:");
        jLabel3.setToolTipText(
        "<html>\n" +
        "<font size=4>\n" +
        "Ave of the variance of the expected accuracy over the Q CMs. The choice process in each CM is a Bernoulli process, <br>\n" +
        "so the variance of expected accuracy in any one CM is just the &rho; val of the max-V cell times (1 - that &rho; val).  <br>\n"+
        "So this field just reports the average of those Q expected accuracy variance values." );
        jLabel3.setPreferredSize(new java.awt.Dimension(159, 50));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 2;
        gridBagConstraints.ipady = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.2;
        macStatsPanel.add(jLabel3, gridBagConstraints);

        stdDevAccuracy.setEditable(false);
        stdDevAccuracy.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        stdDevAccuracy.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        stdDevAccuracy.setToolTipText("");
        stdDevAccuracy.setMargin(new java.awt.Insets(2, 2, 2, 6));
        stdDevAccuracy.setMaximumSize(new java.awt.Dimension(60, 30));
        stdDevAccuracy.setMinimumSize(new java.awt.Dimension(60, 30));
        stdDevAccuracy.setPreferredSize(new java.awt.Dimension(60, 30));
        stdDevAccuracy.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                stdDevAccuracyActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 2);
        macStatsPanel.add(stdDevAccuracy, gridBagConstraints);

        minCrossTalkValLabel.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        minCrossTalkValLabel.setText("<html>\nMin Crosstalk (% of max  <i>V</i> ):");
        minCrossTalkValLabel.setMinimumSize(new java.awt.Dimension(240, 17));
        minCrossTalkValLabel.setPreferredSize(new java.awt.Dimension(240, 50));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 2;
        gridBagConstraints.ipady = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.2;
        macStatsPanel.add(minCrossTalkValLabel, gridBagConstraints);

        minCrosstalk_V.setEditable(false);
        minCrosstalk_V.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        minCrosstalk_V.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        minCrosstalk_V.setMargin(new java.awt.Insets(2, 2, 2, 6));
        minCrosstalk_V.setMaximumSize(new java.awt.Dimension(60, 30));
        minCrosstalk_V.setMinimumSize(new java.awt.Dimension(60, 30));
        minCrosstalk_V.setPreferredSize(new java.awt.Dimension(60, 30));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 2);
        macStatsPanel.add(minCrosstalk_V, gridBagConstraints);

        maxCrossTalkValLabel.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        maxCrossTalkValLabel.setText("<html>\nMax Crosstalk (% of max <i>V</i> ):");
        maxCrossTalkValLabel.setMinimumSize(new java.awt.Dimension(240, 17));
        maxCrossTalkValLabel.setPreferredSize(new java.awt.Dimension(240, 50));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 2;
        gridBagConstraints.ipady = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.2;
        macStatsPanel.add(maxCrossTalkValLabel, gridBagConstraints);

        maxCrosstalk_V.setEditable(false);
        maxCrosstalk_V.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        maxCrosstalk_V.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        maxCrosstalk_V.setMargin(new java.awt.Insets(2, 2, 2, 6));
        maxCrosstalk_V.setMaximumSize(new java.awt.Dimension(60, 30));
        maxCrosstalk_V.setMinimumSize(new java.awt.Dimension(60, 30));
        maxCrosstalk_V.setPreferredSize(new java.awt.Dimension(60, 30));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 2);
        macStatsPanel.add(maxCrosstalk_V, gridBagConstraints);

        jLabel4.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        jLabel4.setText("<html>\n<i>Q</i> (# of CMs)");
        jLabel4.setToolTipText(
        "<html>\n" +
        "<font size=4>\n" +
        "Click to change the number of CMs in the mac.  You may have to resize <br>\n" +
        "the GUI to see all the CMs." );
        jLabel4.setMinimumSize(new java.awt.Dimension(180, 17));
        jLabel4.setPreferredSize(new java.awt.Dimension(150, 50));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 2;
        gridBagConstraints.ipady = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.2;
        macStatsPanel.add(jLabel4, gridBagConstraints);

        spinnerQ.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        // Starts at 4 with a minimum of 1, no maximum (null) and a step of 1. The listener is
        // attached before the setValue(8) below, so construction runs spinnerQStateChanged once.
        spinnerQ.setModel(new javax.swing.SpinnerNumberModel(Integer.valueOf(4), Integer.valueOf(1), null, Integer.valueOf(1)));
        spinnerQ.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                spinnerQStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipady = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 2);
        macStatsPanel.add(spinnerQ, gridBagConstraints);
        // Changing the value from 4 to 8 fires spinnerQStateChanged during initComponents. It
        // calls setQ(8) and, if K > 0, does a full rebuild and a stats refresh, all before the
        // constructor seeds the crosstalk limits.
        spinnerQ.setValue(8);

        jLabel5.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        jLabel5.setText("<html>\n<i>K</i> (# of units/CM)");
        jLabel5.setToolTipText(
        "<html>\n" +
        "<font size=4>\n" +
        "Click to change the number of units per CM.  You may have to resize <br>\n" +
        "the GUI to see the units more clearly." );
        jLabel5.setMinimumSize(new java.awt.Dimension(180, 17));
        jLabel5.setPreferredSize(new java.awt.Dimension(180, 50));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 2;
        gridBagConstraints.ipady = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.2;
        macStatsPanel.add(jLabel5, gridBagConstraints);

        spinnerK.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        // Same model shape as Q, but with a minimum of 2.
        spinnerK.setModel(new javax.swing.SpinnerNumberModel(Integer.valueOf(4), Integer.valueOf(2), null, Integer.valueOf(1)));
        spinnerK.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                spinnerKStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipady = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 2);
        macStatsPanel.add(spinnerK, gridBagConstraints);
        // Changing 4 to 5 fires spinnerKStateChanged. setK(5) therefore runs after setQ(8), and
        // its rebuild and title text already use Q = 8.
        spinnerK.setValue(5);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 2;
        gridBagConstraints.ipady = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        macPanelControls.add(macStatsPanel, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.ipady = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.weighty = 0.8;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        multiMacPanel.add(macPanelControls, gridBagConstraints);

        theMacPlanPanel.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(153, 153, 153), 1, true));
        theMacPlanPanel.setAlignmentX(0.0F);
        theMacPlanPanel.setMaximumSize(new java.awt.Dimension(701, 500));
        theMacPlanPanel.setMinimumSize(new java.awt.Dimension(300, 300));
        theMacPlanPanel.setPreferredSize(new java.awt.Dimension(400, 500));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 2;
        gridBagConstraints.ipady = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHEAST;
        gridBagConstraints.weightx = 0.8;
        gridBagConstraints.weighty = 0.8;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        multiMacPanel.add(theMacPlanPanel, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 2;
        gridBagConstraints.ipady = 2;
        gridBagConstraints.weightx = 0.6;
        gridBagConstraints.weighty = 0.4;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        add(multiMacPanel, gridBagConstraints);

        jPanel4.setMaximumSize(new java.awt.Dimension(2000, 400));
        jPanel4.setMinimumSize(new java.awt.Dimension(900, 200));
        jPanel4.setPreferredSize(new java.awt.Dimension(800, 300));
        jPanel4.setLayout(new java.awt.BorderLayout());

        // Left side holds the explicit-input chart and right side holds jPanel6. Both have a
        // minimum width of 400 inside a split pane whose own minimum width is 600.
        jSplitPane1.setMinimumSize(new java.awt.Dimension(600, 12));
        jSplitPane1.setPreferredSize(new java.awt.Dimension(800, 200));

        ExplicitInputDisplay.setBackground(new java.awt.Color(255, 255, 255));
        ExplicitInputDisplay.setMinimumSize(new java.awt.Dimension(400, 10));
        ExplicitInputDisplay.setPreferredSize(new java.awt.Dimension(400, 100));
        jSplitPane1.setLeftComponent(ExplicitInputDisplay);

        jPanel6.setBackground(new java.awt.Color(255, 255, 255));
        jPanel6.setMinimumSize(new java.awt.Dimension(400, 10));
        jPanel6.setPreferredSize(new java.awt.Dimension(400, 100));
        // jPanel6 gets no children here; it only fills the right-hand side of the split with
        // white.
        jSplitPane1.setRightComponent(jPanel6);

        jPanel4.add(jSplitPane1, java.awt.BorderLayout.CENTER);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        // The bottom panel spans every column to the end of the row.
        gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 2;
        gridBagConstraints.ipady = 2;
        gridBagConstraints.weighty = 0.2;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        add(jPanel4, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * The Old phase draws the other cells' V from 60% to 100%. The max slider is moved first, so
     * the min handler checks against the new upper limit and is not capped. Each setValue that
     * changes a slider runs that slider's handler and a full recompute, so this button can
     * recompute up to three times.
     */
    private void Fam_OldActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_Fam_OldActionPerformed
        // set crosstalk slider properly
        max_crosstalk_slider.setValue(100);
        min_crosstalk_slider.setValue(60);

        // now, handle things consistently (set up charts, etc)
        handleLifePhaseButton(0.6f, 1.0f);
    }//GEN-LAST:event_Fam_OldActionPerformed

    /**
     * The Late phase uses 20% to 100%. As with Old, max is moved before min, so the min handler
     * checks against the new upper limit.
     */
    private void Fam_LateActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_Fam_LateActionPerformed
        // set crosstalk slider properly
        max_crosstalk_slider.setValue(100);
        min_crosstalk_slider.setValue(20);

        // now, handle things consistently (set up charts, etc)
        handleLifePhaseButton(0.2f, 1.0f);
    }//GEN-LAST:event_Fam_LateActionPerformed

    /**
     * Unlike Old and Late, this lowers min before setting max. Coming from Old (low 0.6), setting
     * max to 50 first would fail the max handler's test 50 > 60 and clamp the high factor to 0.6.
     * Lowering min to 0 first lets the later 50 pass. handleLifePhaseButton then stores 0 and 0.5
     * directly and rebuilds.
     */
    private void Fam_MiddleActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_Fam_MiddleActionPerformed
        // set crosstalk slider properly
        min_crosstalk_slider.setValue(0);
        max_crosstalk_slider.setValue(50);

        // now, handle things consistently (set up charts, etc)
        handleLifePhaseButton(0.0f, 0.5f);
    }//GEN-LAST:event_Fam_MiddleActionPerformed

    /**
     * Same min-first order as Mid, for the same reason. Coming from Late (low 0.2), setting max to
     * 10 first would be clamped to 20. The final limits are 0 and 0.1.
     */
    private void Fam_EarlyActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_Fam_EarlyActionPerformed
        // set crosstalk slider properly
        min_crosstalk_slider.setValue(0);
        max_crosstalk_slider.setValue(10);

        // now, handle things consistently (set up charts, etc)
        handleLifePhaseButton(0.0f, 0.1f);
    }//GEN-LAST:event_Fam_EarlyActionPerformed

    /**
     * Slider positions are the factors times 100, truncated by the int cast, so 0.5 gives 50. Each
     * setValue that changes a position runs that slider's handler and a recompute. A position that
     * already matches fires nothing, and then the repaints below are the only work done.
     */
    private void formComponentShown(java.awt.event.ComponentEvent evt) {//GEN-FIRST:event_formComponentShown
        // sync the crosstalk sliders with the mac and redraw once the panel is shown
        max_crosstalk_slider.setValue((int) (theApp.theMac.GetCrossTalkHighLimFactor()*100));
        min_crosstalk_slider.setValue((int) (theApp.theMac.GetCrossTalkLowLimFactor()*100));
        sigmoidDisplayPanel.repaint();
        theMacPlanPanel.repaint();
        
        this.repaint();
    }//GEN-LAST:event_formComponentShown

    /**
     * Clears cell state and max-V values in theMac, then blanks the three accuracy fields. repaint
     * only queues a paint that runs after this handler returns, so the charts repainted before
     * reset_V_maxes still draw the reset state.
     */
    private void btClearCellsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btClearCellsActionPerformed
        // Stop all cell activations
        theApp.theMac.ClearCells();
        
        // redraws the plots
        sigmoidDisplayPanel.repaint();
        singleCM_V_rho_Panel.repaint();
        
        // reset the max V values in all CMs
        theApp.theMac.reset_V_maxes();
        theMacPlanPanel.repaint();
        
        // The three stats fields stay blank until the next updateStatsControls.
        expectedAccuracy.setText("");
        accuracy.setText("");
        stdDevAccuracy.setText("");
        // This fires spinnerKStateChanged, and so a full rebuild that refills the stats fields,
        // only if theMac.K now differs from the spinner's value. Otherwise the spinner does not
        // change and the fields stay blank.
        spinnerK.setValue(theApp.theMac.K);
    }//GEN-LAST:event_btClearCellsActionPerformed

    /**
     * Passes the 0..80 position to setEccentricity unscaled. updateStateOfGUI then re-derives ρ
     * and the code. create_V_Distributions is not called, so the V values are not redrawn.
     */
    private void beta_sliderStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_beta_sliderStateChanged
        JSlider source = (JSlider) evt.getSource();
        theApp.theMac.setEccentricity(source.getValue());
        updateStateOfGUI();
    }//GEN-LAST:event_beta_sliderStateChanged

    /**
     * Passes the 0..100 position to setHorizInflectionLocation unscaled. As with eccentricity,
     * only ρ and the code are recomputed; the V values are left as they are.
     */
    private void inflection_SliderStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_inflection_SliderStateChanged
        JSlider source = (JSlider) evt.getSource();
        theApp.theMac.setHorizInflectionLocation(source.getValue());
        updateStateOfGUI();
    }//GEN-LAST:event_inflection_SliderStateChanged

    /**
     * Clamps the requested G to the high crosstalk limit, stores the result in current_max_V_value
     * and theMac.G, recomputes eta, regenerates the V distributions, and then resyncs both sliders
     * through updateStateOfGUI.
     */
    private void G_SliderStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_G_SliderStateChanged
        JSlider source = (JSlider) evt.getSource();

        // put in this hack to prevent global familiarity from reaching val that conflicts with upper crosstalk lim.
        // if value slider is being set below crosstalk slider, reflect that in both sliders
        // such changes in the value slider make no sense, because it should never be lower than crosstalk max value

        int cantGoLowerThan = (int) (theApp.theMac.GetCrossTalkHighLim() * 100);

        // With a high limit of 0.5 the floor is 50. Dragging G to 30: G_Slider.setValue(50)
        // re-enters this handler, which takes the else branch and does a full pass at 50.
        // max_V_Slider.setValue(50) then runs its own handler. This call then resumes and stores G
        // = 0.5, because source.getValue() now reads 50. The floor comes from GetCrossTalkHighLim,
        // not from the factor the crosstalk sliders edit.
        if (source.getValue() < cantGoLowerThan) {
            // reset both sliders to same value
            G_Slider.setValue(cantGoLowerThan);
            max_V_Slider.setValue(cantGoLowerThan);

            // update current max V
            current_max_V_value = cantGoLowerThan;

            if (tie_G_V_ecc) {
                // At the floor the eccentricity is fixed at 25 rather than taken from the linear
                // rule used in the else branch. Moving beta_slider runs its own handler and
                // recompute.
                int tied_ecc_value = 25;
                beta_slider.setValue(tied_ecc_value);

            }
        } else {
            // update current max V
            current_max_V_value = source.getValue();
            if (tie_G_V_ecc) {
                // Linear tie: 100 gives -20 + 30 = 10, and 50 gives 20. The int cast truncates
                // toward zero, so 57 gives (int)(-11.4) + 30 = 19. Moving beta_slider runs its own
                // handler and recompute before this one continues.
                int tied_ecc_value = (int) (-0.2f * current_max_V_value) + 30;
                beta_slider.setValue(tied_ecc_value);

            }
        }

        // save choice in global
        theApp.theMac.G = source.getValue() / 100.0f;
        // calculate_eta runs after G is stored so that it reads the new G, and the (false, false)
        // rebuild below then uses it. For example, position 70 stores G = 0.7.
        theApp.theMac.calculate_eta();
        
         theApp.theMac.create_V_Distributions(false, false);

        // updateStateOfGUI moves max_V_Slider to current_max_V_value. If the knob was elsewhere,
        // max_V_SliderStateChanged runs and stores the same value as winner V, which is how a G
        // drag also sets the max-V cell's V.
        updateStateOfGUI();
    }//GEN-LAST:event_G_SliderStateChanged

    /**
     * commitEdit pushes any typed text into the model. On a parse error the message goes to stderr
     * and the last valid value is used. The title and the four chart repaints run whether or not
     * the rebuild runs.
     */
    private void spinnerQStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_spinnerQStateChanged
        try {
            spinnerQ.commitEdit();
        } catch (ParseException e) {
            // Edited value is invalid, spinner.getValue() will return
            // the last valid value
            System.err.println("Error with the Q spinner " + e.getMessage());
        }

        // The model was built from Integer values, so the cast to Integer holds. setQ receives the
        // value before the rebuild so the new distributions are sized for the new Q.
        int value = ((Integer) spinnerQ.getValue()).intValue();
        theApp.theMac.setQ(value);
        // initialize the distributions of values of units in each CM
        if (theApp.theMac.K > 0) {
            theApp.theMac.create_V_Distributions(true, true);
            theApp.theMac.updateDependentDistributions(); // set the single cell distribs (local and global familiarity, prob hypotheses)
            theApp.theMac.chooseCodeAndComputeAccuracies();  // choose code and accuracies
            updateStatsControls();
        }

        String text = String.format("Mac comprised of Q = %2d WTA CMs, each with K = %2d units", theApp.theMac.Q, theApp.theMac.K);

        labMacChartTitle.setText(text);
        theMacPlanPanel.repaint();
        singleCM_V_rho_Panel.repaint();
        sigmoidDisplayPanel.repaint();
        ExplicitInputDisplay.repaint();
    }//GEN-LAST:event_spinnerQStateChanged

    private void accuracyActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_accuracyActionPerformed
    }//GEN-LAST:event_accuracyActionPerformed

    private void stdDevAccuracyActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_stdDevAccuracyActionPerformed
    }//GEN-LAST:event_stdDevAccuracyActionPerformed

    /**
     * Example with a high factor of 0.5: dragging to 30 stores 0.3. Dragging to 70 stores 0.5 and
     * moves the slider to 50. That re-enters this handler with val = 50, which takes the same
     * clamp branch and does its own full pass before this one finishes. A clamped drag therefore
     * recomputes twice, and the two factors can end up equal.
     */
    private void min_crosstalk_sliderStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_min_crosstalk_sliderStateChanged
        JSlider source = (JSlider) evt.getSource();
        int val = source.getValue();

        // put in this hack to prevent lower crosstalk limit from reaching upper crosstalk lim.
        // The cap is the upper factor, in the slider's own units in either limits mode.
        int cantGoHigherThan = (int) (theApp.theMac.GetCrossTalkHighLimFactor() * 100);
        if (val < cantGoHigherThan) {
            theApp.theMac.SetCrossTalkLowLimFactor(val / 100.0f);
        } else {
            // dont' let lower lim reach high lim
            theApp.theMac.SetCrossTalkLowLimFactor(cantGoHigherThan / 100.0f);
            min_crosstalk_slider.setValue(cantGoHigherThan);
        }

        // Writes the factor with two decimals (0.3 shows as 30.00). updateStateOfGUI below ends in
        // updateStatsControls, which rewrites this field with no decimals (30).
        minCrosstalk_V.setText(String.format("%3.2f", theApp.theMac.GetCrossTalkLowLimFactor() * 100.0f));

        // Redraws the V values within the new limits before updateStateOfGUI re-derives ρ and the
        // code. It uses the same (false, true) arguments as the sample button.
        theApp.theMac.create_V_Distributions(false, true);

        updateStateOfGUI();

    }//GEN-LAST:event_min_crosstalk_sliderStateChanged

    /**
     * The floor is the low factor × 100. With a low factor of 0.2, dragging to 10 stores 0.2 and
     * moves the knob to 20, which re-enters the handler and repeats the clamp. Dragging exactly to
     * 20 also clamps, because the test is strictly greater than. This floor is the low factor,
     * while the G and max-V floors use the high limit.
     */
    private void max_crosstalk_sliderStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_max_crosstalk_sliderStateChanged
        JSlider source = (JSlider) evt.getSource();
        int val = source.getValue();

        // put in this hack to prevent lower crosstalk limit from reaching upper crosstalk lim.

        int cantGoLowerThan = (int) (theApp.theMac.GetCrossTalkLowLimFactor() * 100);

        if (val > cantGoLowerThan) {
            theApp.theMac.SetCrossTalkHighLimFactor(val / 100.0f);
        } else {
            // dont' let lower lim reach high lim
            theApp.theMac.SetCrossTalkHighLimFactor(cantGoLowerThan / 100.0f);
            max_crosstalk_slider.setValue(cantGoLowerThan);
        }

        // As in the min handler, the "%3.2f" text is overwritten with a whole percentage by
        // updateStatsControls at the end of updateStateOfGUI.
        maxCrosstalk_V.setText(String.format("%3.2f", (theApp.theMac.GetCrossTalkHighLimFactor() * 100.0f)));

        theApp.theMac.create_V_Distributions(false, true);

        updateStateOfGUI();
    }//GEN-LAST:event_max_crosstalk_sliderStateChanged

    /**
     * Stores the raw 0..400 position and recomputes eta before updateStateOfGUI re-derives ρ and
     * the code; the V values are not redrawn.
     */
    private void V_to_mu_multiplier_SliderStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_V_to_mu_multiplier_SliderStateChanged
        JSlider source = (JSlider) evt.getSource();
        int val = source.getValue();

        theApp.theMac.setV_to_mu_Multiplier(val);
        
        theApp.theMac.calculate_eta();
        updateStateOfGUI();
    }//GEN-LAST:event_V_to_mu_multiplier_SliderStateChanged

    /**
     * Uses the same floor as the G slider, taken from GetCrossTalkHighLim. Unlike the G handler,
     * it does not set theMac.G or regenerate the V distributions itself. It stores winner V, and
     * updateStateOfGUI then moves G_Slider, whose handler does both. Example: dragging max V from
     * 100 to 80 stores winner V 0.8; G_Slider then goes from 100 to 80 and its handler stores G =
     * 0.8.
     */
    private void max_V_SliderStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_max_V_SliderStateChanged
        JSlider source = (JSlider) evt.getSource();

        // put in this hack to prevent max V from going below the upper crosstalk lim.
        int cantGoLowerThan = (int) (theApp.theMac.GetCrossTalkHighLim() * 100);
        // The reset branch mirrors the G handler. Both setValue calls may re-enter a handler, this
        // one included, before current_max_V_value is set below. The re-entered call sees the
        // floor value and takes the else branch.
        if (source.getValue() < cantGoLowerThan) {
            // reset both sliders to same value
            G_Slider.setValue(cantGoLowerThan);
            max_V_Slider.setValue(cantGoLowerThan);

            // update current max V
            current_max_V_value = cantGoLowerThan;
        } else {
            // update current max V
            current_max_V_value = source.getValue();
        }

        // save chose max V value in global
        theApp.theMac.SetWinner_V_Val(current_max_V_value / 100.0f);

        updateStateOfGUI();
    }//GEN-LAST:event_max_V_SliderStateChanged

    /**
     * Draws new V values with the (false, true) arguments, re-derives ρ and the code, and repaints
     * the mac view. With K at 0 only the sigmoid refresh, chart repaints and stats update run. The
     * handler does not go through updateStateOfGUI, so the sliders are not resynced.
     */
    private void generateNewSampleActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_generateNewSampleActionPerformed
        if (theApp.theMac.K > 0) {
            theApp.theMac.create_V_Distributions(false, true);
            theApp.theMac.updateDependentDistributions();
            theApp.theMac.chooseCodeAndComputeAccuracies();  // choose code and accuracies
        theMacPlanPanel.repaint();
        }
        updateOtherPanelsConsistently();
    }//GEN-LAST:event_generateNewSampleActionPerformed

    /**
     * Only the flag and the two label texts change; no distributions are rebuilt. Other classes
     * read the flag through isCrossTalkRelativeToCurrentMax_V.
     */
    private void relativeToMaxV_LimsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_relativeToMaxV_LimsActionPerformed
        // set fact that we are dealing with crosstalk min and max as percent of current max V
        relativeToMax_V_CrosstalkLims = true;

        // update labels for crosstalk slider min and max fields on relative basis
        minCrossTalkValLabel.setText("Min Crosstalk (% current max V)");
        maxCrossTalkValLabel.setText("Max Crosstalk (% current max V)");

    }//GEN-LAST:event_relativeToMaxV_LimsActionPerformed

    /**
     * The mirror of the relative-mode handler: it resets the flag and relabels the two fields,
     * with no recompute.
     */
    private void absoluteCrosstalkLimsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_absoluteCrosstalkLimsActionPerformed
        // reset fact that we are no longer dealing with crosstalk currently relative to max V
        // thus, both to be absolute in terms of abs range of V values [0, 1]
        relativeToMax_V_CrosstalkLims = false;

        // update labels for crosstalk slider min and max fields on absolute basis
        minCrossTalkValLabel.setText("Min Crosstalk (% total V range)");
        maxCrossTalkValLabel.setText("Max Crosstalk (% total V range)");

}//GEN-LAST:event_absoluteCrosstalkLimsActionPerformed

    /**
     * setGamma receives the raw 0..10 value. calculate_eta runs before updateStateOfGUI so the
     * recompute uses the new eta. The slider is created disabled, so this runs only if some code
     * enables the slider or sets its value.
     */
    private void gamma_Slider1StateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_gamma_Slider1StateChanged
        JSlider source = (JSlider) evt.getSource();
        int val = source.getValue();

        // save gamma in global
        theApp.theMac.setGamma(val);
        theApp.theMac.calculate_eta();

        updateStateOfGUI();
    }//GEN-LAST:event_gamma_Slider1StateChanged

    /**
     * Same shape as the Q handler: commit, read, call setK, rebuild only while theMac.K is
     * positive, then always update the title and repaint.
     */
    private void spinnerKStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_spinnerKStateChanged
        try {
            spinnerK.commitEdit();
        } catch (ParseException e) {
            // Edited value is invalid, spinner.getValue() will return
            // the last valid value
            System.err.println("Error with the K spinner " + e.getMessage());
        }

        int value = ((Integer) spinnerK.getValue()).intValue();
        theApp.theMac.setK(value);
        
        // initialize the distributions of values of units in each CM
        if (theApp.theMac.K > 0) {
            // The full rebuild follows setK so the new distributions are sized for the new K.
            theApp.theMac.create_V_Distributions(true, true);
            theApp.theMac.updateDependentDistributions(); // set the single cell distribs (local and global familiarity, prob hypotheses)
            // this has to follow the rho-value calculations
            theApp.theMac.chooseCodeAndComputeAccuracies();  // choose code and accuracies
            updateStatsControls();
        }

        String text = String.format("Mac comprised of Q = %2d WTA CMs, each with K = %2d units", theApp.theMac.Q, theApp.theMac.K);

        labMacChartTitle.setText(text);
        
        theMacPlanPanel.repaint();
        singleCM_V_rho_Panel.repaint();
        sigmoidDisplayPanel.repaint();
        ExplicitInputDisplay.repaint();
    }//GEN-LAST:event_spinnerKStateChanged

    /**
     * Entry i sets the max-V index of CM i. Example with Q = 8, K = 5 and the text "1, 7,x": CM 0
     * gets 1, CM 1 gets 7 clamped to 4, CM 2 is skipped, and CMs 3 to 7 keep their indices because
     * the list has only three entries. Entries beyond Q are ignored.
     */
    private void btSetWinningCodeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btSetWinningCodeActionPerformed
        // first parse winner indices
        String[] listOfWinners = winningCode.getText().split(",");
        // set maxV index to these
        int cmDex = 0;
        // Stops at whichever runs out first, the Q CMs or the parsed entries, so a short list
        // updates only the leading CMs.
        while ((cmDex < theApp.theMac.Q) && (cmDex < listOfWinners.length)) {
            // A blank or non-numeric entry (empty text splits to one empty string) leaves that
            // CM's max-V index as it was, and the recompute below still runs.
            int cellDex;
            try {
                cellDex = Integer.parseInt(listOfWinners[cmDex].trim());
            } catch (NumberFormatException e) {
                // The index must still advance on a bad entry, or the loop would parse the same
                // entry forever.
                cmDex++;
                continue;
            }
            cellDex = Math.min(cellDex, theApp.theMac.K-1); // don't let winner exceed K-1
            // On the success path, the post-increment here is the only advance, moving on to the
            // next CM after storing. K-1 is the last valid cell index, so with K = 5 the cap is 4.
            theApp.theMac.maxV_index.set(cmDex++,cellDex); 
        }
        // now run the inference process
        // note: do not obtain new V distributions from scratch!  use existing but with new maxes.
        theApp.theMac.create_V_Distributions(false, true);
        theApp.theMac.updateDependentDistributions(); // set the single cell distribs (local and global familiarity, prob hypotheses)
        // The code is re-chosen from the new maxima.
        theApp.theMac.chooseCodeAndComputeAccuracies();  // choose code and accuracies
        theMacPlanPanel.repaint();
        // Refreshes the sigmoid, the charts and the stats; the sliders are left where they are.
        updateOtherPanelsConsistently();
    }//GEN-LAST:event_btSetWinningCodeActionPerformed

    //GETTERS AND SETTERS
    protected boolean isCrossTalkRelativeToCurrentMax_V() {
        return relativeToMax_V_CrosstalkLims;
    }

    /**
     * Converts V in [0,1] to the percent scale of the sliders by truncation, so 0.5 gives 50 and
     * 0.557 gives 55. Only the field changes; the G and max-V knobs follow on the next
     * updateStateOfGUI.
     */
    protected void setCurrentMax_V(float val) {
        current_max_V_value = (int) (val * 100);
    }

    //**************************************************************************
    // updateStateOfGUI()
    //**************************************************************************

    // this handles updating the state of the GUI after update by top-level slider (i.e. either a max V slider or a G slider)
    protected void updateStateOfGUI() {
        // it's very easy to get the two sliders out of sync
        // this code takes whatever code that was last set and make sure all GUI state reflects that
        G_Slider.setValue(current_max_V_value);
        // Setting a slider to the value it already holds fires nothing. After a G or max-V drag,
        // only the other slider's handler runs, and only once; when it calls back here, both knobs
        // already match.
        max_V_Slider.setValue(current_max_V_value);

        // update display of individual CM states to reflect current max V value
        if (theApp.theMac.K > 0) {
            // Guarded by K > 0 so these calls never run for CMs with no cells. ρ and the code are
            // re-derived from the current V values, which this method never redraws.
            theApp.theMac.updateDependentDistributions();
            theApp.theMac.chooseCodeAndComputeAccuracies();
        theMacPlanPanel.repaint();
        }
        // set accuracy indication fields to reflect newly selected code
        updateOtherPanelsConsistently();

    }

    //**************************************************************************
    //handleLifePhaseButton()
    //**************************************************************************
    protected void handleLifePhaseButton(float crossTalkLowLimFactor, float crossTalkHighLimFactor) {

        // assign respective lifetime phase's characteristic crosstalk limits to global
        theApp.theMac.SetCrossTalkLowLimFactor(crossTalkLowLimFactor);
        // Stores the phase limits directly. By this point the button handler has already moved
        // both crosstalk sliders, each of which stored a matching factor and ran its own
        // recompute. The (true, true) rebuild below then redraws the V values within the final
        // limits.
        theApp.theMac.SetCrossTalkHighLimFactor(crossTalkHighLimFactor);

        if (theApp.theMac.K > 0) {
            // obtain new distributions within these limits
            theApp.theMac.create_V_Distributions(true, true);
            theApp.theMac.updateDependentDistributions(); // set the single cell distribs (local and global familiarity, prob hypotheses)
            theApp.theMac.chooseCodeAndComputeAccuracies();  // choose code and accuracies
            theMacPlanPanel.repaint();
        }
        // set accuracy indication fields to reflect newly selected code
        updateOtherPanelsConsistently();
    }

    //**************************************************************************
    // updateOtherPanelsConsistently()
    //**************************************************************************
    // whenever a crosstalk slider is adjusted, this needs to refresh all plotpanels
    // to reflect new state of global parameters
    protected void updateOtherPanelsConsistently() {
        // update values of mu for display in sigmoid transform panel
        theApp.theMac.compute_whole_sigmoid();
        // update plots
        sigmoidDisplayPanel.repaint();
        singleCM_V_rho_Panel.repaint();
        // theMacPlanPanel is not repainted here. Each caller that changes the code repaints it
        // before calling this method.
        ExplicitInputDisplay.repaint();

            // update mac level statistics display
        updateStatsControls();


    }

    //**************************************************************************
    // updateStatsControls
    //**************************************************************************

    protected void updateStatsControls() {
            // update mac-level statistics
        // note: reports crosstalk limits as min and max percentage of range of V value [0,1]
        accuracy.setText(String.format("%3.2f", theApp.theMac.getAccuracy()));
        // update expected accuracy field in macStatisticsPanel
        expectedAccuracy.setText(String.format("%3.2f", theApp.theMac.getExpectedAccuracy()));
        // update std dev of expected accuracy field in macStatisticsPanel
        stdDevAccuracy.setText(String.format("%3.2f", theApp.theMac.getStdDevExpectedAccuracy()));

        // Crosstalk factors are shown as whole percentages in either limits mode: 0.5 × 100.0
        // formats as " 50" under %3.0f. The accuracy fields above use %3.2f, which rounds half up,
        // so 0.875 shows as 0.88.
        minCrosstalk_V.setText(String.format("%3.0f", (theApp.theMac.GetCrossTalkLowLimFactor() * 100.0)));
        maxCrosstalk_V.setText(String.format("%3.0f", (theApp.theMac.GetCrossTalkHighLimFactor() * 100.0)));
    }

    //******************************************************************************************************
    // getMaxCrosstalkLimitValue
    //******************************************************************************************************
    // rudimentary getter for use by external methods to get specifically the state of the max crosstalk slider
    public int getMaxCrosstalkLimitValue() {
        // Returns the slider position, 0..100. After a cap this is the capped value, not what was
        // dragged.
        return max_crosstalk_slider.getValue();
    }


    //******************************************************************************************************
    // get_V_to_mu_mult_slider_val()
    //******************************************************************************************************
    // rudimentary getter for use by external methods to get specifically the state of the v to mu multiplier slider
    public int get_V_to_mu_mult_slider_val() {
        // Range is 0..400. After construction and after each drag it equals the value last passed
        // to setV_to_mu_Multiplier.
        return V_to_mu_multiplier_Slider.getValue();
    }

    //******************************************************************************************************
    // get_inflect_slider_val()
    //******************************************************************************************************
    // rudimentary getter for use by external methods to get specifically the state of the horizontal inflection location slider
    public int get_inflect_slider_val() {
        // Range is 0..100, read as a percentage; it is the value last passed to
        // setHorizInflectionLocation once the slider has been moved.
        return inflection_Slider.getValue();
    }

    //******************************************************************************************************
    // get_beta_slider_val()
    //******************************************************************************************************
    // rudimentary getter for use by external methods to get specifically the state of the eccentricity (beta) slider
    public int get_beta_slider_val() {
        // Range is 0..80. The G tie can change it through setValue as well as the user.
        return beta_slider.getValue();
    }

    
    // repaints the plot panels
    public void Get_Things_Going(){
    // Queues repaints of three chart panels without recomputing anything; ExplicitInputDisplay is
    // not included.
    sigmoidDisplayPanel.repaint(); 
   singleCM_V_rho_Panel.repaint();
        theMacPlanPanel.repaint(); 
}
    //******************************************************************************************************
    // getTheApp()
    //******************************************************************************************************
    public CSAdemo getTheApp() {
        return theApp;
    }
    //******************************************************************************************************
    // setTheApp()
    //******************************************************************************************************

    public void setTheApp(CSAdemo theApp) {
        // Only this reference changes. The chart panels keep the mac passed to them through
        // setTheMac in the constructor, while handlers from now on use the new app's theMac.
        this.theApp = theApp;
    }

    public boolean isTie_G_V_ecc() {
        return tie_G_V_ecc;
    }

    public void setTie_G_V_ecc(boolean tie_G_V_ecc) {
        this.tie_G_V_ecc = tie_G_V_ecc;
    }
    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.ButtonGroup Age_Related_Dists;
    private javax.swing.JPanel ExplicitInputDisplay;
    private javax.swing.JRadioButton Fam_Early;
    private javax.swing.JRadioButton Fam_Late;
    private javax.swing.JRadioButton Fam_Middle;
    private javax.swing.JRadioButton Fam_Old;
    /**
     * Position is G × 100. updateStateOfGUI keeps it at the same position as max_V_Slider.
     */
    private javax.swing.JSlider G_Slider;
    private javax.swing.JSlider V_to_mu_multiplier_Slider;
    private javax.swing.JRadioButton absoluteCrosstalkLims;
    private javax.swing.JTextField accuracy;
    private javax.swing.JSlider beta_slider;
    private javax.swing.JButton btClearCells;
    private javax.swing.JPanel controlPanel;
    protected javax.swing.JTextField expectedAccuracy;
    private javax.swing.JSlider gamma_Slider1;
    protected javax.swing.JButton generateNewSample;
    private javax.swing.JSlider inflection_Slider;
    private javax.swing.JButton btSetWinningCode;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JSplitPane jSplitPane1;
    private javax.swing.JLabel labMacChartTitle;
    private javax.swing.JLabel labSigmoidChartTitle;
    private javax.swing.JLabel labSingleCMChartTitle1;
    private javax.swing.JPanel macPanelControls;
    private javax.swing.JPanel macStatsPanel;
    private javax.swing.JLabel maxCrossTalkValLabel;
    private javax.swing.JTextField maxCrosstalk_V;
    /**
     * Position is winner V × 100. It is kept at the same position as G_Slider, and the two have
     * the same floor.
     */
    private javax.swing.JSlider max_V_Slider;
    /**
     * Position is the high crosstalk factor × 100; getMaxCrosstalkLimitValue exposes it.
     */
    private javax.swing.JSlider max_crosstalk_slider;
    private javax.swing.JLabel minCrossTalkValLabel;
    private javax.swing.JTextField minCrosstalk_V;
    /**
     * Position is the low crosstalk factor × 100. Its handler caps it at the position of the max
     * crosstalk slider.
     */
    private javax.swing.JSlider min_crosstalk_slider;
    private javax.swing.JPanel multiMacPanel;
    private javax.swing.JPanel phaseOfLifeChoice;
    private javax.swing.JRadioButton relativeToMaxV_Lims;
    /**
     * The chart fields are declared as JPanel but created as V_to_mu_plot, SingleCMPanel,
     * MacPlanPanel and ExplicitInputDisplayPanel. The casts in the constructor and getters depend
     * on that.
     */
    private javax.swing.JPanel sigmoidDisplayPanel;
    private javax.swing.JPanel singleCM_V_rho_Panel;
    /**
     * Its handler is the only place in this file that calls setK; the clear-cells handler resyncs
     * it from theMac.K.
     */
    private javax.swing.JSpinner spinnerK;
    private javax.swing.JSpinner spinnerQ;
    protected javax.swing.JTextField stdDevAccuracy;
    private javax.swing.JPanel theMacPlanPanel;
    private javax.swing.ButtonGroup type_crosstalk_lims;
    /**
     * Comma-separated cell indices, one per CM, read only when the Set Winning Code button is
     * pressed.
     */
    private javax.swing.JTextField winningCode;
    // End of variables declaration//GEN-END:variables
}
