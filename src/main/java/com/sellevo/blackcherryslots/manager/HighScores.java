package com.sellevo.blackcherryslots.manager;

import com.heyzap.sdk.HeyzapLib;

public class HighScores
{
	// The leaderboard level that the main menu submits the total to.
	private static final String LEVEL_ID = "f67";
	private static long lngWebScore;

	/** Fetches the player's best score on the leaderboard; 0 when there is none. */
	public static void getScores()
	{
		Long best = HeyzapLib.getBestScore(LEVEL_ID);
		lngWebScore = (best == null) ? 0 : best;
	}

	/** Takes the fetched score into the total, and saves, when it is higher than the local one. */
	public static void syncScorefromWeb()
	{
		ResourcesManager resourcesManager = ResourcesManager.getInstance();
		if (lngWebScore > resourcesManager.lngScore)
		{
			resourcesManager.lngScore = lngWebScore;
			resourcesManager.SavePreferences();
		}
	}
}
