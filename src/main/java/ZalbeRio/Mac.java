package ZalbeRio;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

/**
 * One mac: Q winner-take-all competitive modules (CMs) of K units each. Every unit has a local
 * familiarity V in [0,1]; in each CM one unit is the max-V unit, at the winner V, and the others
 * take crosstalk V values between the low and high crosstalk limits. A sigmoid turns V into mu,
 * rho = mu / muSum is the chance that a unit wins its CM, and one winner per CM is drawn.
 */
public class Mac {

	public int Q = 4, K = 4;
	public float G = 1;
	public ArrayList<Integer> maxV_index = new ArrayList<Integer>();
	public ArrayList<Float> muSum = new ArrayList<Float>();

	// per-CM storage, each row holds at least K units
	private float[][] V_vals = new float[0][0];
	private float[][] mu_vals = new float[0][0];
	private int[] winningIndex = new int[0];

	private int V_to_mu_Multiplier = 400, eccentricity = 15, horizInflectionLocation = 50, gamma = 2;
	private float eta;
	private float crossTalkLowLimFactor = 0, crossTalkHighLimFactor = 0.5f;
	private float crossTalkLowLim = 0, crossTalkHighLim = 0.5f;
	private float winner_V_val = 1;
	private float accuracy, expectedAccuracy, stdDevExpectedAccuracy;

	private int num_whole_sigmoid_points = 101;
	private float[] whole_sigmoid_V = new float[num_whole_sigmoid_points];
	private float[] whole_sigmoid_mu = new float[num_whole_sigmoid_points];

	private Random random = new Random();

	// the controller tells whether the crosstalk limits are relative to the winner V
	MainCSA_demoPanel m_Controller = null;

	public Mac() {
		calculate_eta();
		compute_whole_sigmoid();
	}

	public void SetController(MainCSA_demoPanel controller) {
		m_Controller = controller;
	}

	// eta, the height of the sigmoid, is the multiplier times G to the power gamma
	public void calculate_eta() {
		eta = (float) (V_to_mu_Multiplier * Math.pow(G, gamma));
	}

	private float mu(float V) {
		return (float) (1 + eta / (1 + Math.exp(-eccentricity * (V - horizInflectionLocation / 100.0))));
	}

	public void create_V_Distributions(boolean newMaxUnits, boolean newCrosstalkVals) {
		if (newMaxUnits) {
			V_vals = new float[Q][K];
			mu_vals = new float[Q][K];
			winningIndex = new int[Q];
			maxV_index = new ArrayList<Integer>();
			muSum = new ArrayList<Float>();
			for (int q = 0; q < Q; q++) {
				maxV_index.add(random.nextInt(K));
				muSum.add(0f);
			}
		}
		float scale = 1;
		if (m_Controller != null && m_Controller.isCrossTalkRelativeToCurrentMax_V())
			scale = winner_V_val;
		crossTalkLowLim = crossTalkLowLimFactor * scale;
		crossTalkHighLim = crossTalkHighLimFactor * scale;

		// the max-V units take the winner V in updateDependentDistributions, which always follows
		if (newCrosstalkVals)
			for (int q = 0; q < Q; q++)
				for (int k = 0; k < K; k++)
					if (k != maxV_index.get(q))
						V_vals[q][k] = crossTalkLowLim + random.nextFloat() * (crossTalkHighLim - crossTalkLowLim);
	}

	// max-V units take the current winner V, then mu of every unit and each CM's muSum
	public void updateDependentDistributions() {
		for (int q = 0; q < Q; q++) {
			int max = maxV_index.get(q);
			if (max >= 0)
				V_vals[q][max] = winner_V_val;
			float sum = 0;
			for (int k = 0; k < K; k++) {
				mu_vals[q][k] = mu(V_vals[q][k]);
				sum += mu_vals[q][k];
			}
			muSum.set(q, sum);
		}
	}

	public void chooseCodeAndComputeAccuracies() {
		int correct = 0;
		float rhoSum = 0, varSum = 0;
		for (int q = 0; q < Q; q++) {
			// draw the winner with probability rho = mu / muSum
			float draw = random.nextFloat() * muSum.get(q);
			int winner = K - 1;
			for (int k = 0; k < K; k++) {
				draw -= mu_vals[q][k];
				if (draw < 0) {
					winner = k;
					break;
				}
			}
			winningIndex[q] = winner;
			int max = maxV_index.get(q);
			if (winner == max)
				correct++;
			float rhoMax = max >= 0 ? mu_vals[q][max] / muSum.get(q) : 0;
			rhoSum += rhoMax;
			varSum += rhoMax * (1 - rhoMax);
		}
		accuracy = (float) correct / Q;
		expectedAccuracy = rhoSum / Q;
		stdDevExpectedAccuracy = (float) Math.sqrt(varSum / Q);
	}

	public void compute_whole_sigmoid() {
		for (int i = 0; i < num_whole_sigmoid_points; i++) {
			whole_sigmoid_V[i] = (float) i / (num_whole_sigmoid_points - 1);
			whole_sigmoid_mu[i] = mu(whole_sigmoid_V[i]);
		}
	}

	public void ClearCells() {
		K = 0;
	}

	public void reset_V_maxes() {
		for (int q = 0; q < maxV_index.size(); q++)
			maxV_index.set(q, -1);
	}

	public void ensureArraySizes(int n) {
		for (int q = 0; q < V_vals.length; q++) {
			if (V_vals[q].length < n) {
				V_vals[q] = Arrays.copyOf(V_vals[q], n);
				mu_vals[q] = Arrays.copyOf(mu_vals[q], n);
			}
		}
	}

	public void specifyNewCell_Vs(int unit, float V) {
		for (int q = 0; q < V_vals.length; q++)
			V_vals[q][unit] = V;
	}

	public int getWinningIndex(int cm) {
		return winningIndex[cm];
	}

	public int getMax_V_Index(int cm) {
		return maxV_index.get(cm);
	}

	public float get_specific_V_val(int cm, int unit) {
		return V_vals[cm][unit];
	}

	public float get_specific_mu_val(int cm, int unit) {
		return mu_vals[cm][unit];
	}

	public float getAccuracy() {
		return accuracy;
	}

	public float getExpectedAccuracy() {
		return expectedAccuracy;
	}

	public float getStdDevExpectedAccuracy() {
		return stdDevExpectedAccuracy;
	}

	public int getNum_whole_sigmoid_points() {
		return num_whole_sigmoid_points;
	}

	public float[] getWhole_sigmoid_V() {
		return whole_sigmoid_V;
	}

	public float[] getWhole_sigmoid_mu() {
		return whole_sigmoid_mu;
	}

	public int getV_to_mu_Multiplier() {
		return V_to_mu_Multiplier;
	}

	public void setV_to_mu_Multiplier(int v_to_mu_Multiplier) {
		V_to_mu_Multiplier = v_to_mu_Multiplier;
	}

	public void setEccentricity(int eccentricity) {
		this.eccentricity = eccentricity;
	}

	public void setHorizInflectionLocation(int horizInflectionLocation) {
		this.horizInflectionLocation = horizInflectionLocation;
	}

	public void setGamma(int gamma) {
		this.gamma = gamma;
	}

	public void setQ(int q) {
		Q = q;
	}

	public void setK(int k) {
		K = k;
	}

	public float GetCrossTalkLowLimFactor() {
		return crossTalkLowLimFactor;
	}

	public void SetCrossTalkLowLimFactor(float factor) {
		crossTalkLowLimFactor = factor;
	}

	public float GetCrossTalkHighLimFactor() {
		return crossTalkHighLimFactor;
	}

	public void SetCrossTalkHighLimFactor(float factor) {
		crossTalkHighLimFactor = factor;
	}

	public float GetCrossTalkLowLim() {
		return crossTalkLowLim;
	}

	public void SetCrossTalkLowLim(float lim) {
		crossTalkLowLim = lim;
	}

	public float GetCrossTalkHighLim() {
		return crossTalkHighLim;
	}

	public void SetCrossTalkHighLim(float lim) {
		crossTalkHighLim = lim;
	}

	public float GetWinner_V_Val() {
		return winner_V_val;
	}

	public void SetWinner_V_Val(float val) {
		winner_V_val = val;
	}
}
