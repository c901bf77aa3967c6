// Stand-in for the Heyzap SDK (leaderboards and interstitial ads), which is a web service: it keeps each level's best
// submitted score in memory and counts the ad requests; nothing leaves the machine and no ad is shown.
package com.heyzap.sdk;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class HeyzapLib {
	private static final Map<String, Long> sBestScores = new HashMap<String, Long>();
	private static int sInterstitialRequests;

	public static void submitScore(Context pContext, String pScore, String pDisplayScore, String pLevelId) {
		long score = Long.parseLong(pScore);
		Long best = sBestScores.get(pLevelId);
		if (best == null || score > best) {
			sBestScores.put(pLevelId, score);
		}
	}

	/** The best score submitted for the level, or null when none was. */
	public static Long getBestScore(String pLevelId) {
		return sBestScores.get(pLevelId);
	}

	public static void showInterstitial(Activity pActivity) {
		sInterstitialRequests++;
	}

	public static int getInterstitialRequests() {
		return sInterstitialRequests;
	}
}
