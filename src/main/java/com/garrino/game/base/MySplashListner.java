/*
 * Signals to a splash screen: move on, or show the protocol dialog.
 */
package com.garrino.game.base;

public interface MySplashListner {
    void onJump();

    void onShowProtocolDialog();
}
