package mx.welrivex.pingogps.ui.holders;

/**
 * Receives the drawable id of the avatar tapped in AvatarHolder.
 */
public interface AvatarSelectedListener {

    void selected(int drawable);
}
