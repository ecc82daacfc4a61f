// Stand-in for CameraX's encoder input (its state observers).
package app.encoder;

import java.util.HashSet;

import app.session.StateObserver;

public class EncoderInput {
    public final HashSet<StateObserver> observers = new HashSet<>();
}
