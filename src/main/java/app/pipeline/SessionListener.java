/*
 * A SessionCallback subclass in which every method, private or overriding, is a switch on value
 * with no cases. Each callback therefore does nothing, whatever value holds.
 */
package app.pipeline;

import app.session.SessionCallback;
import app.session.SessionOutput;
import app.session.SessionState;

public final class SessionListener extends SessionCallback {
    /**
     * Stored but changes no behaviour, because no switch has a case.
     */
    public final int value;

    public SessionListener(int value) {
        this.value = value;
    }

    private void clearState() {
        switch (this.value) {
        }
    }

    private void handleStateChange(SessionState state) {
        switch (this.value) {
        }
    }

    private void handleOutput(SessionOutput output) {
        switch (this.value) {
        }
    }

    @Override
    public void onCleared() {
        switch (this.value) {
        }
    }

    @Override
    public void onStateChanged(SessionState state) {
        switch (this.value) {
        }
    }

    @Override
    public void onOutput(SessionOutput output) {
        switch (this.value) {
        }
    }
}
