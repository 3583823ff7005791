package com.solmera.xyplatform.source.event;

/**
 * Carries no data: posting it tells the launch screen to go on to the login screen.
 */
public final class LoginRequiredEvent {
}
