// Stand-in for the Play Games service: one local player, and clients that log what they are told.
package com.google.android.gms.games;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.tasks.Task;

import java.util.UUID;

public class PlayGames {
    private static final String TAG = "PlayGames";
    /**
     * One random ID per class load, shared by all clients and tests in the JVM, rather than the
     * signed-in account's ID.
     */
    private static final Player PLAYER = new Player(UUID.randomUUID().toString());

    public static GamesSignInClient getGamesSignInClient(Activity activity) {
        return new GamesSignInClient();
    }

    public static PlayersClient getPlayersClient(Activity activity) {
        return new PlayersClient();
    }

    public static AchievementsClient getAchievementsClient(Activity activity) {
        return new AchievementsClient();
    }

    public static LeaderboardsClient getLeaderboardsClient(Activity activity) {
        return new LeaderboardsClient();
    }

    public static class Player {
        private final String playerId;

        Player(String playerId) {
            this.playerId = playerId;
        }

        public String getPlayerId() {
            return playerId;
        }
    }

    public static class PlayersClient {
        public Task<Player> getCurrentPlayer() {
            return new Task<>(PLAYER);
        }
    }

    public static class AchievementsClient {
        /**
         * Only logs; the library sends the unlock to Play Games.
         */
        public void unlock(String id) {
            Log.d(TAG, "unlock " + id);
        }

        public void increment(String id, int numSteps) {
            Log.d(TAG, "increment " + id + " " + numSteps);
        }

        public Task<Intent> getAchievementsIntent() {
            return new Task<>(new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS"));
        }
    }

    public static class LeaderboardsClient {
        public void submitScore(String leaderboardId, long score) {
            Log.d(TAG, "submitScore " + leaderboardId + " " + score);
        }

        public Task<Intent> getLeaderboardIntent(String leaderboardId) {
            return new Task<>(new Intent("com.google.android.gms.games.SHOW_LEADERBOARD").putExtra("leaderboardId", leaderboardId));
        }
    }
}
