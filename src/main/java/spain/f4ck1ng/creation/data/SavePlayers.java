/*
 * A Runnable that saves every cached player's stats through PlayerController.savePlayersAsync each
 * time it runs.
 */
package spain.f4ck1ng.creation.data;

import spain.f4ck1ng.creation.controllers.PlayerController;

public class SavePlayers implements Runnable {

    @Override
    public void run() {
        PlayerController.savePlayersAsync();
    }
    }
