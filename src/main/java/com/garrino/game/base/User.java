/*
 * Mutable field holder with no logic; ActivityChess only stores the instance it receives.
 */
package com.garrino.game.base;

/**
 * The signed-in player as the market reports it. playerDuration is in minutes.
 */
public class User {
    public String userId;
    public String userName;
    public boolean isRealName;
    public boolean isAdult;
    public int playerDuration;
}
